/*
 * Forwards a chapter tap to the ChapterAdapter's listener, looking the chapter up by the Integer
 * index stored in the clicked view's tag.
 */
package app.adapter;

import android.view.View;

import app.model.SubjectSyllabus;

public class ItemClickListener4 implements View.OnClickListener {
    public final ChapterAdapter chapterAdapter;

    public ItemClickListener4(ChapterAdapter chapterAdapter) {
        this.chapterAdapter = chapterAdapter;
    }

    @Override
    public void onClick(View view) {
        int index = (Integer) view.getTag();
        SubjectSyllabus subjectSyllabus = (SubjectSyllabus) ChapterAdapter.getChapters(this.chapterAdapter).get(index);
        // Chapters with no topics are ignored, and nothing happens when no listener is set.
        if (subjectSyllabus.getTotalTopics() > 0 && ChapterAdapter.getListener(this.chapterAdapter) != null) {
            ChapterAdapter.getListener(this.chapterAdapter).onChapterClick(subjectSyllabus, index);
        }
    }
}
