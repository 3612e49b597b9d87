package app.listeners;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.R;

import java.io.IOException;

import m.f.d_2;
import m.f.a.i_2;
import m.f.a.j_2;
import m.f.a.l_2;
import m.f.b.b_2;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Static helpers that each build one request named after a service method, add their named
 * parameters, and pass it to invokeService. Every method here reads the service URL from the
 * R.string.service_url_api resource.
 */
public class SchoolApi {
    /**
     * Shared by every caller that assigns it. checkParentLogin, getServiceRequestReasons and
     * getStudentAttendanceDayStatus return this field, so when their call throws they return
     * whatever an earlier call left here, or null if nothing has been stored yet.
     */
    public static j_2 lastResponse;
    /**
     * Sent as the "apikey" parameter on every request in this class.
     */
    public static String apiKey = "YOUR_API_KEY";
    /**
     * Used both as the namespace of every request and parameter and as the prefix of the action
     * string passed to invokeService.
     */
    public static String namespace = "http://tempuri.org/";

    /**
     Method to check the parent login with the device details
     **/
    public static j_2 checkParentLogin(Context context, String userName, String pwd, String deviceId,
            String devicetoken, String devicetype, String userversion, String packageName) {

        // This name is combined with namespace to form the action string, so it must match the
        // service method exactly.
        String method = "CHK_Parentlogin_Latest";

        j_2 request = new j_2(namespace, method);

        i_2 paramUserName = new i_2();
        paramUserName.i = namespace;
        paramUserName.a("username");
        paramUserName.b((Object) userName);
        paramUserName.a(String.class);
        request.a(paramUserName);

        i_2 paramPwd = new i_2();
        paramPwd.i = namespace;
        paramPwd.a("pwd");
        paramPwd.b((Object) pwd);
        paramPwd.a(String.class);
        request.a(paramPwd);

        i_2 paramAPIKey = new i_2();
        paramAPIKey.i = namespace;
        paramAPIKey.a("apikey");
        paramAPIKey.b((Object) apiKey);
        paramAPIKey.a(String.class);
        request.a(paramAPIKey);

        i_2 paramDeviceType = new i_2();
        paramDeviceType.i = namespace;
        paramDeviceType.a("device_type");
        paramDeviceType.b((Object) devicetype);
        paramDeviceType.a(String.class);
        request.a(paramDeviceType);

        i_2 paramDeviceId = new i_2();
        paramDeviceId.i = namespace;
        paramDeviceId.a("device_id");
        paramDeviceId.b((Object) deviceId);
        paramDeviceId.a(String.class);
        request.a(paramDeviceId);

        i_2 paramDeviceToken = new i_2();
        paramDeviceToken.i = namespace;
        paramDeviceToken.a("device_token");
        paramDeviceToken.b((Object) devicetoken);
        paramDeviceToken.a(String.class);
        request.a(paramDeviceToken);

        i_2 paramUserVersion = new i_2();
        paramUserVersion.i = namespace;
        paramUserVersion.a("usercurrentversion");
        paramUserVersion.b((Object) userversion);
        paramUserVersion.a(String.class);
        request.a(paramUserVersion);

        i_2 paramPackageName = new i_2();
        paramPackageName.i = namespace;
        paramPackageName.a("packagename");
        paramPackageName.b((Object) packageName);
        paramPackageName.a(String.class);
        request.a(paramPackageName);

        // The value is fixed at 2 for every login, not taken from the caller.
        i_2 paramOrganisationID = new i_2();
        paramOrganisationID.i = namespace;
        paramOrganisationID.a("OrganisationID");
        paramOrganisationID.b(Integer.valueOf(2));
        paramOrganisationID.a(String.class);
        request.a(paramOrganisationID);

        // Exceptions from the call or the resource lookup are only printed. The method then falls
        // through and returns lastResponse.
        try {
            // The new response is stored in the shared field before it is returned, so other
            // readers of lastResponse see it too.
            lastResponse = invokeService(namespace + method, request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lastResponse;
    }

    /**
     Method to invoke Service method with request and service url
     **/
    public static j_2 invokeService(String method, j_2 request, String serviceURL) throws IOException, XmlPullParserException {
        // Stays null unless the envelope's result is something other than a d_2.
        j_2 soapResponse = null;

        // The argument is passed through unchanged to the l_2 constructor.
        l_2 env = new l_2(110);
        // The request is handed to env through a(...) and is also stored directly in env.b. Both
        // assignments are kept as they stand.
        env.a(request);
        env.o = true;
        env.b = request;
        // The standard XML Schema namespace.
        env.e = "http://www.w3.org/2001/XMLSchema";

        b_2 httpTransport = new b_2(serviceURL);
        httpTransport.d = true;
        // The network exchange happens here. Android does not allow network I/O on the main
        // thread, so callers of this class must run it in the background.
        httpTransport.a(method, env);

        // Read only after the transport call returns. An IOException or XmlPullParserException
        // from that call leaves this method before this point.
        Object response = env.a;

        // A d_2 result is logged through its b field and turned into a null return. Callers
        // therefore get null both for this case and for the exceptions they catch themselves.
        if (response instanceof d_2) {
            d_2 fault = (d_2) response;
            Log.i("if ", fault.b);
        } else {
            // This cast fails with ClassCastException if the result is neither a d_2 nor a j_2.
            // Every caller in this class catches it as a plain Exception.
            soapResponse = (j_2) response;
        }
        return soapResponse;
    }

    /**
     Method to get all the ServiceRequest Reasons
     **/
    public static j_2 getServiceRequestReasons(Context context) {

        String method = "Get_ServiceRequestReasons";

        j_2 request = new j_2(namespace, method);

        i_2 paramAPIKey = new i_2();
        paramAPIKey.i = namespace;
        paramAPIKey.a("apikey");
        paramAPIKey.b((Object) apiKey);
        paramAPIKey.a(String.class);
        request.a(paramAPIKey);

        try {
            lastResponse = invokeService(namespace + method, request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();
            // Toast.makeText needs a thread with a Looper, so this line depends on which thread
            // calls the method.
            Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();
        }

        return lastResponse;
    }

    /**
     * The result is held in a local variable, so a failure returns null here and lastResponse is
     * left untouched.
     */
    public static j_2 getStudentAcademicYears(Context context, int studentEnrollmentId) {
        j_2 response = null;
        String method = "Get_Student_AcademicYears";

        j_2 request = new j_2(namespace, method);

        i_2 param = new i_2();
        param.i = namespace;
        param.a("StudentEnrollmentID");
        // Integer parameters are declared with Integer.class, while the apikey and login fields
        // use String.class.
        param.b(studentEnrollmentId);
        param.a(Integer.class);
        request.a(param);

        i_2 paramAPIKey = new i_2();
        paramAPIKey.i = namespace;
        paramAPIKey.a("apikey");
        paramAPIKey.b((Object) apiKey);
        paramAPIKey.a(String.class);
        request.a(paramAPIKey);

        try {
            response = invokeService(namespace + method, request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * The result is held in a local variable, so a failure returns null and leaves lastResponse
     * unchanged.
     */
    public static j_2 getClassesForMakePayment(Context context, int studentEnrollmentId, int branchId) {
        j_2 response = null;
        String method = "Get_ClassesForMakePayment";

        j_2 request = new j_2(namespace, method);

        i_2 param = new i_2();
        param.i = namespace;
        param.a("StudentEnrollmentID");
        param.b(studentEnrollmentId);
        param.a(Integer.class);
        request.a(param);

        i_2 paramBranchId = new i_2();
        paramBranchId.i = namespace;
        paramBranchId.a("BranchID");
        paramBranchId.b(branchId);
        paramBranchId.a(Integer.class);
        request.a(paramBranchId);

        i_2 paramAPIKey = new i_2();
        paramAPIKey.i = namespace;
        paramAPIKey.a("apikey");
        paramAPIKey.b((Object) apiKey);
        paramAPIKey.a(String.class);
        request.a(paramAPIKey);

        try {
            response = invokeService(namespace + method, request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     Method to get the questions of an online examination
     **/
    public static j_2 getOnlineExaminationQuestions(Context context, int userID, int studentEnrollmentId, int onlineExaminationID) {
        j_2 response = null;
        String method = "GET_StudentOnlineExaminations_Questions_New";

        j_2 request = new j_2(namespace, method);

        i_2 paramUserID = new i_2();
        paramUserID.i = namespace;
        paramUserID.a("UserID");
        paramUserID.b(userID);
        paramUserID.a(Integer.class);
        request.a(paramUserID);

        i_2 param = new i_2();
        param.i = namespace;
        param.a("StudentEnrollmentID");
        param.b(studentEnrollmentId);
        param.a(Integer.class);
        request.a(param);

        i_2 paramOnlineExaminationID = new i_2();
        paramOnlineExaminationID.i = namespace;
        paramOnlineExaminationID.a("OnlineExaminationID");
        paramOnlineExaminationID.b(onlineExaminationID);
        paramOnlineExaminationID.a(Integer.class);
        request.a(paramOnlineExaminationID);

        i_2 paramAPIKey = new i_2();
        paramAPIKey.i = namespace;
        paramAPIKey.a("apikey");
        paramAPIKey.b((Object) apiKey);
        paramAPIKey.a(String.class);
        request.a(paramAPIKey);

        try {
            response = invokeService(namespace + method, request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Unlike the methods around it, this one writes the shared lastResponse field. On failure it
     * shows a toast and returns the earlier value of that field.
     */
    public static j_2 getStudentAttendanceDayStatus(Context context, int studentEnrollmentId, int academicYearId, int month, int year) {
        String method = "GetStudentAttendance_DayStatus";

        j_2 request = new j_2(namespace, method);

        i_2 param = new i_2();
        param.i = namespace;
        param.a("StudentEnrollmentID");
        param.b(studentEnrollmentId);
        param.a(Integer.class);
        request.a(param);

        i_2 paramAcademicYearID = new i_2();
        paramAcademicYearID.i = namespace;
        paramAcademicYearID.a("AcademicYearID");
        paramAcademicYearID.b(academicYearId);
        paramAcademicYearID.a(Integer.class);
        request.a(paramAcademicYearID);

        i_2 paramMonth = new i_2();
        paramMonth.i = namespace;
        // The parameter names here are lower-case "month" and "year".
        // getStudentObjectiveExamMarksDetailsByExamType sends "Month" and "Year" instead, so
        // copying one block into the other changes the names sent.
        paramMonth.a("month");
        paramMonth.b(month);
        paramMonth.a(Integer.class);
        request.a(paramMonth);

        i_2 paramYear = new i_2();
        paramYear.i = namespace;
        paramYear.a("year");
        paramYear.b(year);
        paramYear.a(Integer.class);
        request.a(paramYear);

        i_2 paramAPIKey = new i_2();
        paramAPIKey.i = namespace;
        paramAPIKey.a("apikey");
        paramAPIKey.b((Object) apiKey);
        paramAPIKey.a(String.class);
        request.a(paramAPIKey);

        try {
            lastResponse = invokeService(namespace + method, request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();
        }

        return lastResponse;
    }

    /**
     * enableNotifications is sent as a plain integer, and the caller chooses its value.
     */
    public static j_2 saveSchoolConversationNotificationSettings(Context context, int studentEnrollmentId,
            int academicYearId, int schoolChatGroupId, int schoolConversationTopicId,
            int enableNotifications) {
        j_2 response = null;
        String method = "SAVE_SchoolConversationNotificationSettings";

        j_2 request = new j_2(namespace, method);

        i_2 paramSchoolChatGroupID = new i_2();
        paramSchoolChatGroupID.i = namespace;
        paramSchoolChatGroupID.a("SchoolChatGroupID");
        paramSchoolChatGroupID.b(schoolChatGroupId);
        paramSchoolChatGroupID.a(Integer.class);
        request.a(paramSchoolChatGroupID);

        i_2 paramSchoolConversationTopicID = new i_2();
        paramSchoolConversationTopicID.i = namespace;
        paramSchoolConversationTopicID.a("SchoolConversationTopicID");
        paramSchoolConversationTopicID.b(schoolConversationTopicId);
        paramSchoolConversationTopicID.a(Integer.class);
        request.a(paramSchoolConversationTopicID);

        i_2 paramEnableNotifications = new i_2();
        paramEnableNotifications.i = namespace;
        paramEnableNotifications.a("EnableNotifications");
        paramEnableNotifications.b(enableNotifications);
        paramEnableNotifications.a(Integer.class);
        request.a(paramEnableNotifications);

        i_2 param = new i_2();
        param.i = namespace;
        param.a("StudentEnrollmentID");
        param.b(studentEnrollmentId);
        param.a(Integer.class);
        request.a(param);

        i_2 paramAcademicYearID = new i_2();
        paramAcademicYearID.i = namespace;
        paramAcademicYearID.a("AcademicYearID");
        paramAcademicYearID.b(academicYearId);
        paramAcademicYearID.a(Integer.class);
        request.a(paramAcademicYearID);

        i_2 paramAPIKey = new i_2();
        paramAPIKey.i = namespace;
        paramAPIKey.a("apikey");
        paramAPIKey.b((Object) apiKey);
        paramAPIKey.a(String.class);
        request.a(paramAPIKey);

        try {
            response = invokeService(namespace + method, request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    public static j_2 getStudentActivities(Context context, int organisationId, int branchId, int classId,
            int sectionId, int studentEnrollmentId, int academicYearId) {
        j_2 response = null;
        String method = "GET_StudentActivities";

        j_2 request = new j_2(namespace, method);

        // The variable name says category, but the parameter sent is "OrganisationID".
        i_2 paramCategoryID = new i_2();
        paramCategoryID.i = namespace;
        paramCategoryID.a("OrganisationID");
        paramCategoryID.b(organisationId);
        paramCategoryID.a(Integer.class);
        request.a(paramCategoryID);

        i_2 paramBranchID = new i_2();
        paramBranchID.i = namespace;
        paramBranchID.a("BranchID");
        paramBranchID.b(branchId);
        paramBranchID.a(Integer.class);
        request.a(paramBranchID);

        i_2 paramClassID = new i_2();
        paramClassID.i = namespace;
        paramClassID.a("ClassID");
        paramClassID.b(classId);
        paramClassID.a(Integer.class);
        request.a(paramClassID);

        i_2 paramBranchSectionID = new i_2();
        paramBranchSectionID.i = namespace;
        paramBranchSectionID.a("BranchSectionID");
        paramBranchSectionID.b(sectionId);
        paramBranchSectionID.a(Integer.class);
        request.a(paramBranchSectionID);

        i_2 param = new i_2();
        param.i = namespace;
        param.a("StudentEnrollmentID");
        param.b(studentEnrollmentId);
        param.a(Integer.class);
        request.a(param);

        i_2 paramAcademicYearID = new i_2();
        paramAcademicYearID.i = namespace;
        paramAcademicYearID.a("AcademicYearID");
        paramAcademicYearID.b(academicYearId);
        paramAcademicYearID.a(Integer.class);
        request.a(paramAcademicYearID);

        i_2 paramAPIKey = new i_2();
        paramAPIKey.i = namespace;
        paramAPIKey.a("apikey");
        paramAPIKey.b((Object) apiKey);
        paramAPIKey.a(String.class);
        request.a(paramAPIKey);

        try {
            response = invokeService(namespace + method, request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     Method to get the list of SchoolStoreItemCatWiseItems
     **/
    public static j_2 getSchoolStoreItemCatWiseItems(Context context, int organisationId, int branchId, int studentId,
            int classId, int academicYearId, int saleAcademicYearId, int itemCatId) {
        j_2 response = null;
        String method = "GET_SchoolStore_ItemCatWiseItems";

        j_2 request = new j_2(namespace, method);

        i_2 paramOrganisationID = new i_2();
        paramOrganisationID.i = namespace;
        paramOrganisationID.a("OrganisationID");
        paramOrganisationID.b(organisationId);
        paramOrganisationID.a(Integer.class);
        request.a(paramOrganisationID);

        i_2 paramBranchID = new i_2();
        paramBranchID.i = namespace;
        paramBranchID.a("BranchID");
        paramBranchID.b(branchId);
        paramBranchID.a(Integer.class);
        request.a(paramBranchID);

        i_2 paramEnrollmentID = new i_2();
        paramEnrollmentID.i = namespace;
        paramEnrollmentID.a("StudentEnrollmentID");
        paramEnrollmentID.b(studentId);
        paramEnrollmentID.a(Integer.class);
        request.a(paramEnrollmentID);

        i_2 paramClassID = new i_2();
        paramClassID.i = namespace;
        paramClassID.a("ClassID");
        paramClassID.b(classId);
        paramClassID.a(Integer.class);
        request.a(paramClassID);

        i_2 paramAcademicYearID = new i_2();
        paramAcademicYearID.i = namespace;
        paramAcademicYearID.a("AcademicYearID");
        paramAcademicYearID.b(academicYearId);
        paramAcademicYearID.a(Integer.class);
        request.a(paramAcademicYearID);

        i_2 paramSaleAcademicYearID = new i_2();
        paramSaleAcademicYearID.i = namespace;
        paramSaleAcademicYearID.a("SaleAcademicYearID");
        paramSaleAcademicYearID.b(saleAcademicYearId);
        paramSaleAcademicYearID.a(Integer.class);
        request.a(paramSaleAcademicYearID);

        i_2 paramSchoolStoreSubCategoryID = new i_2();
        paramSchoolStoreSubCategoryID.i = namespace;
        paramSchoolStoreSubCategoryID.a("SchoolStoreSubCategoryID");
        paramSchoolStoreSubCategoryID.b(itemCatId);
        paramSchoolStoreSubCategoryID.a(Integer.class);
        request.a(paramSchoolStoreSubCategoryID);

        i_2 paramAPIKey = new i_2();
        paramAPIKey.i = namespace;
        paramAPIKey.a("apikey");
        paramAPIKey.b((Object) apiKey);
        paramAPIKey.a(String.class);
        request.a(paramAPIKey);

        try {
            response = invokeService(namespace + method, request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     Method to get the list of SchoolStoreItemCategoriesByKit
     **/
    public static j_2 getSchoolStoreItemCategoriesByKit(Context context, int organisationId, int branchId,
            int studentId, int classId, int academicYearId, int saleAcademicYearId,
            int assignedLevel, int itemGroupId) {
        j_2 response = null;
        String method = "GET_SchoolStoreItemCategoriesByKit";

        j_2 request = new j_2(namespace, method);

        i_2 paramOrganisationID = new i_2();
        paramOrganisationID.i = namespace;
        paramOrganisationID.a("OrganisationID");
        paramOrganisationID.b(organisationId);
        paramOrganisationID.a(Integer.class);
        request.a(paramOrganisationID);

        i_2 paramBranchID = new i_2();
        paramBranchID.i = namespace;
        paramBranchID.a("BranchID");
        paramBranchID.b(branchId);
        paramBranchID.a(Integer.class);
        request.a(paramBranchID);

        // studentId is sent under the name "StudentEnrollmentID".
        i_2 paramEnrollmentID = new i_2();
        paramEnrollmentID.i = namespace;
        paramEnrollmentID.a("StudentEnrollmentID");
        paramEnrollmentID.b(studentId);
        paramEnrollmentID.a(Integer.class);
        request.a(paramEnrollmentID);

        i_2 paramClassID = new i_2();
        paramClassID.i = namespace;
        paramClassID.a("ClassID");
        paramClassID.b(classId);
        paramClassID.a(Integer.class);
        request.a(paramClassID);

        i_2 paramAcademicYearID = new i_2();
        paramAcademicYearID.i = namespace;
        paramAcademicYearID.a("AcademicYearID");
        paramAcademicYearID.b(academicYearId);
        paramAcademicYearID.a(Integer.class);
        request.a(paramAcademicYearID);

        i_2 paramSaleAcademicYearID = new i_2();
        paramSaleAcademicYearID.i = namespace;
        paramSaleAcademicYearID.a("SaleAcademicYearID");
        paramSaleAcademicYearID.b(saleAcademicYearId);
        paramSaleAcademicYearID.a(Integer.class);
        request.a(paramSaleAcademicYearID);

        i_2 paramAssignedLeval = new i_2();
        paramAssignedLeval.i = namespace;
        // The parameter name is spelled "AssignedLeval" and is sent exactly as written.
        paramAssignedLeval.a("AssignedLeval");
        paramAssignedLeval.b(assignedLevel);
        paramAssignedLeval.a(Integer.class);
        request.a(paramAssignedLeval);

        i_2 paramSchoolStoreItemGroupID = new i_2();
        paramSchoolStoreItemGroupID.i = namespace;
        paramSchoolStoreItemGroupID.a("SchoolStoreItemGroupID");
        paramSchoolStoreItemGroupID.b(itemGroupId);
        paramSchoolStoreItemGroupID.a(Integer.class);
        request.a(paramSchoolStoreItemGroupID);

        i_2 paramAPIKey = new i_2();
        paramAPIKey.i = namespace;
        paramAPIKey.a("apikey");
        paramAPIKey.b((Object) apiKey);
        paramAPIKey.a(String.class);
        request.a(paramAPIKey);

        try {
            response = invokeService(namespace + method, request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     Method to get the list of StudentObjectiveExamMarksDetailsByExamType
     **/
    public static j_2 getStudentObjectiveExamMarksDetailsByExamType(Context context, int classId,
            int branchId, int academicYearId, int organisationId, int month, int year,
            int studentEnrollmentId, int type, int examTypeId) {
        j_2 response = null;
        String method = "GetStudentObjectiveExamMarksDetailsByExamType";

        j_2 request = new j_2(namespace, method);

        i_2 paramClassID = new i_2();
        paramClassID.i = namespace;
        paramClassID.a("ClassID");
        paramClassID.b(classId);
        paramClassID.a(Integer.class);
        request.a(paramClassID);

        i_2 paramBranchID = new i_2();
        paramBranchID.i = namespace;
        paramBranchID.a("BranchID");
        paramBranchID.b(branchId);
        paramBranchID.a(Integer.class);
        request.a(paramBranchID);

        i_2 paramAcademicYearID = new i_2();
        paramAcademicYearID.i = namespace;
        paramAcademicYearID.a("AcademicYearID");
        paramAcademicYearID.b(academicYearId);
        paramAcademicYearID.a(Integer.class);
        request.a(paramAcademicYearID);

        i_2 paramOrganisationID = new i_2();
        paramOrganisationID.i = namespace;
        paramOrganisationID.a("OrganisationID");
        paramOrganisationID.b(organisationId);
        paramOrganisationID.a(Integer.class);
        request.a(paramOrganisationID);

        i_2 paramMonth = new i_2();
        paramMonth.i = namespace;
        // The capitalised "Month" and "Year" here differ from the lower-case names used by
        // getStudentAttendanceDayStatus.
        paramMonth.a("Month");
        paramMonth.b(month);
        paramMonth.a(Integer.class);
        request.a(paramMonth);

        i_2 paramYear = new i_2();
        paramYear.i = namespace;
        paramYear.a("Year");
        paramYear.b(year);
        paramYear.a(Integer.class);
        request.a(paramYear);

        i_2 paramEnrollmentID = new i_2();
        paramEnrollmentID.i = namespace;
        paramEnrollmentID.a("StudentEnrollmentID");
        paramEnrollmentID.b(studentEnrollmentId);
        paramEnrollmentID.a(Integer.class);
        request.a(paramEnrollmentID);

        i_2 paramType = new i_2();
        paramType.i = namespace;
        paramType.a("Type");
        paramType.b(type);
        paramType.a(Integer.class);
        request.a(paramType);

        i_2 paramObjectiveExamTypeID = new i_2();
        paramObjectiveExamTypeID.i = namespace;
        paramObjectiveExamTypeID.a("ObjectiveExamTypeID");
        paramObjectiveExamTypeID.b(examTypeId);
        paramObjectiveExamTypeID.a(Integer.class);
        request.a(paramObjectiveExamTypeID);

        i_2 paramAPIKey = new i_2();
        paramAPIKey.i = namespace;
        paramAPIKey.a("apikey");
        paramAPIKey.b((Object) apiKey);
        paramAPIKey.a(String.class);
        request.a(paramAPIKey);

        try {
            response = invokeService(namespace + method, request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }
}
