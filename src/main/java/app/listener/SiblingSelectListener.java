package app.listener;

/**
 * Receives the enrollment id of the sibling picked in the list, or 0 when the pick was cleared.
 */
public interface SiblingSelectListener {

    /**
     * Because 0 means no pick, no real enrollment id can be 0.
     */
    void onItemSelected(int siblingStudentEnrollmentId);
}
