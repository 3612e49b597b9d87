// Stand-in for FolioReader 0.3.x's FolioReader: no EPUB reader is built here, so opening a book only says so.
package com.folioreader;

import android.content.Context;
import android.widget.Toast;

import java.io.File;

public class FolioReader {
    private final Context context;

    private FolioReader(Context context) {
        this.context = context;
    }

    public static FolioReader getInstance(Context context) {
        return new FolioReader(context);
    }

    /** Shows that the book cannot be opened, naming its file. */
    public void openBook(String assetOrSdcardPath) {
        Toast.makeText(context, "No EPUB reader is available to open "
                + new File(assetOrSdcardPath).getName(), Toast.LENGTH_LONG).show();
    }
}
