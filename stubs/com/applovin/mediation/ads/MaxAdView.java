// Stand-in for the AppLovin MAX SDK, which is not served here: a banner is a plain box with the word "Ad".
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class MaxAdView extends TextView {
    private final String adUnitId;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    /**
     * This only logs the unit id; the real MAX banner requests and shows an ad.
     */
    public void loadAd() {
        Log.i("MaxAdView", "banner loaded: " + adUnitId);
    }
}
