/*
 * Robolectric tests of the browser screen. Each one feeds the screen a link intent with a source
 * extra, then imitates navigation by pushing history entries and calling its WebView client
 * directly, since no real pages load. They check the first load, theme, title and analytics,
 * banners, the offline layout and retry, the page-start counter and interstitials, play links that
 * leave the page, back handling and search. adCounter, the AppConstants IDs and the cached
 * interstitials are static and shared by all screens, so the @Before method resets them and every
 * test builds its own ad settings with saveAds.
 */
package com.raldario.kemohdmovies.allactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;

import com.raldario.kemohdmovies.R;
import com.raldario.kemohdmovies.global.AppConstants;
import com.raldario.kemohdmovies.utilities.AdHelper;
import com.raldario.kemohdmovies.utilities.ApiKeys;
import com.raldario.kemohdmovies.utilities.AppUtils;
import com.raldario.kemohdmovies.utilities.InterstitialHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GeneralBrowserActivityTest {
    /**
     * The link every start passes, and the URL the home link resolves to.
     */
    static final String LINK = "https://example.com/";
    static final String MOVIE = "http://127.0.0.1/m.mp4";
    /**
     * Carries MOVIE URL-encoded in PlayMovieUrl plus WebView=false; the tests expect the player
     * extra to hold the decoded MOVIE.
     */
    static final String PLAY = "https://example.com/p?PlayMovieUrl=http%3A%2F%2F127.0.0.1%2Fm.mp4&WebView=false";
    final Context app = RuntimeEnvironment.getApplication();
    GeneralBrowserActivity activity;
    WebView webView;

    /** Saves ad settings and ad IDs as the settings screen would; type 0 means no ad. */
    static void saveAds(Context context, String adConfigJson, String... keyValues) {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences(AppConstants.adPrefsName, 0).edit()
                .putString("adsensaccess", adConfigJson);
        for (int i = 0; i < keyValues.length; i += 2) editor.putString(keyValues[i], keyValues[i + 1]);
        editor.commit();
    }

    /**
     * getDeclaredField looks only at the object's own class, not at its superclasses.
     */
    static Object getField(Object object, String name) throws Exception {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    /**
     * The null target works because the field is static.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * With no active network, NetworkUtils.isNetworkAvailable returns false.
     */
    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Before
    public void reset() throws Exception {
        // adCounter is shared by all screens and would otherwise carry over from the last test.
        AppUtils.adCounter = 0;
        AppConstants.adTypeOneFirstId = null;
        // Drops ads cached by earlier tests, so only a test's own loadInterstitialAd can make an
        // ad ready.
        setStatic(InterstitialHelper.class, "interstitialAd", null);
        setStatic(AdHelper.class, "maxInterstitialAd", null);
        // Baseline: the AdMob type with every ad flag false, so no ad shows unless a test saves
        // more.
        saveAds(app, "{\"adType\":1}");
    }

    /**
     * Source -1 is an ordinary start. Source 100 also counts the first link's page start and opens
     * ActivityMain on the last back press.
     */
    void start(int source) {
        Intent intent = new Intent(app, GeneralBrowserActivity.class).putExtra("link", LINK).putExtra("source", source);
        ActivityController<GeneralBrowserActivity> controller = Robolectric.buildActivity(GeneralBrowserActivity.class, intent).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.browser_webView_link);
        // Seeds history with the first link, so that after one more page the screen has a step to
        // go back to.
        shadowOf(webView).pushEntryToHistory(LINK);
    }

    /** A page start in the WebView, as a click on a link gives. */
    void open(String url) {
        shadowOf(webView).pushEntryToHistory(url);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
    }

    /** A play page from page "a" at the threshold: it steps back, and the back step's start follows. */
    void playAtThreshold(String url) {
        // Threshold 5 minus 2 is 3, and page a makes 4. The play page steps back instead of
        // showing an ad, and the third call delivers the start of that back step, where the ad is
        // due.
        AppUtils.adCounter = AppConstants.interstitialThreshold - 2;
        open("https://example.com/a");
        open(url);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://example.com/a", null);
    }

    Intent nextStarted() {
        // The application shadow sees every start, including AdHelper's start from the application
        // context.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    boolean logged(String tag, String text) {
        // Ads and analytics are checked through what they log under their tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void opensLinkWithSettingsTitleThemeAnalyticsAndLoadingDialog() throws Exception {
        // #112233 should give the opaque action-bar colour 0xFF112233.
        app.getSharedPreferences(AppConstants.appPrefsName, 0).edit().putString("theme", "{\"primaryColor\":\"#112233\"}").commit();
        // No saved AdConfig at all: the screen must still open.
        app.getSharedPreferences(AppConstants.adPrefsName, 0).edit().clear().commit();
        start(-1);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(LINK, shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertEquals("Movie Browser", activity.getSupportActionBar().getTitle());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        View bar = activity.findViewById(androidx.appcompat.R.id.action_bar_container);
        // The action bar container keeps its drawable in the private mBackground field.
        assertEquals(0xFF112233, ((ColorDrawable) getField(bar, "mBackground")).getColor());
        assertTrue(logged("FirebaseAnalytics", "event GeneralBrowser Bundle[{View_Link=" + LINK + "}]"));
        assertTrue(logged("FirebaseAnalytics", "screen General Browser Activity"));
        open("https://example.com/a");
        // A page start shows the loading dialog, and the matching finish hides it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadow.getWebViewClient().onPageFinished(webView, "https://example.com/a");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addsTheSavedBannerTypeOnce() {
        Class<?>[] banners = {com.google.android.gms.ads.AdView.class, com.applovin.mediation.ads.MaxAdView.class, com.facebook.ads.AdView.class};
        // bannerType 1, 3 and 4 give the AdMob, AppLovin MAX and Audience Network views that
        // BannerAds creates.
        int[] types = {1, 3, 4};
        for (int i = 0; i < types.length; i++) {
            saveAds(app, "{\"adType\":1,\"bannerEnabled\":true,\"bannerType\":" + types[i] + "}");
            start(-1);
            LinearLayout bottom = activity.findViewById(R.id.video_bottom_linear_layout);
            assertEquals(1, bottom.getChildCount());
            assertEquals(banners[i], bottom.getChildAt(0).getClass());
            assertEquals("Ad", ((TextView) bottom.getChildAt(0)).getText().toString());
            // Going offline and retrying must not add a second banner.
            pageError("net::ERR_INTERNET_DISCONNECTED");
            activity.findViewById(R.id.vl_retry_button).performClick();
            assertEquals(1, bottom.getChildCount());
        }
    }

    @Test
    public void readsTheSavedAdTypesIdsAndYoutubeKey() {
        // The ad-ID keys in ad_prefs end up in the AppConstants fields, and the YouTube key from
        // app_prefs ends up in ApiKeys.
        saveAds(app, "{\"adType\":2}", AppConstants.adTypeTwoFirstIdKey, "max-banner", AppConstants.adTypeTwoSecondIdKey, "max-full");
        app.getSharedPreferences(AppConstants.appPrefsName, 0).edit().putString("KEY_Youtube_API_KEY", "yt-key").commit();
        start(-1);
        assertEquals("max-banner", AppConstants.adTypeTwoFirstId);
        assertEquals("max-full", AppConstants.adTypeTwoSecondId);
        assertEquals("yt-key", ApiKeys.youtubeApiKey);
    }

    @Test
    public void offlineShowsMessageAndRetryReloadsFirstLinkOnceOnline() {
        setOnline(false);
        start(-1);
        View noInternet = activity.findViewById(R.id.vl_no_internet_layout);
        TextView message = activity.findViewById(R.id.vl_retry_text);
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, noInternet.getVisibility());
        assertEquals(app.getText(R.string.no_internet_message).toString(), message.getText().toString());
        // Retry must load the first link, not whatever the WebView loaded last.
        webView.loadUrl("https://example.com/other");
        activity.findViewById(R.id.vl_retry_button).performClick();
        // Retrying while still offline keeps the message showing.
        assertEquals(View.VISIBLE, noInternet.getVisibility());
        setOnline(true);
        activity.findViewById(R.id.vl_retry_button).performClick();
        assertEquals(View.GONE, noInternet.getVisibility());
        assertEquals(LINK, shadowOf(webView).getLastLoadedUrl());
    }

    void pageError(String description) {
        // The proxy answers true for every boolean query, such as whether the request is for the
        // main frame, and the Uri of LINK for anything else.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> m.getReturnType() == boolean.class ? true : android.net.Uri.parse(LINK));
        shadowOf(webView).getWebViewClient().onReceivedError(webView, request, new WebResourceError() {
            public int getErrorCode() {
                // The code is fixed, so only the description tells the screen which error it got.
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            public CharSequence getDescription() {
                return description;
            }
        });
    }

    @Test
    public void onlyTheDisconnectedPageErrorShowsTheOfflineLayout() {
        start(-1);
        View noInternet = activity.findViewById(R.id.vl_no_internet_layout);
        // An unresolved name keeps the page; only the disconnected description swaps in the
        // offline layout.
        pageError("net::ERR_NAME_NOT_RESOLVED");
        assertEquals(View.GONE, noInternet.getVisibility());
        pageError("net::ERR_INTERNET_DISCONNECTED");
        assertEquals(View.VISIBLE, noInternet.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
    }

    @Test
    public void countsPageStartsButTheFirstLinkOnlyForSource100() {
        start(-1);
        // With source -1 the first link's start is not counted, and page a makes 1.
        open(LINK);
        assertEquals(0, AppUtils.adCounter);
        open("https://example.com/a");
        assertEquals(1, AppUtils.adCounter);
        AppUtils.adCounter = 0;
        start(100);
        // Source 100 counts the same start, giving 1.
        open(LINK);
        assertEquals(1, AppUtils.adCounter);
    }

    @Test
    public void showsAdMobInterstitialAtThresholdThenThePendingPlayer() {
        start(-1);
        new InterstitialHelper(activity).loadInterstitialAd();
        // Counter 3; page a makes 4, so the next counted start is due for the ad.
        AppUtils.adCounter = AppConstants.interstitialThreshold - 2;
        open("https://example.com/a");
        // the play page steps back, and the back step suppresses the ad
        open(PLAY);
        // The play page is left with one goBack, and neither the ad nor the player starts yet.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(logged("InterstitialAd", "shown"));
        assertNull(nextStarted());
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://example.com/a", null);
        assertTrue(logged("InterstitialAd", "shown"));
        // Showing the ad resets the counter and releases the parked player with the decoded movie
        // URL.
        assertEquals(0, AppUtils.adCounter);
        Intent player = nextStarted();
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(MOVIE, player.getStringExtra("PlayMovieUrl"));
    }

    @Test
    public void showsReadyMaxInterstitialAfterDialogAndDelayThenStartsParkedPlayer() {
        saveAds(app, "{\"adType\":2}");
        start(-1);
        new InterstitialHelper(activity).loadInterstitialAd();
        playAtThreshold(PLAY);
        // For MAX the loading dialog comes first, and nothing starts while it shows.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(nextStarted());
        // After interstitialDialogDelay, 1500 ms, the dialog is gone, the ad is shown and the
        // parked player starts.
        shadowOf(Looper.getMainLooper()).idleFor(AppConstants.interstitialDialogDelay, TimeUnit.MILLISECONDS);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(logged("MaxInterstitialAd", "shown"));
        assertEquals(0, AppUtils.adCounter);
        assertEquals(MOVIE, nextStarted().getStringExtra("PlayMovieUrl"));
        // an ad on a plain page parks nothing, so a later play link below the threshold starts
        AppUtils.adCounter = AppConstants.interstitialThreshold - 1;
        // Counter 4, so page b brings the ad; nothing is parked, and after its delay PLAY starts
        // the player directly.
        open("https://example.com/b");
        shadowOf(Looper.getMainLooper()).idleFor(AppConstants.interstitialDialogDelay, TimeUnit.MILLISECONDS);
        open(PLAY);
        assertEquals(MOVIE, nextStarted().getStringExtra("PlayMovieUrl"));
    }

    @Test
    public void withoutAnAdAtThresholdTheYouTubePlayerStartsAtOnce() {
        start(-1);
        // With no interstitial loaded, the threshold start shows no ad and the player starts at
        // once with VideoID abc123.
        playAtThreshold("https://example.com/v?VideoID=abc123&WebView=false");
        Intent player = nextStarted();
        assertEquals(YouTubeFullPagePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("abc123", player.getStringExtra("videoId"));
    }

    @Test
    public void playLinkWithoutWebViewFalseStaysAndHidesTheActionBar() {
        start(-1);
        // Without WebView=false the play page stays in the WebView, and only the action bar hides.
        open("https://example.com/p?PlayMovieUrl=x");
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
        assertNull(nextStarted());
    }

    @Test
    public void backStepsThroughHistoryThenSource100OpensMainElseCloses() {
        start(100);
        open("https://example.com/a");
        // The first back press steps through WebView history and keeps the screen.
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // With the history used up, source 100 opens ActivityMain and finishes.
        activity.onBackPressed();
        assertEquals(ActivityMain.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        start(-1);
        // For source -1 the home (up) item just finishes, starting nothing.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertNull(nextStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchFieldIsInTheActionBarAndQueriesGoToTheSearchable() {
        start(-1);
        Menu menu = new MenuBuilder(activity);
        // The search item's action view is a SearchView.
        activity.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_search).getActionView() instanceof SearchView);
        Intent search = new Intent(Intent.ACTION_SEARCH).setPackage(app.getPackageName()).putExtra(android.app.SearchManager.QUERY, "big fish");
        // ACTION_SEARCH within the package resolves to ActivityMain, the searchable.
        assertEquals(ActivityMain.class.getName(), app.getPackageManager().resolveActivity(search, 0).activityInfo.name);
        Robolectric.buildActivity(ActivityMain.class, search).setup();
        // The query big fish is encoded into the search link as big%20fish.
        assertEquals("https://example.com/search?q=big%20fish", nextStarted().getStringExtra("link"));
    }
}
