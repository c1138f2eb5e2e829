/*
 * Applies a finished remote-config fetch to the running game. On success it activates the fetched
 * values, passes the download_games value to StringTable.importProgress and reloads
 * GameIndexGenerator. On failure it goes on with whatever values the config already holds. Either
 * way it builds a new AdManager from the ad schema, stamps lastCheckTime, passes on the rating
 * rule and review JSON, parses the two ad delay values into GameActivity's static ranges, and may
 * log a DAU_ event for the device country.
 */
package com.weltavio.game.solitaire;

import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.weltavio.game.solitaire.ads.AdManager;
import com.weltavio.game.solitaire.cache.GameIndexGenerator;
import com.weltavio.game.solitaire.cache.StringTable;
import com.weltavio.game.solitaire.util.RegionUtils;
import com.weltavio.solitaire.card.games.free.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

class RemoteConfigCompleteListener implements OnCompleteListener {
    final GameActivity activity;
    final FirebaseRemoteConfig config;
    final GameActivity context;

    RemoteConfigCompleteListener(GameActivity activity, FirebaseRemoteConfig config, GameActivity context) {
        this.activity = activity;
        this.config = config;
        this.context = context;
    }

    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            // Activation comes before the getString calls so that they read the newly fetched
            // values rather than the previous ones.
            this.config.activateFetched();
            String hint = this.config.getString("download_games");
            Log.e("EEE", "download_games=" + hint);
            StringTable.importProgress(hint);
            GameIndexGenerator.getInstance().reload();
        }
        String valsString = this.config.getString("ad_schema");
        Log.e("EEE", "ad_schema=" + valsString);
        // The ads1_delay_millsecond string goes to AdManager here and is parsed again below into
        // bonusRange.
        this.activity.adController = new AdManager(this.activity, (RelativeLayout) this.activity.findViewById(R.id.v_root), valsString, this.config.getString("ads1_delay_millsecond"));
        this.activity.lastCheckTime = System.currentTimeMillis();
        String rateRule = this.config.getString("rate_dialog_rule");
        Game.settings.setRatingSchedule(rateRule);
        String bonusString = this.config.getString("ads1_delay_millsecond");
        String penaltyString = this.config.getString("ads2_delay_millsecond");
        try {
            long num1;
            long num2;
            // A value such as "3000-1000" becomes {1000, 3000}, a plain "1500" becomes {1500}, and
            // an empty value leaves the old range. A value starting with "-" splits into an empty
            // first part and fails to parse. Both values share one try, so a bad bonus value also
            // skips the penalty parse.
            if (!TextUtils.isEmpty(bonusString)) {
                if (bonusString.contains("-")) {
                    String[] vs = bonusString.split("-");
                    num1 = Long.parseLong(vs[0]);
                    num2 = Long.parseLong(vs[1]);
                    GameActivity.bonusRange = new long[]{Math.min(num1, num2), Math.max(num1, num2)};
                } else {
                    GameActivity.bonusRange = new long[]{Long.parseLong(bonusString)};
                }
            }
            if (!TextUtils.isEmpty(penaltyString)) {
                if (penaltyString.contains("-")) {
                    String[] pps = penaltyString.split("-");
                    num1 = Long.parseLong(pps[0]);
                    num2 = Long.parseLong(pps[1]);
                    GameActivity.penaltyRange = new long[]{Math.min(num1, num2), Math.max(num1, num2)};
                } else {
                    GameActivity.penaltyRange = new long[]{Long.parseLong(penaltyString)};
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.config.getBoolean("enable_DAU_country_report")) {
            // List entries are not trimmed, so matching is exact apart from case. The event name
            // uses the entry as written in the list, and only the first match is logged.
            String[] cs = this.config.getString("DAU_country_list").split(",");
            String zipCode = RegionUtils.getCountryCode(this.context);

            for (String countryZipCode : cs) {
                if (zipCode.equalsIgnoreCase(countryZipCode)) {
                    this.activity.analytics.logEvent("DAU_" + countryZipCode, null);
                    break;
                }
            }
        }
        this.activity.rating.setConfigJson(this.config.getString("rate_review"));
    }
}
