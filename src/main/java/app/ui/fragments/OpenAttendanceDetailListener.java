/*
 * Opens DetailAttendanceActivity for one Measurements row when it is clicked, using the
 * AttendanceFragment held by the task as the launch context.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.DetailAttendanceActivity;

import app.model.Measurements;

public class OpenAttendanceDetailListener implements View.OnClickListener {
    public final Measurements measurements;
    public final AttendanceFragment.AttendanceTask holder;

    public OpenAttendanceDetailListener (AttendanceFragment.AttendanceTask task, Measurements model) {
        this.holder = task;
        this.measurements = model;
    }

    @Override
    public void onClick(View view) {
        // The month name, month id and year id come from getStudentName, getRollNo and
        // getDentalScore, and are sent under the MonthName, MonthID and YearId keys.
        String type = measurements.getStudentName();
        int monthID = measurements.getRollNo();
        int yearId = measurements.getDentalScore();

        Intent launchNewIntent = new Intent(holder.attendanceFragment.activity, DetailAttendanceActivity.class);
        launchNewIntent.putExtra("MonthName", type);
        launchNewIntent.putExtra("MonthID", monthID);
        launchNewIntent.putExtra("YearId", yearId);
        holder.attendanceFragment.startActivity(launchNewIntent);
    }
}
