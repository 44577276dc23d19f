/*
 * Static helpers: a page-start counter shared by every screen, typed reads of prefs values, the
 * offline text, window and dialog setup, and video-id parsing.
 */
package com.raldario.kemohdmovies.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.raldario.kemohdmovies.R;

public class AppUtils {
    //page starts since the last interstitial, shared by all screens
    public static int adCounter = 0;

    /**
     * Reads the JSON saved under key in the prefs file prefsName, or null when none is saved.
     */
    public static <T> T getSavedObject(Context context, String prefsName, String key, Class<T> type) {
        String json = getSavedString(context, prefsName, key);
        // Gson maps the JSON onto a new T; {"adType":2} gives an AdConfig with adType 2 and
        // everything else 0 or false.
        return json == null ? null : new Gson().fromJson(json, type);
    }

    /**
     * Reads the string saved under key in the prefs file prefsName, or null when none is saved.
     */
    public static String getSavedString(Context context, String prefsName, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * The offline message, with a link to help.
     */
    public static CharSequence getNoInternetMessage(Context context) {
        // getText keeps the resource's styling spans, which getString would drop.
        return context.getText(R.string.no_internet_message);
    }

    /**
     * Hardware acceleration for the window, so page video and the WebView render.
     */
    public static void configureActivity(Activity activity) {
        // setFlags with the flag as its own mask changes only that one bit.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    /**
     * Not cancelable, so neither back nor an outside tap can close it; the caller shows it and
     * must dismiss it.
     */
    public static AlertDialog createAdLoadingDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage("Loading ad...")
                .setCancelable(false)
                .create();
    }

    /**
     * The VideoID query value of url, or null when it has none.
     */
    public static String extractVideoId(String url) {
        // The value comes back URL-decoded: .../v?VideoID=abc123&WebView=false gives abc123. The
        // parameter name is case-sensitive.
        return Uri.parse(url).getQueryParameter("VideoID");
    }
}
