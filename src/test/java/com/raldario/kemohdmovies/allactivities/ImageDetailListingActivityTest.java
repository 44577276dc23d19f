/*
 * Robolectric tests that drive ImageDetailListingActivity from a WallpaperDetail holding two
 * listing items. They cover the rows and what a tap on a row opens, the banner and the
 * interstitial that stored ad settings switch on, the offline screen with its retry button, and
 * the action bar menu. Ad settings and the network state are set through
 * GeneralBrowserActivityTest helpers before start() builds the activity. The offline test then
 * changes the network again and presses retry.
 */
package com.raldario.kemohdmovies.allactivities;

import static com.raldario.kemohdmovies.allactivities.GeneralBrowserActivityTest.saveAds;
import static com.raldario.kemohdmovies.allactivities.GeneralBrowserActivityTest.setOnline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.raldario.kemohdmovies.R;
import com.raldario.kemohdmovies.datamodel.WallpaperDetail;
import com.raldario.kemohdmovies.utilities.InterstitialHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageDetailListingActivityTest {
    /**
     * These fields are filled by start() and replaced on each call, so after a second start() they
     * point at the new activity's views.
     */
    ImageDetailListingActivity activity;
    RecyclerView list;
    LinearLayout bottom;

    @Before
    public void reset() throws Exception {
        // InterstitialHelper keeps its ad in a static field that outlives one test, so the field
        // is cleared first. Otherwise the preload test could pass on an ad left behind by an
        // earlier test.
        GeneralBrowserActivityTest.setStatic(InterstitialHelper.class, "interstitialAd", null);
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so the
     * RecyclerView has already laid out its rows when this returns.
     */
    void start() {
        WallpaperDetail detail = new Gson().fromJson("{\"categoryName\":\"Films\",\"listingItems\":["
                + "{\"title\":\"One\",\"link\":\"https://example.com/1\"},{\"title\":\"Two\",\"link\":\"https://example.com/2\"}]}", WallpaperDetail.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailListingActivity.class).putExtra("wallpaper", detail);
        activity = Robolectric.buildActivity(ImageDetailListingActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.detailImageRecyclerView);
        bottom = activity.findViewById(R.id.wallpaper_listing_bottom_linear_layout);
    }

    @Test
    public void listsOneRowPerItemAndATapOpensItsLinkInTheBrowser() {
        start();
        // The child count equals the item count here only because both rows fit on the screen and
        // are attached.
        assertEquals(2, list.getChildCount());
        assertEquals("Two", ((TextView) list.getChildAt(1).findViewById(R.id.listing_item_title)).getText().toString());
        list.getChildAt(1).performClick();
        // Robolectric records the started intent instead of launching the activity, so the test
        // inspects its target class and its "link" extra.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(GeneralBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://example.com/2", browser.getStringExtra("link"));
    }

    @Test
    public void addsTheListingBannerWhenEnabled() {
        // Saved before start() so that the new activity sees the banner turned on.
        saveAds(RuntimeEnvironment.getApplication(), "{\"listingBannerEnabled\":true,\"listingBannerType\":1}");
        start();
        // The banner is expected as the first child of the bottom layout.
        assertTrue(bottom.getChildAt(0) instanceof AdView);
    }

    @Test
    public void preloadsTheInterstitialWhenEnabledWithType1() {
        saveAds(RuntimeEnvironment.getApplication(), "{\"adType\":1,\"interstitialEnabled\":true,\"interstitialType\":1}");
        start();
        // A non-null ad right after start() means the load finished during setup, without waiting.
        assertNotNull(InterstitialHelper.getInterstitialAd());
    }

    @Test
    public void offlineHidesListAndBannerUntilRetryFindsANetwork() {
        setOnline(false);
        start();
        // The first activity, started offline, is retried online. Only the adapter's item count is
        // checked, not the rows.
        setOnline(true);
        activity.findViewById(R.id.img_detail_list_retry_button).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        // A second activity starts offline with the banner enabled. The fields now refer to it.
        saveAds(RuntimeEnvironment.getApplication(), "{\"listingBannerEnabled\":true,\"listingBannerType\":1}");
        setOnline(false);
        start();
        View noInternet = activity.findViewById(R.id.imag_detail_list_no_internet_layout);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(View.VISIBLE, noInternet.getVisibility());
        assertEquals(activity.getText(R.string.no_internet_message).toString(),
                ((TextView) activity.findViewById(R.id.img_detail_list_retry_text)).getText().toString());
        // A retry while still offline leaves the no-internet layout showing.
        activity.findViewById(R.id.img_detail_list_retry_button).performClick();
        assertEquals(View.VISIBLE, noInternet.getVisibility());
        setOnline(true);
        // Once online, the retry restores the list and fills the adapter, and the banner is then
        // the bottom layout's first child.
        activity.findViewById(R.id.img_detail_list_retry_button).performClick();
        assertEquals(View.GONE, noInternet.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(bottom.getChildAt(0) instanceof AdView);
    }

    @Test
    public void upClosesAndTheSearchFieldIsInTheActionBar() {
        start();
        // MenuBuilder is a concrete Menu, so onCreateOptionsMenu can be called directly without
        // going through an action bar.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_search).getActionView() instanceof SearchView);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
