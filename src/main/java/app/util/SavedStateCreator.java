/*
 * Parcelable creator for NumericPageIndicator.SavedState. createFromParcel rebuilds a state
 * through its Parcel constructor, and newArray allocates an array of the given size with null
 * entries.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalbenia.srigayatri.utils.NumericPageIndicator;

public final class SavedStateCreator implements Parcelable.Creator<NumericPageIndicator.SavedState> {
    @Override
    public NumericPageIndicator.SavedState createFromParcel(Parcel parcel) {
        return new NumericPageIndicator.SavedState(parcel);
    }



    @Override
    public NumericPageIndicator.SavedState[] newArray(int i) {
        return new NumericPageIndicator.SavedState[i];
    }
}
