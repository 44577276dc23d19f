// Stand-in for Google Mobile Ads, which is not served here: a banner is a plain box with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setAdSize(AdSize adSize) {
        setMinWidth((int) (adSize.getWidth() * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * This ignores the request and only logs; the library fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdView", "banner loaded: " + adUnitId);
    }
}
