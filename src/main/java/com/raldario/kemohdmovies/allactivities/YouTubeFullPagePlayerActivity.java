/*
 * Loads the YouTube embed page for the id into a WebView set up for scripted, autoplaying video.
 */
package com.raldario.kemohdmovies.allactivities;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.raldario.kemohdmovies.R;

/**
 * Plays the "videoId" extra full page on YouTube's embed page.
 */
public class YouTubeFullPagePlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_player_activity);
        WebView webView = findViewById(R.id.youtube_player_webview);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("videoId") + "?autoplay=1");
    }
}
