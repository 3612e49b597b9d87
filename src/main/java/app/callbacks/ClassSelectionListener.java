package app.callbacks;

import app.model.ZoomClass;

/**
 * Told which online class the user chose to join.
 */
public interface ClassSelectionListener {

    void onClassSelected(ZoomClass meetingClass);
}
