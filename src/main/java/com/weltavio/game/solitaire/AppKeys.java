/*
 * Key strings for preferences and events about game results, dialogs, menu settings, themes and
 * review prompts, plus two file paths in the app's private files directory. The fields are static
 * but not final, so any code can reassign them. Loading this class reads
 * AppContextHolder.appContext, so that must happen after MainApplication.onCreate has set the
 * field.
 */
package com.weltavio.game.solitaire;

public class AppKeys {
	public static String newGameKey = "new_game";
	public static String gameWonTotalKey = "game_won_total";
	public static String gameLoseTotalKey = "game_lose_total";
	public static String newWinnableGameKey = "new_winnable_game";
	public static String dialogWonKey = "dialog_won";
	public static String dialogLoseKey = "dialog_lose";
	public static String dialogNewGameKey = "dialog_new_game";
	public static String dialogWonDisplayTimeKey = "dialog_won_display_time";

	public static String menuSettingTotalKey = "menu_settting_total";
	public static String menuDrawCountKey = "menu_draw_count";
	public static String menuVegasModeKey = "menu_vegas_mode";
	public static String menuLeftHandModeKey = "menu_left_hand_mode";
	public static String menuVolumeKey = "menu_volume";
	public static String menuEndAnimationKey = "menu_end_animation";
	public static String menuStatisticsKey = "menu_statistics";
	public static String menuGuideKey = "menu_guide";
	public static String menuLanguageKey = "menu_language";
	public static String menuSupportUsKey = "menu_support_us";

	public static String menuThemeBackgroundTotalKey = "menu_theme_background_total";
	public static String menuThemeFrontTotalKey = "menu_theme_front_total";
	public static String menuThemeBackTotalKey = "menu_theme_back_total";

	public static String menuThemeBackgroundValueKey = "menu_theme_background_value";
	public static String menuThemeFrontValueKey = "menu_theme_front_value";
	public static String menuThemeBackValueKey = "menu_theme_back_value";

	public static String reviewMenuShowTotalKey = "review_menu_show_total";
	public static String reviewMenuClickTotalKey = "review_menu_click_total";

	public static String difficultyChangedKey = "difficulty_changed";
	public static String levelChangedKey = "level_changed";
	/**
	 * Both paths are built once, when the class initializes; if appContext is still null then,
	 * getFilesDir throws and the class fails to initialize, so every later use of AppKeys fails
	 * too.
	 */
	public static String backgroundImagePath =  AppContextHolder.appContext.getFilesDir().getPath() + "/" + "bg.png";
	public static String cardBackImagePath = AppContextHolder.appContext.getFilesDir().getPath() + "/" + "card_back.png";
}
