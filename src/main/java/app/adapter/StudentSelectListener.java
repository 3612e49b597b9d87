/*
 * Switches the active account to the one at the index held in the clicked view's tag. It copies
 * that account's ids, names and contact details from DrawerAdapter's static accounts list into
 * DrawerAdapter's static fields and its shared preferences editor. It then commits the editor and
 * calls DrawerAdapter.refresh. A tag that is not numeric text throws NumberFormatException from
 * parseInt.
 */
package app.adapter;

import android.util.Log;
import android.view.View;

/**
 * To select the student from multiple accounts.
 * 
 *
 */
public final class StudentSelectListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {

		int intSelectedPosition = Integer.parseInt(v.getTag().toString()
				.trim());

		// The whole accounts list is logged at verbose level on every selection.
		Log.v("Click On Sibling", DrawerAdapter.accounts.toString());

		// The in-memory user and enrollment ids are set before any preference is written, so both
		// are in place when refresh runs.
		DrawerAdapter.userId = DrawerAdapter.accounts.get(intSelectedPosition).getUserId();
		DrawerAdapter.studentEnrollmentId = DrawerAdapter.accounts.get(intSelectedPosition).getStudentEnrollmentId();

		// Each putString only stages a value in the editor. Nothing is stored until the commit
		// below.
		DrawerAdapter.preferencesEditor.putString("UseridKey", DrawerAdapter.accounts.get(
				intSelectedPosition).getUserId());

		DrawerAdapter.preferencesEditor.putString("studentEnrollmentIdKey", DrawerAdapter.accounts
				.get(intSelectedPosition)
				.getStudentEnrollmentId());

		DrawerAdapter.preferencesEditor.putString("ClassidKey", DrawerAdapter.accounts.get(
				intSelectedPosition).getClassId());

		DrawerAdapter.preferencesEditor.putString("BranchSectionIDKey",
				DrawerAdapter.accounts.get(intSelectedPosition).getBranchSectionId());

		DrawerAdapter.preferencesEditor.putString("AcademicyearIdKey",
				DrawerAdapter.accounts.get(intSelectedPosition).getAcademicYearId());

		DrawerAdapter.preferencesEditor.putString("AcademicYearKey", DrawerAdapter.accounts.get(
				intSelectedPosition).getAcademicYear());

		DrawerAdapter.preferencesEditor.putString("Name", DrawerAdapter.accounts.get(
				intSelectedPosition).getName());

		DrawerAdapter.preferencesEditor.putString("Class", DrawerAdapter.accounts.get(
				intSelectedPosition).getClassName());

		DrawerAdapter.preferencesEditor.putString("EnrollmentCode",
				DrawerAdapter.accounts.get(intSelectedPosition).getEnrollmentCode());

		DrawerAdapter.preferencesEditor.putString("ProfilePicPath",
				DrawerAdapter.accounts.get(intSelectedPosition).getProfilePicPath());

		DrawerAdapter.preferencesEditor.putString("orgnizationIdKey",
				DrawerAdapter.accounts.get(intSelectedPosition).getOrganizationId());

		DrawerAdapter.preferencesEditor.putString("LocationIDKey",
				DrawerAdapter.accounts.get(intSelectedPosition).getLocationId());

		DrawerAdapter.preferencesEditor.putString("BranchIdKey",
				DrawerAdapter.accounts.get(intSelectedPosition).getBranchId());

		DrawerAdapter.preferencesEditor.putString("ParentEmailIdKey",
				DrawerAdapter.accounts.get(intSelectedPosition).getParentEmailId());

		DrawerAdapter.preferencesEditor.putString("ParentMobileKey",
				DrawerAdapter.accounts.get(intSelectedPosition).getParentMobile());

		DrawerAdapter.preferencesEditor.putString("ParentNameKey",
				DrawerAdapter.accounts.get(intSelectedPosition).getParentName());

		DrawerAdapter.preferencesEditor.putString("ParentUserNameKey",
				DrawerAdapter.accounts.get(intSelectedPosition).getParentUserName());

		DrawerAdapter.preferencesEditor.putString("sectionname", DrawerAdapter.accounts.get(
				intSelectedPosition).getSectionName());

		DrawerAdapter.preferencesEditor.putString("organizationname",
				DrawerAdapter.accounts.get(intSelectedPosition).getOrganizationName());

		DrawerAdapter.preferencesEditor.putString("ClassTeacherNameKey", DrawerAdapter.accounts
				.get(intSelectedPosition).getClassTeacherName());

		// commit writes synchronously, so the selected account's values are saved before refresh
		// runs.
		DrawerAdapter.preferencesEditor.commit();

		// refresh comes last, after both the static fields and the preferences hold the new
		// account.
		DrawerAdapter.refresh();

	}

}
