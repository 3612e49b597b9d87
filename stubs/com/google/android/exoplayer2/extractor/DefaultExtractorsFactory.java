// Stand-in for ExoPlayer 2's DefaultExtractorsFactory: the platform player reads every format it knows.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory implements ExtractorsFactory {
}
