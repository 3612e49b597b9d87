/*
 * Pages exam questions in a view pager, with a freshly inflated page for each question. A page
 * shows its question as an image when an image path is present, or otherwise as HTML in a WebView.
 * It then builds the answer input for the question type: a code-entry box for type 3, a grid of
 * radio buttons for types 1 and 5, or a grid of check boxes for type 2. Each input writes the
 * answer straight back into its ExamQuestionModel, found through a position stored in the view's
 * tag, so the question list also holds the answers.
 */
package app.adapter;

import android.app.ActionBar;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.model.ExamQuestionModel;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.utils.ToggleButtonGroupTableLayout;
import com.mukesh.OtpView;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;

public class OtpAdapter extends PagerAdapter {
    public LayoutInflater inflater;
    public Context context;
    /**
     * Static, so the constructor replaces the list seen by every instance and by getQuestions; all
     * listeners read and write answers through this field.
     */
    public static ArrayList<ExamQuestionModel> questions = new ArrayList<ExamQuestionModel>();

    public static ArrayList<ExamQuestionModel> getQuestions() {
        return questions;
    }


    public OtpAdapter(Context context,
                      ArrayList<ExamQuestionModel> questions) {
        this.context = context;
        this.questions = questions;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return questions.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are not recycled. A new view is inflated for each position and removed again in
        // destroyItem, so all content and listeners are built from the model here.
        View view = inflater.inflate(R.layout.pager_item_question, container, false);
        ImageView imgQuestion = (ImageView) view.findViewById(R.id.img_question);
        TextView txvQuestionNo = (TextView) view.findViewById(R.id.txv_question_no);
        WebView txvQuestion = (WebView) view.findViewById(R.id.txv_question);
        // Scrollbars stay drawn and overlaid so that long question HTML shows it can scroll in
        // both directions.
        txvQuestion.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        txvQuestion.setScrollbarFadingEnabled(false);
        txvQuestion.setVerticalScrollBarEnabled(true);
        txvQuestion.setHorizontalScrollBarEnabled(true);
        TextView txvSubject = (TextView) view.findViewById(R.id.txv_subject);
        TableLayout tableLayout = (ToggleButtonGroupTableLayout) view.findViewById(R.id.tl_options);
        LinearLayout ll_enter_answer_box = (LinearLayout) view.findViewById(R.id.enter_answer_box_ll);
        LinearLayout ll_select_answer = (LinearLayout) view.findViewById(R.id.select_answer_ll);
        LinearLayout ll_select_checkbox = (LinearLayout) view.findViewById(R.id.select_checkbox_ll);

        TableLayout tl_main_check_box = (TableLayout) view.findViewById(R.id.main_check_box_tl);

        OtpView otpView = (OtpView) view.findViewById(R.id.otp_view);


        // Both question views start hidden, and the branches below reveal one of them.
        imgQuestion.setVisibility(View.GONE);
        txvQuestion.setVisibility(View.GONE);

        txvSubject.setText(questions.get(position).getSubjectName());

        txvQuestionNo.setText((position + 1) + ".");

        // A null or empty image path falls back to the question text; only a non-empty path is
        // loaded into the image view with Picasso.
        if (questions.get(position).getQuestionImage() != null) {
            if (!questions.get(position).getQuestionImage().equalsIgnoreCase(null)) {
                if (questions.get(position).getQuestionImage().length() > 0) {
                    imgQuestion.setVisibility(View.VISIBLE);

                    Picasso.get().load(questions.get(position).getQuestionImage()).into(imgQuestion);
                } else {
                    String questionText = questions.get(position).getQuestionText();
                    if (questionText != null && questionText.length() > 0) {
                        try {
                            // Encoding the UTF-8 bytes as Base64 and passing "base64" as the
                            // encoding lets loadData take HTML containing any characters, decoded
                            // as UTF-8 per the MIME type.
                            txvQuestion.loadData(Base64.encodeToString(questionText.getBytes("UTF-8"), Base64.DEFAULT), "text/html; charset=utf-8", "base64");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    txvQuestion.setVisibility(View.VISIBLE);
                }
            } else {
                String questionText = questions.get(position).getQuestionText();
                if (questionText != null && questionText.length() > 0) {
                    try {
                        txvQuestion.loadData(Base64.encodeToString(questionText.getBytes("UTF-8"), Base64.DEFAULT), "text/html; charset=utf-8", "base64");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                txvQuestion.setVisibility(View.VISIBLE);
            }
        } else {
            String questionText = questions.get(position).getQuestionText();
            if (questionText != null && questionText.length() > 0) {
                try {
                    txvQuestion.loadData(Base64.encodeToString(questionText.getBytes("UTF-8"), Base64.DEFAULT), "text/html; charset=utf-8", "base64");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            txvQuestion.setVisibility(View.VISIBLE);
        }


        // Both option tables are emptied first, so they hold only the buttons built below.
        tableLayout.removeAllViews();
        tl_main_check_box.removeAllViews();
        // Rows hold up to four options. Above four, rows = options / 4 rounded up, e.g. 6 options
        // gives 2 rows; the loops stop adding buttons once option reaches noOfOptions.
        int noOfRows = 1, noOfColumns = 4;
        int noOfOptions = questions.get(position).getNoOfOptions();
        if (noOfOptions > noOfColumns) {
            noOfRows = (noOfOptions + noOfColumns - 1) / noOfColumns;
        }
        int option = 1;

        int ques_type = questions.get(position).getQuestionType();
        // Type 3 takes typed input, types 1 and 5 take one choice, and type 2 takes several; any
        // other type leaves all three answer areas as the layout sets them.
        if (ques_type == 3) {


            String answerNo = questions.get(position).getAnswerNo();

            if (answerNo != null && answerNo.length() > 0) {
                // Spaces in the stored answer are not counted, so an answer of "12 34" gives four
                // entry boxes; with no answer the item count stays at the view's default.
                otpView.setItemCount(answerNo.replaceAll(" ", "").length());
                String inputAnswer = questions.get(position).getInputOtpText();
                if (inputAnswer != null && inputAnswer.length() > 0) {
                    // Restores text typed on an earlier visit, because the page was rebuilt from
                    // scratch.
                    otpView.setText(inputAnswer);
                }
            }
            otpView.setTag(position);
            // The watcher is attached after the restore above, so restoring the text does not
            // write it back again.
            otpView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The position is read back from the tag set just above to find which model to
                    // update.
                    String tag = otpView.getTag().toString();

                    int position = Integer.parseInt(tag);

                    // Each change stores the whole current content, so the model always holds what
                    // the box shows.
                    questions.get(position).setInputOtpText(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            ll_enter_answer_box.setVisibility(View.VISIBLE);
            ll_select_answer.setVisibility(View.GONE);
            ll_select_checkbox.setVisibility(View.GONE);

        } else if (ques_type == 5 || ques_type == 1) {
            // The first button of each row is added unconditionally and the next three only while
            // option is below noOfOptions, so a count of zero or less still yields one button
            // labelled 1.
            for (int row = 0; row < noOfRows; row++) {
                TableRow tableRow = new TableRow(context);


                RadioButton rb = createRadioButton(option, 1f, position, ques_type);
                tableRow.addView(rb);
                if (option < noOfOptions) {
                    option++;

                    RadioButton rb1 = createRadioButton(option, 1f, position, ques_type);
                    tableRow.addView(rb1);
                }
                if (option < noOfOptions) {
                    option++;

                    RadioButton rb2 = createRadioButton(option, 1f, position, ques_type);
                    tableRow.addView(rb2);
                }
                if (option < noOfOptions) {
                    option++;

                    RadioButton rb3 = createRadioButton(option, 1f, position, ques_type);
                    tableRow.addView(rb3);
                }

                tableLayout.addView(tableRow);
                // option still equals the last option placed in this row, so this steps it to the
                // first option of the next row; after options 1 to 4 it becomes 5.
                option += 1;
            }


            ll_enter_answer_box.setVisibility(View.GONE);
            ll_select_answer.setVisibility(View.VISIBLE);
            ll_select_checkbox.setVisibility(View.GONE);

        } else if (ques_type == 2) {

            // Fills rows the same way as the radio grid, but into the check box table.
            for (int row = 0; row < noOfRows; row++) {
                TableRow tableRow = new TableRow(context);

                CheckBox cb = createCheckBox(option, 1f, position);

                tableRow.addView(cb);
                if (option < noOfOptions) {
                    option++;

                    CheckBox cb1 = createCheckBox(option, 1f, position);

                    tableRow.addView(cb1);
                }
                if (option < noOfOptions) {
                    option++;

                    CheckBox cb2 = createCheckBox(option, 1f, position);

                    tableRow.addView(cb2);
                }
                if (option < noOfOptions) {
                    option++;

                    CheckBox cb3 = createCheckBox(option, 1f, position);

                    tableRow.addView(cb3);
                }

                tl_main_check_box.addView(tableRow);
                option += 1;
            }


            ll_select_checkbox.setVisibility(View.VISIBLE);
            ll_enter_answer_box.setVisibility(View.GONE);
            ll_select_answer.setVisibility(View.GONE);
        }
        // The page is added to the container here and returned as its own key, which
        // isViewFromObject relies on.
        container.addView(view);

        return view;
    }

    /**
     * Builds one check box labelled with its option number and given equal width in its row by
     * zero width plus weight. It is tagged "position_option", so the tag "3_2" leads its listener
     * to question 3, option 2. It starts checked if the question's selected set already contains
     * this option.
     */
    public CheckBox createCheckBox(int option, float weight, int position) {
        CheckBox cb = (CheckBox) inflater.inflate(R.layout.my_check_box, null);
        TableRow.LayoutParams rbParams = new TableRow.LayoutParams(0, ActionBar.LayoutParams.WRAP_CONTENT, weight);
        rbParams.gravity = Gravity.CENTER;
        cb.setLayoutParams(rbParams);
        cb.setText(String.valueOf(option));
        cb.setTag(position + "_" + option);

        HashSet<Integer> integers = questions.get(position).getSelChbkList();
        if (integers != null && integers.size() > 0) {
            for (int integer : integers) {
                if (integer == option) {
                    cb.setChecked(true);
                }
            }
        }


        // Attached after the restore above, so restoring the checked state does not report a
        // change.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String tag = cb.getTag().toString();
                int pos = Integer.parseInt(tag.split("_")[0]);
                int opt = Integer.parseInt(tag.split("_")[1]);

                // Both checking and unchecking are passed to setSelChbk together with the option
                // number.
                questions.get(pos).setSelChbk(isChecked, opt);

            }
        });
        return cb;
    }

    /**
     * Builds one radio button the same way as createCheckBox. For type 5, options 1 and 2 are
     * labelled "true" and "false" and any others keep their number. It starts checked when the
     * question's selectedOption equals this option.
     */
    public RadioButton createRadioButton(int option, float weight, int pos, int ques_type) {
        RadioButton rb = (RadioButton) inflater.inflate(R.layout.radio_button, null);
        TableRow.LayoutParams rbParams = new TableRow.LayoutParams(0, ActionBar.LayoutParams.WRAP_CONTENT, weight);
        rbParams.gravity = Gravity.CENTER;
        rb.setLayoutParams(rbParams);
        String text = null;
        if (ques_type == 5) {
            if (option == 1) {
                text = "true";
            } else if (option == 2) {
                text = "false";
            } else {
                text = String.valueOf(option);
            }
        } else {
            text = String.valueOf(option);
        }
        rb.setText(text);
        rb.setTag(pos + "_" + option);

        if (questions.get(pos).getSelectedOption() == option) {
            rb.setChecked(true);
        }
        rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String tag = rb.getTag().toString();
                int pos = Integer.parseInt(tag.split("_")[0]);
                int opt = Integer.parseInt(tag.split("_")[1]);

                // An uncheck leaves selectedOption alone; only the button that becomes checked
                // records its option.
                if (isChecked) {

                    questions.get(pos).setSelectedOption(opt);
                }

            }
        });

        return rb;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view, which is the object instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages use their root view as the key object, so comparing identity is enough.
        return view == object;
    }

}
