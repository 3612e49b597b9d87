/*
 * Lets the user choose a daily-log period and an optional week, then opens the log in
 * WebViewActivity. onActivityCreated loads the user and student IDs from shared preferences and
 * calls bindViews, which attaches ActionClickListener to the button, RetryClickListener to the
 * week field and DailyLogSpinnerListener to the period spinner. The spinner listener sets logType
 * and customRange. showDatePicker seeds a picker with today, onDateSet writes the picked day into
 * selectedCalendar, and updateDateRange turns it into a week range. openLogPage then builds the
 * URL from logType, the dates and studentGuid.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import app.util.LoadingDialog;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.WebViewActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DailyLogFragment extends Fragment implements DatePickerDialog.OnDateSetListener {
	public Spinner classSpinner;
	public Button showLogButton;

	public String branchId = "";
	public String academicYearId;
	public String studentGuid = "";
	public String organizationId;
	public String userId;

	/**
	 * Types 1 and 2 send no dates, and type 3 sends a date range: either today alone or a picked
	 * week.
	 */
	public int logType = 1;
	public String enrollmentId;
	public Activity activity;
	public Context context;
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;
	public EditText dateField;
	public LinearLayout weekRangeLayout;
	public EditText weekRangeField;

	public Calendar rangeCalendar;
	public String startDate;
	public String endDate;
	/**
	 * True only for the "today" choice, where type 3 sends today as both ends of the range.
	 */
	public boolean customRange = false;
	public LoadingDialog loader;
	public Calendar selectedCalendar;
	public DatePickerDialog datePicker;

	public void showDatePicker() {
		// Get Current Date
		selectedCalendar = Calendar.getInstance();

		datePicker = DatePickerDialog.newInstance(this,
				selectedCalendar.get(Calendar.YEAR),
				selectedCalendar.get(Calendar.MONTH),
				selectedCalendar.get(Calendar.DAY_OF_MONTH));
		datePicker.setThemeDark(false);
		datePicker.setAccentColor(androidx.core.content.ContextCompat.getColor(context, R.color.ColorPrimary));
		datePicker.show(activity.getFragmentManager(), "Datepickerdialog");
	}

	public void updateDateRange() {
		SimpleDateFormat originalFormat = new SimpleDateFormat("dd MMM yyyy",
				Locale.US);

		Log.e("", "Sel Date=====" + originalFormat.format(selectedCalendar.getTime()));

		// Value 1 is Calendar.SUNDAY, so the date moves to the Sunday of its week as the default
		// locale defines weeks; where weeks start on Sunday, a Wednesday moves back three days.
		selectedCalendar.set(Calendar.DAY_OF_WEEK, 1);
		String firstDate = originalFormat.format(selectedCalendar.getTime());

		// Mutates the same calendar, so it ends on the Saturday six days after that Sunday.
		selectedCalendar.add(Calendar.DAY_OF_MONTH, 6);
		String lastDate = originalFormat.format(selectedCalendar.getTime());

		Log.e("startDate ", "=======" + firstDate);
		Log.e("startDate", "======" + lastDate);

		startDate = firstDate;
		endDate = lastDate;

		weekRangeField.setText(startDate + " - " + endDate);
	}

	@Override
	public void onDateSet(DatePickerDialog view, int year, int month, int day) {
		// The picker's month is zero-based, as Calendar expects, so it is stored unchanged.
		selectedCalendar.set(Calendar.YEAR, year);
		selectedCalendar.set(Calendar.MONTH, month);
		selectedCalendar.set(Calendar.DAY_OF_MONTH, day);

		updateDateRange();
	}

	public final void openLogPage() {
		// Clears any week picked earlier so these types send no dates.
		if (logType == 1 || logType == 2) {
			startDate = "";
			endDate = "";
		}

		// Today-only mode formats the same instant twice, so both ends are the same day.
		if (customRange && logType == 3) {
			rangeCalendar = Calendar.getInstance();

			SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy",
					Locale.US);

			startDate = sdf.format(rangeCalendar.getTime());
			endDate = sdf.format(rangeCalendar.getTime());
		}

		if (!customRange) {
			if (logType == 1) {
			}
		}

		String dates = "";

		// Spaces in the "dd MMM yyyy" strings become %20, giving a start%20...-end%20... value for
		// the date parameter.
		if (logType != 1 && logType != 2 && startDate != null && endDate != null)
			dates = startDate.replaceAll(" ", "%20") + "-"
					+ endDate.replaceAll(" ", "%20");

		// If type 3 is chosen by week before any date is picked, startDate is still null and no
		// dates are sent.
		String url = getResources().getString(R.string.report_card_main_url)
				+ "Signin/StudentDailyLog_App?SelectWeeek=" + logType + "&date="
				+ dates + "&STUGUID=" + studentGuid;

		Log.e("webViewURL", "url=========" + url);

		Intent webViewIntent = new Intent(context, WebViewActivity.class);
		webViewIntent.putExtra("URL", url);
		webViewIntent.putExtra("Title", "Student Daily Log");
		webViewIntent.putExtra("isDownload", true);
		// Joins type, dates and GUID with no separator between them.
		webViewIntent.putExtra("download_path", logType + dates + studentGuid);
		startActivity(webViewIntent);
	}

	public final void bindViews() {
		classSpinner = (Spinner) getView().findViewById(R.id.sel_sp);
		showLogButton = (Button) getView().findViewById(R.id.show_log_bt);
		dateField = (EditText) getView().findViewById(R.id.edt_week_day);

		showLogButton.setOnClickListener(new ActionClickListener(this));

		loader = new LoadingDialog(activity, R.drawable.spinner_loading_imag);

		weekRangeLayout = (LinearLayout) getView().findViewById(
				R.id.week_range_ll);
		// Uses the same id as dateField, so both fields refer to one EditText.
		weekRangeField = (EditText) getView().findViewById(R.id.edt_week_day);

		weekRangeField.setOnClickListener(new RetryClickListener(this));

		classSpinner.setOnItemSelectedListener(new DailyLogSpinnerListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setHasOptionsMenu(true);

		activity = getActivity();
		context = activity.getApplicationContext();

		prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
		editor = prefs.edit();

		// Each read keeps the field's current value when the key is missing; userId, enrollmentId,
		// academicYearId and organizationId start null.
		userId = prefs.getString("UseridKey", userId);
		enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);
		academicYearId = prefs.getString("AcademicyearIdKey", academicYearId);
		this.organizationId = prefs.getString("orgnizationIdKey",
				this.organizationId);
		this.branchId = prefs.getString("BranchIdKey", this.branchId);
		this.studentGuid = prefs.getString("StudentGUID", this.studentGuid);

		bindViews();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_student_daily_log, container,
				false);
	}

	/**
	 * Static entry point that lets other classes trigger openLogPage on a given fragment.
	 */
	public static void launchLog(DailyLogFragment logFragment) {
		logFragment.openLogPage();
	}
}
