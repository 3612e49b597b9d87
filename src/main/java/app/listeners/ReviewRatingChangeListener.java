/*
 * Rating bar listener for the review screen that turns each star count into a word and a colour on
 * the activity's status text, from Bad at one star to Excellent at five.
 */
package app.listeners;

import android.widget.RatingBar;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.ReviewAndRatingActivity;

public class ReviewRatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final ReviewAndRatingActivity activity;

    public ReviewRatingChangeListener(ReviewAndRatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
        // The cast truncates toward zero, so half-star values drop to the lower whole star: 3.5
        // shows "Good", and any value under 1, such as 0.5, matches no case and leaves the text
        // unchanged.
        int rating = (int) v;
        // Only whole values 1 to 5 are handled; there is no default branch.
        switch (rating) {
            case 5:
                ReviewAndRatingActivity.getStatusText(activity).setText("Excellent");
                ReviewAndRatingActivity.getStatusText(activity).setTextColor(ReviewAndRatingActivity.getContext(activity).getResources().getColor(R.color.color1));
                break;
            case 4:
                ReviewAndRatingActivity.getStatusText(activity).setText("Very Good");
                ReviewAndRatingActivity.getStatusText(activity).setTextColor(ReviewAndRatingActivity.getContext(activity).getResources().getColor(R.color.mcb_blue));
                break;
            case 3:
                ReviewAndRatingActivity.getStatusText(activity).setText("Good");
                ReviewAndRatingActivity.getStatusText(activity).setTextColor(ReviewAndRatingActivity.getContext(activity).getResources().getColor(R.color.otp_color));
                break;
            case 2:
                ReviewAndRatingActivity.getStatusText(activity).setText("Average");
                ReviewAndRatingActivity.getStatusText(activity).setTextColor(ReviewAndRatingActivity.getContext(activity).getResources().getColor(R.color.color6));
                break;
            case 1:
                ReviewAndRatingActivity.getStatusText(activity).setText("Bad");
                ReviewAndRatingActivity.getStatusText(activity).setTextColor(ReviewAndRatingActivity.getContext(activity).getResources().getColor(R.color.mcb_red));
                break;
        }
    }
}
