/*
 * Picks the index of the next game to deal from remotely configured difficulty areas. loadConfig
 * builds five areas and shared medium and hard index ranges from a JSON string. updatePlaySequence
 * reads an age-based sequence string for the current level, and the constructor and reload run
 * both. generateGameIndex picks an area from the last game time, reports area changes, takes one
 * sequence letter and draws a random index from the range that letter names.
 */
package com.weltavio.game.solitaire.cache;

import android.os.Bundle;
import android.util.Log;

import com.weltavio.game.solitaire.AppKeys;
import com.weltavio.game.solitaire.Game;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GameIndexGenerator {

    private String playSequence;

    private int mediumStartIndex;
    private int mediumLimitIndex;
    private int hardStartIndex;
    private int hardLimitIndex;

    public GameIndexGenerator() {
        updatePlaySequence();
        loadConfig(Game.remoteConfig.getString("game_area_config"));
    }

    public static GameIndexGenerator getInstance() {
        return GameIndexGeneratorHolder.INSTANCE;
    }

    List areas = new ArrayList<>();

    public int generateGameIndex(int lastGameTime, int lifetimeHandPlayed) {

        // Times of zero or below count as 1, so the sequence position computed below is never
        // negative.
        if(lastGameTime <= 0){
           lastGameTime = 1;
        }
        AreaConfig currentArea = (AreaConfig) areas.get(0);
        int lastAreaMaxLifetimeTime = 0;

        // After more than 7 lifetime hands, the area is the one whose range (previous ceiling, own
        // ceiling] holds lastGameTime, e.g. ceilings 10 and 25 put time 13 in the second area;
        // otherwise the first area is kept with offset 0.
        if( lifetimeHandPlayed > 7) {

            for (int i = 1; i < areas.size(); i++) {

                if (lastGameTime > ((AreaConfig) areas.get(i - 1)).maxLifetimePlayTime &&
                        lastGameTime <= ((AreaConfig) areas.get(i)).maxLifetimePlayTime) {
                    currentArea = (AreaConfig) areas.get(i);
                    lastAreaMaxLifetimeTime = ((AreaConfig) areas.get(i - 1)).maxLifetimePlayTime;
                    break;
                }

            }
        }
        String oldArea = Game.settings.getCurrentArea();

        // A change of area is stored in settings and reported once as an "old-new" analytics
        // event.
        if(!oldArea.equals( currentArea.name)){
            Game.settings.setCurrentArea( currentArea.name);

            Bundle params = new Bundle();
            params.putString("event",oldArea +"-" + currentArea.name);
            Game.analytics.logEvent(AppKeys.difficultyChangedKey, params);
        }

       String playSequence = currentArea.playSequence;

        // entries are "start-end:sequence" separated by ';', an end of "X" has no upper bound
        try {
            // Ranges of lifetime hands are half-open: with "0-5:NNM;5-X:NMH", 5 hands match the
            // second entry. The first matching entry replaces the area's sequence.
            String entries[] = this.playSequence.split(";");
            for(String entry: entries){
                String values[] = entry.split(":");
                String range[] = values[0].split("-");
                int rangeStart = Integer.valueOf ( range[0]);
                int rangeEnd = "X".equalsIgnoreCase( range[1]) ? Integer.MAX_VALUE : Integer.valueOf(range[1]);

                if(lifetimeHandPlayed >= rangeStart &&
                        lifetimeHandPlayed < rangeEnd) {

                    playSequence = values[1];
                    break;
                }
            }

        } catch (Exception e) {
            // A missing or malformed sequence string is printed and the area's own sequence is
            // kept.
            e.printStackTrace();

        }

        // The position counts games into the current area: with previous ceiling 10, time 13 and
        // sequence "NMH", (13-10-1)%3 = 2 picks 'H'.
        char nextLevel = playSequence.charAt((lastGameTime-lastAreaMaxLifetimeTime -1 )% playSequence.length());

        int index;
        // 'M' draws from the medium range and 'H' from the hard range; any other letter uses the
        // current area's range. Each draw includes start, excludes limit, and Random.nextInt
        // throws if limit is not above start.
        if( (nextLevel + "").equals("M")){
            index =mediumStartIndex + new Random().nextInt(mediumLimitIndex-mediumStartIndex) ;

        }else { if( !(nextLevel + "").equals("H")){
            index = currentArea.startIndex + new Random().nextInt( currentArea.limitIndex - currentArea.startIndex  );
        }else{
            index =hardStartIndex + new Random().nextInt(hardLimitIndex-hardStartIndex);
        }}

        Log.d("GameIndexGenerator", "generatGameIndex nextGameTime=" + lastGameTime + " ret=" + index);
        return index;
    }

    public void loadConfig(String config) {

        try {

            // A string that fails to parse throws here, before areas is cleared, so the earlier
            // areas stay; missing keys read as 0 or an empty string.
            JSONObject json = new JSONObject(config);
            areas.clear();

            for (String areaName : areaNames) {

                int sartIndex = json.optInt("game_area_" + areaName +  "_start_index");
                int limitIndex = json.optInt("game_area_" + areaName +  "_limit_index" );
                int maxLifetimePlayTime = json.optInt("game_area_" + areaName +  "_max_lifetime_play_time" );
                // The settings level picks the difficulty name, level 1 being index 0.
                String playSequence = json.optString("game_area_" + areaName +  "_play_sequence_for_" + difficultyNames[Game.settings.getLevel() -1] + "_level");

                AreaConfig area = new AreaConfig(this, areaName, sartIndex, limitIndex, maxLifetimePlayTime, playSequence);

                areas.add(area);

            }

            this.mediumStartIndex = json.optInt("game_area_M_start_index");
            this.mediumLimitIndex = json.optInt("game_area_M_limit_index");

            this.hardStartIndex = json.optInt("game_area_H_start_index");
            this.hardLimitIndex = json.optInt("game_area_H_limit_index");

        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    public void reload() {
        updatePlaySequence();
        loadConfig(Game.remoteConfig.getString("game_area_config"));
    }

    public void updatePlaySequence() {
        String level = difficultyNames[Game.settings.getLevel() - 1];
        playSequence = Game.remoteConfig.getString("play_sequence_for_" + level + "_level_by_user_age");

    }

    /**
     * Field initializers run before the constructor body, so these arrays are set when the
     * constructor reads them.
     */
    private final String[] difficultyNames = new String[]{"easy","medium","advanced"};
    private final String[] areaNames = new String[]{"A","B","C","D","E"};
}
