/*
 * Subclasses Gson's TypeToken so that the generic type ArrayList<SubjectSummary> is kept at
 * runtime for typed list deserialization.
 */
package app.ui.fragments;

import app.model.SubjectSummary;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

public class ListTypeToken extends TypeToken<ArrayList<SubjectSummary>> {
        public final LearningFragment.LoadSubjectsTask listener;

        public ListTypeToken(LearningFragment.LoadSubjectsTask listener_1) {
            super();
            listener = listener_1;
        }

    }
