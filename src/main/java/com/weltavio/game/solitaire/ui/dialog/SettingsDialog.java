/*
 * Shows the settings screen. The constructor reloads the stored settings, builds each switch and
 * label from them and attaches one listener per control. The listeners write changes back and may
 * set settingsChanged, which is cleared after setup so that it reflects only the player's own
 * changes. show() sizes the window for the current orientation and logs the settings-menu event.
 */
package com.weltavio.game.solitaire.ui.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltavio.game.solitaire.AppKeys;
import com.weltavio.game.solitaire.Game;
import com.weltavio.game.solitaire.GameActivity;
import com.weltavio.game.solitaire.util.Density;
import com.weltavio.game.solitaire.util.StringResources;
import com.weltavio.game.solitaire.ui.widget.SwitchWidget;
import com.weltavio.solitaire.card.games.free.R;

import java.util.ArrayList;
import java.util.List;

public class SettingsDialog extends BaseDialog {

	GameActivity activity;

	/**
	 * Public so code outside this package can tell whether the player changed anything;
	 * CardsNumberChangeListener sets it to true.
	 */
	public boolean settingsChanged = false;

	public SettingsDialog(Context context, GameActivity activity) {
		super(context);
		this.activity = activity;
		// Loaded before setupViews so every switch starts from the stored values.
		Game.settings.load();
		setupViews();
		// Cleared after setup so that anything flagged while the views were being built does not
		// count as a change.
		settingsChanged = false;
	}

	private void setupViews() {
		setContentView(R.layout.dialog_settings);

		// cards number
		SwitchWidget cardsNumberView = (SwitchWidget) findViewById(R.id.v_cards_number);
		cardsNumberView.setLabels("3", "1");
		// Checked means draw mode "3", the same mapping CardsNumberChangeListener writes back. Any
		// other stored value, "1" included, shows as unchecked.
		cardsNumberView.setChecked("3".equals(Game.settings.getDrawMode()));
		// Each listener is attached only after setChecked, so setting the initial state has no
		// listener to set off.
		cardsNumberView.setOnCheckedChangeListener(new CardsNumberChangeListener(this));

		// vegas mode
		SwitchWidget vegasModeSwitch = (SwitchWidget) findViewById(R.id.v_vegas_mode);
		vegasModeSwitch.setLabels(StringResources.getString(R.string.on), StringResources.getString(R.string.off));
		vegasModeSwitch.setChecked(Game.settings.isVegasMode());
		vegasModeSwitch.setOnCheckedChangeListener(new TakeEffectToggleListener(this));

		// left handed
		SwitchWidget leftHandedModeSwitch = (SwitchWidget) findViewById(R.id.v_left_handed_mode);
		leftHandedModeSwitch.setLabels(StringResources.getString(R.string.on), StringResources.getString(R.string.off));
		leftHandedModeSwitch.setChecked(Game.settings.isLeftHanded());
		leftHandedModeSwitch.setOnCheckedChangeListener(new RefreshToggleListener(this));

		// sound
		SwitchWidget soundModeSwitch = (SwitchWidget) findViewById(R.id.v_sound);
		soundModeSwitch.setLabels(StringResources.getString(R.string.on), StringResources.getString(R.string.off));
		soundModeSwitch.setChecked(Game.settings.isSoundEnabled());
		soundModeSwitch.setOnCheckedChangeListener(new SoundToggleListener(this));

		// animated end game
		SwitchWidget endGameAnimateSwitch = (SwitchWidget) findViewById(R.id.v_end_animation);
		endGameAnimateSwitch.setLabels(StringResources.getString(R.string.on), StringResources.getString(R.string.off));
		endGameAnimateSwitch.setChecked(Game.settings.isEndAnimationEnabled());
		endGameAnimateSwitch.setOnCheckedChangeListener(new EndAnimationToggleListener(this));

		// level select
		if (activity.isLevelSelectEnabled()) {
			findViewById(R.id.v_level_select).setVisibility(View.VISIBLE);

			List<String> levels = new ArrayList<String>();
			levels.add(StringResources.getString(R.string.level_green));
			levels.add(StringResources.getString(R.string.level_blue));
			levels.add(StringResources.getString(R.string.level_black));
			// levelValues runs parallel to levels, so values 1, 2 and 3 map to the green, blue and
			// black labels.
			List<Integer> levelValues = new ArrayList<Integer>();
			levelValues.add(1);
			levelValues.add(2);
			levelValues.add(3);
			TextView levelSelect = (TextView) findViewById(R.id.tv_level_select);
			// The stored level must be 1, 2 or 3. Level 2 gives index 1 and the blue label, while
			// any other value makes indexOf return -1 and get throw IndexOutOfBoundsException.
			levelSelect.setText(levels.get(levelValues.indexOf(Game.settings.getLevel())));
			levelSelect.setOnClickListener(new LevelPickerListener(this, levels, levelValues, levelSelect));
		} else {
			findViewById(R.id.v_level_select).setVisibility(View.GONE);
		}

		findViewById(R.id.v_statistics).setOnClickListener(new StatisticsClickListener(this));

		View changeLanguageView = findViewById(R.id.v_settings_change_language);

		String currentLang = Game.settings.getLanguage();

		String[] langArray = activity.getResources().getStringArray(R.array.pref_language_values);

		// Finds the stored language in pref_language_values and shows the icon at the same index
		// of pref_language_icons. With no match, the image keeps its layout default.
		for (int i = 0; i < langArray.length; i++) {
			if (currentLang.equals(langArray[i])) {
				TypedArray icons = activity.getResources().obtainTypedArray(R.array.pref_language_icons);
				((ImageView) findViewById(R.id.iv_setting_language)).setImageResource(icons.getResourceId(i, 0));
				// The array is obtained only in the matching branch, so it is recycled there right
				// after the id is read.
				icons.recycle();
				break;
			}
		}

		changeLanguageView.setOnClickListener(new LanguageClickListener(this));

		findViewById(R.id.v_guide).setOnClickListener(new GuideClickListener(this));

		findViewById(R.id.v_rate).setOnClickListener(new RateClickListener(this));

		// Five taps on the title within three seconds replace this dialog with the game-number
		// input.
		findViewById(R.id.tv_title).setOnClickListener(new SettingsTitleClickListener(this));

		findViewById(R.id.tv_end_animation).setOnClickListener(new FiveTapListener(this));
	}

	@Override
	public void show() {
		boolean landscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// Same sizing as PointsDialog: landscape uses the screen height minus 40 dp, portrait uses
		// MATCH_PARENT.
		int height = landscape ? size.y - Density.dpToPx(40) : LayoutParams.MATCH_PARENT;

		super.showWithHeight(height);

		// Logged with no parameters each time the dialog is shown.
		activity.analytics.logEvent(AppKeys.menuSettingTotalKey, null);
	}

}
