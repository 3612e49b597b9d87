/*
 * Sorts ListRowHolder items by the date in their header text, earliest first, by parsing both
 * headers with the pattern "dd MMM yyyy HH:mm". A header that does not match makes compare throw
 * IllegalArgumentException, which aborts the sort.
 */
package app.adapter;

import android.annotation.SuppressLint;

import app.model.ListRowHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class DateComparator implements Comparator<ListRowHolder> {
	public SimpleDateFormat simpleDateFormat;
	
	@SuppressWarnings("unused")
	public final WebContainer.LoadInboxTask callback;
	
	public DateComparator(WebContainer.LoadInboxTask parent) {
		callback = parent;
		// The US locale fixes English month abbreviations for MMM, whatever the device language
		// is.
		simpleDateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.US);
	}
	
	@Override
	public int compare(ListRowHolder lhs, ListRowHolder rhs) {
		try {
			return simpleDateFormat.parse(lhs.getHeaderText()).compareTo(simpleDateFormat.parse(rhs.getHeaderText()));
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
