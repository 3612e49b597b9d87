/*
 * Robolectric tests of the class diary screen. Picking a day loads its entries. An entry with a
 * file shows it in a nested attachment list, whose download icon writes the file to external
 * storage. A day with no entries shows the empty message. The date picker is bypassed by calling
 * onDateSet on the fragment, which takes a zero-based month.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.dalbenia.srigayatri.activity.R;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestSupport;

/** Job 18: the class diary of a chosen day, and its attachments. */
@RunWith(RobolectricTestRunner.class)
public class ClassDiaryTest {

    @Rule
    public final ExternalResource realSpinners = Screens.realSpinners();

    @Before
    public void setUp() {
        Screens.signIn();
    }

    @Test
    public void chosenDayShowsEntriesAndAttachmentDownloads() {
        ClassDiaryFragment diary = Screens.fragment(Screens.open("classdiary"), "classdiary");
        AppTestSupport.idle();
        // the date picker's answer: 1 December 2026
        diary.onDateSet(null, 2026, 11, 1);
        // Month 11 shows as Dec in the date text asserted below, because onDateSet months are
        // zero-based. Entries arrive in the background, hence the wait.
        assertTrue(AppTestSupport.waitFor(() -> diary.displayedDiaries.size() > 0, 20000));

        assertEquals("1st Dec, 2026", diary.currentDateView.getText().toString());
        RecyclerView list = diary.recyclerView;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(list.getAdapter().getItemCount() >= 3);
        // Index of the first entry with at least one class-work file, or -1 if there is none; that
        // entry is the one bound below.
        int withFile = -1;
        StringBuilder subjects = new StringBuilder();
        for (int i = 0; i < diary.displayedDiaries.size(); i++) {
            subjects.append(diary.displayedDiaries.get(i).getSubjectName()).append(' ');
            if (withFile < 0 && diary.displayedDiaries.get(i).getClassWorkFiles().size() > 0) withFile = i;
        }
        assertTrue(subjects.toString(), subjects.toString().contains("Science"));

        // that entry's row lists the attachment; tapping its download icon saves the file
        RecyclerView.ViewHolder entry = list.getAdapter().onCreateViewHolder(list, 0);
        // Binding the entry that has files is what makes its attachments list visible.
        list.getAdapter().onBindViewHolder(entry, withFile);
        ListView attachments = entry.itemView.findViewById(R.id.lst_class_work_dairy_attachments);
        assertEquals(View.VISIBLE, attachments.getVisibility());
        View row = attachments.getAdapter().getView(0, null, attachments);
        assertEquals("worksheet.pdf", ((TextView) row.findViewById(R.id.txv_file_name)).getText().toString());
        row.findViewById(R.id.img_file_download).performClick();
        // The row lists worksheet.pdf, but the file is stored as sample.pdf under
        // MyClassBoard/ClassDiary, so the check uses the stored name.
        File saved = new File(Environment.getExternalStorageDirectory(), "MyClassBoard/ClassDiary/sample.pdf");
        // The download runs in the background, so the test polls for the file. It then idles so
        // the write can finish before the size is checked.
        assertTrue(AppTestSupport.waitFor(saved::exists, 20000));
        AppTestSupport.idle();
        assertTrue(saved.length() > 0);
    }

    @Test
    public void dayWithoutEntriesSaysSo() {
        ClassDiaryFragment diary = Screens.fragment(Screens.open("classdiary"), "classdiary");
        AppTestSupport.idle();
        // Month 0 is January, and the service has no diary for that day.
        diary.onDateSet(null, 2026, 0, 3);
        AppTestSupport.idle();

        assertEquals(0, diary.displayedDiaries.size());
        assertEquals(View.VISIBLE, diary.noDataView.getVisibility());
        assertEquals("No Diary Data", diary.noDataView.getText().toString());
    }
}
