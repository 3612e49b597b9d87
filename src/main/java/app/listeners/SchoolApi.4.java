package app.listeners;

import android.content.Context;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.R;

// Static helpers that build and send SOAP requests for messages, student reviews,
// announcements, events, exams and learning notes.
public class SchoolApi {

    /**
     * Shared by getParentMessages, getStudentAnnouncements, getMonthlyEventsList and
     * deleteSchoolStoreCartItems. Each of them overwrites it on success and returns it, so
     * concurrent calls can see each other's replies.
     */
    public static m.f.a.j_2 lastResponse;

    /**
     * Sent as the apikey parameter of every request built in this class.
     */
    public static String apiKey = "YOUR_API_KEY";
    /**
     * Used as the namespace of each request, of each of its parameters, and as the prefix of every
     * action passed to invokeService.
     */
    public static String namespace = "http://tempuri.org/";

    /**
     * Returns null when the call throws; the exception is only printed, so callers must check for
     * null before reading a reply.
     */
    public static m.f.a.j_2 postReplyMessage(Context context, int messageId, int userId, String subject, String message, String toId, int organisationId) {
        m.f.a.j_2 soapResponse = null;
        // The operation name given here must match the one appended to the namespace in the
        // invokeService call below, or the two will disagree.
        m.f.a.j_2 request = new m.f.a.j_2(namespace, "ReplyMessage");
        m.f.a.i_2 pi;
        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("MessageID");
        pi.b(messageId);
        pi.a(Integer.class);

        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("UserId");
        pi.b(userId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("Subject");
        pi.b(subject);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("Message");
        pi.b(message);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("ToID");
        pi.b(toId);
        pi.a(Integer.class);
        request.a(pi);


        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("OrganisationID");
        pi.b(organisationId);
        pi.a(Integer.class);
        request.a(pi);

        // Every request in this class adds the apikey parameter last, after the operation's own
        // fields.
        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("apikey");
        pi.b(apiKey);
        pi.a(String.class);
        request.a(pi);

        // The resource lookup for the service URL runs inside the try, so a failure there is also
        // caught and turns into a null return.
        try {
            soapResponse = invokeService(namespace + "ReplyMessage", request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();

        }

        return soapResponse;
    }

    /**
     * Returns null on failure and shows a short "Try again" toast. Toast.makeText needs a thread
     * with a Looper, so a failure on a plain background thread can throw from the catch block.
     */
    public static m.f.a.j_2 saveStudentReviewsRatings(Context context, int organisationId, int branchId, String ratingGivenByName, String phone, String email, String comments, int rating) {
        m.f.a.j_2 soapResponse = null;
        m.f.a.j_2 request = new m.f.a.j_2(namespace, "Save_StudentReviewsRatings");

        m.f.a.i_2 pi;

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("BranchID");
        pi.b(branchId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("rating");
        pi.b(rating);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("Email");
        pi.b(email);
        pi.a(String.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("OrganisationID");
        pi.b(organisationId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("RatingGivenByName");
        pi.b(ratingGivenByName);
        pi.a(String.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("Phone");
        pi.b(phone);
        pi.a(String.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("comments");
        pi.b(comments);
        pi.a(String.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("apikey");
        pi.b(apiKey);
        pi.a(String.class);
        request.a(pi);

        try {
            soapResponse = invokeService(namespace + "Save_StudentReviewsRatings", request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is not rethrown; the toast is the only signal the user gets.
            Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();
        }

        return soapResponse;
    }

    /**
     * On success, stores the reply in lastResponse and returns it. If the call throws,
     * lastResponse is left unchanged and the previous reply, or null if there was none, is
     * returned as though it belonged to this request.
     */
    public static m.f.a.j_2 getParentMessages(Context context, int userId, long minMessageId, long maxMessageId) {

        m.f.a.j_2 request = new m.f.a.j_2(namespace, "Parent_get_messages");

        m.f.a.i_2 pi;

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("UserId");
        pi.b(userId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("MinMessageID");
        // The long minMessageId and maxMessageId values are passed in unchanged even though the
        // declared type is Integer.
        pi.b(minMessageId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("MaxMessageID");
        pi.b(maxMessageId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("apikey");
        pi.b(apiKey);
        pi.a(String.class);
        request.a(pi);

        // No local result variable is used here, so a failed call cannot be told apart from a
        // repeated earlier reply.
        try {
            lastResponse = invokeService(namespace + "Parent_get_messages", request, context.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();

        }
        return lastResponse;
    }

    /**
     * Follows the same lastResponse contract as getParentMessages: a failure returns whatever the
     * last shared call stored.
     */
    public static m.f.a.j_2 getStudentAnnouncements(Context context, int userId, long minAnnouncementId, long maxAnnouncementId, int academicYearId) {

        m.f.a.j_2 request = new m.f.a.j_2(namespace, "Get_StudentAnnouncements");

        m.f.a.i_2 pi;

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("UserId");
        pi.b(userId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("MinAnnouncementID");
        pi.b(minAnnouncementId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("MaxAnnouncementID");
        pi.b(maxAnnouncementId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("AcademicYearID");
        pi.b(academicYearId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("apikey");
        pi.b(apiKey);
        pi.a(String.class);
        request.a(pi);

        try {
            lastResponse = invokeService(namespace + "Get_StudentAnnouncements", request, context.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();

        }
        return lastResponse;
    }

    /**
     * Follows the same lastResponse contract as getParentMessages. isAcademicRelated is sent as an
     * integer, not a boolean.
     */
    public static m.f.a.j_2 getMonthlyEventsList(Context context, int studentEnrollmentId, long minId, long maxId, int eventTypeId, int isAcademicRelated) {

        m.f.a.j_2 request = new m.f.a.j_2(namespace, "get_MonthlyEventsList");

        m.f.a.i_2 pi;

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("StudentEnrollmentID");
        pi.b(studentEnrollmentId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("MinID");
        pi.b(minId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("MaxID");
        pi.b(maxId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("EventTypeID");
        pi.b(eventTypeId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("IsAcademicRelated");
        pi.b(isAcademicRelated);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("apikey");
        pi.b(apiKey);
        pi.a(String.class);
        request.a(pi);

        try {
            lastResponse = invokeService(namespace + "get_MonthlyEventsList", request, context.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();

        }
        return lastResponse;
    }



    /**
     * Follows the same lastResponse contract as getParentMessages. A failed delete can therefore
     * return the reply to an unrelated earlier call.
     */
    public static m.f.a.j_2 deleteSchoolStoreCartItems(Context context, int cartItemId, String studentGuid) {
        m.f.a.j_2 request = new m.f.a.j_2(namespace, "Delete_SchoolStore_CartItems");

        m.f.a.i_2 pi;

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("CartItemID");
        pi.b(cartItemId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("StudentGUID");
        pi.b(studentGuid);
        pi.a(String.class);
        request.a(pi);



        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("apikey");
        pi.b(apiKey);
        pi.a(String.class);
        request.a(pi);

        try {
            lastResponse = invokeService(namespace + "Delete_SchoolStore_CartItems", request, context.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();

        }
        return lastResponse;
    }

    /**
     * Returns null on failure. studentEnrollmentId arrives here as a String, while the other
     * methods take it as an int.
     */
    public static m.f.a.j_2 getEventsList(Context context, int organisationId, String studentEnrollmentId, int academicYearId) {
        m.f.a.j_2 soapResponse = null;
        m.f.a.j_2 request = new m.f.a.j_2(namespace, "Get_EventsList");
        m.f.a.i_2 pi;

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("OrganisationID");
        pi.b(organisationId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("StudentEnrollmentID");
        pi.b(studentEnrollmentId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("AcademicYearID");
        pi.b(academicYearId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("apikey");
        pi.b(apiKey);
        pi.a(String.class);
        request.a(pi);

        try {
            soapResponse = invokeService(namespace + "Get_EventsList", request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();

        }

        return soapResponse;
    }

    /**
     * Returns null on failure. isFinished is sent as an integer flag, and answersJson is passed
     * through as a single string parameter.
     */
    public static m.f.a.j_2 saveOnlineExaminationAnswers(Context context, int userId, String answersJson, int onlineExaminationId, int studentEnrollmentId, int isFinished) {
        m.f.a.j_2 soapResponse = null;
        m.f.a.j_2 request = new m.f.a.j_2(namespace, "Save_OnlineExaminationAnswers_New");
        m.f.a.i_2 pi;

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("UserID");
        pi.b(userId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("answersjson");
        pi.b(answersJson);
        pi.a(String.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("OnlineExaminationID");
        pi.b(onlineExaminationId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("StudentEnrollmentID");
        pi.b(studentEnrollmentId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("IsFinished");
        pi.b(isFinished);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("apikey");
        pi.b(apiKey);
        pi.a(String.class);
        request.a(pi);

        try {
            soapResponse = invokeService(namespace + "Save_OnlineExaminationAnswers_New", request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();

        }

        return soapResponse;
    }

    /**
     * Returns null on failure. noteId is added before Note, so the parameter order differs from
     * the argument order.
     */
    public static m.f.a.j_2 saveLearningNotes(Context context, int studentEnrollmentId, String subjectGuid, int subjectSyllabusId, int topicId, String note, int noteId) {
        m.f.a.j_2 soapResponse = null;
        m.f.a.j_2 request = new m.f.a.j_2(namespace, "Save_LearningNotes");
        m.f.a.i_2 pi;

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("StudentEnrollmentID");
        pi.b(studentEnrollmentId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("SubjectGUID");
        pi.b(subjectGuid);
        pi.a(String.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("SubjectSyllabusID");
        pi.b(subjectSyllabusId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("TopicID");
        pi.b(topicId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("noteID");
        pi.b(noteId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("Note");
        pi.b(note);
        pi.a(String.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("apikey");
        pi.b(apiKey);
        pi.a(String.class);
        request.a(pi);

        try {
            soapResponse = invokeService(namespace + "Save_LearningNotes", request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return soapResponse;
    }

    /**
     * Returns null on failure and shows the same "Try again" toast as saveStudentReviewsRatings,
     * with the same Looper requirement.
     */
    public static m.f.a.j_2 sendOtpParentLogin(Context context, int userId, String emailId, String mobileNumber, int organisationId, int studentEnrollmentId) {
        m.f.a.j_2 soapResponse = null;
        m.f.a.j_2 request = new m.f.a.j_2(namespace, "Send_OTP_ParentLogin");
        m.f.a.i_2 pi;

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("UserID");
        pi.b(userId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("EmailID");
        pi.b(emailId);
        pi.a(String.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("MobileNumber");
        pi.b(mobileNumber);
        pi.a(String.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("OrganisationID");
        pi.b(organisationId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("StudentEnrollmentID");
        pi.b(studentEnrollmentId);
        pi.a(Integer.class);
        request.a(pi);

        pi = new m.f.a.i_2();
        pi.i = namespace;
        pi.a("apikey");
        pi.b(apiKey);
        pi.a(String.class);
        request.a(pi);

        try {
            // The outcome of the OTP send is known only from the returned reply; nothing is kept
            // in lastResponse.
            soapResponse = invokeService(namespace + "Send_OTP_ParentLogin", request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();
        }

        return soapResponse;
    }

}
