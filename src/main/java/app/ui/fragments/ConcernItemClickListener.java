/*
 * Opens the concern submission screen for a tapped category row, passing that category's id and
 * name to it as intent extras.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalbenia.srigayatri.activity.SubmitParentConcernFormActivity;

public class ConcernItemClickListener implements AdapterView.OnItemClickListener {
        public final ConcernFormFragment fragment;

        public ConcernItemClickListener(ConcernFormFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The tapped position indexes fragment.categories directly, so the list's adapter must
            // show the categories in the same order and count; a position past the list's end
            // throws.
            String CategoryText = fragment.categories.get(position)
                    .getConcernTypeCategory();
            int ConcernTypeId = fragment.categories.get(position)
                    .getConcernTypeCategoryId();

            Intent intent = new Intent(fragment.context, SubmitParentConcernFormActivity.class);
            // These extra key strings must match the keys the started activity reads.
            intent.putExtra("ConcernTypeCategoryId", ConcernTypeId);
            intent.putExtra("ConcernTypeCategory", CategoryText);
            fragment.startActivity(intent);

        }
    }
