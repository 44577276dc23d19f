// Stand-in for the Audience Network SDK, which is not served here: a banner is a plain box with the word "Ad".
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    /**
     * This only logs; the Audience Network view fetches and shows a real banner.
     */
    public void loadAd() {
        Log.i("AudienceNetworkAdView", "banner loaded: " + placementId);
    }
}
