/*
 * Builds analytics event names for ad impressions and clicks. logInterstitial and logVideo both go
 * through logAdEvent, which sends three events per call: a total, one tagged with the order string
 * for the current rule, and one tagged with a letter for the slot. The rule and reverse mode come
 * from the setters and apply to video events as well. The click and second-show methods each send
 * one prefixed event.
 */
package com.weltavio.game.solitaire.ads;

import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AdLogger {
    boolean reverseMode;
    String interRule;
    FirebaseAnalytics analytics;

    AdLogger(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    private void logAdEvent(String event, int ix, boolean mustShow, int order) {
        // Slots 0 to 3 map to A, B, C and D, with A and B swapped in reverse mode; any other order
        // gives X.
        String label = reverseMode ? (order == 0 ? "B" : (order == 1 ? "A" : (order == 2 ? "C" : (order == 3 ? "D" : "X")))) : (order == 0 ? "A" : (order == 1 ? "B" : (order == 2 ? "C" : (order == 3 ? "D" : "X"))));
        if (!mustShow) {
            label = label.toLowerCase();
        }
        // setInterRule must run first, because a null rule throws here. Rules other than A, F,
        // AF and FA put "null" into the event name.
        String orderString = interRule.equals("A") ? (reverseMode ? "BACD" : "ABCD") : (interRule.equals("F") ? (reverseMode ? "bacd" : "abcd") : (interRule.equals("AF") ? (reverseMode ? "BAbaCcDd" : "ABabCcDd") : (interRule.equals("FA") ? (reverseMode ? "baBAcCdD" : "abABCcDd") : null)));
        // A negative ix, as logVideo passes, drops the index part. For example, video in reverse
        // mode with rule "FA", order 1 and mustShow false logs video_FA_mode_total,
        // video_FA_mode_baBAcCdD and video_FA_mode_a.
        String indexPrefix = ix >= 0 ? (ix + 1) + "_" : "";
        // For example, "inter" with ix 0, rule "AF", order 0 and mustShow true logs
        // inter_1_AF_mode_total, inter_1_AF_mode_ABabCcDd and inter_1_AF_mode_A.
        String eventName = event + "_" + indexPrefix + interRule + "_mode_total";
        String orderEventName = event + "_" + indexPrefix + interRule + "_mode_" + orderString;
        String labelEventName = event + "_" + indexPrefix + interRule + "_mode_" + label;
        Log.e("AdLogEvent", "event " + eventName + " " + orderEventName + " " + labelEventName);
        analytics.logEvent(eventName, null);
        analytics.logEvent(orderEventName, null);
        analytics.logEvent(labelEventName, null);
    }

    /**
     * The ix is shifted by one in the event name, so 0 appears as 1_.
     */
    public void logInterstitial(int ix, boolean mustShow, int order) {
        logAdEvent("inter", ix, mustShow, order);
    }

    public void setInterRule(String rule) {
        interRule = rule;
    }

    public void setReverseMode(boolean reverse) {
        reverseMode = reverse;
    }

    public void logVideo(boolean mustShow, int order) {
        logAdEvent("video", -1, mustShow, order);
    }

    public void logInterstitialSecondShow(String event) {
        String eventName = "interstitial_2nd_show_" + event;
        analytics.logEvent(eventName, null);
    }

    public void logClickedInterstitial(String type) {
        String eventName = "clicked_ir_" + type;
        analytics.logEvent(eventName, null);
    }

    /**
     * Uses the same clicked_ir_ prefix as logClickedInterstitial, so a type and a country code
     * with the same text produce the same event.
     */
    public void logInterstitialClickAlt(String countryZipCode) {
        String eventName = "clicked_ir_" + countryZipCode;
        analytics.logEvent(eventName, null);
    }

    public void logClickedBanner(String type) {
        String eventName = "clicked_banner_" + type;
        analytics.logEvent(eventName, null);
    }
}
