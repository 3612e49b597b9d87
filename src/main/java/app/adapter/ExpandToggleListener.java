/*
 * Toggles an exam row between expanded and collapsed. It flips the item's selected flag and shows
 * or hides the subject list view whose reference the item holds, swapping the arrow icon to match.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import app.model.OnlineExamModel;

import com.dalbenia.srigayatri.activity.R;

public class ExpandToggleListener implements View.OnClickListener {

	public final OnlineExamAdapter adapter;

	public ExpandToggleListener(OnlineExamAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		
		int position = (Integer)v.getTag();
		OnlineExamModel item = adapter.items.get(position);
		boolean selected = item.isSelected();
		
		if(selected){
			item.getListView().setVisibility(View.GONE);
			item.getImageView().setImageResource(R.drawable.right_arrow);
		}
		else {
			// A fresh ExamSubjectAdapter is built on every expand, so the list shows the item's
			// subjects as they are at that moment.
			ExamSubjectAdapter subjectAdapter = new ExamSubjectAdapter(adapter.context, item.getSubjects());
			item.getListView().setAdapter(subjectAdapter);
			item.getListView().setVisibility(View.VISIBLE);
			item.getImageView().setImageResource(R.drawable.down_arrow);
		}
		
		// Flipped after the views change, so the flag records the state just shown.
		item.setSelected(!selected);
	}
	
}
