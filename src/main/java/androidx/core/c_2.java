/*
 * View ID constants for notification layout parts such as action containers, icons, text lines,
 * chronometer and time, plus three tag keys. Most are compile-time constants copied into code that
 * references them; the three tag fields are set in the static initializer instead.
 */
package androidx.core;

public final class c_2 {
    public static final int action_container = 2131296270;

    public static final int action_divider = 2131296272;

    public static final int action_image = 2131296273;

    public static final int action_text = 2131296279;

    public static final int actions = 2131296280;

    public static final int async = 2131296289;

    public static final int blocking = 2131296304;

    public static final int chronometer = 2131296320;

    public static final int forever = 2131296360;

    public static final int icon = 2131296368;

    public static final int icon_group = 2131296369;

    public static final int info = 2131296373;

    public static final int italic = 2131296374;

    public static final int line1 = 2131296396;

    public static final int line3 = 2131296397;

    public static final int normal = 2131296424;

    public static final int notification_background = 2131296425;

    public static final int notification_main_column = 2131296426;

    public static final int notification_main_column_container = 2131296427;

    public static final int right_icon = 2131296440;

    public static final int right_side = 2131296441;

    /**
     * These three are declared without a value and assigned in the static block, so they are not
     * constant expressions and cannot be used as switch case labels; each must be assigned exactly
     * once there.
     */
    public static final int tag_transition_group;

    public static final int tag_unhandled_key_event_manager;

    public static final int tag_unhandled_key_listeners;

    public static final int text = 2131296510;

    public static final int text2 = 2131296511;

    public static final int time = 2131296521;

    public static final int title = 2131296522;

    static {
        tag_transition_group = 2131296507;
        tag_unhandled_key_event_manager = 2131296508;
        tag_unhandled_key_listeners = 2131296509;
    }
}
