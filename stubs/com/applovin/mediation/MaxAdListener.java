// Stand-in for the AppLovin MAX SDK, which is not served here.
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdHidden(MaxAd ad);
}
