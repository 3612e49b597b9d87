// Stand-in for the Places SDK's AutocompletePrediction: a suggested place's id and its texts, the matched part styled.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String fullText;
    private final String matchedText;

    public AutocompletePrediction(String placeId, String primaryText, String fullText, String matchedText) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.fullText = fullText;
        this.matchedText = matchedText;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle);
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return styled(fullText, matchStyle);
    }

    private SpannableString styled(String text, CharacterStyle matchStyle) {
        SpannableString result = new SpannableString(text);
        // The styled part is the first case-insensitive occurrence of the matched text, whereas
        // the SDK styles the match ranges the service returned.
        int at = matchedText == null || matchedText.isEmpty() ? -1
                : text.toLowerCase().indexOf(matchedText.toLowerCase());
        if (matchStyle != null && at >= 0) {
            result.setSpan(CharacterStyle.wrap(matchStyle), at, at + matchedText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
