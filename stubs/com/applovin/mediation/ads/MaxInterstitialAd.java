// Stand-in for the AppLovin MAX SDK, which is not served here: a load succeeds; showAd() logs the ad as shown, then reports it hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd implements MaxAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * This reports hidden within the call; MAX does so only after the user closes the shown ad.
     */
    public void showAd() {
        Log.i("MaxInterstitialAd", "shown: " + adUnitId);
        if (listener != null) {
            listener.onAdHidden(this);
        }
    }
}
