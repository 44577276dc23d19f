/*
 * Robolectric tests that start the two player activities from intent extras. ExoPlayerActivity is
 * checked for the media item it prepares, its playback state and the track selection factory
 * chosen by "abr_algorithm". YouTubeFullPagePlayerActivity is checked for the embed URL its
 * WebView loads for "videoId".
 */
package com.raldario.kemohdmovies.allactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.raldario.kemohdmovies.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivitiesTest {

    @Test
    public void exoPlayerPreparesTheMovieUrlWithRandomTrackSelection() {
        Intent intent = new Intent().putExtra("PlayMovieUrl", "http://127.0.0.1:9/m.mp4").putExtra("abr_algorithm", "random");
        ExoPlayerActivity activity = Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1:9/m.mp4", activity.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // BUFFERING rather than IDLE shows that prepare() has run. The test does not wait for the
        // media to load.
        assertEquals(Player.STATE_BUFFERING, activity.player.getPlaybackState());
        assertTrue(activity.trackSelectionFactory instanceof RandomTrackSelection.Factory);
    }

    @Test
    public void youTubePlayerLoadsTheEmbedPageOfTheVideoId() {
        Intent intent = new Intent().putExtra("videoId", "abc123");
        WebView webView = Robolectric.buildActivity(YouTubeFullPagePlayerActivity.class, intent).setup().get()
                .findViewById(R.id.youtube_player_webview);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The shadow records the URL given to the WebView without fetching it. The URL is the
        // video id with autoplay=1 appended.
        assertEquals("https://www.youtube.com/embed/abc123?autoplay=1", shadowOf(webView).getLastLoadedUrl());
    }
}
