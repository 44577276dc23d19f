/*
 * Shows the page named by the "link" extra in a WebView, adds the configured banner ad once, and
 * logs each successful setup to Firebase Analytics. Each counted page start raises the shared
 * AppUtils.adCounter and calls showAdThenContinue, which shows an AdMob interstitial, or failing
 * that a MAX one, once the counter reaches the threshold. A video URL that also carries
 * "WebView=false" is not shown; it becomes a pending flag plus a video id or play parameter, and
 * the WebView goes back. playPendingContent then starts the matching player after the ad, or at
 * once when no ad is shown. Offline states swap the WebView for a retry layout that reruns the
 * WebView setup.
 */
package com.raldario.kemohdmovies.allactivities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.raldario.kemohdmovies.R;
import com.raldario.kemohdmovies.datamodel.AdConfig;
import com.raldario.kemohdmovies.datamodel.AppTheme;
import com.raldario.kemohdmovies.global.AppConstants;
import com.raldario.kemohdmovies.utilities.AdHelper;
import com.raldario.kemohdmovies.utilities.ApiKeys;
import com.raldario.kemohdmovies.utilities.AppUtils;
import com.raldario.kemohdmovies.utilities.BannerAds;
import com.raldario.kemohdmovies.utilities.CallbackHelper;
import com.raldario.kemohdmovies.utilities.InterstitialHelper;
import com.raldario.kemohdmovies.utilities.NetworkUtils;

/**
 general purpose browser activity with or without Ads
 If milestone reached our interstitial ad will be displayed
 if monetization is on
 **/

public class GeneralBrowserActivity extends AppCompatActivity {
    //Events to track using Firebase Analytics
    private FirebaseAnalytics analytics;
    //UI Elements
    private ProgressDialog progressDialog;
    private WebView webView;
    private LinearLayout bottomLayout;
    //Used to show errors without internet
    private LinearLayout noInternetLayout;
    private TextView retryText;
    private Button retryButton;
    //used to add the banner ad only once
    private boolean adViewPending = true;
    //intent extras
    private String link = "";
    /**
     * Stays -1 when the "source" extra is absent; the value 100 makes every page start count
     * toward the ad, including the first, and makes back with no history open ActivityMain.
     */
    private int sourceId = -1;
    //app resource,for monetization
    private AdConfig adConfig;
    private AppTheme themeSettings;
    /**
     * Query value taken from either PlayMovieUrl or PlayVideoUrl; both cases reach
     * ExoPlayerActivity under the playMovieKey extra.
     */
    String playParam;

    String videoId = "";
    /**
     * These strings serve both as markers searched in the page URL and as query parameter names,
     * and playMovieKey is also the extra key read by the movie player.
     */
    String playMovieKey = "PlayMovieUrl";
    String playVideoKey = "PlayVideoUrl";
    /**
     * Set in onPageStarted and consumed, then cleared, by playPendingContent.
     */
    boolean pendingMovie = false;
    boolean pendingYouTube = false;
    /**
     * Cleared by the first URL carrying "WebView=false". Nothing here sets it back to true, so
     * every later MAX interstitial path parks a pending player intent.
     */
    boolean showInWebView = true;
    /**
     * While true, the next player launch is handed to AdHelper.setPendingIntent instead of
     * starting; each launch resets it, so it covers one launch only.
     */
    private boolean pendingPlayerLaunch = false;
    // Track back navigation to avoid ad display
    public boolean returningFromBack = false; // Tracks back navigation

    /**
     * The movie check runs before the YouTube check, so if both flags are set, both players are
     * launched in that order. Each flag is cleared before its launch so a repeated call cannot
     * start the same player twice.
     */
    private void playPendingContent() {
        // Execute movie player launch if pendingMovie
        if (pendingMovie) {
            pendingMovie = false;
            launchMoviePlayer();
        }
        // Execute YouTube player launch if pendingYouTube
        if (pendingYouTube) {
            pendingYouTube = false;
            launchYouTubePlayer();
        }
    }

