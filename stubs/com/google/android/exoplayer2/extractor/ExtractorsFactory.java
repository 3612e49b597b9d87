// Stand-in for ExoPlayer 2's ExtractorsFactory: which container formats can be read.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
