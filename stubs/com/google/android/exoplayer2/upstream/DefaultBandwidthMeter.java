// Stand-in for ExoPlayer 2's DefaultBandwidthMeter: nothing is measured here, so there is no estimate.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements BandwidthMeter {
    @Override
    public long getBitrateEstimate() {
        return NO_ESTIMATE;
    }
}
