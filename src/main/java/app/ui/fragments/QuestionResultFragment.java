/*
 * Shows a student's per-question result for one objective test as a table, one subject at a time.
 * onActivityCreated reads the enrollment and branch section ids from shared preferences and the
 * exam details from the hosting ObjectiveDetailActivity. It then builds the views and, if a
 * network is connected, runs FetchMarksTask. That task calls SchoolApi.getStudentMarks off the
 * main thread, then on the main thread parses the returned JSON into the static answers and
 * subjects lists and fills the subject spinner. buildTable, reached through buildTableOf, draws
 * the rows of answers whose subject id equals selectedExamId, and onDestroyView cancels a pending
 * fetch and closes the loader.
 */
package app.ui.fragments;

import org.ksoap2.serialization.SoapObject;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.listeners.SchoolApi;
import app.model.ResultModel;
import app.util.AppUtils;
import app.util.LoadingDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.ObjectiveDetailActivity;
import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionResultFragment extends Fragment
{

    /**
     * Static, so these lists are shared by every instance of this fragment and outlive it; answers
     * holds one entry per question and subjects one per subject.
     */
    public static ArrayList<ResultModel> answers=new ArrayList<>();
    public static ArrayList<ResultModel> subjects=new ArrayList<>();
    public Context context;
    public TableLayout marksTable;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public TextView alertView;
    public ConnectivityManager connManager;
    public String enrollmentId;
    public String branchSectionId;
    public Activity activity;
    public int testId;
    public int selectedExamId;
    public Spinner subjects_spinner;
    public TextView examName_text;
    public TextView date_of_exam;
    public String exam_name;
    public String date_of_exams;
    public Typeface roboto;
    /**
     * Null until bindViews creates them; FetchMarksTask appends to them, and the same index in
     * both lists refers to one subject.
     */
    public ArrayList<String> subjectName_arraylist = null;
    public ArrayList<Integer> subjectId_arraylist = null;
    public LoadingDialog progressDialog;
    public int subjectId;
    /**
     * Kept so onDestroyView can cancel a fetch still in flight.
     */
    private FetchMarksTask fetchTask;

    public static LoadingDialog loaderOf(QuestionResultFragment fragment) {
        return fragment.progressDialog;
    }

    public static void buildTableOf(QuestionResultFragment fragment) {
        fragment.buildTable();
    }

    /**
     * Inner class, so it reads the fragment's ids and context directly; the SOAP call runs in
     * doInBackground and all view work in onPostExecute.
     */
    public class FetchMarksTask extends AsyncTask<String,String,String>
    {
        public SoapObject response = null;
        public QuestionResultFragment fragment = QuestionResultFragment.this;
        @Override
        public String doInBackground(String... strings) {

            try{
                // Any exception, including a non-numeric stored id rejected by parseInt, leaves
                // response null, and onPostExecute then shows the network error dialog.
                response= SchoolApi.getStudentMarks(context,testId,Integer.parseInt(branchSectionId),Integer.parseInt(enrollmentId),subjectId);
            }catch (Exception ex){ex.printStackTrace();}
            return null;
        }

        @Override
        public void onPreExecute() {

            // progressDialog exists here because bindViews runs before loadMarks starts this task.
            loaderOf(QuestionResultFragment.this).show();
        }

        @Override
        public void onPostExecute(String s) {
            if (loaderOf(QuestionResultFragment.this) != null && loaderOf(QuestionResultFragment.this).isShowing()) {
                loaderOf(QuestionResultFragment.this).dismiss();
            }

            if(response!=null)
            {
                try {
                    // The property holds JSON text with a SubjectResult array of per-question
                    // entries and a Subjects array of subject names and ids; if the property is
                    // absent, the network error dialog is shown.
                    if(response.getProperty("get_StudentMarksResult")!=null) {
                        String jsonString=response.getProperty("get_StudentMarksResult").toString();
                        JSONObject jObject = new JSONObject(jsonString);
                        try{
                            JSONArray marksArray=jObject.getJSONArray("SubjectResult");
                            // The old answers are cleared before reading, so an empty result
                            // shows no answers.
                            answers.clear();
                            // Every field of each entry is read with getString, so a missing key
                            // raises JSONException and lands in the handler that finishes the
                            // activity.
                            if(marksArray.length()>0){
                                for(int iCounter=0;iCounter<marksArray.length();iCounter++){
                                    JSONObject objInside=marksArray.getJSONObject(iCounter);
                                    String qNo=objInside.getString("QNo");
                                    String ans=objInside.getString("Answer");
                                    String chooseOption=objInside.getString("ChooseOption");
                                    String result=objInside.getString("Result1");
                                    String subname=objInside.getString("SubjectName");
                                    String subid= objInside.getString("SubjectID");

                                    ResultModel result_obj=new ResultModel();
                                    result_obj.setQNo(qNo);
                                    result_obj.setAnswer(ans);
                                    result_obj.setChooseOption(chooseOption);
                                    result_obj.setResult1(result);
                                    result_obj.setSubjectName(subname);
                                    result_obj.setSubjectId(subid);

                                    answers.add(result_obj);

                                }



                            }
                            // Unlike answers, subjects is cleared only when the new array has
                            // entries, so an empty Subjects array leaves the previous subjects and
                            // spinner in place.
                            JSONArray subjectArray=jObject.getJSONArray("Subjects");
                            if(subjectArray.length()>0){
                                subjects.clear();
                                for(int iCounter=0;iCounter<subjectArray.length();iCounter++){
                                    JSONObject objSlideSubject=subjectArray.getJSONObject(iCounter);
                                    String subjectName=objSlideSubject.getString("SubjectName");
                                    String subjectId=objSlideSubject.getString("SubjectID");
                                    subjectName_arraylist.add(subjectName);
                                    subjectId_arraylist.add(Integer.parseInt(subjectId));


                                    ResultModel objSubject=new ResultModel();
                                    objSubject.setResult9(subjectName);
                                    objSubject.setResult10(subjectId);
                                    subjects.add(objSubject);
                                }
                                // The adapter shows every name collected so far in
                                // subjectName_arraylist, which bindViews creates only once.
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,R.layout.customlayout,subjectName_arraylist);
                                subjects_spinner.setAdapter(adapter);
                                // Selection events go to a SpinnerItemListener built on this task.
                                subjects_spinner.setOnItemSelectedListener(new SpinnerItemListener(this));
                            }

                        }catch (JSONException e){
                            e.printStackTrace();
                            Toast.makeText(context,"Something went wrong, Try again",Toast.LENGTH_SHORT).show();
                            // After the toast, a parse failure closes the whole screen instead of
                            // leaving a half-filled table.
                            activity.finish();
                        }

                    }else{
                        AppUtils.showNetworkErrorDialog(activity);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    Toast.makeText(context,"Something went wrong, Try again",Toast.LENGTH_SHORT).show();
                    activity.finish();
                }



            }else{
                AppUtils.showNetworkErrorDialog(activity);
            }
        }
    }


    @Override
    public void onStart()
    {

        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored user name, or an empty string if there is none, is attached to the page event
        // each time the fragment resumes.
        String userName = context.getSharedPreferences("", 0).getString("usernamekey", "");
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userName);
        FirebaseAnalytics.getInstance(activity).logEvent("PAGE_QUESTIONS_RESULT", bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_question_result, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so the task
        // cannot touch the views of a destroyed fragment; dismissing the loader keeps its window
        // from outliving the view.
        if (fetchTask != null) {
            fetchTask.cancel(true);
            fetchTask = null;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        activity=getActivity();
        // The application context outlives the activity and serves the system services, assets and
        // toasts used here.
        context = activity.getApplicationContext();

        setHasOptionsMenu(true);

        int sdkInt = Build.VERSION.SDK_INT;

        roboto = Typeface.createFromAsset(context.getAssets(),  "Roboto-Regular.ttf");
        preferences=context.getSharedPreferences("",0);
        editor=preferences.edit();
        // These fields are still null on a fresh instance, so an absent key gives null, which
        // parseInt later rejects inside doInBackground.
        enrollmentId=preferences.getString("studentEnrollmentIdKey",enrollmentId);
        branchSectionId=preferences.getString("BranchSectionIDKey",branchSectionId);
        // The cast requires the host activity to be an ObjectiveDetailActivity; any other host
        // throws ClassCastException.
        subjectId=((ObjectiveDetailActivity)activity).typeId;
        exam_name=((ObjectiveDetailActivity)activity).examName;
        testId=((ObjectiveDetailActivity)activity).examinationId;
        testId=((ObjectiveDetailActivity)activity).examinationId;
        date_of_exams=((ObjectiveDetailActivity)activity).examDate;
        // bindViews must come first, because the task shows progressDialog and fills the lists and
        // spinner that bindViews creates.
        bindViews();
        loadMarks();
    }

    public final void bindViews() {
        progressDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        marksTable=getView().findViewById(R.id.marks_table);
        subjects_spinner=getView().findViewById(R.id.static_spinner);
        examName_text= getView().findViewById(R.id.exam_name);
        date_of_exam= getView().findViewById(R.id.exam_date);
        alertView=getView().findViewById(R.id.alert_message_text_assessment);
        examName_text.setText(exam_name);
        date_of_exam.setText("Date Of Exam : "+date_of_exams);
        alertView.setText("No Data Available");
        alertView.setTypeface(roboto);
        alertView.setVisibility(View.GONE);
        examName_text.setTypeface(roboto);
        subjectName_arraylist=new ArrayList<>();
        subjectId_arraylist=new ArrayList<>();
    }

    public final void loadMarks() {
        connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active, connected network no task starts and only a toast is shown, so the
        // lists keep their previous content.
        if(connManager.getActiveNetworkInfo()!=null && connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected()) {
            fetchTask =new FetchMarksTask();
            fetchTask.execute();

        }
        else
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * Clearing marksTable first lets this run on every subject change without stacking tables; a
     * fresh inner TableLayout holds the header and the rows.
     */
    public final void buildTable() {
        marksTable.removeAllViews();
        TableLayout tab = new TableLayout(activity);
        TableRow row = new TableRow(activity);
        TextView qno = createHeader("Q.NO");
        TextView qkey = createHeader("Q.KEY");
        TextView ans = createHeader("ANS");
        TextView cwu = createHeader("C/W/U");

        row.addView(qno);
        row.addView(qkey);
        row.addView(ans);
        row.addView(cwu);
        row.setBackgroundColor(getResources().getColor(R.color.ColorPrimary));
        tab.addView(row);
        for (int i = 0; i < answers.size(); i++) {

            // Only answers of the selected subject are shown: with selectedExamId 3, an entry
            // whose SubjectId is "3" is drawn and one with "5" is skipped; a non-numeric SubjectId
            // throws here.
            if(selectedExamId == Integer.parseInt(answers.get(i).getSubjectId())){
                row = new TableRow(activity);
                TextView qno_cel = createCell(answers.get(i).getQNo());
                TextView ans_cel =createCell(answers.get(i).getAnswer());
                TextView choseOption=createCell(answers.get(i).getChooseOption());
                TextView cwu_cel = createCell(answers.get(i).getResult1());
                RelativeLayout icon_layout=createIconCell();
                // Result1 is tested for W, then U, then D, with the check mark as fallback, so "C"
                // gets the check mark; a value holding both W and U gets the wrong mark because W
                // is tested first.
                ImageView icon=createIcon(answers.get(i).getResult1().contains("W") ? R.drawable.wrong_mark : answers.get(i).getResult1().contains("U") ? R.drawable.unattempt : answers.get(i).getResult1().contains("D") ? R.drawable.deletion : R.drawable.check_mark);
                icon_layout.addView(icon);
                // The row holds question number, answer, chosen option and icon, lining up with
                // the Q.NO, Q.KEY, ANS and C/W/U headers.
                row.addView(qno_cel);
                row.addView(ans_cel);
                row.addView(choseOption);
                row.addView(icon_layout);
                tab.addView(row);
            }

        }
        marksTable.addView(tab);
    }

    public TextView createCell(String text) {
        TextView cell = new TextView(activity);
        // Zero width with weight 1 gives each of the four columns an equal share of the row.
        cell.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1));
        cell.setText(text);
        cell.setTextSize(14);
        cell.setTextColor(Color.BLACK);
        cell.setTypeface(roboto);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(5, 10, 5, 10);
        cell.setBackgroundResource(R.drawable.border);
        return cell;

    }
    public RelativeLayout createIconCell(){
        RelativeLayout cell=new RelativeLayout(activity);
        cell.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1));
        cell.setPadding(5, 10, 5, 10);
        cell.setGravity(Gravity.CENTER);
        cell.setBackgroundResource(R.drawable.border);
        return cell;
    }
    public ImageView createIcon(int resourceId){
        ImageView cell=new ImageView(activity);
        cell.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        cell.setMaxHeight(10);
        cell.setMaxWidth(10);
        cell.setPadding(5, 10, 5, 10);

        cell.setBackgroundResource(resourceId);
        return cell;
    }

    /**
     * Header cells use the same width rules as data cells but larger white text, set on the
     * coloured header row.
     */
    public TextView createHeader(String text) {
        TextView cell = new TextView(activity);
        cell.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1));
        cell.setText(text);
        cell.setTextSize(16);
        cell.setTextColor(Color.WHITE);
        cell.setTypeface(roboto);
        cell.setGravity(Gravity.CENTER);
        cell.setBackgroundResource(R.drawable.border);
        cell.setPadding(5, 7, 5, 7);
        return cell;

    }
}
