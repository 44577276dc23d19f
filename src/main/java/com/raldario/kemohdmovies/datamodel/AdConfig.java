/*
 * Plain holder that Gson fills from the saved JSON; keys missing from it keep 0 or false, so
 * {"adType":2} yields type 2 with every ad disabled.
 */
package com.raldario.kemohdmovies.datamodel;

/**
 * Monetization settings, saved as JSON in the ad prefs under "adsensaccess".
 */
public class AdConfig {
    /**
     * 1 loads AdMob and 2 AppLovin MAX interstitials in InterstitialHelper; other values load
     * none.
     */
    private int adType;
    private boolean bannerEnabled;
    private int bannerType;
    private boolean interstitialEnabled;
    private int interstitialType;
    private boolean listingBannerEnabled;
    private int listingBannerType;

    public int getAdType() {
        return adType;
    }

    public boolean isBannerEnabled() {
        return bannerEnabled;
    }

    public int getBannerType() {
        return bannerType;
    }

    public boolean isInterstitialEnabled() {
        return interstitialEnabled;
    }

    public int getInterstitialType() {
        return interstitialType;
    }

    public boolean isListingBannerEnabled() {
        return listingBannerEnabled;
    }

    public int getListingBannerType() {
        return listingBannerType;
    }
}
