package app.listener;

/**
 * Receives the enrollment id of the sibling account the user chose to delete.
 */
public interface ProfileCallback {

    /**
     * The id arrives as an int, while DatabaseHelper.deleteAccount takes enrollment ids as
     * strings.
     */
    void onDeleteSibling(int siblingStudentEnrollmentId);
}
