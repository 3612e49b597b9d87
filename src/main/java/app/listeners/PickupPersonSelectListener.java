/*
 * Fills in the gate-pass visitor details when a relationship is chosen in the spinner. Father and
 * Mother pull name and mobile from shared preferences and show the visitor-details layout; any
 * other choice clears them. The values are copied to both the read-only text views and the
 * editable inputs. Whether both values are present decides if the manual name and mobile fields
 * are shown and which pickup index is stored.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.StudentPickupGatePassActivity;

public class PickupPersonSelectListener implements AdapterView.OnItemSelectedListener {

    public final StudentPickupGatePassActivity activity;

    public PickupPersonSelectListener(StudentPickupGatePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // The spinner position indexes the activity's relationship options, so that array must
        // match the spinner's order and length.
        StudentPickupGatePassActivity.setRelationship(activity,StudentPickupGatePassActivity.getRelationshipOptions(activity)[position]);
        // Any previously captured photo is cleared on each new choice.
        StudentPickupGatePassActivity.setPhotoBase64(activity,"");
        // Hidden up front; only the Father and Mother branches show it again.
        StudentPickupGatePassActivity.getVisitorDetailsLayout(activity).setVisibility(View.GONE);
        // Matching ignores case, so 'father' or 'FATHER' also take this branch.
        if(StudentPickupGatePassActivity.getRelationship(activity).equalsIgnoreCase("Father")) {
            // Missing preference keys give empty strings, which sends the later check to the
            // manual-entry branch.
            StudentPickupGatePassActivity.setVisitorName(activity,StudentPickupGatePassActivity.getPrefs(activity).getString("Father_name", ""));
            StudentPickupGatePassActivity.setVisitorMobile(activity,StudentPickupGatePassActivity.getPrefs(activity).getString("FatherPhoneKey", ""));
            StudentPickupGatePassActivity.getVisitorDetailsLayout(activity).setVisibility(View.VISIBLE);
        }else if(StudentPickupGatePassActivity.getRelationship(activity).equalsIgnoreCase("Mother")) {
            StudentPickupGatePassActivity.setVisitorName(activity,StudentPickupGatePassActivity.getPrefs(activity).getString("MotherNameKey", ""));
            StudentPickupGatePassActivity.setVisitorMobile(activity,StudentPickupGatePassActivity.getPrefs(activity).getString("MotherPhoneKey", ""));
            StudentPickupGatePassActivity.getVisitorDetailsLayout(activity).setVisibility(View.VISIBLE);
        } else {
            StudentPickupGatePassActivity.setVisitorName(activity,"");
            StudentPickupGatePassActivity.setVisitorMobile(activity,"");
            StudentPickupGatePassActivity.getVisitorDetailsLayout(activity).setVisibility(View.GONE);
        }


        // The text views and the inputs both get the same values, so manual entry starts from
        // whatever was loaded.
        StudentPickupGatePassActivity.getVisitorNameTextView(activity).setText(StudentPickupGatePassActivity.getVisitorName(activity));
        StudentPickupGatePassActivity.getVisitorMobileTextView(activity).setText(StudentPickupGatePassActivity.getVisitorMobile(activity));
        StudentPickupGatePassActivity.getVisitorNameInput(activity).setText(StudentPickupGatePassActivity.getVisitorName(activity));
        StudentPickupGatePassActivity.getVisitorMobileInput(activity).setText(StudentPickupGatePassActivity.getVisitorMobile(activity));

        // Both name and mobile must be non-empty. For example, Mother with a stored name but no
        // stored phone has mobile "", so the manual fields show and the pickup index is 0; with
        // both stored they hide and the index is 1.
        if (StudentPickupGatePassActivity.getVisitorName(activity) != null && StudentPickupGatePassActivity.getVisitorName(activity).length()>0 && StudentPickupGatePassActivity.getVisitorMobile(activity) != null && StudentPickupGatePassActivity.getVisitorMobile(activity).length()>0) {
            StudentPickupGatePassActivity.getVisitorNameLayout(activity).setVisibility(View.GONE);
            StudentPickupGatePassActivity.getVisitorMobileLayout(activity).setVisibility(View.GONE);
            StudentPickupGatePassActivity.setPickupIndex(activity,1);
        }else {
            StudentPickupGatePassActivity.getVisitorNameLayout(activity).setVisibility(View.VISIBLE);
            StudentPickupGatePassActivity.getVisitorMobileLayout(activity).setVisibility(View.VISIBLE);
            StudentPickupGatePassActivity.setPickupIndex(activity,0);
        }

        try {
            String imgLoc = "";
            if (imgLoc.length() > 0) {
                com.bumptech.glide.Glide.with(StudentPickupGatePassActivity.getContext(activity))
                        .load(imgLoc)
                        .apply(new com.bumptech.glide.request.RequestOptions().circleCrop())
                        .into(StudentPickupGatePassActivity.getVisitorPicView(activity));
            } else {
                StudentPickupGatePassActivity.getVisitorPicView(activity).setImageResource(R.drawable.nopicture);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNothingSelected(AdapterView<?> adapterview){}
}
