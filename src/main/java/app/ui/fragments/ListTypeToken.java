package app.ui.fragments;

import app.model.SubjectSummary;

import java.util.ArrayList;

/**
 * Its generic supertype carries ArrayList<SubjectSummary> so it can be read at runtime. The
 * listener field is not used by this class.
 */
public class ListTypeToken extends c.j.c.c.a_2<ArrayList<SubjectSummary>> {
        public final SubjectListFragment.LoadSubjectsTask listener;

        public ListTypeToken(SubjectListFragment.LoadSubjectsTask listener_1) {
            super();
            listener = listener_1;
        }

    }
