/*
 * Both fields are static, so the ad from the last loadMaxInterstitialAd call and the intent parked
 * by setPendingIntent are shared by every instance. Each instance only supplies the activity used
 * to load the ad and to start the parked intent.
 */
package com.raldario.kemohdmovies.utilities;

import android.app.Activity;
import android.content.Intent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Keeps the AppLovin MAX interstitial, and starts the intent parked with setPendingIntent once
 * that ad is hidden.
 */
public class AdHelper implements MaxAdListener {
    private static MaxInterstitialAd maxInterstitialAd;
    private static Intent pendingIntent;
    private final Activity activity;

    public AdHelper(Activity activity) {
        this.activity = activity;
    }

    public static MaxInterstitialAd getMaxInterstitialAd() {
        return maxInterstitialAd;
    }

    public static void setPendingIntent(Intent intent) {
        pendingIntent = intent;
    }

    public void loadMaxInterstitialAd(String adUnitId) {
        maxInterstitialAd = new MaxInterstitialAd(adUnitId, activity);
        maxInterstitialAd.setListener(this);
        maxInterstitialAd.loadAd();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (pendingIntent != null) {
            Intent intent = pendingIntent;
            // Cleared before starting, so a later hide with nothing new parked starts nothing.
            pendingIntent = null;
            // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK.
            activity.getApplicationContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
