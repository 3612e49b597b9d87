/*
 * Opens DisciplineDetailActivity for a tapped discipline row, reading the Discipline record from
 * the clicked view's tag and passing four of its fields as intent extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.Discipline;

import com.dalbenia.srigayatri.activity.DisciplineDetailActivity;

public class DisciplineClickListener implements View.OnClickListener {
    public final DisciplineAdapter2.ViewHolder holder;
    public final DisciplineAdapter2 disciplineAdapter;

    public DisciplineClickListener(DisciplineAdapter2.ViewHolder viewHolder, DisciplineAdapter2 disciplineAdapter) {
        this.holder = viewHolder;
        this.disciplineAdapter = disciplineAdapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must already hold a Discipline, or this cast throws. The context is taken from
        // the holder's adapter, not from the disciplineAdapter field.
        Discipline tag = (Discipline) view.getTag();
        Intent intent = new Intent(holder.adapter.context, DisciplineDetailActivity.class);
        intent.putExtra("CocMainID", tag.getCocMainId());
        intent.putExtra("DateofIncidence", tag.getDateOfIncidence());
        intent.putExtra("TransactionID", tag.getTransactionId());
        intent.putExtra("main_cat_name", tag.getMainCategoryName());
        intent.addFlags(268435456);
        holder.adapter.context.startActivity(intent);
    }
}
