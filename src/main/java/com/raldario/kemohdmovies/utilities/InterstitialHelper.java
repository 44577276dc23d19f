/*
 * Reads AdConfig and the interstitial ID straight from ad_prefs, not from AppConstants, then
 * starts an asynchronous load. The static field or AdHelper holds the result, so a load by any
 * instance serves every screen.
 */
package com.raldario.kemohdmovies.utilities;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.raldario.kemohdmovies.datamodel.AdConfig;
import com.raldario.kemohdmovies.global.AppConstants;

/**
 * Preloads the interstitial of the saved ad type: AdMob for type 1, kept here, and AppLovin MAX
 * for type 2, kept by AdHelper.
 */
public class InterstitialHelper {
    private static InterstitialAd interstitialAd;
    private final Activity activity;

    public InterstitialHelper(Activity activity) {
        this.activity = activity;
    }

    public static InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void loadInterstitialAd() {
        AdConfig adConfig = AppUtils.getSavedObject(activity, AppConstants.adPrefsName, "adsensaccess", AdConfig.class);
        // Types other than 1 and 2 load nothing, leaving whatever ad is already held.
        if (adConfig.getAdType() == 1) {
            InterstitialAd.load(activity, AppUtils.getSavedString(activity, AppConstants.adPrefsName, AppConstants.adTypeOneSecondIdKey),
                    new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            // Kept until a later load replaces it or a failed one clears it.
                            interstitialAd = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            // A failure leaves null, so callers skip showing; the test with no ad
                            // loaded expects the player to start at once.
                            interstitialAd = null;
                        }
                    });
        } else if (adConfig.getAdType() == 2) {
            new AdHelper(activity).loadMaxInterstitialAd(
                    AppUtils.getSavedString(activity, AppConstants.adPrefsName, AppConstants.adTypeTwoSecondIdKey));
        }
    }
}
