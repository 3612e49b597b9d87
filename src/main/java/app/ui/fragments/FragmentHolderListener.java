package app.ui.fragments;

/**
 * Date tapped in the week calendar of OnlineClassesByDateFragment: shows that date's month and
 * loads its classes.
 */
public class FragmentHolderListener implements noman.weekcalendar.listener.OnDateClickListener{
    public final OnlineClassesByDateFragment fragment;

    public FragmentHolderListener(OnlineClassesByDateFragment onlineClassesFragment) {
        this.fragment = onlineClassesFragment;
    }

    @Override
    public void onDateClick(org.joda.time.DateTime dateTime) {
        fragment.month = dateTime.getMonthOfYear() - 1;
        fragment.year = dateTime.getYear();
        fragment.showMonth(dateTime.toGregorianCalendar());
    }
}
