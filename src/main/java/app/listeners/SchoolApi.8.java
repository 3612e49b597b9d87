package app.listeners;

import android.content.Context;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.R;

import m.f.a.i_2;
import m.f.a.j_2;

/**
 * Every method here builds a request named after a remote operation in namespace, adds its
 * parameters, and passes the request to invokeService together with the service_url_api string
 * resource.
 */
public class SchoolApi {

    /**
     * This field is not read by any method in this class.
     */
    public static String logTag = "c.l.a.b.Pe";
    /**
     * Every request sends this value under "apikey", so changing it affects all calls at once.
     */
    public static String apiKey = "YOUR_API_KEY";
    /**
     * Shared by all callers and written only by getConcernTypeCategories and
     * getAnnouncementMessageById. Only a successful call overwrites it, so it can still hold a
     * response from an earlier call, possibly to the other method.
     */
    public static j_2 lastResponse;
    public static String namespace = "http://tempuri.org/";

    /**
     * Returns the response, or null if building the call or invoking the service throws.
     */
    public static j_2 getObjectiveExamsOnline(Context context, int organisationID, int studentEnrollmentID, int academicYearId, int month, int year) {

        //key attributes
        j_2 request = new j_2(namespace, "GetObjectiveExams_Online");

        // Each parameter repeats the same steps: set the namespace, the name, the value and the
        // declared type, then add it to the request. Names are sent as literal strings, so their
        // spelling and case must stay as written.
        i_2 organisationIDPi = new i_2();
        organisationIDPi.i = namespace;
        organisationIDPi.a("OrganisationID");
        organisationIDPi.b(organisationID);
        organisationIDPi.a(Integer.class);
        request.a(organisationIDPi);

        i_2 monthPi = new i_2();
        monthPi.i = namespace;
        monthPi.a("Month");
        monthPi.b(month);
        monthPi.a(Integer.class);
        request.a(monthPi);

        i_2 studentEnrollmentIDPi = new i_2();
        studentEnrollmentIDPi.i = namespace;
        studentEnrollmentIDPi.a("StudentEnrollmentID");
        studentEnrollmentIDPi.b(studentEnrollmentID);
        studentEnrollmentIDPi.a(Integer.class);
        request.a(studentEnrollmentIDPi);

        i_2 academicYearIDPi = new i_2();
        academicYearIDPi.i = namespace;
        academicYearIDPi.a("AcademicYearID");
        academicYearIDPi.b(academicYearId);
        academicYearIDPi.a(Integer.class);
        request.a(academicYearIDPi);

        i_2 yearPi = new i_2();
        yearPi.i = namespace;
        yearPi.a("Year");
        yearPi.b(year);
        yearPi.a(Integer.class);
        request.a(yearPi);

        // The key is added last here. The other methods add it at different positions.
        i_2 apiKeyPi = new i_2();
        apiKeyPi.i = namespace;
        apiKeyPi.a("apikey");
        apiKeyPi.b((Object) apiKey);
        apiKeyPi.a(String.class);
        request.a(apiKeyPi);

        try {
            // The action string must name the same operation as the request built above. Both are
            // typed out separately, so a rename has to change both.
            j_2 response = invokeService(namespace + "GetObjectiveExams_Online", request, context.getResources().getString(R.string.service_url_api));
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like the other builders, this returns null on any exception instead of passing the exception
     * on.
     */
    public static j_2 getSubjectDetailsNew(Context context, int classID, int academicYearId, int type, int uploadFormat, int studentEnrollmentID, int branchID) {

        //key attributes
        j_2 request = new j_2(namespace, "GetSubjectDetails_New");

        i_2 classIDPi = new i_2();
        classIDPi.i = namespace;
        classIDPi.a("ClassID");
        classIDPi.b(classID);
        classIDPi.a(Integer.class);
        request.a(classIDPi);

        i_2 academicYearIDPi = new i_2();
        academicYearIDPi.i = namespace;
        academicYearIDPi.a("AcademicYearID");
        academicYearIDPi.b(academicYearId);
        academicYearIDPi.a(Integer.class);
        request.a(academicYearIDPi);

        i_2 typePi = new i_2();
        typePi.i = namespace;
        typePi.a("Type");
        typePi.b(type);
        typePi.a(Integer.class);
        request.a(typePi);

        i_2 uploadFormatPi = new i_2();
        uploadFormatPi.i = namespace;
        uploadFormatPi.a("UploadFormat");
        uploadFormatPi.b(uploadFormat);
        uploadFormatPi.a(Integer.class);
        request.a(uploadFormatPi);

        i_2 studentEnrollmentIDPi = new i_2();
        studentEnrollmentIDPi.i = namespace;
        studentEnrollmentIDPi.a("StudentEnrollmentID");
        studentEnrollmentIDPi.b(studentEnrollmentID);
        studentEnrollmentIDPi.a(Integer.class);
        request.a(studentEnrollmentIDPi);

        i_2 branchIDPi = new i_2();
        branchIDPi.i = namespace;
        branchIDPi.a("BranchID");
        branchIDPi.b(branchID);
        branchIDPi.a(Integer.class);
        request.a(branchIDPi);

        i_2 apiKeyPi = new i_2();
        apiKeyPi.i = namespace;
        apiKeyPi.a("apikey");
        apiKeyPi.b((Object) apiKey);
        apiKeyPi.a(String.class);
        request.a(apiKeyPi);

        try {
            j_2 response = invokeService(namespace + "GetSubjectDetails_New", request, context.getResources().getString(R.string.service_url_api));
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The groupID argument is sent under the name "SchoolStoreItemGroupID", and assignedLeval
     * under "AssignedLeval", spelled as written.
     */
    public static j_2 getSchoolStoreItemsByKit(Context context, int organisationID, int branchID, int studentEnrollmentID, int classID, int academicYearId, int saleAcademicYearId, int assignedLeval, int groupID) {

        //key attributes
        j_2 request = new j_2(namespace, "GET_SchoolStoreItemsByKit");

        i_2 organisationIDPi = new i_2();
        organisationIDPi.i = namespace;
        organisationIDPi.a("OrganisationID");
        organisationIDPi.b(organisationID);
        organisationIDPi.a(Integer.class);
        request.a(organisationIDPi);

        i_2 branchIDPi = new i_2();
        branchIDPi.i = namespace;
        branchIDPi.a("BranchID");
        branchIDPi.b(branchID);
        branchIDPi.a(Integer.class);
        request.a(branchIDPi);

        i_2 studentEnrollmentIDPi = new i_2();
        studentEnrollmentIDPi.i = namespace;
        studentEnrollmentIDPi.a("StudentEnrollmentID");
        studentEnrollmentIDPi.b(studentEnrollmentID);
        studentEnrollmentIDPi.a(Integer.class);
        request.a(studentEnrollmentIDPi);

        i_2 classIDPi = new i_2();
        classIDPi.i = namespace;
        classIDPi.a("ClassID");
        classIDPi.b(classID);
        classIDPi.a(Integer.class);
        request.a(classIDPi);

        i_2 academicYearIDPi = new i_2();
        academicYearIDPi.i = namespace;
        academicYearIDPi.a("AcademicYearID");
        academicYearIDPi.b(academicYearId);
        academicYearIDPi.a(Integer.class);
        request.a(academicYearIDPi);

        i_2 saleAcademicYearIDPi = new i_2();
        saleAcademicYearIDPi.i = namespace;
        saleAcademicYearIDPi.a("SaleAcademicYearID");
        saleAcademicYearIDPi.b(saleAcademicYearId);
        saleAcademicYearIDPi.a(Integer.class);
        request.a(saleAcademicYearIDPi);

        i_2 assignedLevalPi = new i_2();
        assignedLevalPi.i = namespace;
        assignedLevalPi.a("AssignedLeval");
        assignedLevalPi.b(assignedLeval);
        assignedLevalPi.a(Integer.class);
        request.a(assignedLevalPi);

        i_2 groupIDPi = new i_2();
        groupIDPi.i = namespace;
        groupIDPi.a("SchoolStoreItemGroupID");
        groupIDPi.b(groupID);
        groupIDPi.a(Integer.class);
        request.a(groupIDPi);

        i_2 apiKeyPi = new i_2();
        apiKeyPi.i = namespace;
        apiKeyPi.a("apikey");
        apiKeyPi.b((Object) apiKey);
        apiKeyPi.a(String.class);
        request.a(apiKeyPi);

        try {
            j_2 response = invokeService(namespace + "GET_SchoolStoreItemsByKit", request, context.getResources().getString(R.string.service_url_api));
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This takes nine arguments but sends eight named values plus the key. The subjectName
     * argument goes out under the name "SubjectGUID".
     */
    public static j_2 saveVideoViewLog(Context context, int userID, int studentEnrollmentID, int organisationID, int classID, int chapterID, int topicID, String subjectName, int videoLinkID) {

        //key attributes
        j_2 request = new j_2(namespace, "Save_VideoViewLog");

        i_2 organisationIDPi = new i_2();
        organisationIDPi.i = namespace;
        organisationIDPi.a("OrganisationID");
        organisationIDPi.b(organisationID);
        organisationIDPi.a(Integer.class);
        request.a(organisationIDPi);

        i_2 studentEnrollmentIDPi = new i_2();
        studentEnrollmentIDPi.i = namespace;
        studentEnrollmentIDPi.a("StudentEnrollmentID");
        studentEnrollmentIDPi.b(studentEnrollmentID);
        studentEnrollmentIDPi.a(Integer.class);
        request.a(studentEnrollmentIDPi);

        i_2 classIDPi = new i_2();
        classIDPi.i = namespace;
        classIDPi.a("ClassID");
        classIDPi.b(classID);
        classIDPi.a(Integer.class);
        request.a(classIDPi);

        // The variable name says academic year, but this parameter carries chapterID as
        // "ChapterID".
        i_2 academicYearIDPi = new i_2();
        academicYearIDPi.i = namespace;
        academicYearIDPi.a("ChapterID");
        academicYearIDPi.b(chapterID);
        academicYearIDPi.a(Integer.class);
        request.a(academicYearIDPi);

        i_2 guidPi = new i_2();
        guidPi.i = namespace;
        guidPi.a("SubjectGUID");
        guidPi.b((Object) subjectName);
        guidPi.a(String.class);
        request.a(guidPi);

        i_2 idPi = new i_2();
        idPi.i = namespace;
        idPi.a("TopicID");
        idPi.b(topicID);
        idPi.a(Integer.class);
        request.a(idPi);

        i_2 idPi2 = new i_2();
        idPi2.i = namespace;
        idPi2.a("VideoLinkID");
        idPi2.b(videoLinkID);
        idPi2.a(Integer.class);
        request.a(idPi2);

        // "UserID" is added after the topic and video IDs, even though userID comes first in the
        // argument list.
        i_2 idPi3 = new i_2();
        idPi3.i = namespace;
        idPi3.a("UserID");
        idPi3.b(userID);
        idPi3.a(Integer.class);
        request.a(idPi3);

        i_2 apiKeyPi = new i_2();
        apiKeyPi.i = namespace;
        apiKeyPi.a("apikey");
        apiKeyPi.b((Object) apiKey);
        apiKeyPi.a(String.class);
        request.a(apiKeyPi);

        try {
            j_2 response = invokeService(namespace + "Save_VideoViewLog", request, context.getResources().getString(R.string.service_url_api));
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The classDate argument is passed through as text under the lowercase name "date". Its format
     * is not checked here.
     */
    public static j_2 getStudentOnlineClassesZoomByDate(Context context, int studentEnrollmentID, int academicYearId, int organisationID, String classDate) {

        //key attributes
        j_2 request = new j_2(namespace, "GET_StudentOnlineClasses_Zoom_ByDate");

        i_2 studentEnrollmentIDPi = new i_2();
        studentEnrollmentIDPi.i = namespace;
        studentEnrollmentIDPi.a("StudentEnrollmentID");
        studentEnrollmentIDPi.b(studentEnrollmentID);
        studentEnrollmentIDPi.a(Integer.class);
        request.a(studentEnrollmentIDPi);

        i_2 organisationIDPi = new i_2();
        organisationIDPi.i = namespace;
        organisationIDPi.a("OrganisationID");
        organisationIDPi.b(organisationID);
        organisationIDPi.a(Integer.class);
        request.a(organisationIDPi);

        i_2 academicYearIDPi = new i_2();
        academicYearIDPi.i = namespace;
        academicYearIDPi.a("AcademicYearID");
        academicYearIDPi.b(academicYearId);
        academicYearIDPi.a(Integer.class);
        request.a(academicYearIDPi);

        i_2 idPi = new i_2();
        idPi.i = namespace;
        idPi.a("date");
        idPi.b((Object) classDate);
        idPi.a(String.class);
        request.a(idPi);

        i_2 apiKeyPi = new i_2();
        apiKeyPi.i = namespace;
        apiKeyPi.a("apikey");
        apiKeyPi.b((Object) apiKey);
        apiKeyPi.a(String.class);
        request.a(apiKeyPi);

        try {
            j_2 response = invokeService(namespace + "GET_StudentOnlineClasses_Zoom_ByDate", request, context.getResources().getString(R.string.service_url_api));
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The organisationID argument is not sent as "OrganisationID". Its only use is as the value of
     * "CocMainID" below.
     */
    public static j_2 getDisciplineDetails(Context context, int organisationID, int academicYearId, int studentEnrollmentID, String dateOfInc, String transactionID) {

        //key attributes
        j_2 request = new j_2(namespace, "GET_DiscipilineDetails");

        i_2 dateOfIncidentPi = new i_2();
        dateOfIncidentPi.i = namespace;
        dateOfIncidentPi.a("DateOfIncident");
        dateOfIncidentPi.b((Object) dateOfInc);
        dateOfIncidentPi.a(String.class);
        request.a(dateOfIncidentPi);

        i_2 academicYearIDPi = new i_2();
        academicYearIDPi.i = namespace;
        academicYearIDPi.a("AcademicYearID");
        academicYearIDPi.b(academicYearId);
        academicYearIDPi.a(Integer.class);
        request.a(academicYearIDPi);

        // The value is an int, but the type declared for it here is String.
        i_2 studentEnrollmentIDPi = new i_2();
        studentEnrollmentIDPi.i = namespace;
        studentEnrollmentIDPi.a("StudentEnrollmentID");
        studentEnrollmentIDPi.b(studentEnrollmentID);
        studentEnrollmentIDPi.a(String.class);
        request.a(studentEnrollmentIDPi);

        i_2 apiKeyPi = new i_2();
        apiKeyPi.i = namespace;
        apiKeyPi.a("apikey");
        apiKeyPi.b((Object) apiKey);
        apiKeyPi.a(String.class);
        request.a(apiKeyPi);

        // The apikey parameter is added before the last two parameters in this method.
        i_2 cocMianPi = new i_2();
        cocMianPi.i = namespace;
        cocMianPi.a("CocMainID");
        cocMianPi.b(organisationID);
        cocMianPi.a(Integer.class);
        request.a(cocMianPi);

        i_2 transactionIDPi = new i_2();
        transactionIDPi.i = namespace;
        transactionIDPi.a("TransactionID");
        transactionIDPi.b((Object) transactionID);
        transactionIDPi.a(String.class);
        request.a(transactionIDPi);

        try {
            j_2 response = invokeService(namespace + "GET_DiscipilineDetails", request, context.getResources().getString(R.string.service_url_api));
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The tableData argument is sent unchanged as one string under "tabledata". Its contents are
     * not inspected here.
     */
    public static j_2 updateSchoolStoreStudentLanguages(Context context, int studentEnrollmentID, int academicYearId, String tableData) {

        //key attributes
        j_2 request = new j_2(namespace, "Update_SchoolStoreStudentLanguages");

        i_2 studentEnrollmentIDPi = new i_2();
        studentEnrollmentIDPi.i = namespace;
        studentEnrollmentIDPi.a("StudentEnrollmentID");
        studentEnrollmentIDPi.b(studentEnrollmentID);
        studentEnrollmentIDPi.a(Integer.class);
        request.a(studentEnrollmentIDPi);

        i_2 academicYearIDPi = new i_2();
        academicYearIDPi.i = namespace;
        academicYearIDPi.a("AcademicYearID");
        academicYearIDPi.b(academicYearId);
        academicYearIDPi.a(Integer.class);
        request.a(academicYearIDPi);

        i_2 tableDataPi = new i_2();
        tableDataPi.i = namespace;
        tableDataPi.a("tabledata");
        tableDataPi.b((Object) tableData);
        tableDataPi.a(String.class);
        request.a(tableDataPi);

        i_2 apiKeyPi = new i_2();
        apiKeyPi.i = namespace;
        apiKeyPi.a("apikey");
        apiKeyPi.b((Object) apiKey);
        apiKeyPi.a(String.class);
        request.a(apiKeyPi);

        try {
            j_2 response = invokeService(namespace + "Update_SchoolStoreStudentLanguages", request, context.getResources().getString(R.string.service_url_api));
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The amount travels as a String under "Amount", and transactionDetails under "dtfeejson".
     * Neither value is parsed or validated here.
     */
    public static j_2 payOnlineNewAllFee(Context context, int organisationID, int userID, String userName, int paymentGatewayID, int sID, int branchID, int academicYerId, String totalAmout, String transactionDetails) {

        //key attributes
        j_2 request = new j_2(namespace, "PayOnline_New_AllFee");

        i_2 usernamePi = new i_2();
        usernamePi.i = namespace;
        usernamePi.a("UserName");
        usernamePi.b((Object) userName);
        usernamePi.a(String.class);
        request.a(usernamePi);

        i_2 organisationIDPi = new i_2();
        organisationIDPi.i = namespace;
        organisationIDPi.a("OrganisationID");
        organisationIDPi.b(organisationID);
        organisationIDPi.a(Integer.class);
        request.a(organisationIDPi);

        // This name is spelled "UserId" here, while other methods use "UserID", and
        // sendEmailForUserData uses "Userid".
        i_2 userIDPi = new i_2();
        userIDPi.i = namespace;
        userIDPi.a("UserId");
        userIDPi.b(userID);
        userIDPi.a(Integer.class);
        request.a(userIDPi);

        i_2 paymentGatewayIDPi = new i_2();
        paymentGatewayIDPi.i = namespace;
        paymentGatewayIDPi.a("PaymentGatewayID");
        paymentGatewayIDPi.b(paymentGatewayID);
        paymentGatewayIDPi.a(Integer.class);
        request.a(paymentGatewayIDPi);

        i_2 sIDPi = new i_2();
        sIDPi.i = namespace;
        sIDPi.a("SID");
        sIDPi.b(sID);
        sIDPi.a(Integer.class);
        request.a(sIDPi);

        i_2 dtFeeJsonPi = new i_2();
        dtFeeJsonPi.i = namespace;
        dtFeeJsonPi.a("dtfeejson");
        dtFeeJsonPi.b((Object) transactionDetails);
        dtFeeJsonPi.a(String.class);
        request.a(dtFeeJsonPi);

        i_2 totalAmoutPi = new i_2();
        totalAmoutPi.i = namespace;
        totalAmoutPi.a("Amount");
        totalAmoutPi.b((Object) totalAmout);
        totalAmoutPi.a(String.class);
        request.a(totalAmoutPi);

        i_2 branchIDPi = new i_2();
        branchIDPi.i = namespace;
        branchIDPi.a("BranchID");
        branchIDPi.b(branchID);
        branchIDPi.a(Integer.class);
        request.a(branchIDPi);

        i_2 yearIDpi = new i_2();
        yearIDpi.i = namespace;
        yearIDpi.a("AcademicYearID");
        yearIDpi.b(academicYerId);
        yearIDpi.a(Integer.class);
        request.a(yearIDpi);

        i_2 apiKeyPi = new i_2();
        apiKeyPi.i = namespace;
        apiKeyPi.a("apikey");
        apiKeyPi.b((Object) apiKey);
        apiKeyPi.a(String.class);
        request.a(apiKeyPi);

        try {
            j_2 response = invokeService(namespace + "PayOnline_New_AllFee", request, context.getResources().getString(R.string.service_url_api));
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The variable below is named for a username, but it carries userID under the name "Userid".
     */
    public static j_2 sendEmailForUserData(Context context, String email, int userID) {

        //key attributes
        j_2 request = new j_2(namespace, "SentEmailForUserData_App");

        i_2 emailPi = new i_2();
        emailPi.i = namespace;
        emailPi.a("Email");
        emailPi.b((Object) email);
        emailPi.a(String.class);
        request.a(emailPi);

        i_2 usernamePi = new i_2();
        usernamePi.i = namespace;
        usernamePi.a("Userid");
        usernamePi.b(userID);
        usernamePi.a(Integer.class);
        request.a(usernamePi);

        i_2 apiKeyPi = new i_2();
        apiKeyPi.i = namespace;
        apiKeyPi.a("apikey");
        apiKeyPi.b((Object) apiKey);
        apiKeyPi.a(String.class);
        request.a(apiKeyPi);

        try {
            j_2 response = invokeService(namespace + "SentEmailForUserData_App", request, context.getResources().getString(R.string.service_url_api));
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This method does not return null from its own catch block. After showing a "Try again"
     * toast, it returns lastResponse, which is null only if no earlier call succeeded.
     */
    public static j_2 getConcernTypeCategories(Context context, int organisationId) {

        j_2 request = new j_2(namespace, "Get_ConcernTypeCategories");

        i_2 universityPi = new i_2();
        universityPi.i = namespace;
        universityPi.a("OrganisationID");
        universityPi.b(organisationId);
        universityPi.a(Integer.class);
        request.a(universityPi);

        i_2 apiKeyPi = new i_2();
        apiKeyPi.i = namespace;
        apiKeyPi.a("apikey");
        apiKeyPi.b((Object) apiKey);
        apiKeyPi.a(String.class);
        request.a(apiKeyPi);

        try {
            // Storing the result in the shared field before returning it lets the fallback return
            // below hand out the latest successful response.
            lastResponse = invokeService(namespace + "Get_ConcernTypeCategories", request, context.getResources().getString(R.string.service_url_api));
            return lastResponse;
        } catch (Exception e) {
            e.printStackTrace();
            // Toast.makeText needs a Looper on the calling thread, so an exception caught on a
            // background thread can lead to a second exception here.
            Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();
        }

        return lastResponse;
    }

    /**
     * This works like getConcernTypeCategories without the toast: on failure it falls back to the
     * shared lastResponse.
     */
    public static j_2 getAnnouncementMessageById(Context context, int announcementId, int userId) {

        j_2 request = new j_2(namespace, "Get_AnnouncementMessageByID");

        i_2 universityPi = new i_2();
        universityPi.i = namespace;
        universityPi.a("AnnouncementID");
        universityPi.b(announcementId);
        universityPi.a(Integer.class);
        request.a(universityPi);

        i_2 paramsPi = new i_2();
        paramsPi.i = namespace;
        paramsPi.a("UserID");
        paramsPi.b(userId);
        paramsPi.a(Integer.class);
        request.a(paramsPi);

        i_2 apiKeyPi = new i_2();
        apiKeyPi.i = namespace;
        apiKeyPi.a("apikey");
        apiKeyPi.b((Object) apiKey);
        apiKeyPi.a(String.class);
        request.a(apiKeyPi);

        try {
            lastResponse = invokeService(namespace + "Get_AnnouncementMessageByID", request, context.getResources().getString(R.string.service_url_api));
            return lastResponse;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This line is reached only after an exception.
        return lastResponse;
    }

    /**
     * The operation name starts with a lowercase "get_", and the action string below must match
     * that spelling.
     */
    public static j_2 getAcademicMonthsExam(Context context, int academicYearID, int organisationID, int classID) {

        //key attributes
        j_2 request = new j_2(namespace, "get_AcademicMonthsExam");

        i_2 academicYearIDPi = new i_2();
        academicYearIDPi.i = namespace;
        academicYearIDPi.a("AcademicYearID");
        academicYearIDPi.b(academicYearID);
        academicYearIDPi.a(Integer.class);
        request.a(academicYearIDPi);

        i_2 organisationIDPi = new i_2();
        organisationIDPi.i = namespace;
        organisationIDPi.a("OrganisationID");
        organisationIDPi.b(organisationID);
        organisationIDPi.a(Integer.class);
        request.a(organisationIDPi);

        i_2 classIDPi = new i_2();
        classIDPi.i = namespace;
        classIDPi.a("ClassID");
        classIDPi.b(classID);
        classIDPi.a(Integer.class);
        request.a(classIDPi);

        i_2 apiKeyPi = new i_2();
        apiKeyPi.i = namespace;
        apiKeyPi.a("apikey");
        apiKeyPi.b((Object) apiKey);
        apiKeyPi.a(String.class);
        request.a(apiKeyPi);

        try {
            j_2 response = invokeService(namespace + "get_AcademicMonthsExam", request, context.getResources().getString(R.string.service_url_api));
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
