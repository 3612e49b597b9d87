// Stand-in for ExoPlayer 2's BandwidthMeter: the type the app hands to the track selection.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
