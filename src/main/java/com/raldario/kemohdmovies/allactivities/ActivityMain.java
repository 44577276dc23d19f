/*
 * Makes sure the ad prefs hold an AdConfig JSON, copying the shipped raw resource only when the
 * key is absent, and reads it back through AppUtils. It may then preload an interstitial, hands
 * the browser the link to load as the "link" extra and finishes, so this screen never stays on the
 * back stack.
 */
package com.raldario.kemohdmovies.allactivities;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.raldario.kemohdmovies.R;
import com.raldario.kemohdmovies.datamodel.AdConfig;
import com.raldario.kemohdmovies.global.AppConstants;
import com.raldario.kemohdmovies.utilities.AppUtils;
import com.raldario.kemohdmovies.utilities.InterstitialHelper;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Launcher and searchable: saves the shipped ad settings on first start, preloads the
 * interstitial, then opens the browser on the home link, or on the search link for a query.
 */
public class ActivityMain extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences adPrefs = getSharedPreferences(AppConstants.adPrefsName, MODE_PRIVATE);
        if (!adPrefs.contains("adsensaccess")) {
            InputStream in = getResources().openRawResource(R.raw.default_ad_config);
            // The \\A delimiter makes next() return the whole resource as one token.
            adPrefs.edit().putString("adsensaccess", new Scanner(in, "UTF-8").useDelimiter("\\A").next()).apply();
        }
        AdConfig adConfig = AppUtils.getSavedObject(this, AppConstants.adPrefsName, "adsensaccess", AdConfig.class);
        if (adConfig.isInterstitialEnabled() && adConfig.getInterstitialType() == 1) {
            new InterstitialHelper(this).loadInterstitialAd();
        }
        String link = getString(R.string.home_link);
        if (Intent.ACTION_SEARCH.equals(getIntent().getAction())) {
            // Uri.encode turns the query "big fish" into big%20fish before it is formatted into
            // the search link.
            link = getString(R.string.search_link, Uri.encode(getIntent().getStringExtra(SearchManager.QUERY)));
        }
        startActivity(new Intent(this, GeneralBrowserActivity.class).putExtra("link", link));
        finish();
    }
}
