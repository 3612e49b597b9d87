package app.model;

/**
 * An id/name pair shown in a spinner: its text is the name.
 */
public class LookupItem extends IdNamePair {

    @Override
    public String toString() {
        // This reads name from IdNamePair and returns null when no name was set.
        return name;
    }
}
