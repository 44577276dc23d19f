/*
 * Robolectric tests of the launch path. A first start must store the shipped ad defaults and hand
 * the home link to the browser, and an existing saved AdConfig must survive a start.
 */
package com.raldario.kemohdmovies.allactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.raldario.kemohdmovies.R;
import com.raldario.kemohdmovies.datamodel.AdConfig;
import com.raldario.kemohdmovies.global.AppConstants;
import com.raldario.kemohdmovies.utilities.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {
    final Context app = RuntimeEnvironment.getApplication();

    /** Starts the app as Android's launcher does: its launcher activity, then the screen that one opens. */
    @Test
    public void launcherSavesTheDefaultsAndOpensTheBrowserOnTheHomeLink() throws Exception {
        // Resolved from the manifest, so the test fails if the launcher activity changes.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        AdConfig saved = AppUtils.getSavedObject(app, AppConstants.adPrefsName, "adsensaccess", AdConfig.class);
        // The shipped default config keeps every ad kind off.
        assertFalse(saved.isBannerEnabled() || saved.isInterstitialEnabled() || saved.isListingBannerEnabled());
        assertTrue(main.isFinishing());
        Intent browser = shadowOf(main).getNextStartedActivity();
        // Builds the browser from the intent ActivityMain started, to check the home link that
        // WebView actually loads.
        WebView webView = Robolectric.buildActivity(GeneralBrowserActivity.class, browser).setup().get()
                .findViewById(R.id.browser_webView_link);
        assertEquals("https://example.com/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void savedSettingsAreKept() {
        // The key already exists, so the raw default must not replace it.
        GeneralBrowserActivityTest.saveAds(app, "{\"adType\":2}");
        Robolectric.buildActivity(ActivityMain.class).setup();
        // Compared as the exact string, which proves nothing rewrote it.
        assertEquals("{\"adType\":2}", AppUtils.getSavedString(app, AppConstants.adPrefsName, "adsensaccess"));
    }
}
