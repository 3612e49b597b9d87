// Stand-in for ExoPlayer 2's ExoPlayerFactory: creates a player.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    /** The track selector has nothing to choose here: the platform player picks the tracks. */
    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer(context);
    }
}
