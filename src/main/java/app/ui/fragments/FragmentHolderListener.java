package app.ui.fragments;

/**
 * Holds the owning results fragment and declares no members of its own.
 */
public class FragmentHolderListener implements j.a.e.a_2{
    public final OnlineExamResultsListener fragment;

    public FragmentHolderListener(OnlineExamResultsListener onlineClassesFragment) {
        this.fragment = onlineClassesFragment;
    }
}
