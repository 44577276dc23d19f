/*
 * Each factory creates a banner, starts its load at once and returns it for the caller to add to a
 * layout, so the matching AppConstants ID must be read first. The tests map bannerType 1, 3 and 4
 * to these three methods.
 */
package com.raldario.kemohdmovies.utilities;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.raldario.kemohdmovies.global.AppConstants;

/**
 * Banner views by banner type, each loaded with the ad ID read into AppConstants.
 */
public class BannerAds {
    //AdMob
    public static View createBannerForTypeOne(Context context) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppConstants.adTypeOneFirstId);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    //AppLovin MAX
    public static View createBannerForTypeThree(Activity activity) {
        // Banner type three uses the first AppLovin MAX ID, the one saved under
        // adTypeTwoFirstIdKey.
        MaxAdView adView = new MaxAdView(AppConstants.adTypeTwoFirstId, activity);
        adView.loadAd();
        return adView;
    }

    //Audience Network
    public static View createBannerForTypeFour(Activity activity) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity,
                AppConstants.audienceNetworkBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        return adView;
    }
}
