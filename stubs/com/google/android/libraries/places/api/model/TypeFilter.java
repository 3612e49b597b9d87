// Stand-in for the Places SDK's TypeFilter: the kind of place a query asks for.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    REGIONS
}
