package app.listeners;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.R;

import m.f.a.i_2;
import m.f.a.j_2;

/**
 * Static helpers that each build one SOAP request in the namespace below, add the named
 * parameters, call the service URL from the string resources and hand back the reply object.
 */
public class SchoolApi {

    public static String namespace = "http://tempuri.org/";
    // Shared result slot for the calls that keep their last response
    public static j_2 lastResponse;
    public static String logTag = "c.l.a.b.Pe";
    /**
     * Sent as the "apikey" string parameter, always last, on every call in this class.
     */
    public static String apiKey = "YOUR_API_KEY";


    /**
     * Returns the shared lastResponse. On failure it returns the value left by the previous call
     * that wrote there, not null.
     */
    public static j_2 removeSiblingAccount(Context context, int StudentEnrollID, int SiblingStudentEnrollID) {


        // The parameter names given to a(String) below must match the service's names exactly. The
        // Java argument names differ, for example StudentEnrollID is sent as
        // "StudentEnrollmentID".
        j_2 request = new j_2(namespace, "Remove_Student_SiblingAccount");


        i_2 StudentEnrollID_info = new i_2();
        StudentEnrollID_info.i = namespace;
        StudentEnrollID_info.a("StudentEnrollmentID");
        StudentEnrollID_info.b(StudentEnrollID);
        StudentEnrollID_info.a(Integer.class);
        request.a(StudentEnrollID_info);

        i_2 SiblingStudentEnrollID_info = new i_2();
        SiblingStudentEnrollID_info.i = namespace;
        SiblingStudentEnrollID_info.a("SiblingStudentEnrollmentID");
        SiblingStudentEnrollID_info.b(SiblingStudentEnrollID);
        SiblingStudentEnrollID_info.a(Integer.class);
        request.a(SiblingStudentEnrollID_info);


        i_2 apikey_info = new i_2();
        apikey_info.i = namespace;
        apikey_info.a("apikey");
        // The Object cast picks the b overload that takes an object, so the key goes out as a
        // string value, and a(String.class) records its type.
        apikey_info.b((Object) apiKey);
        apikey_info.a(String.class);
        request.a(apikey_info);

        try
        {
            // The endpoint is read from resources on every call, so the context must still be able
            // to reach its resources when the request goes out.
            lastResponse = invokeService(namespace + "Remove_Student_SiblingAccount", request,context.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();

        }


        return lastResponse;

    }



    /**
     * Uses its own local variable, so a failure returns null and the shared result is left alone.
     */
    public static j_2 getObjectiveExamResultById(Context context, int StudentEnrollID, int ExamID) {
        j_2 objectiveExamResultByID = null;
        j_2 request1 = new j_2(namespace, "GetObjectiveExamResultByID_Online");

        i_2 StudentEnrollID_info1 = new i_2();
        StudentEnrollID_info1.i = namespace;
        StudentEnrollID_info1.a("StudentEnrollmentID");
        StudentEnrollID_info1.b(StudentEnrollID);
        StudentEnrollID_info1.a(Integer.class);
        request1.a(StudentEnrollID_info1);

        i_2 ExamID_info = new i_2();
        ExamID_info.i = namespace;
        ExamID_info.a("ExaminationID");
        ExamID_info.b(ExamID);
        ExamID_info.a(Integer.class);
        request1.a(ExamID_info);


        i_2 apikey_info = new i_2();
        apikey_info.i = namespace;
        apikey_info.a("apikey");
        apikey_info.b((Object) apiKey);
        apikey_info.a(String.class);
        request1.a(apikey_info);

        try {
            objectiveExamResultByID = invokeService(namespace + "GetObjectiveExamResultByID_Online", request1,context.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();

        }
        return objectiveExamResultByID;
    }

    /**
     * The same variable holds the outgoing request and then the reply. It is set to null on
     * failure, so callers see either a reply or null.
     */
    public static j_2 getSchoolConversationCommentLikes(Context context, int AcademicYearID, int SchoolConversationCommentID){
        j_2 getSchoolConversationCommentLikeResponse = new j_2(namespace, "GET_SchoolConversationCommentLikes");

        i_2 AcademicYearID_info = new i_2();
        AcademicYearID_info.i = namespace;
        AcademicYearID_info.a("AcademicYearID");
        AcademicYearID_info.b(AcademicYearID);
        AcademicYearID_info.a(Integer.class);
        getSchoolConversationCommentLikeResponse.a(AcademicYearID_info);

        i_2 SchoolConversationCommentID_info = new i_2();
        SchoolConversationCommentID_info.i = namespace;
        SchoolConversationCommentID_info.a("SchoolConversationCommentID");
        SchoolConversationCommentID_info.b(SchoolConversationCommentID);
        SchoolConversationCommentID_info.a(Integer.class);
        getSchoolConversationCommentLikeResponse.a(SchoolConversationCommentID_info);


        i_2 apikey_info = new i_2();
        apikey_info.i = namespace;
        apikey_info.a("apikey");
        apikey_info.b((Object) apiKey);
        apikey_info.a(String.class);
        getSchoolConversationCommentLikeResponse.a(apikey_info);

        // This log line fires before every request, whether or not the call succeeds.
        Log.e(logTag, "SAVE_SchoolConversationCommentLikes Request==========");

        try {
            getSchoolConversationCommentLikeResponse = invokeService(namespace + "GET_SchoolConversationCommentLikes", getSchoolConversationCommentLikeResponse,context.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();
            getSchoolConversationCommentLikeResponse = null;
        }
        return getSchoolConversationCommentLikeResponse;
    }

    /**
     * Same flow as getSchoolConversationCommentLikes, keyed by topic instead of comment. It
     * returns null on failure.
     */
    public static j_2 getSchoolConversationLikes(Context context, int AcademicYearID, int SchoolConversationTopicID){
        j_2 getSchoolConversationLikeResponse = new j_2(namespace, "GET_SchoolConversationLikes");

        i_2 AcademicYearID_info = new i_2();
        AcademicYearID_info.i = namespace;
        AcademicYearID_info.a("AcademicYearID");
        AcademicYearID_info.b(AcademicYearID);
        AcademicYearID_info.a(Integer.class);
        getSchoolConversationLikeResponse.a(AcademicYearID_info);

        i_2 SchoolConversationTopicID_Info = new i_2();
        SchoolConversationTopicID_Info.i = namespace;
        SchoolConversationTopicID_Info.a("SchoolConversationTopicID");
        SchoolConversationTopicID_Info.b(SchoolConversationTopicID);
        SchoolConversationTopicID_Info.a(Integer.class);
        getSchoolConversationLikeResponse.a(SchoolConversationTopicID_Info);


        i_2 apikey_info = new i_2();
        apikey_info.i = namespace;
        apikey_info.a("apikey");
        apikey_info.b((Object) apiKey);
        apikey_info.a(String.class);
        getSchoolConversationLikeResponse.a(apikey_info);

        Log.e(logTag, "SAVE_SchoolConversationCommentLikes Request==========");

        try {
            getSchoolConversationLikeResponse = invokeService(namespace + "GET_SchoolConversationLikes", getSchoolConversationLikeResponse,context.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();
            getSchoolConversationLikeResponse = null;
        }
        return getSchoolConversationLikeResponse;
    }


    /**
     * Returns every gate pass for the enrollment and year the server gives back, or null on
     * failure.
     */
    public static j_2 getStudentGatePass(Context context, int StudentEnrollID, int AcademicYearID) {

        j_2 getStudentGatePassResponse = new j_2(namespace, "GET_StudentGatePass");

        i_2 StudentEnrollID_info = new i_2();
        StudentEnrollID_info.i = namespace;
        StudentEnrollID_info.a("StudentEnrollmentID");
        StudentEnrollID_info.b(StudentEnrollID);
        StudentEnrollID_info.a(Integer.class);
        getStudentGatePassResponse.a(StudentEnrollID_info);

        i_2 AcademicYearID_info = new i_2();
        AcademicYearID_info.i = namespace;
        AcademicYearID_info.a("AcademicYearID");
        AcademicYearID_info.b(AcademicYearID);
        AcademicYearID_info.a(Integer.class);
        getStudentGatePassResponse.a(AcademicYearID_info);


        i_2 apikey_info = new i_2();
        apikey_info.i = namespace;
        apikey_info.a("apikey");
        apikey_info.b((Object) apiKey);
        apikey_info.a(String.class);
        getStudentGatePassResponse.a(apikey_info);

        try {
            getStudentGatePassResponse = invokeService(namespace + "GET_StudentGatePass", getStudentGatePassResponse,context.getResources().getString(R.string.service_url_api));


        } catch (Exception e) {
            e.printStackTrace();
            getStudentGatePassResponse = null;
        }

        return getStudentGatePassResponse;
    }
    /**
     * Differs from getStudentGatePass only in the operation name. The arguments and
     * null-on-failure behaviour are the same.
     */
    public static j_2 getTodayStudentGatePass(Context context, int StudentEnrollID, int AcademicYearID) {

        j_2 getStudentGatePassResponse = new j_2(namespace, "GET_Today_StudentGatePass");

        i_2 StudentEnrollID_info = new i_2();
        StudentEnrollID_info.i = namespace;
        StudentEnrollID_info.a("StudentEnrollmentID");
        StudentEnrollID_info.b(StudentEnrollID);
        StudentEnrollID_info.a(Integer.class);
        getStudentGatePassResponse.a(StudentEnrollID_info);

        i_2 AcademicYearID_info = new i_2();
        AcademicYearID_info.i = namespace;
        AcademicYearID_info.a("AcademicYearID");
        AcademicYearID_info.b(AcademicYearID);
        AcademicYearID_info.a(Integer.class);
        getStudentGatePassResponse.a(AcademicYearID_info);


        i_2 apikey_info = new i_2();
        apikey_info.i = namespace;
        apikey_info.a("apikey");
        apikey_info.b((Object) apiKey);
        apikey_info.a(String.class);
        getStudentGatePassResponse.a(apikey_info);

        try {
            getStudentGatePassResponse = invokeService(namespace + "GET_Today_StudentGatePass", getStudentGatePassResponse,context.getResources().getString(R.string.service_url_api));


        } catch (Exception e) {
            e.printStackTrace();
            getStudentGatePassResponse = null;
        }

        return getStudentGatePassResponse;
    }


    /**
     * The only call with no arguments besides the key. On failure it shows a short "Try again"
     * toast and then returns the shared lastResponse, so the caller may still get a non-null
     * earlier reply.
     */
    public static j_2 getAcademicYears(Context context) {
        j_2 request = new j_2(namespace, "get_AcademicYears");

        i_2 apikey_info = new i_2();
        apikey_info.i = namespace;
        apikey_info.a("apikey");
        apikey_info.b((Object) apiKey);
        apikey_info.a(String.class);
        request.a(apikey_info);

        try {
            lastResponse = invokeService(namespace + "get_AcademicYears", request,context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();

            // Toast needs a thread that can reach the main looper, so this branch assumes the
            // caller runs where a toast can be shown.
            Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();
        }
        return lastResponse;
    }



    /**
     * Returns the reply to the delete, or null if the call threw. A null here does not tell
     * whether the note was removed on the server.
     */
    public static j_2 deleteLearningNotes(Context context, int NoteID) {

        j_2 deleteLearningNoteResponse = new j_2(namespace, "Delete_LearningNotes");

        i_2 NoteID_info = new i_2();
        NoteID_info.i = namespace;
        NoteID_info.a("NoteID");
        NoteID_info.b(NoteID);
        NoteID_info.a(Integer.class);
        deleteLearningNoteResponse.a(NoteID_info);

        i_2 apikey_info = new i_2();
        apikey_info.i = namespace;
        apikey_info.a("apikey");
        apikey_info.b((Object) apiKey);
        apikey_info.a(String.class);
        deleteLearningNoteResponse.a(apikey_info);

        try {
            deleteLearningNoteResponse = invokeService(namespace + "Delete_LearningNotes", deleteLearningNoteResponse,context.getResources().getString(R.string.service_url_api));


        } catch (Exception e) {
            e.printStackTrace();
            deleteLearningNoteResponse = null;
        }

        return deleteLearningNoteResponse;
    }



    /**
     * Both the enrollment and the address id are sent, so an address id from another enrollment
     * goes out unchanged, and the server decides what to do with it.
     */
    public static j_2 deleteSchoolStoreStudentAddress(Context context, int StudentEnrollID, int SchoolStoreStudentAddressDetailsID) {
        j_2 deleteAddress = new j_2(namespace, "DeleteSchoolStoreStudentAddress");

        i_2 StudentEnrollID_info = new i_2();
        StudentEnrollID_info.i = namespace;
        StudentEnrollID_info.a("StudentEnrollmentID");
        StudentEnrollID_info.b(StudentEnrollID);
        StudentEnrollID_info.a(Integer.class);
        deleteAddress.a(StudentEnrollID_info);


        i_2 AddressID_info = new i_2();
        AddressID_info.i = namespace;
        AddressID_info.a("SchoolStoreStudentAddressDetailsID");
        AddressID_info.b(SchoolStoreStudentAddressDetailsID);
        AddressID_info.a(Integer.class);
        deleteAddress.a(AddressID_info);

        i_2 apikey_info = new i_2();
        apikey_info.i = namespace;
        apikey_info.a("apikey");
        apikey_info.b((Object) apiKey);
        apikey_info.a(String.class);
        deleteAddress.a(apikey_info);

        try {
            deleteAddress = invokeService(namespace + "DeleteSchoolStoreStudentAddress", deleteAddress,context.getResources().getString(R.string.service_url_api));


        } catch (Exception e) {
            e.printStackTrace();
            deleteAddress = null;
        }

        return deleteAddress;
    }




    /**
     * Writes the shared lastResponse. A failure falls back to the previous shared reply.
     */
    public static j_2 getAcademicMonths(Context context, int AcademicYearID, int OrganisationID, int BranchID) {
        j_2 request = new j_2(namespace, "get_AcademicMonths");

        i_2 AcademicYearID_info = new i_2();
        AcademicYearID_info.i = namespace;
        AcademicYearID_info.a("AcademicYearID");
        AcademicYearID_info.b(AcademicYearID);
        AcademicYearID_info.a(Integer.class);
        request.a(AcademicYearID_info);

        i_2 OrganisationID_info = new i_2();
        OrganisationID_info.i = namespace;
        OrganisationID_info.a("OrganisationID");
        OrganisationID_info.b(OrganisationID);
        OrganisationID_info.a(Integer.class);
        request.a(OrganisationID_info);

        i_2 BranchID_info = new i_2();
        BranchID_info.i = namespace;
        BranchID_info.a("BranchID");
        BranchID_info.b(BranchID);
        BranchID_info.a(Integer.class);
        request.a(BranchID_info);

        i_2 apikey_info = new i_2();
        apikey_info.i = namespace;
        apikey_info.a("apikey");
        apikey_info.b((Object) apiKey);
        apikey_info.a(String.class);
        request.a(apikey_info);

        try {
            lastResponse = invokeService(namespace + "get_AcademicMonths", request,context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lastResponse;
    }



    /**
     * The Java method name drops the "get_Get" prefix of the SOAP operation, but the action string
     * must keep it. The shared-result fallback applies on failure.
     */
    public static j_2 getClassEventsListBySection(Context context, int OrganisationID, int BranchID, int ClassID, int BranchSectionID) {
        j_2 request = new j_2(namespace, "get_GetClassEventsListBySection");

        i_2 organisationId_info = new i_2();
        organisationId_info.i = namespace;
        organisationId_info.a("OrganisationID");
        organisationId_info.b(OrganisationID);
        organisationId_info.a(Integer.class);
        request.a(organisationId_info);

        i_2 branchId_info = new i_2();
        branchId_info.i = namespace;
        branchId_info.a("BranchID");
        branchId_info.b(BranchID);
        branchId_info.a(Integer.class);
        request.a(branchId_info);

        i_2 classId_info = new i_2();
        classId_info.i = namespace;
        classId_info.a("ClassID");
        classId_info.b(ClassID);
        classId_info.a(Integer.class);
        request.a(classId_info);

        i_2 BranchSectionID_Info = new i_2();
        BranchSectionID_Info.i = namespace;
        BranchSectionID_Info.a("BranchSectionID");
        BranchSectionID_Info.b(BranchSectionID);
        BranchSectionID_Info.a(Integer.class);
        request.a(BranchSectionID_Info);

        i_2 apikey_info = new i_2();
        apikey_info.i = namespace;
        apikey_info.a("apikey");
        apikey_info.b((Object) apiKey);
        apikey_info.a(String.class);
        request.a(apikey_info);

        try {
            lastResponse = invokeService(namespace + "get_GetClassEventsListBySection", request,context.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return lastResponse;
    }

    /**
     * The operation name carries the "_New" suffix, and this is the name the server is called
     * with. The shared-result fallback applies on failure.
     */
    public static j_2 getSchoolStoreCategorySizeChart(Context context, int OrganisationID, int AcademicYearID, int SchoolStoreID, int SchoolStoreItemCategoryID, int SchoolStoreItemID) {
        j_2 getSchoolStoreCategorySizeChartResponse = new j_2(namespace, "GET_SchoolStore_CategorySizeChart_New");

        i_2 organisationId_info = new i_2();
        organisationId_info.i = namespace;
        organisationId_info.a("OrganisationID");
        organisationId_info.b(OrganisationID);
        organisationId_info.a(Integer.class);
        getSchoolStoreCategorySizeChartResponse.a(organisationId_info);

        i_2 AcademicYearID_info = new i_2();
        AcademicYearID_info.i = namespace;
        AcademicYearID_info.a("AcademicYearID");
        AcademicYearID_info.b(AcademicYearID);
        AcademicYearID_info.a(Integer.class);
        getSchoolStoreCategorySizeChartResponse.a(AcademicYearID_info);

        i_2 SchoolStoreID_info = new i_2();
        SchoolStoreID_info.i = namespace;
        SchoolStoreID_info.a("SchoolStoreID");
        SchoolStoreID_info.b(SchoolStoreID);
        SchoolStoreID_info.a(Integer.class);
        getSchoolStoreCategorySizeChartResponse.a(SchoolStoreID_info);

        i_2 SchoolStoreItemCategoryID_Info = new i_2();
        SchoolStoreItemCategoryID_Info.i = namespace;
        SchoolStoreItemCategoryID_Info.a("SchoolStoreItemCategoryID");
        SchoolStoreItemCategoryID_Info.b(SchoolStoreItemCategoryID);
        SchoolStoreItemCategoryID_Info.a(Integer.class);
        getSchoolStoreCategorySizeChartResponse.a(SchoolStoreItemCategoryID_Info);

        i_2 SchoolStoreItemID_Info = new i_2();
        SchoolStoreItemID_Info.i = namespace;
        SchoolStoreItemID_Info.a("SchoolStoreItemID");
        SchoolStoreItemID_Info.b(SchoolStoreItemID);
        SchoolStoreItemID_Info.a(Integer.class);
        getSchoolStoreCategorySizeChartResponse.a(SchoolStoreItemID_Info);


        i_2 apikey_info = new i_2();
        apikey_info.i = namespace;
        apikey_info.a("apikey");
        apikey_info.b((Object) apiKey);
        apikey_info.a(String.class);
        getSchoolStoreCategorySizeChartResponse.a(apikey_info);

        try {
            lastResponse = invokeService(namespace + "GET_SchoolStore_CategorySizeChart_New", getSchoolStoreCategorySizeChartResponse,context.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return lastResponse;
    }



    /**
     * Six arguments, with the charge as a double. All ids go out as integers and the charge goes
     * out as a string.
     */
    public static j_2 saveSchoolStoreOrderAddressDetails(Context context, int StudentEnrollID, int SchoolStoreSaleID, int SchoolStoreStudentAddressDetailsID,
                                                                  int SchoolStorePaymentID, int DeliverySourceID, double DeliveryCharges) {
        j_2 request = new j_2(namespace, "SAVE_SchoolStoreOrderAddressDetails");

        i_2 StudentEnrollmentID_info = new i_2();
        StudentEnrollmentID_info.i = namespace;
        StudentEnrollmentID_info.a("StudentEnrollmentID");
        StudentEnrollmentID_info.b(StudentEnrollID);
        StudentEnrollmentID_info.a(Integer.class);
        request.a(StudentEnrollmentID_info);

        i_2 SchoolStoreSaleID_info = new i_2();
        SchoolStoreSaleID_info.i = namespace;
        SchoolStoreSaleID_info.a("SchoolStoreSaleID");
        SchoolStoreSaleID_info.b(SchoolStoreSaleID);
        SchoolStoreSaleID_info.a(Integer.class);
        request.a(SchoolStoreSaleID_info);

        i_2 SchoolStoreStudentAddressDetailsID_Info = new i_2();
        SchoolStoreStudentAddressDetailsID_Info.i = namespace;
        SchoolStoreStudentAddressDetailsID_Info.a("SchoolStoreStudentAddressDetailsID");
        SchoolStoreStudentAddressDetailsID_Info.b(SchoolStoreStudentAddressDetailsID);
        SchoolStoreStudentAddressDetailsID_Info.a(Integer.class);
        request.a(SchoolStoreStudentAddressDetailsID_Info);

        i_2 SchoolStorePaymentID_info = new i_2();
        SchoolStorePaymentID_info.i = namespace;
        SchoolStorePaymentID_info.a("SchoolStorePaymentID");
        SchoolStorePaymentID_info.b(SchoolStorePaymentID);
        SchoolStorePaymentID_info.a(Integer.class);
        request.a(SchoolStorePaymentID_info);

        i_2 DeliverySourceID_info = new i_2();
        DeliverySourceID_info.i = namespace;
        DeliverySourceID_info.a("DeliverySourceID");
        DeliverySourceID_info.b(DeliverySourceID);
        DeliverySourceID_info.a(Integer.class);
        request.a(DeliverySourceID_info);


        i_2 DeliveryCharges_info = new i_2();
        DeliveryCharges_info.i = namespace;
        DeliveryCharges_info.a("DeliveryCharges");
        // The charge is sent as Java's decimal text form, not as a number. For example 40.5
        // becomes "40.5" and 40 becomes "40.0", while values of ten million or more switch to
        // exponent form, so 1.0E7 is sent for 10000000.
        DeliveryCharges_info.b((Object) String.valueOf(DeliveryCharges));
        DeliveryCharges_info.a(String.class);
        request.a(DeliveryCharges_info);

        i_2 apikey_info = new i_2();
        apikey_info.i = namespace;
        apikey_info.a("apikey");
        apikey_info.b((Object) apiKey);
        apikey_info.a(String.class);
        request.a(apikey_info);

        // Declared here, not reused from the request, so a failure always yields null.
        j_2 response;
        try {
            response = invokeService(namespace + "SAVE_SchoolStoreOrderAddressDetails", request,context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();
            response = null;
        }

        return response;
    }


    /**
     * Sends both user ids along with branch, organisation, class and section. The variable named
     * response is the request until the call returns, and it is null on failure.
     */
    public static j_2 getInBoxMessages(Context context, int FromUserID, int ToUserID, int BranchId, int OrganisationId, int ClassId, int BranchSectionId) {
        j_2 response = new j_2(namespace, "GetInBoxMessages");

        i_2 FromUserID_info = new i_2();
        FromUserID_info.i = namespace;
        FromUserID_info.a("FromUserID");
        FromUserID_info.b(FromUserID);
        FromUserID_info.a(Integer.class);
        response.a(FromUserID_info);

        i_2 ToUserID_info = new i_2();
        ToUserID_info.i = namespace;
        ToUserID_info.a("ToUserID");
        ToUserID_info.b(ToUserID);
        ToUserID_info.a(Integer.class);
        response.a(ToUserID_info);

        i_2 BranchId_info = new i_2();
        BranchId_info.i = namespace;
        // The parameter name is "BranchID" even though the Java argument is BranchId. Only the
        // string decides what the server sees.
        BranchId_info.a("BranchID");
        BranchId_info.b(BranchId);
        BranchId_info.a(Integer.class);
        response.a(BranchId_info);

        i_2 OrganisationId_info = new i_2();
        OrganisationId_info.i = namespace;
        OrganisationId_info.a("OrganisationID");
        OrganisationId_info.b(OrganisationId);
        OrganisationId_info.a(Integer.class);
        response.a(OrganisationId_info);

        i_2 ClassId_Info = new i_2();
        ClassId_Info.i = namespace;
        ClassId_Info.a("ClassID");
        ClassId_Info.b(ClassId);
        ClassId_Info.a(Integer.class);
        response.a(ClassId_Info);

        i_2 BranchSectionId_Info = new i_2();
        BranchSectionId_Info.i = namespace;
        BranchSectionId_Info.a("BranchSectionID");
        BranchSectionId_Info.b(BranchSectionId);
        BranchSectionId_Info.a(Integer.class);
        response.a(BranchSectionId_Info);

        i_2 apikey_info = new i_2();
        apikey_info.i = namespace;
        apikey_info.a("apikey");
        apikey_info.b((Object) apiKey);
        apikey_info.a(String.class);
        response.a(apikey_info);
        try {
            response = invokeService(namespace + "GetInBoxMessages", response,context.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }



    /**
     * Sends seven integers and the key. Month and Type are passed through as given, with no range
     * check here. The request variable is reused for the reply and is null on failure.
     */
    public static j_2 getExams(Context context, int class_Id, int branch_Id, int academicYearId, int organisation_Id, int month, int StudentEnrollID, int Type) {
        j_2 request = new j_2(namespace, "get_Exams");

        i_2 class_Id_info = new i_2();
        class_Id_info.i = namespace;
        class_Id_info.a("ClassID");
        class_Id_info.b(class_Id);
        class_Id_info.a(Integer.class);
        request.a(class_Id_info);

        i_2 branchId_info = new i_2();
        branchId_info.i = namespace;
        branchId_info.a("BranchID");
        branchId_info.b(branch_Id);
        branchId_info.a(Integer.class);
        request.a(branchId_info);

        i_2 AcademicYearId_info = new i_2();
        AcademicYearId_info.i = namespace;
        AcademicYearId_info.a("AcademicYearID");
        AcademicYearId_info.b(academicYearId);
        AcademicYearId_info.a(Integer.class);
        request.a(AcademicYearId_info);

        i_2 OrganisationId_info = new i_2();
        OrganisationId_info.i = namespace;
        OrganisationId_info.a("OrganisationID");
        OrganisationId_info.b(organisation_Id);
        OrganisationId_info.a(Integer.class);
        request.a(OrganisationId_info);

        i_2 month_info = new i_2();
        month_info.i = namespace;
        month_info.a("Month");
        month_info.b(month);
        month_info.a(Integer.class);
        request.a(month_info);


        i_2 StudentEnrollmentID_info = new i_2();
        StudentEnrollmentID_info.i = namespace;
        StudentEnrollmentID_info.a("StudentEnrollmentID");
        StudentEnrollmentID_info.b(StudentEnrollID);
        StudentEnrollmentID_info.a(Integer.class);
        request.a(StudentEnrollmentID_info);


        i_2 Type_info = new i_2();
        Type_info.i = namespace;
        Type_info.a("Type");
        Type_info.b(Type);
        Type_info.a(Integer.class);
        request.a(Type_info);

        i_2 apikey_info = new i_2();
        apikey_info.i = namespace;
        apikey_info.a("apikey");
        apikey_info.b((Object) apiKey);
        apikey_info.a(String.class);
        request.a(apikey_info);

        try {
            request = invokeService(namespace + "get_Exams", request,context.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();
            request = null;
        }
        return request;
    }


}
