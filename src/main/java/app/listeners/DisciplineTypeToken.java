package app.listeners;

import com.dalbenia.srigayatri.activity.DisciplineDetailActivity;

import app.model.DisciplineDetailResponse;

import c.j.c.c.a_2;

public class DisciplineTypeToken extends a_2<DisciplineDetailResponse> {

    public final DisciplineDetailActivity.FetchDisciplineDetailsTask adapter;

    public DisciplineTypeToken(DisciplineDetailActivity.FetchDisciplineDetailsTask adapter) {
        this.adapter = adapter;
    }
}