    /**
     * Builds the ExoPlayer intent with "random" under "abr_algorithm" and the current playParam,
     * which may be null if the URL named the key without a value.
     */
    private void launchMoviePlayer() {
        Intent intent = new Intent(GeneralBrowserActivity.this, ExoPlayerActivity.class);
        intent.putExtra("abr_algorithm", "random");
        intent.putExtra(playMovieKey, playParam);

        // Parking the intent keeps the player from opening while the MAX ad is about to be shown.
        if (pendingPlayerLaunch) {
            pendingPlayerLaunch = false;
            AdHelper.setPendingIntent(intent);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Same flow as launchMoviePlayer, passing only the extracted videoId under "videoId".
     */
    private void launchYouTubePlayer() {
        Intent intent = new Intent(GeneralBrowserActivity.this, YouTubeFullPagePlayerActivity.class);
        intent.putExtra("videoId", videoId);

        if (pendingPlayerLaunch) {
            pendingPlayerLaunch = false;
            AdHelper.setPendingIntent(intent);
        } else {
            startActivity(intent);
        }
    }

    //handles all our webView Client Data.
    private void setUpWebView() {
        //set client data
        webView.loadUrl(link);
        // Also rerun by the retry button, so each call installs a fresh client and reapplies all
        // settings below.
        webView.setWebViewClient(new BrowserWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        // File and content URLs may load, but the two settings after this keep file-URL pages from
        // reading other files or other origins.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setDomStorageEnabled(true);
        // Lets page scripts open windows, such as pop-ups, without a user tap.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Audio and video on pages wait for a user gesture instead of autoplaying.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(true);

        //enable WebView to accept third party cookies
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookie control is per WebView and exists only from Lollipop on, so older
            // versions skip it.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // The analytics event is logged only when a network is available; otherwise the retry
        // layout replaces the page.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            //add the configured banner ad once
            if (adConfig != null && adViewPending) {
                if (adConfig.isBannerEnabled()) {
                    // Only banner types 1, 3 and 4 add a view; type 1 is built from the
                    // application context, the others from the activity.
                    if (adConfig.getBannerType() == 1) {
                        bottomLayout.addView(BannerAds.createBannerForTypeOne(getApplicationContext()));
                    } else if (adConfig.getBannerType() == 3) {
                        bottomLayout.addView(BannerAds.createBannerForTypeThree(this));
                    } else if (adConfig.getBannerType() == 4) {
                        bottomLayout.addView(BannerAds.createBannerForTypeFour(this));
                    }
                }
                // Cleared even when banners are disabled or the type matches none, so a later
                // retry never adds a second banner.
                adViewPending = false;
            }
            Bundle bundle = new Bundle();
            bundle.putString("View_Link", link);
            analytics.logEvent("GeneralBrowser", bundle);
        } else {
            showNoInternet();
        }

    }

    private boolean isActionBarShowing() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        return actionBar != null && actionBar.isShowing();
    }

    /**
     * Returns the decoded value or null when the parameter is absent; for
     * "x?PlayMovieUrl=abc&WebView=false" and "PlayMovieUrl" it gives "abc".
     */
    private String getQueryParameter(String url, String param) {
        Uri uri = Uri.parse(url);
        return uri.getQueryParameter(param);
    }

        private void hideActionBar() {
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }

        private void showActionBar() {
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }


    /**
     * Called from setUpWebView when offline and from the client on a disconnected load error.
     */
    void showNoInternet() {
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        if (webView.getVisibility() == View.VISIBLE) {
            webView.setVisibility(View.GONE);
        }
        noInternetLayout.setVisibility(View.VISIBLE);
        retryText.setText(AppUtils.getNoInternetMessage(getApplicationContext()));
        retryText.setMovementMethod(LinkMovementMethod.getInstance());
        // The listener is replaced on each call. A tap while still offline does nothing, leaving
        // the retry layout up.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    progressDialog.show();
                    noInternetLayout.setVisibility(View.GONE);
                    // Reruns the full setup, which reloads the original link and may add the
                    // banner if it was never added.
                    setUpWebView();
                }
            }
        });
    }

    /**
     * Entered on every counted page start. For example, with a threshold of 3 and the counter at
     * 2, the next page start raises it to 3 and shows an ad, and the counter returns to 0 only
     * when an ad is shown. Below the threshold, pending content plays at once.
     */
    void showAdThenContinue() {
        //show an interstitial ad once the page counter reaches the threshold
        if (AppUtils.adCounter >= AppConstants.interstitialThreshold) {
            // AdMob is checked first; MAX is used only when no AdMob interstitial is available.
            InterstitialAd adMobInterstitialAd = InterstitialHelper.getInterstitialAd();
            MaxInterstitialAd maxInterstitialAd = AdHelper.getMaxInterstitialAd();

            // After back navigation, this call shows no ad and does not play pending content; it
            // only clears the flag.
            if (!returningFromBack) {
                if (adMobInterstitialAd != null) {
                    // Both the dismissed and failed paths play pending content, so a player starts
                    // whether or not the ad appears.
                    adMobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            super.onAdDismissedFullScreenContent();
                            playPendingContent(); // Execute pending content
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when ad fails to show.
                            super.onAdFailedToShowFullScreenContent(adError);
                            playPendingContent(); // Execute pending content
                        }
                    });
                    adMobInterstitialAd.show(this);
                    // Reset right after show is requested, not after dismissal.
                    AppUtils.adCounter = 0;
                } else if (maxInterstitialAd != null) {
                    if (maxInterstitialAd.isReady()) {
                        // The page progress dialog is closed so it does not sit under the ad
                        // loading dialog.
                        if(progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        final AlertDialog adLoadingDialog = AppUtils.createAdLoadingDialog(this);
                        adLoadingDialog.show();
                        // The ad appears only after this delay, while the loading dialog is
                        // visible.
                        CallbackHelper.runAfterDelay(AppConstants.interstitialDialogDelay, new CallbackHelper.Callback() {
                            @Override
                            public void onComplete() {
                                adLoadingDialog.dismiss();
                                // When a URL has turned off in-WebView display, the player launch
                                // triggered just below is parked in AdHelper instead of starting
                                // ahead of the MAX ad.
                                if (!showInWebView) {
                                    pendingPlayerLaunch = true;
                                }
                                playPendingContent(); // Execute pending content
                                // Cleared when no player was pending, so a later launch starts at once
                                pendingPlayerLaunch = false;
                                maxInterstitialAd.showAd();
                                AppUtils.adCounter = 0;
                            }
                        });
                    } else {
                        // Not ready means no ad this time, so any launch starts directly and the
                        // counter is left unchanged.
                        pendingPlayerLaunch = false;
                        playPendingContent(); // Execute pending content if AppLovin ad is not ready
                    }
                } else {
                    playPendingContent(); // Execute the player launch because no ad is displayed
                }
            } else {
                // Consumed here so the next time the threshold is reached, an ad can show.
                returningFromBack = false;
            }
        } else {
            playPendingContent(); // Execute the player launch because no ad is displayed
        }
    }

    @Override
    public void onBackPressed() {
        // Going back in WebView history starts a page load, which is counted; the flag makes the
        // next ad check skip the ad.
        if (webView.canGoBack()) {
            returningFromBack = true;
            webView.goBack();
        } else if (sourceId == 100) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Intent mainActivityIntent = new Intent(GeneralBrowserActivity.this,
                    ActivityMain.class);
            startActivity(mainActivityIntent);
            finish();
        } else {
            //dismiss all dialogs when user clicks back button
            if (progressDialog != null && progressDialog.isShowing()) {
                // Both branches end in the default back, which finishes this activity; the dialog
                // is closed first when visible.
                progressDialog.dismiss();
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cookies are enabled app-wide before the WebView is created.
        CookieManager.getInstance().setAcceptCookie(true);
        setContentView(R.layout.browser_general);
        //get firebase analytics tracker
        analytics = FirebaseAnalytics.getInstance(this);
        //assign intent extras
        link = getIntent().getStringExtra("link");
        sourceId = getIntent().getIntExtra("source", -1);
        // Null when no ad settings have been saved, which turns off all banner and ID loading
        // below.
        adConfig = AppUtils.getSavedObject(GeneralBrowserActivity.this, AppConstants.adPrefsName,
                "adsensaccess", AdConfig.class);
        // Load the ad IDs from preferences only when ad settings are saved and the IDs are not loaded yet
        if (adConfig != null && (AppConstants.adTypeOneFirstId == null || AppConstants.adTypeOneFirstId.isEmpty())) {
            //load the IDs for the configured ad type
            if (adConfig.getAdType() == 1) {
                // These IDs are stored in shared static fields, so other screens read the values
                // loaded here. The guard tests only adTypeOneFirstId, so for types other than 1
                // this block reruns on each create.
                AppConstants.adTypeOneFirstId = AppUtils.getSavedString(getApplicationContext(), AppConstants.adPrefsName, AppConstants.adTypeOneFirstIdKey);
                AppConstants.adTypeOneSecondId = AppUtils.getSavedString(getApplicationContext(), AppConstants.adPrefsName, AppConstants.adTypeOneSecondIdKey);
                AppConstants.adTypeOneThirdId = AppUtils.getSavedString(getApplicationContext(), AppConstants.adPrefsName, AppConstants.adTypeOneThirdIdKey);
                AppConstants.adTypeOneFourthId = AppUtils.getSavedString(getApplicationContext(), AppConstants.adPrefsName, AppConstants.adTypeOneFourthIdKey);
            } else if (adConfig.getAdType() == 2) {
                AppConstants.adTypeTwoFirstId = AppUtils.getSavedString(getApplicationContext(), AppConstants.adPrefsName, AppConstants.adTypeTwoFirstIdKey);
                AppConstants.adTypeTwoSecondId = AppUtils.getSavedString(getApplicationContext(), AppConstants.adPrefsName, AppConstants.adTypeTwoSecondIdKey);
            } else if (adConfig.getAdType() == 4) {
                AppConstants.audienceNetworkBannerId = AppUtils.getSavedString(GeneralBrowserActivity.this,
                        AppConstants.adPrefsName, AppConstants.audienceNetworkBannerIdKey);

                AppConstants.audienceNetworkFullId = AppUtils.getSavedString(GeneralBrowserActivity.this,
                        AppConstants.adPrefsName, AppConstants.audienceNetworkFullIdKey);
                AppConstants.audienceNetworkThirdId = AppUtils.getSavedString(GeneralBrowserActivity.this,
                        AppConstants.adPrefsName, AppConstants.audienceNetworkThirdIdKey);
                // A missing ID is logged as the text "null".
                if(AppConstants.audienceNetworkBannerId != null){
                    Log.e("AudienceNetworkBannerID", AppConstants.audienceNetworkBannerId);
                }else{
                    Log.e("AudienceNetworkBannerID", "null");
                }

                if(AppConstants.audienceNetworkFullId != null){
                    Log.e("AudienceNetworkFullID", AppConstants.audienceNetworkFullId);
                }else{
                    Log.e("AudienceNetworkFullID", "null");
                }
            } else if (adConfig.getAdType() == 5) {
                AppConstants.adTypeFiveId = AppUtils.getSavedString(getApplicationContext(),
                        AppConstants.adPrefsName, AppConstants.adTypeFiveIdKey);
            }

            // Loaded only inside the same guard, so it is skipped once the type 1 first ID is set.
            ApiKeys.youtubeApiKey = AppUtils.getSavedString(getApplicationContext(), AppConstants.appPrefsName, "KEY_Youtube_API_KEY");
        }
        progressDialog = new ProgressDialog(GeneralBrowserActivity.this);
        progressDialog.setMessage("Loading...");
        // Cancelable, so the user can close the loading dialog while a page is still loading.
        progressDialog.setCancelable(true);
        //enable support for backward navigation bar back arrow
        getSupportActionBar().setHomeButtonEnabled(true);
        // The action bar from the theme is assumed present; getSupportActionBar returning null
        // would fail here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppUtils.configureActivity(this);
        //get the set theme color and apply it to the actionBar
        themeSettings = AppUtils.getSavedObject(getApplicationContext(),
                AppConstants.appPrefsName, "theme", AppTheme.class);
        if (themeSettings != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so a
            // bad saved color stops creation.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(themeSettings.getPrimaryColor())));
        }
        getSupportActionBar().setTitle(getApplicationContext().getResources().getString
                (R.string.app_name));
        //get reference to layout views
        noInternetLayout = findViewById(R.id.vl_no_internet_layout);
        retryText = findViewById(R.id.vl_retry_text);
        retryButton = findViewById(R.id.vl_retry_button);
        bottomLayout = findViewById(R.id.video_bottom_linear_layout);
        // All views must be found before setUpWebView, which uses webView, bottomLayout and the
        // retry views.
        webView = findViewById(R.id.browser_webView_link);
        //configure webView
        setUpWebView();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.detail_activity_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        // Wires the menu search field to this activity's searchable configuration.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //Respond to back arrow
        if (id == android.R.id.home) {
            // Mirrors onBackPressed so the toolbar arrow and the system back behave alike.
            if (webView.canGoBack()) {
                returningFromBack = true;
                webView.goBack();
            } else if (sourceId == 100) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Intent mainActivityIntent = new Intent(GeneralBrowserActivity.this,
                        ActivityMain.class);
                startActivity(mainActivityIntent);
                finish();
            } else {
                //dismiss all dialogs when user clicks back button
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    super.onBackPressed();
                } else {
                    super.onBackPressed();
                }

            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Pauses WebView processing before the activity pauses; onResume restarts it after the
        // activity resumes.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // Notify Firebase Analytics that the Activity visited has changed
        analytics.setCurrentScreen(this, "General Browser Activity", "General Browser Result");

    }

    /**
     * Custom WebViewClient Class
     */
    private class BrowserWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //dismiss progress dialog when page has finished loading
            if (progressDialog.isShowing()) {
                // Dismissed on every finished page, including the one loaded after a back step.
                progressDialog.dismiss();
            }


        }

        /**
         * Runs for each navigation, so it both intercepts video links and drives the ad counter.
         */
        @Override
        public void onPageStarted(WebView view, String startedUrl, Bitmap favicon) {
            super.onPageStarted(view, startedUrl, favicon);
            //make the WebView visible again if it was hidden
            if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE) {
                // Restores a WebView hidden by the offline screen once a load starts after retry.
                view.setVisibility(View.VISIBLE);
            }
            // Encodes spaces so the comparison below matches; "a b" becomes "a%20b", which is how
            // the started URL arrives.
            link = link.replaceAll(" ", "%20");

            // The decision uses view.getUrl(), while the counting check below uses startedUrl.
            String url = view.getUrl();
            if (!isActionBarShowing()) {
                showActionBar(); // Show the action bar initially
            }
            // A video marker with "WebView=false" becomes a pending player launch; without it the
            // page plays in the WebView and the action bar is hidden for more room.
            if (url.contains("VideoID") || url.contains(playMovieKey) || url.contains(playVideoKey)) {
                if (url.contains("WebView=false")) {
                    showInWebView = false;

                    // VideoID wins over the movie keys when a URL has more than one, and only one
                    // pending flag is set per URL.
                    if (url.contains("VideoID")) {
                        videoId = AppUtils.extractVideoId(url);
                        pendingYouTube = true;
                    } else if (url.contains(playMovieKey)) {
                        playParam = getQueryParameter(url, playMovieKey);
                        pendingMovie = true;
                    } else if (url.contains(playVideoKey)) {
                        playParam = getQueryParameter(url, playVideoKey);
                        pendingMovie = true;
                    }

                    // Go back to the previous page if possible
                    if (view.canGoBack()) {
                        returningFromBack = true;
                        view.goBack();
                    }
                } else {
                    // Otherwise (if "WebView=false" is not found), hide the action bar
                    hideActionBar();
                }
            }

            //show the loading dialog while the page loads
            progressDialog.show();
            // With source 100 every page start counts; otherwise the initial link is compared
            // ignoring case and not counted.
            if (sourceId == 100) {
                AppUtils.adCounter++;
                showAdThenContinue();
            } else {
                //count pages other than the initial link
                if (!startedUrl.equalsIgnoreCase(link)) {
                    AppUtils.adCounter++;
                    showAdThenContinue();
                }
            }

        }

        /**
         * HTTP error responses get only the default handling; the page stays as shown.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        /**
         * This overload is called only on API 23 and later. Only a host lookup failure with the
         * disconnected description shows the offline screen; other load errors keep the default
         * handling.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            int errorCode = error.getErrorCode();
            String description = error.getDescription().toString();
            if (errorCode == ERROR_HOST_LOOKUP && description.equals("net::ERR_INTERNET_DISCONNECTED")) {
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                }
                //show no Internet Prompt
                showNoInternet();
            }

        }

    }


}
