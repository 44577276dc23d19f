/*
 * Builds an ExoPlayer whose track selector uses the factory chosen from the intent, attaches it to
 * the layout's player view and starts the URL from the intent; the player lives from onCreate
 * until onDestroy.
 */
package com.raldario.kemohdmovies.allactivities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.raldario.kemohdmovies.R;

/**
 * Plays the "PlayMovieUrl" extra full screen. The "abr_algorithm" extra "random" picks random
 * track selection, any other value the adaptive one.
 */
public class ExoPlayerActivity extends AppCompatActivity {
    ExoPlayer player;
    ExoTrackSelection.Factory trackSelectionFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exo_player_activity);
        // Exact, case-sensitive match on "random"; a missing extra gives adaptive selection.
        trackSelectionFactory = "random".equals(getIntent().getStringExtra("abr_algorithm"))
                ? new RandomTrackSelection.Factory() : new AdaptiveTrackSelection.Factory();
        player = new ExoPlayer.Builder(this)
                .setTrackSelector(new DefaultTrackSelector(this, trackSelectionFactory))
                .build();
        ((StyledPlayerView) findViewById(R.id.exo_player_view)).setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("PlayMovieUrl")));
        // With play-when-ready set before prepare, playback begins as soon as enough media has
        // buffered, with no further call.
        player.setPlayWhenReady(true);
        player.prepare();
    }

    @Override
    protected void onDestroy() {
        // Releases the player's decoder and network resources before the activity goes away.
        player.release();
        super.onDestroy();
    }
}
