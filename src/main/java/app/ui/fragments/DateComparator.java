/*
 * Orders messages by their date strings, parsed with an English full-month-name day-month-year
 * pattern, so earlier dates sort first.
 */
package app.ui.fragments;

import app.model.MessageModel;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

public class DateComparator implements Comparator<MessageModel> {
	public SimpleDateFormat dateFormat;
	public final LunchMenuFragment sorter;
	public DateComparator(LunchMenuFragment sorterInput) {
		sorter = sorterInput;
		dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
	}

	@Override
	public int compare(MessageModel left, MessageModel right) {
		try {
			int m = dateFormat.parse(left.getDate()).compareTo(dateFormat.parse(right.getDate()));
			return m;
		} catch (Exception e) {
			// Any parse failure, including a null date, is rethrown unchecked because compare
			// cannot declare checked exceptions, so the whole sort stops here.
			throw new IllegalArgumentException(e);
		}
	}
}
