/*
 * Holds two prefs file names, the pref keys under which ad IDs are saved, and static fields that
 * the browser screen fills from those keys and BannerAds reads later. The final constants set the
 * interstitial pacing.
 */
package com.raldario.kemohdmovies.global;

/**
 * Preference file names, ad-ID keys and the ad IDs loaded from them, and the interstitial pacing.
 */
public class AppConstants {
    /**
     * File for the AdConfig JSON under "adsensaccess" and for the ad-ID keys below.
     */
    public static final String adPrefsName = "ad_prefs";
    /**
     * File for the theme JSON and the YouTube API key.
     */
    public static final String appPrefsName = "app_prefs";

    //AdMob (ad type 1): banner, interstitial and two spare units
    public static String adTypeOneFirstId;
    public static String adTypeOneSecondId;
    public static String adTypeOneThirdId;
    public static String adTypeOneFourthId;
    /**
     * Key names in ad_prefs; the matching static field holds the value once it has been read and
     * is null before that.
     */
    public static final String adTypeOneFirstIdKey = "adTypeOneFirstId";
    public static final String adTypeOneSecondIdKey = "adTypeOneSecondId";
    public static final String adTypeOneThirdIdKey = "adTypeOneThirdId";
    public static final String adTypeOneFourthIdKey = "adTypeOneFourthId";

    //AppLovin MAX (ad type 2): banner and interstitial
    public static String adTypeTwoFirstId;
    public static String adTypeTwoSecondId;
    public static final String adTypeTwoFirstIdKey = "adTypeTwoFirstId";
    public static final String adTypeTwoSecondIdKey = "adTypeTwoSecondId";

    //Audience Network (ad type 4)
    public static String audienceNetworkBannerId;
    public static String audienceNetworkFullId;
    public static String audienceNetworkThirdId;
    public static final String audienceNetworkBannerIdKey = "audienceNetworkBannerId";
    public static final String audienceNetworkFullIdKey = "audienceNetworkFullId";
    public static final String audienceNetworkThirdIdKey = "audienceNetworkThirdId";

    //ad type 5
    public static String adTypeFiveId;
    public static final String adTypeFiveIdKey = "adTypeFiveId";

    //page starts between two interstitials
    public static final int interstitialThreshold = 5;
    //how long the ad-loading dialog shows before a MAX interstitial, in milliseconds
    public static final long interstitialDialogDelay = 1500;
}
