package app.model;

import android.widget.Spinner;

import java.util.ArrayList;

/**
 * Holds the exam reports behind one spinner along with its label and current selection.
 */
public class SpinnerItem {

	public ArrayList<ExamReport> items;
	public String text;
	/**
	 * Keeps a reference to a live view, so an instance should not outlive its screen.
	 */
	public Spinner spinner;
	/**
	 * No bounds check, so it may point outside items.
	 */
	public int selectedIndex;

	/**
	 * @return the selectedIndex
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * @param selectedIndex
	 *            the selectedIndex to set
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	/**
	 * @param spinner
	 *            the spinner to set
	 */
	public void setSpinner(Spinner spinner) {
		this.spinner = spinner;
	}

	/**
	 * @param text
	 *            the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @param items
	 *            the items to set
	 */
	public void setItems(ArrayList<ExamReport> items) {
		this.items = items;
	}

	/**
	 * @return the spinner
	 */
	public Spinner getSpinner() {
		return spinner;
	}

	// The store's language dialogs keep LanguageTypeID in selectedIndex, the language name in text
	// and its subjects in items.
	public void setLanguageTypeId(int languageTypeId) {
		this.selectedIndex = languageTypeId;
	}

	public void setLanguageTypeName(String languageTypeName) {
		this.text = languageTypeName;
	}

	public void setSubjects(ArrayList<ExamReport> subjects) {
		this.items = subjects;
	}
}
