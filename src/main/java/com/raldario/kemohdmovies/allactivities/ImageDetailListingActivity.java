/*
 * Lists the items of a WallpaperDetail received under the "wallpaper" extra in a vertical
 * RecyclerView, through a WallpaperAdapter that also gets the category name, images and listing
 * type. A type 1 listing banner is added below the list when enabled and online, and a type 1
 * interstitial is preloaded when interstitials are enabled. When offline at creation, the list and
 * banner area are hidden behind a retry layout, and a retry rebuilds the same adapter once a
 * network is available. The back arrow finishes the activity.
 */
package com.raldario.kemohdmovies.allactivities;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.raldario.kemohdmovies.R;
import com.raldario.kemohdmovies.dataadapters.WallpaperAdapter;
import com.raldario.kemohdmovies.datamodel.AdConfig;
import com.raldario.kemohdmovies.datamodel.AppTheme;
import com.raldario.kemohdmovies.datamodel.ListingItem;
import com.raldario.kemohdmovies.datamodel.WallpaperDetail;
import com.raldario.kemohdmovies.global.AppConstants;
import com.raldario.kemohdmovies.utilities.AppUtils;
import com.raldario.kemohdmovies.utilities.BannerAds;
import com.raldario.kemohdmovies.utilities.InterstitialHelper;
import com.raldario.kemohdmovies.utilities.NetworkUtils;

import java.util.ArrayList;

public class ImageDetailListingActivity extends AppCompatActivity {
    /**
     * Taken from wallpaperDetail each time the adapter is built, either at creation or on a retry.
     */
    ArrayList<ListingItem> items;
    WallpaperAdapter adapter;
    RecyclerView recyclerView;
    WallpaperDetail wallpaperDetail;
    private LinearLayout bottomLayout;
    private InterstitialHelper interstitialHelper;
    private LinearLayout noInternetLayout;
    private TextView retryText;
    private Button retryButton;
    private AdConfig adConfig;
    private ProgressDialog progressDialog;
    private AppTheme themeSettings;
    private FirebaseAnalytics analytics;

    /**
     * used to show recyclerView
     */
    public void showRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * hides recyclerView
     */
    public void hideRecyclerView() {
        recyclerView.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_listing_activity);
        //enable backward navigation
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        recyclerView = findViewById(R.id.detailImageRecyclerView);
        // Requires intent extras holding a WallpaperDetail under "wallpaper"; with no extras at
        // all, getExtras returns null and creation fails here.
        wallpaperDetail = this.getIntent().getExtras().getParcelable("wallpaper");
        //initialize our progress dialog
        progressDialog = new ProgressDialog(ImageDetailListingActivity.this);
        progressDialog.setMessage("Data is Loading..");
        // Not cancelable, so back cannot close it while it is showing.
        progressDialog.setCancelable(false);
        //get firebase analytics tracker
        analytics = FirebaseAnalytics.getInstance(this);
        AppUtils.configureActivity(this);
        themeSettings = AppUtils.getSavedObject(getApplicationContext(), AppConstants.appPrefsName, "theme", AppTheme.class);
        if (themeSettings != null) {
            // Color.parseColor throws IllegalArgumentException on an unreadable saved color, which
            // would stop creation.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(themeSettings.getPrimaryColor())));
        }
        getSupportActionBar().setTitle(getApplicationContext().getResources().getString(R.string.app_name));
        bottomLayout = findViewById(R.id.wallpaper_listing_bottom_linear_layout);
        noInternetLayout = findViewById(R.id.imag_detail_list_no_internet_layout);
        retryText = findViewById(R.id.img_detail_list_retry_text);
        retryButton = findViewById(R.id.img_detail_list_retry_button);
        //get Ads config object
        adConfig = AppUtils.getSavedObject(getApplicationContext(), AppConstants.adPrefsName, "adsensaccess", AdConfig.class);
        // interstitialHelper stays null unless interstitials are enabled with type 1. The preload
        // runs even when offline.
        if (adConfig != null && adConfig.isInterstitialEnabled() && adConfig.getInterstitialType() == 1) {
            interstitialHelper = new InterstitialHelper(this);
            interstitialHelper.loadInterstitialAd();
        }
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // Only listing banner type 1 adds a view; any other type adds nothing.
            if (adConfig != null && adConfig.isListingBannerEnabled()) {
                if (adConfig.getListingBannerType() == 1) {
                    bottomLayout.addView(BannerAds.createBannerForTypeOne(getApplicationContext()));
                }
            }
            noInternetLayout.setVisibility(View.GONE);
            items = wallpaperDetail.getListingItems();
            // The adapter gets both the activity and the application context plus the detail's
            // category name, images and listing type.
            adapter = new WallpaperAdapter(this, getApplicationContext(), items, wallpaperDetail.getCategoryName(), wallpaperDetail.getImages(), wallpaperDetail.getListingType());
            // Vertical linear layout with default item animations.
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
        } else {
            hideRecyclerView();
            noInternetLayout.setVisibility(View.VISIBLE);
            retryText.setText(AppUtils.getNoInternetMessage(getApplicationContext()));
            retryText.setMovementMethod(LinkMovementMethod.getInstance());
            // A tap while still offline does nothing and leaves the retry layout shown.
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        showRecyclerView();
                        noInternetLayout.setVisibility(View.GONE);
                        // Adds the banner here because creation skipped it while offline, then
                        // builds the list exactly as the online path does.
                        if (adConfig != null && adConfig.getListingBannerType() == 1 && adConfig.isListingBannerEnabled()) {
                            bottomLayout.addView(BannerAds.createBannerForTypeOne(getApplicationContext()));
                        }
                        items = wallpaperDetail.getListingItems();
                        adapter = new WallpaperAdapter(ImageDetailListingActivity.this, getApplicationContext(),
                                items, wallpaperDetail.getCategoryName(), wallpaperDetail.getImages(),
                                wallpaperDetail.getListingType());
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                        recyclerView.setAdapter(adapter);
                    }
                }
            });
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.detail_activity_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //Respond to back arrow
        if (id == android.R.id.home) {
            // Finishes directly instead of calling the default back handling.
            super.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        // Reports the screen name to Analytics on every resume, not only the first.
        super.onResume();
        // Notify Firebase Analytics that the Activity visited has changed
        analytics.setCurrentScreen(this, "Image Category SubLIsting", "Activity");

    }
}
