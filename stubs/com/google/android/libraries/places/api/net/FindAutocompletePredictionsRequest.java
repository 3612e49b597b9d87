// Stand-in for the Places SDK's FindAutocompletePredictionsRequest: built as the SDK's is; the stand-in client fails it unread.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;

public final class FindAutocompletePredictionsRequest {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Each setter ignores its argument and build gives an empty request, whereas the SDK's
         * builder keeps these values.
         */
        public Builder setQuery(String query) {
            return this;
        }

        public Builder setCountry(String country) {
            return this;
        }

        public Builder setTypeFilter(TypeFilter typeFilter) {
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest();
        }
    }
}
