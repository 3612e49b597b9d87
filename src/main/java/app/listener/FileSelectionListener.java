package app.listener;

/**
 * Selection state of the rows of a file list, keyed by the file's path.
 */
public interface FileSelectionListener {

    /**
     * The id is the file's path, so rows with the same path share one selection state.
     */
    public void toggle(String id);

    public boolean isSelected(String id);
}
