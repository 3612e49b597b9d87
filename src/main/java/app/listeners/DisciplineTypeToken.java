/*
 * Gson type token for DisciplineDetailResponse. As an anonymous-style subclass it carries the
 * generic type for parsing, and it holds the fetch task passed to its constructor.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.DisciplineDetailActivity;

import app.model.DisciplineDetailResponse;

import com.google.gson.reflect.TypeToken;

public class DisciplineTypeToken extends TypeToken<DisciplineDetailResponse> {

    public final DisciplineDetailActivity.FetchDisciplineDetailsTask adapter;

    public DisciplineTypeToken(DisciplineDetailActivity.FetchDisciplineDetailsTask adapter) {
        this.adapter = adapter;
    }
}
