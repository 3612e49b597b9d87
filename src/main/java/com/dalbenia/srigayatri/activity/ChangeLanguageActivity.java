/*
 * Lets the user pick a language from a server-provided list and saves the choice to shared
 * preferences. onCreate reads the enrollment id, the organisation id and any saved language id,
 * then setupViews attaches LanguageChangeListener to the radio group and this activity to the
 * change button, and starts LanguageLoadTask when a network is connected. The task calls the
 * languages SOAP service in the background, parses the JSON with Gson into Language objects and
 * rebuilds one radio button per language. The saved id, or id 3 when none is saved, starts
 * checked. onClick commits the pending id and name and closes the activity, while the static
 * setters let other classes update that pending choice.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import app.listeners.ChangeLanguageListTask;
import app.listeners.LanguageChangeListener;
import app.listeners.SchoolApi;
import app.model.Language;
import app.util.LoadingDialog;
import app.util.UiUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
public class ChangeLanguageActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Starts as the saved id from preferences, 0 when none; onClick saves only when it is above 0.
     */
    public int                 changedLanguageId;
    public String              changedLanguage;
    public RadioGroup          languageGroup;
    public TextView            changeButton;
    public Context             appContext;
    public Activity            hostActivity;
    public SharedPreferences.Editor editor;
    public LoadingDialog            progressDialog;
    /**
     * Built from an int preference in onCreate, so the parseInt in the load task gets a numeric
     * string.
     */
    public String                enrollmentId              = "0";
    public int                   organisationId            = 0;
    public ArrayList<Language>   languages                 = new ArrayList<>();
    public ConnectivityManager   connectivityManager;

    /**
     * Takes the target activity explicitly so that a listener holding only a reference can record
     * the selected id.
     */
    public static void setChangedLanguageId(ChangeLanguageActivity activity, int languageId)
    {
        activity.changedLanguageId = languageId;
    }

    public static void setChangedLanguage(ChangeLanguageActivity activity, String language)
    {
        activity.changedLanguage = language;
    }

    /**
     * The language id is stored as the button's tag so that a checked button can be mapped back to
     * its id; the label comes from getDisplayText.
     */
    public RadioButton createLanguageButton(Language language)
    {
        LayoutInflater inflater = LayoutInflater.from(appContext);
        RadioButton    button   = (RadioButton) inflater.inflate(R.layout.radio_button, null);
        button.setText(language.getDisplayText());
        button.setTag(language.getLanguageId());
        return button;
    }

    /**
     * Uses the same three-part connectivity test as the other screens, but shows a short toast
     * when offline.
     */
    public final void checkNetworkAndLoad()
    {
        connectivityManager =  (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
            && connectivityManager.getActiveNetworkInfo().isAvailable()
            && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new LanguageLoadTask().execute();
        } else
            Toast.makeText(appContext, "Check your Network Connection",
                    Toast.LENGTH_SHORT).show();

    }

    /**
     * Must run after appContext and hostActivity are set, because the dialog and the network check
     * use them. The group listener is attached before any buttons exist, and the load task adds
     * them later.
     */
    public final void setupViews()
    {
        progressDialog = new LoadingDialog(hostActivity,R.drawable.spinner_loading_imag);
        languageGroup  = (RadioGroup) findViewById(R.id.rgp_change_language);
        changeButton   = (TextView) findViewById(R.id.txv_change);
        languageGroup.setOnCheckedChangeListener(new LanguageChangeListener(this));
        changeButton.setOnClickListener(this);
        checkNetworkAndLoad();


    }

    @Override
    public void onClick(View view)
    {
        // An id of 0 or below counts as no selection, so nothing is saved and the screen stays
        // open.
        if (changedLanguageId > 0)
        {
            editor.putInt   ("ChangedLanguageId", changedLanguageId);
            editor.putString("ChangedLanguage"    , changedLanguage);
            // commit writes synchronously, so the values are stored before finish closes the
            // screen.
            editor.commit();
            Toast.makeText(appContext, "Language updated to " + changedLanguage, Toast.LENGTH_SHORT).show();
            finish();
        }
        else Toast.makeText(appContext, "Please select language", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);
        hostActivity = this;
        appContext   = getApplicationContext();
        SharedPreferences preferences = appContext.getSharedPreferences("", MODE_PRIVATE);
        editor   = preferences.edit();
        // The enrollment id is stored as an int and turned into text here, then parsed back to an
        // int when the request is made.
        enrollmentId          = "" + preferences.getInt("MainStudentEnrollmentId", 0);
        organisationId        = preferences.getInt("MainOrganisationId", organisationId);
        changedLanguageId     = preferences.getInt("ChangedLanguageId",0);
        getSupportActionBar().setTitle("Change Language");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public class LanguageLoadTask extends AsyncTask<String, String, String>
    {
        public SoapObject response;
        @Override
        public String doInBackground(String... strings)
        {
            try
            {
                // A parse failure or a service exception leaves response null, which leads to the
                // error dialog in onPostExecute.
                response = SchoolApi.getLanguages(appContext, organisationId, Integer.parseInt(enrollmentId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public void onPostExecute(String s)
        {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            if (response != null) {
                try
                {
                    if (response.getProperty("Get_LanguagesResult") != null)
                    {
                        String languagesVariable = response.getProperty("Get_LanguagesResult").toString();
                        languages.clear();
                        Gson gson         = new Gson();
                        Type listType     =  new ChangeLanguageListTask(this).getType();
                        languages         = gson.fromJson(languagesVariable, listType);
                        // Old buttons are removed first so that a reload does not duplicate the
                        // list.
                        languageGroup.removeAllViews();
                        for (int index = 0; index < languages.size(); index++)
                        {
                            Language    language = languages.get(index);
                            RadioButton button   = createLanguageButton(language);
                            languageGroup.addView(button);
                            // Example: with saved id 5 and returned ids 1 and 3, no button is
                            // checked; with saved id 0, the button for id 3 is checked.
                            if  (changedLanguageId > 0)
                            {
                                if  (changedLanguageId  == language.getLanguageId())
                                {
                                    button.setChecked(true);
                                }
                            }
                            else
                            {
                                // no saved choice yet: preselect language id 3
                                if  (language.getLanguageId()  == 3)
                                {
                                    button.setChecked(true);
                                }
                            }
                        }
                    }
                    else
                        UiUtils.showNetworkErrorDialog(hostActivity);
                } catch (Exception e)
                {
                    // Any parsing or view error shows the same dialog as a missing or empty
                    // response.
                    e.printStackTrace();
                    UiUtils.showNetworkErrorDialog(hostActivity);
                }
            } else UiUtils.showNetworkErrorDialog(hostActivity);
        }
    }
}
