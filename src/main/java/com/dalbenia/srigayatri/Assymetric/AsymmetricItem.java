package com.dalbenia.srigayatri.Assymetric;

import android.os.Parcelable;

/**
 * An item of an AsymmetricRecyclerView: how many columns and rows its cell covers.
 */
public interface AsymmetricItem extends Parcelable {
    /**
     * Number of columns the item's cell covers in its row.
     */
    int getColumnSpan();

    /**
     * Number of rows the item's cell covers.
     */
    int getRowSpan();
}
