/*
 * Integer style resource identifiers for compat notification text appearances and widgets. All are
 * compile-time constants except Widget_Support_CoordinatorLayout, which the static initializer
 * assigns, so it is read at run time rather than inlined into callers.
 */
package androidx.coordinatorlayout;

public final class c {
    public static final int TextAppearance_Compat_Notification = 2131820822;

    public static final int TextAppearance_Compat_Notification_Info = 2131820823;

    public static final int TextAppearance_Compat_Notification_Line2 = 2131820825;

    public static final int TextAppearance_Compat_Notification_Time = 2131820828;

    public static final int TextAppearance_Compat_Notification_Title = 2131820830;

    public static final int Widget_Compat_NotificationActionContainer = 2131820998;

    public static final int Widget_Compat_NotificationActionText = 2131820999;

    public static final int Widget_Support_CoordinatorLayout;

    static {
        Widget_Support_CoordinatorLayout = 2131821046;
    }
}
