package app.listeners;

import com.dalbenia.srigayatri.activity.SchoolStoreHomeActivity;

import app.model.AcademicResponse;

import c.j.c.c.a_2;

import java.util.ArrayList;

public class SchoolStoreHomeTypeToken extends a_2<ArrayList<AcademicResponse>> {

    public final SchoolStoreHomeActivity.KitsTask adapter;

    public SchoolStoreHomeTypeToken(SchoolStoreHomeActivity.KitsTask adapter) {
        this.adapter = adapter;
    }
}
