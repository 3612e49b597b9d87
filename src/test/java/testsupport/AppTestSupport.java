package testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.model.StudentProfile;

import com.dalbenia.srigayatri.activity.LoginActivity;
import com.dalbenia.srigayatri.activity.ProfileActivity;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.SchoolServiceStandIn;

/**
 * What the app's tests share: the school-service stand-in, a signed-in parent and student (through
 * the app's own login and student choice), and waiting for AsyncTasks, Retrofit callbacks and the
 * main looper. Wrap test runs in {@code flock /tmp/standin.lock}.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the stand-in (once) and puts its seed data back. */
    public static void startStandIn() {
        // Resets the seed data on every call, so rows added with addRows last only for the current
        // test.
        prepareHost();
        SchoolServiceStandIn.start();
        SchoolServiceStandIn.reset();
    }

    /**
     * Leaves the app as after a real login of that parent (LoginActivity, SOAP
     * CHK_Parentlogin_Latest) and the choice of that student in ProfileActivity (its student list
     * from the service, and ProfileActivity.saveStudentPreferences). The stand-in must be serving.
     */
    public static void signIn(String username, String password, int studentEnrollmentId) {
        Intent profileIntent = logIn(username, password);
        assertEquals(ProfileActivity.class.getName(), profileIntent.getComponent().getClassName());

        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class, profileIntent).setup();
        ProfileActivity profileActivity = profile.get();
        // The result is not checked here. The assertNotNull below reports a missing student with a
        // readable message.
        waitFor(() -> student(profileActivity, studentEnrollmentId) != null, 20000);
        idle();
        StudentProfile student = student(profileActivity, studentEnrollmentId);
        assertNotNull("student " + studentEnrollmentId + " is not in the list of " + username, student);
        // Saves the student as choosing it in ProfileActivity would, without clicking through the
        // list.
        ProfileActivity.saveStudentPreferences(profileActivity.preferencesEditor, student);

        // The profile screen is torn down, so only the saved preferences carry the choice into
        // later screens.
        profile.pause().stop().destroy();
        idle();
    }

    /**
     * Logs in through LoginActivity (started as SplashActivity starts it) and returns the intent of
     * the screen it opened (ProfileActivity, or the OTP step for an account with OTP security).
     */
    public static Intent logIn(String username, String password) {
        prepareHost();
        SchoolServiceStandIn.start();
        Intent loginIntent = new Intent(app(), LoginActivity.class).putExtra("From", "FromSplash");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup();
        LoginActivity loginActivity = login.get();
        loginActivity.usernameEdit.setText(username);
        loginActivity.passwordEdit.setText(password);
        loginActivity.loginButton.performClick();
        // Login calls the service asynchronously, so the next screen has to be waited for.
        Intent next = waitForStarted(loginActivity, 20000);
        assertNotNull("login of " + username + " opened no screen", next);
        login.pause().stop().destroy();
        return next;
    }

    /** Runs the main looper until no AsyncTask, HTTP call or main-looper task is left (at most 20 s). */
    public static void idle() {
        // Needs three quiet rounds in a row, because a background call that finishes can post a
        // callback right after a quiet round. At the 20 s limit it returns without failing.
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy() ? 0 : quiet + 1;
            sleep(10);
        }
    }

    /** Runs the main looper until the condition holds; false when it still does not after timeoutMs. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        // The condition is checked after every looper run, so it is tried at least once even with
        // a zero timeout.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            sleep(10);
        }
    }

    /** The next activity the given one started, waiting for it (null after timeoutMs). */
    public static Intent waitForStarted(Activity activity, long timeoutMs) {
        Intent[] next = new Intent[1];
        // An array holds the result because the lambda cannot assign a local.
        // getNextStartedActivity consumes the intent it returns.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, timeoutMs);
        return next[0];
    }

    /** The intent of the screen the app started last, which must be of that type. */
    public static Intent startedIntent(Class<? extends Activity> type) {
        // Takes the oldest intent not yet consumed, so a stale one left by an earlier step fails
        // this check.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** The screen the app started last, built from its intent and set up, once its loads are done. */
    public static <A extends Activity> ActivityController<A> startedScreen(Class<A> type) {
        ActivityController<A> screen = Robolectric.buildActivity(type, startedIntent(type)).setup();
        idle();
        return screen;
    }

    /** The text of the alert dialog shown last (androidx or framework AlertDialog). */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or it has no message view.
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Clicks a button (DialogInterface.BUTTON_POSITIVE, ...) of the alert dialog shown last, then idles. */
    public static void clickDialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The androidx and framework AlertDialog share no base type with getButton, hence the two
        // casts.
        if (dialog instanceof androidx.appcompat.app.AlertDialog)
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        else
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        idle();
    }

    /** A table of the stand-in as JSON text. */
    public static String rows(String table) {
        try (java.util.Scanner in = new java.util.Scanner(
                new java.net.URL(SchoolServiceStandIn.BASE + "/standin/rows/" + table).openStream(), "UTF-8")) {
            // The delimiter \A matches only at the start of the input, so the whole body is read
            // as one token.
            return in.useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's preferences (file ""), as every screen reads them. */
    public static SharedPreferences prefs() {
        return app().getSharedPreferences("", Context.MODE_PRIVATE);
    }

    private static boolean busy() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Queued tasks count as busy as well as running ones.
        if (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()) return true;
        // OkHttp names a thread after the URL while it runs a call (Retrofit's enqueue).
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getName().startsWith("OkHttp http")) return true;
        return !shadowOf(Looper.getMainLooper()).isIdle();
    }

    private static StudentProfile student(ProfileActivity activity, int studentEnrollmentId) {
        for (StudentProfile p : activity.siblingAccounts)
            if (String.valueOf(studentEnrollmentId).equals(p.getStudentEnrollmentId())) return p;
        return null;
    }

    /**
     * The parts of a device the app expects: Retrofit delivers callbacks on the main thread, as on
     * Android (it picks its platform once, from java.vm.name), and Picasso's content provider is
     * set up (Robolectric starts none).
     */
    private static void prepareHost() {
        String vm = System.getProperty("java.vm.name");
        // Retrofit chooses its platform once, when retrofit2.Platform is initialised.
        // Class.forName with initialize=true forces that while the VM name reads Dalvik, so
        // callbacks come on the main thread. Later calls do not change the choice.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppTestSupport.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            // The real VM name is put back for all other code.
            System.setProperty("java.vm.name", vm);
        }
        // Set up on every call because Robolectric creates no content providers by itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that Thread.sleep cleared.
            Thread.currentThread().interrupt();
        }
    }

    /** Every fragment of the manager, with those in the fragments' child managers. */
    public static List<Fragment> allFragments(FragmentManager fm) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            all.add(f);
            // getChildFragmentManager throws for a fragment that is not attached, so only added
            // fragments are searched.
            if (f.isAdded()) all.addAll(allFragments(f.getChildFragmentManager()));
        }
        return all;
    }
}
