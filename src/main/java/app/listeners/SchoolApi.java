package app.listeners;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.R;

import java.io.IOException;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Static helpers that each build one SOAP request named after a service operation in the
 * namespace below, add its named parameters, send it through invokeService to the URL in
 * R.string.service_url_api and hand back the reply object. Methods return null on failure, or,
 * where they keep their reply in lastResponse, whatever an earlier call left there.
 */
public class SchoolApi {

    /**
     * Used both as the XML namespace of every request and parameter and as the prefix of each
     * action string passed to invokeService, so changing it changes both at once.
     */
    public static String namespace = "http://tempuri.org/";
    /**
     * Sent as the "apikey" string parameter of every request. Changing it affects every call at
     * once.
     */
    public static String apiKey = "YOUR_API_KEY";
    /**
     * Shared result slot of the calls that keep their last response instead of a local one. Only a
     * successful call overwrites it, so when such a call fails it returns whatever an earlier call
     * left here: null before any success, or the reply of a different operation. Concurrent calls
     * can overwrite each other's result.
     */
    public static SoapObject lastResponse;
    /**
     * Tag for the Log.e request dumps in the conversation calls.
     */
    public static String logTag = "c.l.a.b.Pe";

    /**
     * Returns the shared lastResponse. On failure it returns the value left by the previous call
     * that wrote there, not null.
     */
    public static SoapObject removeSiblingAccount(Context context, int StudentEnrollID, int SiblingStudentEnrollID) {


        // The parameter names given to a(String) below must match the service's names exactly. The
        // Java argument names differ, for example StudentEnrollID is sent as
        // "StudentEnrollmentID".
        SoapObject request = new SoapObject(namespace, "Remove_Student_SiblingAccount");


        PropertyInfo StudentEnrollID_info = new PropertyInfo();
        StudentEnrollID_info.namespace = namespace;
        StudentEnrollID_info.setName("StudentEnrollmentID");
        StudentEnrollID_info.setValue(StudentEnrollID);
        StudentEnrollID_info.setType(Integer.class);
        request.addProperty(StudentEnrollID_info);

        PropertyInfo SiblingStudentEnrollID_info = new PropertyInfo();
        SiblingStudentEnrollID_info.namespace = namespace;
        SiblingStudentEnrollID_info.setName("SiblingStudentEnrollmentID");
        SiblingStudentEnrollID_info.setValue(SiblingStudentEnrollID);
        SiblingStudentEnrollID_info.setType(Integer.class);
        request.addProperty(SiblingStudentEnrollID_info);


        PropertyInfo apikey_info = new PropertyInfo();
        apikey_info.namespace = namespace;
        apikey_info.setName("apikey");
        // The Object cast picks the b overload that takes an object, so the key goes out as a
        // string value, and a(String.class) records its type.
        apikey_info.setValue((Object) apiKey);
        apikey_info.setType(String.class);
        request.addProperty(apikey_info);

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
    public static SoapObject getObjectiveExamResultById(Context context, int StudentEnrollID, int ExamID) {
        SoapObject objectiveExamResultByID = null;
        SoapObject request1 = new SoapObject(namespace, "GetObjectiveExamResultByID_Online");

        PropertyInfo StudentEnrollID_info1 = new PropertyInfo();
        StudentEnrollID_info1.namespace = namespace;
        StudentEnrollID_info1.setName("StudentEnrollmentID");
        StudentEnrollID_info1.setValue(StudentEnrollID);
        StudentEnrollID_info1.setType(Integer.class);
        request1.addProperty(StudentEnrollID_info1);

        PropertyInfo ExamID_info = new PropertyInfo();
        ExamID_info.namespace = namespace;
        ExamID_info.setName("ExaminationID");
        ExamID_info.setValue(ExamID);
        ExamID_info.setType(Integer.class);
        request1.addProperty(ExamID_info);


        PropertyInfo apikey_info = new PropertyInfo();
        apikey_info.namespace = namespace;
        apikey_info.setName("apikey");
        apikey_info.setValue((Object) apiKey);
        apikey_info.setType(String.class);
        request1.addProperty(apikey_info);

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
    public static SoapObject getSchoolConversationCommentLikes(Context context, int AcademicYearID, int SchoolConversationCommentID){
        SoapObject getSchoolConversationCommentLikeResponse = new SoapObject(namespace, "GET_SchoolConversationCommentLikes");

        PropertyInfo AcademicYearID_info = new PropertyInfo();
        AcademicYearID_info.namespace = namespace;
        AcademicYearID_info.setName("AcademicYearID");
        AcademicYearID_info.setValue(AcademicYearID);
        AcademicYearID_info.setType(Integer.class);
        getSchoolConversationCommentLikeResponse.addProperty(AcademicYearID_info);

        PropertyInfo SchoolConversationCommentID_info = new PropertyInfo();
        SchoolConversationCommentID_info.namespace = namespace;
        SchoolConversationCommentID_info.setName("SchoolConversationCommentID");
        SchoolConversationCommentID_info.setValue(SchoolConversationCommentID);
        SchoolConversationCommentID_info.setType(Integer.class);
        getSchoolConversationCommentLikeResponse.addProperty(SchoolConversationCommentID_info);


        PropertyInfo apikey_info = new PropertyInfo();
        apikey_info.namespace = namespace;
        apikey_info.setName("apikey");
        apikey_info.setValue((Object) apiKey);
        apikey_info.setType(String.class);
        getSchoolConversationCommentLikeResponse.addProperty(apikey_info);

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
    public static SoapObject getSchoolConversationLikes(Context context, int AcademicYearID, int SchoolConversationTopicID){
        SoapObject getSchoolConversationLikeResponse = new SoapObject(namespace, "GET_SchoolConversationLikes");

        PropertyInfo AcademicYearID_info = new PropertyInfo();
        AcademicYearID_info.namespace = namespace;
        AcademicYearID_info.setName("AcademicYearID");
        AcademicYearID_info.setValue(AcademicYearID);
        AcademicYearID_info.setType(Integer.class);
        getSchoolConversationLikeResponse.addProperty(AcademicYearID_info);

        PropertyInfo SchoolConversationTopicID_Info = new PropertyInfo();
        SchoolConversationTopicID_Info.namespace = namespace;
        SchoolConversationTopicID_Info.setName("SchoolConversationTopicID");
        SchoolConversationTopicID_Info.setValue(SchoolConversationTopicID);
        SchoolConversationTopicID_Info.setType(Integer.class);
        getSchoolConversationLikeResponse.addProperty(SchoolConversationTopicID_Info);


        PropertyInfo apikey_info = new PropertyInfo();
        apikey_info.namespace = namespace;
        apikey_info.setName("apikey");
        apikey_info.setValue((Object) apiKey);
        apikey_info.setType(String.class);
        getSchoolConversationLikeResponse.addProperty(apikey_info);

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
    public static SoapObject getStudentGatePass(Context context, int StudentEnrollID, int AcademicYearID) {

        SoapObject getStudentGatePassResponse = new SoapObject(namespace, "GET_StudentGatePass");

        PropertyInfo StudentEnrollID_info = new PropertyInfo();
        StudentEnrollID_info.namespace = namespace;
        StudentEnrollID_info.setName("StudentEnrollmentID");
        StudentEnrollID_info.setValue(StudentEnrollID);
        StudentEnrollID_info.setType(Integer.class);
        getStudentGatePassResponse.addProperty(StudentEnrollID_info);

        PropertyInfo AcademicYearID_info = new PropertyInfo();
        AcademicYearID_info.namespace = namespace;
        AcademicYearID_info.setName("AcademicYearID");
        AcademicYearID_info.setValue(AcademicYearID);
        AcademicYearID_info.setType(Integer.class);
        getStudentGatePassResponse.addProperty(AcademicYearID_info);


        PropertyInfo apikey_info = new PropertyInfo();
        apikey_info.namespace = namespace;
        apikey_info.setName("apikey");
        apikey_info.setValue((Object) apiKey);
        apikey_info.setType(String.class);
        getStudentGatePassResponse.addProperty(apikey_info);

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
    public static SoapObject getTodayStudentGatePass(Context context, int StudentEnrollID, int AcademicYearID) {

        SoapObject getStudentGatePassResponse = new SoapObject(namespace, "GET_Today_StudentGatePass");

        PropertyInfo StudentEnrollID_info = new PropertyInfo();
        StudentEnrollID_info.namespace = namespace;
        StudentEnrollID_info.setName("StudentEnrollmentID");
        StudentEnrollID_info.setValue(StudentEnrollID);
        StudentEnrollID_info.setType(Integer.class);
        getStudentGatePassResponse.addProperty(StudentEnrollID_info);

        PropertyInfo AcademicYearID_info = new PropertyInfo();
        AcademicYearID_info.namespace = namespace;
        AcademicYearID_info.setName("AcademicYearID");
        AcademicYearID_info.setValue(AcademicYearID);
        AcademicYearID_info.setType(Integer.class);
        getStudentGatePassResponse.addProperty(AcademicYearID_info);


        PropertyInfo apikey_info = new PropertyInfo();
        apikey_info.namespace = namespace;
        apikey_info.setName("apikey");
        apikey_info.setValue((Object) apiKey);
        apikey_info.setType(String.class);
        getStudentGatePassResponse.addProperty(apikey_info);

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
    public static SoapObject getAcademicYears(Context context) {
        SoapObject request = new SoapObject(namespace, "get_AcademicYears");

        PropertyInfo apikey_info = new PropertyInfo();
        apikey_info.namespace = namespace;
        apikey_info.setName("apikey");
        apikey_info.setValue((Object) apiKey);
        apikey_info.setType(String.class);
        request.addProperty(apikey_info);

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
    public static SoapObject deleteLearningNotes(Context context, int NoteID) {

        SoapObject deleteLearningNoteResponse = new SoapObject(namespace, "Delete_LearningNotes");

        PropertyInfo NoteID_info = new PropertyInfo();
        NoteID_info.namespace = namespace;
        NoteID_info.setName("NoteID");
        NoteID_info.setValue(NoteID);
        NoteID_info.setType(Integer.class);
        deleteLearningNoteResponse.addProperty(NoteID_info);

        PropertyInfo apikey_info = new PropertyInfo();
        apikey_info.namespace = namespace;
        apikey_info.setName("apikey");
        apikey_info.setValue((Object) apiKey);
        apikey_info.setType(String.class);
        deleteLearningNoteResponse.addProperty(apikey_info);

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
    public static SoapObject deleteSchoolStoreStudentAddress(Context context, int StudentEnrollID, int SchoolStoreStudentAddressDetailsID) {
        SoapObject deleteAddress = new SoapObject(namespace, "DeleteSchoolStoreStudentAddress");

        PropertyInfo StudentEnrollID_info = new PropertyInfo();
        StudentEnrollID_info.namespace = namespace;
        StudentEnrollID_info.setName("StudentEnrollmentID");
        StudentEnrollID_info.setValue(StudentEnrollID);
        StudentEnrollID_info.setType(Integer.class);
        deleteAddress.addProperty(StudentEnrollID_info);


        PropertyInfo AddressID_info = new PropertyInfo();
        AddressID_info.namespace = namespace;
        AddressID_info.setName("SchoolStoreStudentAddressDetailsID");
        AddressID_info.setValue(SchoolStoreStudentAddressDetailsID);
        AddressID_info.setType(Integer.class);
        deleteAddress.addProperty(AddressID_info);

        PropertyInfo apikey_info = new PropertyInfo();
        apikey_info.namespace = namespace;
        apikey_info.setName("apikey");
        apikey_info.setValue((Object) apiKey);
        apikey_info.setType(String.class);
        deleteAddress.addProperty(apikey_info);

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
    public static SoapObject getAcademicMonths(Context context, int AcademicYearID, int OrganisationID, int BranchID) {
        SoapObject request = new SoapObject(namespace, "get_AcademicMonths");

        PropertyInfo AcademicYearID_info = new PropertyInfo();
        AcademicYearID_info.namespace = namespace;
        AcademicYearID_info.setName("AcademicYearID");
        AcademicYearID_info.setValue(AcademicYearID);
        AcademicYearID_info.setType(Integer.class);
        request.addProperty(AcademicYearID_info);

        PropertyInfo OrganisationID_info = new PropertyInfo();
        OrganisationID_info.namespace = namespace;
        OrganisationID_info.setName("OrganisationID");
        OrganisationID_info.setValue(OrganisationID);
        OrganisationID_info.setType(Integer.class);
        request.addProperty(OrganisationID_info);

        PropertyInfo BranchID_info = new PropertyInfo();
        BranchID_info.namespace = namespace;
        BranchID_info.setName("BranchID");
        BranchID_info.setValue(BranchID);
        BranchID_info.setType(Integer.class);
        request.addProperty(BranchID_info);

        PropertyInfo apikey_info = new PropertyInfo();
        apikey_info.namespace = namespace;
        apikey_info.setName("apikey");
        apikey_info.setValue((Object) apiKey);
        apikey_info.setType(String.class);
        request.addProperty(apikey_info);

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
    public static SoapObject getClassEventsListBySection(Context context, int OrganisationID, int BranchID, int ClassID, int BranchSectionID) {
        SoapObject request = new SoapObject(namespace, "get_GetClassEventsListBySection");

        PropertyInfo organisationId_info = new PropertyInfo();
        organisationId_info.namespace = namespace;
        organisationId_info.setName("OrganisationID");
        organisationId_info.setValue(OrganisationID);
        organisationId_info.setType(Integer.class);
        request.addProperty(organisationId_info);

        PropertyInfo branchId_info = new PropertyInfo();
        branchId_info.namespace = namespace;
        branchId_info.setName("BranchID");
        branchId_info.setValue(BranchID);
        branchId_info.setType(Integer.class);
        request.addProperty(branchId_info);

        PropertyInfo classId_info = new PropertyInfo();
        classId_info.namespace = namespace;
        classId_info.setName("ClassID");
        classId_info.setValue(ClassID);
        classId_info.setType(Integer.class);
        request.addProperty(classId_info);

        PropertyInfo BranchSectionID_Info = new PropertyInfo();
        BranchSectionID_Info.namespace = namespace;
        BranchSectionID_Info.setName("BranchSectionID");
        BranchSectionID_Info.setValue(BranchSectionID);
        BranchSectionID_Info.setType(Integer.class);
        request.addProperty(BranchSectionID_Info);

        PropertyInfo apikey_info = new PropertyInfo();
        apikey_info.namespace = namespace;
        apikey_info.setName("apikey");
        apikey_info.setValue((Object) apiKey);
        apikey_info.setType(String.class);
        request.addProperty(apikey_info);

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
    public static SoapObject getSchoolStoreCategorySizeChart(Context context, int OrganisationID, int AcademicYearID, int SchoolStoreID, int SchoolStoreItemCategoryID, int SchoolStoreItemID) {
        SoapObject getSchoolStoreCategorySizeChartResponse = new SoapObject(namespace, "GET_SchoolStore_CategorySizeChart_New");

        PropertyInfo organisationId_info = new PropertyInfo();
        organisationId_info.namespace = namespace;
        organisationId_info.setName("OrganisationID");
        organisationId_info.setValue(OrganisationID);
        organisationId_info.setType(Integer.class);
        getSchoolStoreCategorySizeChartResponse.addProperty(organisationId_info);

        PropertyInfo AcademicYearID_info = new PropertyInfo();
        AcademicYearID_info.namespace = namespace;
        AcademicYearID_info.setName("AcademicYearID");
        AcademicYearID_info.setValue(AcademicYearID);
        AcademicYearID_info.setType(Integer.class);
        getSchoolStoreCategorySizeChartResponse.addProperty(AcademicYearID_info);

        PropertyInfo SchoolStoreID_info = new PropertyInfo();
        SchoolStoreID_info.namespace = namespace;
        SchoolStoreID_info.setName("SchoolStoreID");
        SchoolStoreID_info.setValue(SchoolStoreID);
        SchoolStoreID_info.setType(Integer.class);
        getSchoolStoreCategorySizeChartResponse.addProperty(SchoolStoreID_info);

        PropertyInfo SchoolStoreItemCategoryID_Info = new PropertyInfo();
        SchoolStoreItemCategoryID_Info.namespace = namespace;
        SchoolStoreItemCategoryID_Info.setName("SchoolStoreItemCategoryID");
        SchoolStoreItemCategoryID_Info.setValue(SchoolStoreItemCategoryID);
        SchoolStoreItemCategoryID_Info.setType(Integer.class);
        getSchoolStoreCategorySizeChartResponse.addProperty(SchoolStoreItemCategoryID_Info);

        PropertyInfo SchoolStoreItemID_Info = new PropertyInfo();
        SchoolStoreItemID_Info.namespace = namespace;
        SchoolStoreItemID_Info.setName("SchoolStoreItemID");
        SchoolStoreItemID_Info.setValue(SchoolStoreItemID);
        SchoolStoreItemID_Info.setType(Integer.class);
        getSchoolStoreCategorySizeChartResponse.addProperty(SchoolStoreItemID_Info);


        PropertyInfo apikey_info = new PropertyInfo();
        apikey_info.namespace = namespace;
        apikey_info.setName("apikey");
        apikey_info.setValue((Object) apiKey);
        apikey_info.setType(String.class);
        getSchoolStoreCategorySizeChartResponse.addProperty(apikey_info);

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
    public static SoapObject saveSchoolStoreOrderAddressDetails(Context context, int StudentEnrollID, int SchoolStoreSaleID, int SchoolStoreStudentAddressDetailsID,
                                                                  int SchoolStorePaymentID, int DeliverySourceID, double DeliveryCharges) {
        SoapObject request = new SoapObject(namespace, "SAVE_SchoolStoreOrderAddressDetails");

        PropertyInfo StudentEnrollmentID_info = new PropertyInfo();
        StudentEnrollmentID_info.namespace = namespace;
        StudentEnrollmentID_info.setName("StudentEnrollmentID");
        StudentEnrollmentID_info.setValue(StudentEnrollID);
        StudentEnrollmentID_info.setType(Integer.class);
        request.addProperty(StudentEnrollmentID_info);

        PropertyInfo SchoolStoreSaleID_info = new PropertyInfo();
        SchoolStoreSaleID_info.namespace = namespace;
        SchoolStoreSaleID_info.setName("SchoolStoreSaleID");
        SchoolStoreSaleID_info.setValue(SchoolStoreSaleID);
        SchoolStoreSaleID_info.setType(Integer.class);
        request.addProperty(SchoolStoreSaleID_info);

        PropertyInfo SchoolStoreStudentAddressDetailsID_Info = new PropertyInfo();
        SchoolStoreStudentAddressDetailsID_Info.namespace = namespace;
        SchoolStoreStudentAddressDetailsID_Info.setName("SchoolStoreStudentAddressDetailsID");
        SchoolStoreStudentAddressDetailsID_Info.setValue(SchoolStoreStudentAddressDetailsID);
        SchoolStoreStudentAddressDetailsID_Info.setType(Integer.class);
        request.addProperty(SchoolStoreStudentAddressDetailsID_Info);

        PropertyInfo SchoolStorePaymentID_info = new PropertyInfo();
        SchoolStorePaymentID_info.namespace = namespace;
        SchoolStorePaymentID_info.setName("SchoolStorePaymentID");
        SchoolStorePaymentID_info.setValue(SchoolStorePaymentID);
        SchoolStorePaymentID_info.setType(Integer.class);
        request.addProperty(SchoolStorePaymentID_info);

        PropertyInfo DeliverySourceID_info = new PropertyInfo();
        DeliverySourceID_info.namespace = namespace;
        DeliverySourceID_info.setName("DeliverySourceID");
        DeliverySourceID_info.setValue(DeliverySourceID);
        DeliverySourceID_info.setType(Integer.class);
        request.addProperty(DeliverySourceID_info);


        PropertyInfo DeliveryCharges_info = new PropertyInfo();
        DeliveryCharges_info.namespace = namespace;
        DeliveryCharges_info.setName("DeliveryCharges");
        // The charge is sent as Java's decimal text form, not as a number. For example 40.5
        // becomes "40.5" and 40 becomes "40.0", while values of ten million or more switch to
        // exponent form, so 1.0E7 is sent for 10000000.
        DeliveryCharges_info.setValue((Object) String.valueOf(DeliveryCharges));
        DeliveryCharges_info.setType(String.class);
        request.addProperty(DeliveryCharges_info);

        PropertyInfo apikey_info = new PropertyInfo();
        apikey_info.namespace = namespace;
        apikey_info.setName("apikey");
        apikey_info.setValue((Object) apiKey);
        apikey_info.setType(String.class);
        request.addProperty(apikey_info);

        // Declared here, not reused from the request, so a failure always yields null.
        SoapObject response;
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
    public static SoapObject getInBoxMessages(Context context, int FromUserID, int ToUserID, int BranchId, int OrganisationId, int ClassId, int BranchSectionId) {
        SoapObject response = new SoapObject(namespace, "GetInBoxMessages");

        PropertyInfo FromUserID_info = new PropertyInfo();
        FromUserID_info.namespace = namespace;
        FromUserID_info.setName("FromUserID");
        FromUserID_info.setValue(FromUserID);
        FromUserID_info.setType(Integer.class);
        response.addProperty(FromUserID_info);

        PropertyInfo ToUserID_info = new PropertyInfo();
        ToUserID_info.namespace = namespace;
        ToUserID_info.setName("ToUserID");
        ToUserID_info.setValue(ToUserID);
        ToUserID_info.setType(Integer.class);
        response.addProperty(ToUserID_info);

        PropertyInfo BranchId_info = new PropertyInfo();
        BranchId_info.namespace = namespace;
        // The parameter name is "BranchID" even though the Java argument is BranchId. Only the
        // string decides what the server sees.
        BranchId_info.setName("BranchID");
        BranchId_info.setValue(BranchId);
        BranchId_info.setType(Integer.class);
        response.addProperty(BranchId_info);

        PropertyInfo OrganisationId_info = new PropertyInfo();
        OrganisationId_info.namespace = namespace;
        OrganisationId_info.setName("OrganisationID");
        OrganisationId_info.setValue(OrganisationId);
        OrganisationId_info.setType(Integer.class);
        response.addProperty(OrganisationId_info);

        PropertyInfo ClassId_Info = new PropertyInfo();
        ClassId_Info.namespace = namespace;
        ClassId_Info.setName("ClassID");
        ClassId_Info.setValue(ClassId);
        ClassId_Info.setType(Integer.class);
        response.addProperty(ClassId_Info);

        PropertyInfo BranchSectionId_Info = new PropertyInfo();
        BranchSectionId_Info.namespace = namespace;
        BranchSectionId_Info.setName("BranchSectionID");
        BranchSectionId_Info.setValue(BranchSectionId);
        BranchSectionId_Info.setType(Integer.class);
        response.addProperty(BranchSectionId_Info);

        PropertyInfo apikey_info = new PropertyInfo();
        apikey_info.namespace = namespace;
        apikey_info.setName("apikey");
        apikey_info.setValue((Object) apiKey);
        apikey_info.setType(String.class);
        response.addProperty(apikey_info);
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
    public static SoapObject getExams(Context context, int class_Id, int branch_Id, int academicYearId, int organisation_Id, int month, int StudentEnrollID, int Type) {
        SoapObject request = new SoapObject(namespace, "get_Exams");

        PropertyInfo class_Id_info = new PropertyInfo();
        class_Id_info.namespace = namespace;
        class_Id_info.setName("ClassID");
        class_Id_info.setValue(class_Id);
        class_Id_info.setType(Integer.class);
        request.addProperty(class_Id_info);

        PropertyInfo branchId_info = new PropertyInfo();
        branchId_info.namespace = namespace;
        branchId_info.setName("BranchID");
        branchId_info.setValue(branch_Id);
        branchId_info.setType(Integer.class);
        request.addProperty(branchId_info);

        PropertyInfo AcademicYearId_info = new PropertyInfo();
        AcademicYearId_info.namespace = namespace;
        AcademicYearId_info.setName("AcademicYearID");
        AcademicYearId_info.setValue(academicYearId);
        AcademicYearId_info.setType(Integer.class);
        request.addProperty(AcademicYearId_info);

        PropertyInfo OrganisationId_info = new PropertyInfo();
        OrganisationId_info.namespace = namespace;
        OrganisationId_info.setName("OrganisationID");
        OrganisationId_info.setValue(organisation_Id);
        OrganisationId_info.setType(Integer.class);
        request.addProperty(OrganisationId_info);

        PropertyInfo month_info = new PropertyInfo();
        month_info.namespace = namespace;
        month_info.setName("Month");
        month_info.setValue(month);
        month_info.setType(Integer.class);
        request.addProperty(month_info);


        PropertyInfo StudentEnrollmentID_info = new PropertyInfo();
        StudentEnrollmentID_info.namespace = namespace;
        StudentEnrollmentID_info.setName("StudentEnrollmentID");
        StudentEnrollmentID_info.setValue(StudentEnrollID);
        StudentEnrollmentID_info.setType(Integer.class);
        request.addProperty(StudentEnrollmentID_info);


        PropertyInfo Type_info = new PropertyInfo();
        Type_info.namespace = namespace;
        Type_info.setName("Type");
        Type_info.setValue(Type);
        Type_info.setType(Integer.class);
        request.addProperty(Type_info);

        PropertyInfo apikey_info = new PropertyInfo();
        apikey_info.namespace = namespace;
        apikey_info.setName("apikey");
        apikey_info.setValue((Object) apiKey);
        apikey_info.setType(String.class);
        request.addProperty(apikey_info);

        try {
            request = invokeService(namespace + "get_Exams", request,context.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();
            request = null;
        }
        return request;
    }



	/**
	 * This sends the exam filters as integers in the order ClassID, BranchID, AcademicYearID,
	 * OrganisationID, Month, StudentEnrollmentID, Type and ObjectiveExamTypeID. It returns null
	 * when the call throws.
	 */
	public static SoapObject getObjectiveExamDetailsByExamType(Context context, int classId, int branchId,
			int academicyearid, int organisationId, int month, int studentEnrollmentId, int type,
			int objectiveExamTypeId) {

		// The method name here must match the SOAPAction suffix used below.
		SoapObject request = new SoapObject(namespace, "GetObjectiveExamDetailsByExamType");
		PropertyInfo classIdProperty = new PropertyInfo();
		classIdProperty.namespace = namespace;
		classIdProperty.setName("ClassID");
		classIdProperty.setValue(Integer.valueOf(classId));
		classIdProperty.setType(Integer.class);
		request.addProperty(classIdProperty);
		PropertyInfo branchIdProperty = new PropertyInfo();
		branchIdProperty.namespace = namespace;
		branchIdProperty.setName("BranchID");
		branchIdProperty.setValue(Integer.valueOf(branchId));
		branchIdProperty.setType(Integer.class);
		request.addProperty(branchIdProperty);
		PropertyInfo academicYearIdProperty = new PropertyInfo();
		academicYearIdProperty.namespace = namespace;
		academicYearIdProperty.setName("AcademicYearID");
		academicYearIdProperty.setValue(Integer.valueOf(academicyearid));
		academicYearIdProperty.setType(Integer.class);
		request.addProperty(academicYearIdProperty);
		PropertyInfo organisationIdProperty = new PropertyInfo();
		organisationIdProperty.namespace = namespace;
		organisationIdProperty.setName("OrganisationID");
		organisationIdProperty.setValue(Integer.valueOf(organisationId));
		organisationIdProperty.setType(Integer.class);
		request.addProperty(organisationIdProperty);
		PropertyInfo monthProperty = new PropertyInfo();
		monthProperty.namespace = namespace;
		monthProperty.setName("Month");
		monthProperty.setValue(Integer.valueOf(month));
		monthProperty.setType(Integer.class);
		request.addProperty(monthProperty);
		PropertyInfo studentEnrollmentIdProperty = new PropertyInfo();
		studentEnrollmentIdProperty.namespace = namespace;
		studentEnrollmentIdProperty.setName("StudentEnrollmentID");
		studentEnrollmentIdProperty.setValue(Integer.valueOf(studentEnrollmentId));
		studentEnrollmentIdProperty.setType(Integer.class);
		request.addProperty(studentEnrollmentIdProperty);
		PropertyInfo typeProperty = new PropertyInfo();
		typeProperty.namespace = namespace;
		typeProperty.setName("Type");
		typeProperty.setValue(Integer.valueOf(type));
		typeProperty.setType(Integer.class);
		request.addProperty(typeProperty);
		PropertyInfo objectiveExamTypeIdProperty = new PropertyInfo();
		objectiveExamTypeIdProperty.namespace = namespace;
		objectiveExamTypeIdProperty.setName("ObjectiveExamTypeID");
		objectiveExamTypeIdProperty.setValue(Integer.valueOf(objectiveExamTypeId));
		objectiveExamTypeIdProperty.setType(Integer.class);
		request.addProperty(objectiveExamTypeIdProperty);
		PropertyInfo apiKeyProperty = new PropertyInfo();
		apiKeyProperty.namespace = namespace;
		apiKeyProperty.setName("apikey");
		apiKeyProperty.setValue((Object) apiKey);
		apiKeyProperty.setType(String.class);
		request.addProperty(apiKeyProperty);
		SoapObject response = null;
		try {
			// The endpoint comes from the service_url_api string resource, so context must be
			// non-null. Otherwise getResources throws before the try can catch it, since the
			// lookup sits inside the try only as an argument.
			response = invokeService(namespace + "GetObjectiveExamDetailsByExamType",
					request, context.getResources().getString(R.string.service_url_api));
		} catch (Exception e) {
			// The exception is printed and dropped. The caller sees only the null response.
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * This requests store items for a kit category. Note that the parameter and wire name
	 * "AssignedLeval" is spelled exactly as the service expects it, so it must not be renamed on
	 * the wire. The method returns null when the call throws.
	 */
	public static SoapObject getSchoolStoreItemsByKitCategory(Context context,
			int organisationId, int branchId, int studentEnrollmentId, int classId,
			int academicYearId, int saleAcademicYearId, int assignedLeval,
			int schoolStoreItemGroupId, int schoolStoreSubCategoryId) {
		// This request name is repeated verbatim in the SOAPAction below, including its upper-case
		// "GET_" prefix.
		SoapObject request = new SoapObject(namespace, "GET_SchoolStoreItemsByKitCategory");
		PropertyInfo organisationIdProperty = new PropertyInfo();
		organisationIdProperty.namespace = namespace;
		organisationIdProperty.setName("OrganisationID");
		organisationIdProperty.setValue(Integer.valueOf(organisationId));
		organisationIdProperty.setType(Integer.class);
		request.addProperty(organisationIdProperty);
		PropertyInfo branchIdProperty = new PropertyInfo();
		branchIdProperty.namespace = namespace;
		branchIdProperty.setName("BranchID");
		branchIdProperty.setValue(Integer.valueOf(branchId));
		branchIdProperty.setType(Integer.class);
		request.addProperty(branchIdProperty);
		PropertyInfo studentEnrollmentIdProperty = new PropertyInfo();
		studentEnrollmentIdProperty.namespace = namespace;
		studentEnrollmentIdProperty.setName("StudentEnrollmentID");
		studentEnrollmentIdProperty.setValue(Integer.valueOf(studentEnrollmentId));
		studentEnrollmentIdProperty.setType(Integer.class);
		request.addProperty(studentEnrollmentIdProperty);
		PropertyInfo classIdProperty = new PropertyInfo();
		classIdProperty.namespace = namespace;
		classIdProperty.setName("ClassID");
		classIdProperty.setValue(Integer.valueOf(classId));
		classIdProperty.setType(Integer.class);
		request.addProperty(classIdProperty);
		PropertyInfo academicYearIdProperty = new PropertyInfo();
		academicYearIdProperty.namespace = namespace;
		academicYearIdProperty.setName("AcademicYearID");
		academicYearIdProperty.setValue(Integer.valueOf(academicYearId));
		academicYearIdProperty.setType(Integer.class);
		request.addProperty(academicYearIdProperty);
		PropertyInfo saleAcademicYearIdProperty = new PropertyInfo();
		saleAcademicYearIdProperty.namespace = namespace;
		saleAcademicYearIdProperty.setName("SaleAcademicYearID");
		saleAcademicYearIdProperty.setValue(Integer.valueOf(saleAcademicYearId));
		saleAcademicYearIdProperty.setType(Integer.class);
		request.addProperty(saleAcademicYearIdProperty);
		PropertyInfo assignedLevalProperty = new PropertyInfo();
		assignedLevalProperty.namespace = namespace;
		// This property name is sent literally. Changing its spelling changes the request the
		// service receives.
		assignedLevalProperty.setName("AssignedLeval");
		assignedLevalProperty.setValue(Integer.valueOf(assignedLeval));
		assignedLevalProperty.setType(Integer.class);
		request.addProperty(assignedLevalProperty);
		PropertyInfo itemGroupIdProperty = new PropertyInfo();
		itemGroupIdProperty.namespace = namespace;
		itemGroupIdProperty.setName("SchoolStoreItemGroupID");
		itemGroupIdProperty.setValue(Integer.valueOf(schoolStoreItemGroupId));
		itemGroupIdProperty.setType(Integer.class);
		request.addProperty(itemGroupIdProperty);
		PropertyInfo subCategoryIdProperty = new PropertyInfo();
		subCategoryIdProperty.namespace = namespace;
		subCategoryIdProperty.setName("SchoolStoreSubCategoryID");
		subCategoryIdProperty.setValue(Integer.valueOf(schoolStoreSubCategoryId));
		subCategoryIdProperty.setType(Integer.class);
		request.addProperty(subCategoryIdProperty);
		PropertyInfo apiKeyProperty = new PropertyInfo();
		apiKeyProperty.namespace = namespace;
		apiKeyProperty.setName("apikey");
		apiKeyProperty.setValue((Object) apiKey);
		apiKeyProperty.setType(String.class);
		request.addProperty(apiKeyProperty);
		SoapObject response = null;
		try {
			response = invokeService(namespace + "GET_SchoolStoreItemsByKitCategory",
					request, context.getResources().getString(R.string.service_url_api));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * This is like getObjectiveExamDetailsByExamType, but it adds Year and a SubjectName string.
	 * It returns null when the call throws.
	 */
	public static SoapObject getStudentObjectiveExamMarksBySubject(Context context, int classId,
			int branchId, int academicyearid, int organisationId, int month, int year,
			int studentEnrollmentId, int type, int objectiveExamTypeId, String subjectName) {

		// The request name and the SOAPAction string below must be edited together, because they
		// are written out separately.
		SoapObject request = new SoapObject(namespace,
				"GetStudentObjectiveExamMarksDetailsBySubjectWise");
		PropertyInfo classIdProperty = new PropertyInfo();
		classIdProperty.namespace = namespace;
		classIdProperty.setName("ClassID");
		classIdProperty.setValue(Integer.valueOf(classId));
		classIdProperty.setType(Integer.class);
		request.addProperty(classIdProperty);
		PropertyInfo branchIdProperty = new PropertyInfo();
		branchIdProperty.namespace = namespace;
		branchIdProperty.setName("BranchID");
		branchIdProperty.setValue(Integer.valueOf(branchId));
		branchIdProperty.setType(Integer.class);
		request.addProperty(branchIdProperty);
		PropertyInfo academicYearIdProperty = new PropertyInfo();
		academicYearIdProperty.namespace = namespace;
		academicYearIdProperty.setName("AcademicYearID");
		academicYearIdProperty.setValue(Integer.valueOf(academicyearid));
		academicYearIdProperty.setType(Integer.class);
		request.addProperty(academicYearIdProperty);
		PropertyInfo organisationIdProperty = new PropertyInfo();
		organisationIdProperty.namespace = namespace;
		organisationIdProperty.setName("OrganisationID");
		organisationIdProperty.setValue(Integer.valueOf(organisationId));
		organisationIdProperty.setType(Integer.class);
		request.addProperty(organisationIdProperty);
		PropertyInfo monthProperty = new PropertyInfo();
		monthProperty.namespace = namespace;
		monthProperty.setName("Month");
		monthProperty.setValue(Integer.valueOf(month));
		monthProperty.setType(Integer.class);
		request.addProperty(monthProperty);
		PropertyInfo yearProperty = new PropertyInfo();
		yearProperty.namespace = namespace;
		yearProperty.setName("Year");
		yearProperty.setValue(Integer.valueOf(year));
		yearProperty.setType(Integer.class);
		request.addProperty(yearProperty);
		PropertyInfo studentEnrollmentIdProperty = new PropertyInfo();
		studentEnrollmentIdProperty.namespace = namespace;
		studentEnrollmentIdProperty.setName("StudentEnrollmentID");
		studentEnrollmentIdProperty.setValue(Integer.valueOf(studentEnrollmentId));
		studentEnrollmentIdProperty.setType(Integer.class);
		request.addProperty(studentEnrollmentIdProperty);
		PropertyInfo typeProperty = new PropertyInfo();
		typeProperty.namespace = namespace;
		typeProperty.setName("Type");
		typeProperty.setValue(Integer.valueOf(type));
		typeProperty.setType(Integer.class);
		request.addProperty(typeProperty);
		PropertyInfo objectiveExamTypeIdProperty = new PropertyInfo();
		objectiveExamTypeIdProperty.namespace = namespace;
		objectiveExamTypeIdProperty.setName("ObjectiveExamTypeID");
		objectiveExamTypeIdProperty.setValue(Integer.valueOf(objectiveExamTypeId));
		objectiveExamTypeIdProperty.setType(Integer.class);
		request.addProperty(objectiveExamTypeIdProperty);
		PropertyInfo subjectNameProperty = new PropertyInfo();
		subjectNameProperty.namespace = namespace;
		subjectNameProperty.setName("SubjectName");
		// A null subjectName is passed through unchanged, with no check here.
		subjectNameProperty.setValue((Object) subjectName);
		subjectNameProperty.setType(Integer.class);
		request.addProperty(subjectNameProperty);
		PropertyInfo apiKeyProperty = new PropertyInfo();
		apiKeyProperty.namespace = namespace;
		apiKeyProperty.setName("apikey");
		apiKeyProperty.setValue((Object) apiKey);
		apiKeyProperty.setType(String.class);
		request.addProperty(apiKeyProperty);
		SoapObject response = null;
		try {
			response = invokeService(namespace
					+ "GetStudentObjectiveExamMarksDetailsBySubjectWise", request, context
					.getResources().getString(R.string.service_url_api));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * This records that a user viewed a subject file. The fileId is sent under the name
	 * "SubjectFileID", and the properties are added in a different order from the parameter list.
	 * The method returns null when the call throws.
	 */
	public static SoapObject saveFileViewLog(Context context, int userId, int studentEnrollmentId,
			int organisationId, int classId, int chapterId, int topicId, String subjectGuid,
			int fileId) {
		// The request name "Save_FileViewLog" is repeated in the SOAPAction below, so both must
		// change together.
		SoapObject request = new SoapObject(namespace, "Save_FileViewLog");
		PropertyInfo organisationIdProperty = new PropertyInfo();
		organisationIdProperty.namespace = namespace;
		organisationIdProperty.setName("OrganisationID");
		organisationIdProperty.setValue(Integer.valueOf(organisationId));
		organisationIdProperty.setType(Integer.class);
		request.addProperty(organisationIdProperty);
		PropertyInfo studentEnrollmentIdProperty = new PropertyInfo();
		studentEnrollmentIdProperty.namespace = namespace;
		studentEnrollmentIdProperty.setName("StudentEnrollmentID");
		studentEnrollmentIdProperty.setValue(Integer.valueOf(studentEnrollmentId));
		studentEnrollmentIdProperty.setType(Integer.class);
		request.addProperty(studentEnrollmentIdProperty);
		PropertyInfo classIdProperty = new PropertyInfo();
		classIdProperty.namespace = namespace;
		classIdProperty.setName("ClassID");
		classIdProperty.setValue(Integer.valueOf(classId));
		classIdProperty.setType(Integer.class);
		request.addProperty(classIdProperty);
		PropertyInfo chapterIdProperty = new PropertyInfo();
		chapterIdProperty.namespace = namespace;
		chapterIdProperty.setName("ChapterID");
		chapterIdProperty.setValue(Integer.valueOf(chapterId));
		chapterIdProperty.setType(Integer.class);
		request.addProperty(chapterIdProperty);
		PropertyInfo subjectGuidProperty = new PropertyInfo();
		subjectGuidProperty.namespace = namespace;
		subjectGuidProperty.setName("SubjectGUID");
		// subjectGuid is sent as a string as given. Neither null nor empty is checked here.
		subjectGuidProperty.setValue((Object) subjectGuid);
		subjectGuidProperty.setType(String.class);
		request.addProperty(subjectGuidProperty);
		PropertyInfo topicIdProperty = new PropertyInfo();
		topicIdProperty.namespace = namespace;
		topicIdProperty.setName("TopicID");
		topicIdProperty.setValue(Integer.valueOf(topicId));
		topicIdProperty.setType(Integer.class);
		request.addProperty(topicIdProperty);
		PropertyInfo fileIdProperty = new PropertyInfo();
		fileIdProperty.namespace = namespace;
		// The wire name differs from the parameter name, so search for "SubjectFileID" when
		// tracing this value.
		fileIdProperty.setName("SubjectFileID");
		fileIdProperty.setValue(Integer.valueOf(fileId));
		fileIdProperty.setType(Integer.class);
		request.addProperty(fileIdProperty);
		PropertyInfo userIdProperty = new PropertyInfo();
		userIdProperty.namespace = namespace;
		userIdProperty.setName("UserID");
		userIdProperty.setValue(Integer.valueOf(userId));
		userIdProperty.setType(Integer.class);
		request.addProperty(userIdProperty);
		PropertyInfo apiKeyProperty = new PropertyInfo();
		apiKeyProperty.namespace = namespace;
		apiKeyProperty.setName("apikey");
		apiKeyProperty.setValue((Object) apiKey);
		apiKeyProperty.setType(String.class);
		request.addProperty(apiKeyProperty);
		SoapObject response = null;
		try {
			response = invokeService(namespace + "Save_FileViewLog", request, context
					.getResources().getString(R.string.service_url_api));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * This submits a service ticket with optional attachment data. fileBytes is a String, not a
	 * byte array, so the caller must supply the already-encoded text. Unlike the other methods,
	 * the return value comes from the shared lastResponse field.
	 */
	public static SoapObject saveServiceTicket(Context context, int userId,
			int studentEnrollmentId, int organisationId, int branchId, int serviceRequestId,
			String serviceReqText, String message, int notifyUsers, String fileName, String fileBytes) {

		// This local is never read after the try block. Any change that returns it instead would
		// need it initialised first, because Java rejects reading it when the call may have
		// thrown.
		SoapObject response;
		// The "_New" suffix is part of the operation name and appears again in the SOAPAction
		// below.
		SoapObject request = new SoapObject(namespace, "Save_ServiceTicket_New");

		PropertyInfo userIdProperty = new PropertyInfo();
		userIdProperty.namespace = namespace;
		userIdProperty.setName("UserID");
		userIdProperty.setValue(Integer.valueOf(userId));
		userIdProperty.setType(Integer.class);
		request.addProperty(userIdProperty);
		PropertyInfo studentEnrollmentIdProperty = new PropertyInfo();
		studentEnrollmentIdProperty.namespace = namespace;
		studentEnrollmentIdProperty.setName("StudentEnrollmentID");
		studentEnrollmentIdProperty.setValue(Integer.valueOf(studentEnrollmentId));
		studentEnrollmentIdProperty.setType(Integer.class);
		request.addProperty(studentEnrollmentIdProperty);
		PropertyInfo organisationIdProperty = new PropertyInfo();
		organisationIdProperty.namespace = namespace;
		organisationIdProperty.setName("OrganisationID");
		organisationIdProperty.setValue(Integer.valueOf(organisationId));
		organisationIdProperty.setType(Integer.class);
		request.addProperty(organisationIdProperty);
		PropertyInfo branchIdProperty = new PropertyInfo();
		branchIdProperty.namespace = namespace;
		branchIdProperty.setName("BranchID");
		branchIdProperty.setValue(Integer.valueOf(branchId));
		branchIdProperty.setType(Integer.class);
		request.addProperty(branchIdProperty);
		PropertyInfo serviceRequestIdProperty = new PropertyInfo();
		serviceRequestIdProperty.namespace = namespace;
		serviceRequestIdProperty.setName("ServiceRequestID");
		serviceRequestIdProperty.setValue(Integer.valueOf(serviceRequestId));
		serviceRequestIdProperty.setType(Integer.class);
		request.addProperty(serviceRequestIdProperty);
		PropertyInfo serviceReqTextProperty = new PropertyInfo();
		serviceReqTextProperty.namespace = namespace;
		serviceReqTextProperty.setName("ServiceReqText");
		serviceReqTextProperty.setValue((Object) serviceReqText);
		serviceReqTextProperty.setType(String.class);
		request.addProperty(serviceReqTextProperty);
		PropertyInfo messageProperty = new PropertyInfo();
		messageProperty.namespace = namespace;
		messageProperty.setName("Message");
		messageProperty.setValue((Object) message);
		messageProperty.setType(String.class);
		request.addProperty(messageProperty);
		PropertyInfo notifyUsersProperty = new PropertyInfo();
		notifyUsersProperty.namespace = namespace;
		notifyUsersProperty.setName("NotifyUsers");
		notifyUsersProperty.setValue(Integer.valueOf(notifyUsers));
		notifyUsersProperty.setType(Integer.class);
		request.addProperty(notifyUsersProperty);
		PropertyInfo fileNameProperty = new PropertyInfo();
		fileNameProperty.namespace = namespace;
		fileNameProperty.setName("FileName");
		fileNameProperty.setValue((Object) fileName);
		fileNameProperty.setType(String.class);
		request.addProperty(fileNameProperty);
		PropertyInfo fileBytesProperty = new PropertyInfo();
		fileBytesProperty.namespace = namespace;
		fileBytesProperty.setName("FileBytes");
		// The attachment travels as an ordinary string property, so its size directly grows the
		// request body.
		fileBytesProperty.setValue((Object) fileBytes);
		fileBytesProperty.setType(String.class);
		request.addProperty(fileBytesProperty);
		PropertyInfo apiKeyProperty = new PropertyInfo();
		apiKeyProperty.namespace = namespace;
		apiKeyProperty.setName("apikey");
		apiKeyProperty.setValue((Object) apiKey);
		apiKeyProperty.setType(String.class);
		request.addProperty(apiKeyProperty);
		try {
			response = invokeService(namespace + "Save_ServiceTicket_New", request,
					context.getResources().getString(R.string.service_url_api));
			// The static field is assigned only after invokeService returns without throwing, so
			// it is set only by a call that completed.
			lastResponse = response;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This returns the shared static field, not the local result. If invokeService throws, the
		// caller gets whatever an earlier call to this method stored, or null if none has
		// completed yet.
		return lastResponse;

	}

	/**
	 * This fetches the exercises for one topic. The properties are sent in the order
	 * OrganisationID, ClassID, SubjectGUID, SubjectSyllabusID and TopicID, not in parameter order.
	 * The method returns null when the call throws.
	 */
	public static SoapObject fetchTopicExercises(Context context, int organisationId,
			int classid, int subjectSyllabusId, int topicId, String subjectGuid) {

		// This request name is repeated verbatim in the SOAPAction below.
		SoapObject request = new SoapObject(namespace, "Get_TopicExerciseForLearning");
		PropertyInfo organisationIdProperty = new PropertyInfo();
		organisationIdProperty.namespace = namespace;
		organisationIdProperty.setName("OrganisationID");
		organisationIdProperty.setValue(Integer.valueOf(organisationId));
		organisationIdProperty.setType(Integer.class);
		request.addProperty(organisationIdProperty);
		PropertyInfo classIdProperty = new PropertyInfo();
		classIdProperty.namespace = namespace;
		classIdProperty.setName("ClassID");
		classIdProperty.setValue(Integer.valueOf(classid));
		classIdProperty.setType(Integer.class);
		request.addProperty(classIdProperty);
		PropertyInfo subjectGuidProperty = new PropertyInfo();
		subjectGuidProperty.namespace = namespace;
		subjectGuidProperty.setName("SubjectGUID");
		subjectGuidProperty.setValue((Object) subjectGuid);
		subjectGuidProperty.setType(String.class);
		request.addProperty(subjectGuidProperty);
		PropertyInfo subjectSyllabusIdProperty = new PropertyInfo();
		subjectSyllabusIdProperty.namespace = namespace;
		subjectSyllabusIdProperty.setName("SubjectSyllabusID");
		subjectSyllabusIdProperty.setValue(Integer.valueOf(subjectSyllabusId));
		subjectSyllabusIdProperty.setType(Integer.class);
		request.addProperty(subjectSyllabusIdProperty);
		PropertyInfo topicIdProperty = new PropertyInfo();
		topicIdProperty.namespace = namespace;
		topicIdProperty.setName("TopicID");
		topicIdProperty.setValue(Integer.valueOf(topicId));
		topicIdProperty.setType(Integer.class);
		request.addProperty(topicIdProperty);
		PropertyInfo apiKeyProperty = new PropertyInfo();
		apiKeyProperty.namespace = namespace;
		apiKeyProperty.setName("apikey");
		apiKeyProperty.setValue((Object) apiKey);
		apiKeyProperty.setType(String.class);
		request.addProperty(apiKeyProperty);
		SoapObject response = null;
		try {
			response = invokeService(namespace + "Get_TopicExerciseForLearning",
					request, context.getResources().getString(R.string.service_url_api));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;

	}

	/**
	 * This uses the same filters as fetchTopicExercises plus the student's enrollment, sent as
	 * "StudentEnrollmentID". It returns null when the call throws.
	 */
	public static SoapObject fetchTopicExerciseAnswers(Context context, int organisationId,
			int classId, int subjectSyllabusId, int topicId, String subjectGuid, int enrollmentId) {
		SoapObject request = new SoapObject(namespace, "GET_TopicExerciseAnswers");
		PropertyInfo organisationIdProperty = new PropertyInfo();
		organisationIdProperty.namespace = namespace;
		organisationIdProperty.setName("OrganisationID");
		organisationIdProperty.setValue(Integer.valueOf(organisationId));
		organisationIdProperty.setType(Integer.class);
		request.addProperty(organisationIdProperty);
		PropertyInfo classIdProperty = new PropertyInfo();
		classIdProperty.namespace = namespace;
		classIdProperty.setName("ClassID");
		classIdProperty.setValue(Integer.valueOf(classId));
		classIdProperty.setType(Integer.class);
		request.addProperty(classIdProperty);
		PropertyInfo subjectGuidProperty = new PropertyInfo();
		subjectGuidProperty.namespace = namespace;
		subjectGuidProperty.setName("SubjectGUID");
		subjectGuidProperty.setValue((Object) subjectGuid);
		subjectGuidProperty.setType(String.class);
		request.addProperty(subjectGuidProperty);
		PropertyInfo subjectSyllabusIdProperty = new PropertyInfo();
		subjectSyllabusIdProperty.namespace = namespace;
		subjectSyllabusIdProperty.setName("SubjectSyllabusID");
		subjectSyllabusIdProperty.setValue(Integer.valueOf(subjectSyllabusId));
		subjectSyllabusIdProperty.setType(Integer.class);
		request.addProperty(subjectSyllabusIdProperty);
		PropertyInfo topicIdProperty = new PropertyInfo();
		topicIdProperty.namespace = namespace;
		topicIdProperty.setName("TopicID");
		topicIdProperty.setValue(Integer.valueOf(topicId));
		topicIdProperty.setType(Integer.class);
		request.addProperty(topicIdProperty);
		PropertyInfo enrollmentIdProperty = new PropertyInfo();
		enrollmentIdProperty.namespace = namespace;
		// The parameter is named enrollmentId, but it goes out under the same wire name as
		// studentEnrollmentId in the other calls.
		enrollmentIdProperty.setName("StudentEnrollmentID");
		enrollmentIdProperty.setValue(Integer.valueOf(enrollmentId));
		enrollmentIdProperty.setType(Integer.class);
		request.addProperty(enrollmentIdProperty);
		PropertyInfo apiKeyProperty = new PropertyInfo();
		apiKeyProperty.namespace = namespace;
		apiKeyProperty.setName("apikey");
		apiKeyProperty.setValue((Object) apiKey);
		apiKeyProperty.setType(String.class);
		request.addProperty(apiKeyProperty);
		SoapObject response = null;
		try {
			// The SOAPAction suffix uses the upper-case "GET_" prefix exactly as the request name
			// above does.
			response = invokeService(namespace + "GET_TopicExerciseAnswers", request,
					context.getResources().getString(R.string.service_url_api));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}


	/**
	 * Sends one answered exercise question. CorrectAnswerNo, GivenAnswer and Marks are passed on
	 * as strings without any parsing, so their format is left to the caller and the service.
	 */
	public static SoapObject saveTopicExerciseAnswers(Context mContext, int OrganisationID,
														int ClassID, int SubjectSyllabusID,
														int TopicID, String SubjectGUID,
														int StudentEnrollmentID, int ExerciseNo,
														int TopicExerciseID, int QuestionBankQuestionID,
														int DifficultyLevel, String CorrectAnswerNo,
														String GivenAnswer, String Marks, int UserID) {

		// The operation name here has to match the suffix of the action string passed to
		// invokeService below. If one is renamed, the other must be renamed too.
		SoapObject request = new SoapObject(namespace, "Save_TopicExerciseAnswers");

		PropertyInfo OrganisationID_property = new PropertyInfo();
		OrganisationID_property.namespace = namespace;
		// The strings given to a(...) are the parameter names sent to the service, so they are
		// case-sensitive and must not follow later renames of the Java parameters.
		OrganisationID_property.setName("OrganisationID");
		OrganisationID_property.setValue(OrganisationID);
		OrganisationID_property.setType(Integer.class);
		request.addProperty(OrganisationID_property);

		PropertyInfo ClassID_property = new PropertyInfo();
		ClassID_property.namespace = namespace;
		ClassID_property.setName("ClassID");
		ClassID_property.setValue(ClassID);
		ClassID_property.setType(Integer.class);
		request.addProperty(ClassID_property);

		// The properties are appended in a different order from the method's parameters. Keep this
		// order when adding or moving fields.
		PropertyInfo SubjectGUID_property = new PropertyInfo();
		SubjectGUID_property.namespace = namespace;
		SubjectGUID_property.setName("SubjectGUID");
		SubjectGUID_property.setValue((Object) SubjectGUID);
		SubjectGUID_property.setType(String.class);
		request.addProperty(SubjectGUID_property);

		PropertyInfo SubjectSyllabusID_property = new PropertyInfo();
		SubjectSyllabusID_property.namespace = namespace;
		SubjectSyllabusID_property.setName("SubjectSyllabusID");
		SubjectSyllabusID_property.setValue(SubjectSyllabusID);
		SubjectSyllabusID_property.setType(Integer.class);
		request.addProperty(SubjectSyllabusID_property);

		PropertyInfo TopicID_property = new PropertyInfo();
		TopicID_property.namespace = namespace;
		TopicID_property.setName("TopicID");
		TopicID_property.setValue(TopicID);
		TopicID_property.setType(Integer.class);
		request.addProperty(TopicID_property);

		PropertyInfo StudentEnrollmentID_property = new PropertyInfo();
		StudentEnrollmentID_property.namespace = namespace;
		StudentEnrollmentID_property.setName("StudentEnrollmentID");
		StudentEnrollmentID_property.setValue(StudentEnrollmentID);
		StudentEnrollmentID_property.setType(Integer.class);
		request.addProperty(StudentEnrollmentID_property);

		PropertyInfo ExerciseNo_property = new PropertyInfo();
		ExerciseNo_property.namespace = namespace;
		ExerciseNo_property.setName("ExerciseNo");
		ExerciseNo_property.setValue(ExerciseNo);
		ExerciseNo_property.setType(Integer.class);
		request.addProperty(ExerciseNo_property);

		PropertyInfo TopicExerciseID_property = new PropertyInfo();
		TopicExerciseID_property.namespace = namespace;
		TopicExerciseID_property.setName("TopicExerciseID");
		TopicExerciseID_property.setValue(TopicExerciseID);
		TopicExerciseID_property.setType(Integer.class);
		request.addProperty(TopicExerciseID_property);

		PropertyInfo QuestionBankQuestionID_property = new PropertyInfo();
		QuestionBankQuestionID_property.namespace = namespace;
		QuestionBankQuestionID_property.setName("QuestionBankQuestionID");
		QuestionBankQuestionID_property.setValue(QuestionBankQuestionID);
		QuestionBankQuestionID_property.setType(Integer.class);
		request.addProperty(QuestionBankQuestionID_property);

		PropertyInfo DifficultyLevel_property = new PropertyInfo();
		DifficultyLevel_property.namespace = namespace;
		DifficultyLevel_property.setName("DifficultyLevel");
		DifficultyLevel_property.setValue(DifficultyLevel);
		DifficultyLevel_property.setType(Integer.class);
		request.addProperty(DifficultyLevel_property);

		PropertyInfo CorrectAnswerNo_property = new PropertyInfo();
		CorrectAnswerNo_property.namespace = namespace;
		CorrectAnswerNo_property.setName("CorrectAnswerNo");
		CorrectAnswerNo_property.setValue((Object) CorrectAnswerNo);
		CorrectAnswerNo_property.setType(String.class);
		request.addProperty(CorrectAnswerNo_property);

		PropertyInfo GivenAnswer_property = new PropertyInfo();
		GivenAnswer_property.namespace = namespace;
		GivenAnswer_property.setName("GivenAnswer");
		GivenAnswer_property.setValue((Object) GivenAnswer);
		GivenAnswer_property.setType(String.class);
		request.addProperty(GivenAnswer_property);

		PropertyInfo Marks_property = new PropertyInfo();
		Marks_property.namespace = namespace;
		Marks_property.setName("Marks");
		Marks_property.setValue((Object) Marks);
		Marks_property.setType(String.class);
		request.addProperty(Marks_property);

		PropertyInfo UserID_property = new PropertyInfo();
		UserID_property.namespace = namespace;
		UserID_property.setName("UserID");
		UserID_property.setValue(UserID);
		UserID_property.setType(Integer.class);
		request.addProperty(UserID_property);

		PropertyInfo apikey_property = new PropertyInfo();
		apikey_property.namespace = namespace;
		apikey_property.setName("apikey");
		apikey_property.setValue((Object) apiKey);
		apikey_property.setType(String.class);
		request.addProperty(apikey_property);

		// res stays null if anything in the try block throws, including the lookup of the service
		// URL resource.
		SoapObject res = null;
		try {
			res = invokeService(namespace + "Save_TopicExerciseAnswers", request, mContext.getResources().getString(R.string.service_url_api));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;

	}

	/**
	 * Sends a pick-up request for one primary visitor and up to three extra visitors. The extra
	 * name and number pairs are sent as given, even when they are empty or null.
	 */
	public static SoapObject requestStudentPickUpVisits(Context mContext, int OrganisationID,
														  int BranchID, int AcademicYearID,
														  int StudentEnrollmentID,
														  String VisitorName, String Relationship,
														  String MobileNo, String Remarks,
														  int CreatedBy, String VisitorName1, String MobileNo1,
														  String VisitorName2, String MobileNo2,
														  String VisitorName3, String MobileNo3) {

		SoapObject request = new SoapObject(namespace, "Request_StudentPickUp_Visits");

		PropertyInfo OrganisationID_property = new PropertyInfo();
		OrganisationID_property.namespace = namespace;
		OrganisationID_property.setName("OrganisationID");
		OrganisationID_property.setValue(OrganisationID);
		OrganisationID_property.setType(Integer.class);
		request.addProperty(OrganisationID_property);

		PropertyInfo BranchID_property = new PropertyInfo();
		BranchID_property.namespace = namespace;
		BranchID_property.setName("BranchID");
		BranchID_property.setValue(BranchID);
		BranchID_property.setType(Integer.class);
		request.addProperty(BranchID_property);

		PropertyInfo AcademicYearID_property = new PropertyInfo();
		AcademicYearID_property.namespace = namespace;
		AcademicYearID_property.setName("AcademicYearID");
		AcademicYearID_property.setValue(AcademicYearID);
		AcademicYearID_property.setType(Integer.class);
		request.addProperty(AcademicYearID_property);

		PropertyInfo StudentEnrollmentID_property = new PropertyInfo();
		StudentEnrollmentID_property.namespace = namespace;
		StudentEnrollmentID_property.setName("StudentEnrollmentID");
		StudentEnrollmentID_property.setValue(StudentEnrollmentID);
		StudentEnrollmentID_property.setType(Integer.class);
		request.addProperty(StudentEnrollmentID_property);

		// Relationship is appended before VisitorName here, which is not the order of the method
		// parameters.
		PropertyInfo Relationship_property = new PropertyInfo();
		Relationship_property.namespace = namespace;
		Relationship_property.setName("Relationship");
		Relationship_property.setValue((Object) Relationship);
		Relationship_property.setType(String.class);
		request.addProperty(Relationship_property);

		PropertyInfo VisitorName_property = new PropertyInfo();
		VisitorName_property.namespace = namespace;
		VisitorName_property.setName("VisitorName");
		VisitorName_property.setValue((Object) VisitorName);
		VisitorName_property.setType(String.class);
		request.addProperty(VisitorName_property);

		PropertyInfo MobileNo_property = new PropertyInfo();
		MobileNo_property.namespace = namespace;
		MobileNo_property.setName("MobileNo");
		MobileNo_property.setValue((Object) MobileNo);
		MobileNo_property.setType(String.class);
		request.addProperty(MobileNo_property);

		PropertyInfo VisitorName1_property = new PropertyInfo();
		VisitorName1_property.namespace = namespace;
		VisitorName1_property.setName("VisitorName1");
		VisitorName1_property.setValue((Object) VisitorName1);
		VisitorName1_property.setType(String.class);
		request.addProperty(VisitorName1_property);

		PropertyInfo MobileNo1_property = new PropertyInfo();
		MobileNo1_property.namespace = namespace;
		MobileNo1_property.setName("MobileNo1");
		MobileNo1_property.setValue((Object) MobileNo1);
		MobileNo1_property.setType(String.class);
		request.addProperty(MobileNo1_property);

		PropertyInfo VisitorName2_property = new PropertyInfo();
		VisitorName2_property.namespace = namespace;
		VisitorName2_property.setName("VisitorName2");
		VisitorName2_property.setValue((Object) VisitorName2);
		VisitorName2_property.setType(String.class);
		request.addProperty(VisitorName2_property);

		PropertyInfo MobileNo2_property = new PropertyInfo();
		MobileNo2_property.namespace = namespace;
		MobileNo2_property.setName("MobileNo2");
		MobileNo2_property.setValue((Object) MobileNo2);
		MobileNo2_property.setType(String.class);
		request.addProperty(MobileNo2_property);

		PropertyInfo VisitorName3_property = new PropertyInfo();
		VisitorName3_property.namespace = namespace;
		VisitorName3_property.setName("VisitorName3");
		VisitorName3_property.setValue((Object) VisitorName3);
		VisitorName3_property.setType(String.class);
		request.addProperty(VisitorName3_property);

		PropertyInfo MobileNo3_property = new PropertyInfo();
		MobileNo3_property.namespace = namespace;
		MobileNo3_property.setName("MobileNo3");
		MobileNo3_property.setValue((Object) MobileNo3);
		MobileNo3_property.setType(String.class);
		request.addProperty(MobileNo3_property);

		PropertyInfo Remarks_property = new PropertyInfo();
		Remarks_property.namespace = namespace;
		Remarks_property.setName("Remarks");
		Remarks_property.setValue((Object) Remarks);
		Remarks_property.setType(String.class);
		request.addProperty(Remarks_property);

		PropertyInfo CreatedBy_property = new PropertyInfo();
		CreatedBy_property.namespace = namespace;
		CreatedBy_property.setName("CreatedBy");
		CreatedBy_property.setValue(CreatedBy);
		CreatedBy_property.setType(Integer.class);
		request.addProperty(CreatedBy_property);

		// IsIOS is always sent as 0 from this method, and no caller can change it.
		PropertyInfo IsIOS_property = new PropertyInfo();
		IsIOS_property.namespace = namespace;
		IsIOS_property.setName("IsIOS");
		IsIOS_property.setValue(0);
		IsIOS_property.setType(Integer.class);
		request.addProperty(IsIOS_property);

		PropertyInfo apikey_property = new PropertyInfo();
		apikey_property.namespace = namespace;
		apikey_property.setName("apikey");
		apikey_property.setValue((Object) apiKey);
		apikey_property.setType(String.class);
		request.addProperty(apikey_property);

		SoapObject res = null;
		try {
			res = invokeService(namespace + "Request_StudentPickUp_Visits", request, mContext.getResources().getString(R.string.service_url_api));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;

	}

	/**
	 * Links a sibling enrollment to a student. Unlike the other methods, this one returns the
	 * shared lastResponse, not a local result.
	 */
	public static SoapObject addStudentSiblingAccount(Context mContext,
														int OrganisationID, int StudentEnrollmentID,
														int SiblingStudentEnrollmentID, String PackageName) {

		SoapObject request = new SoapObject(namespace, "Add_Student_SiblingAccount");

		PropertyInfo OrganisationID_property = new PropertyInfo();
		OrganisationID_property.namespace = namespace;
		OrganisationID_property.setName("OrganisationID");
		OrganisationID_property.setValue(OrganisationID);
		OrganisationID_property.setType(Integer.class);
		request.addProperty(OrganisationID_property);

		PropertyInfo StudentEnrollmentID_property = new PropertyInfo();
		StudentEnrollmentID_property.namespace = namespace;
		StudentEnrollmentID_property.setName("StudentEnrollmentID");
		StudentEnrollmentID_property.setValue(StudentEnrollmentID);
		StudentEnrollmentID_property.setType(Integer.class);
		request.addProperty(StudentEnrollmentID_property);

		PropertyInfo SiblingStudentEnrollmentID_property = new PropertyInfo();
		SiblingStudentEnrollmentID_property.namespace = namespace;
		SiblingStudentEnrollmentID_property.setName("SiblingStudentEnrollmentID");
		SiblingStudentEnrollmentID_property.setValue(SiblingStudentEnrollmentID);
		SiblingStudentEnrollmentID_property.setType(Integer.class);
		request.addProperty(SiblingStudentEnrollmentID_property);

		PropertyInfo PackageName_property = new PropertyInfo();
		PackageName_property.namespace = namespace;
		PackageName_property.setName("PackageName");
		PackageName_property.setValue((Object) PackageName);
		PackageName_property.setType(String.class);
		request.addProperty(PackageName_property);

		PropertyInfo apikey_property = new PropertyInfo();
		apikey_property.namespace = namespace;
		apikey_property.setName("apikey");
		apikey_property.setValue((Object) apiKey);
		apikey_property.setType(String.class);
		request.addProperty(apikey_property);

		// On failure the previously stored response is returned
		try {
			lastResponse = invokeService(namespace + "Add_Student_SiblingAccount", request, mContext.getResources().getString(R.string.service_url_api));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This can be the response to an earlier call, possibly one made for a different student,
		// when the current call fails. If no call has ever succeeded, it is null.
		return lastResponse;

	}

	/**
	 * Records how long a topic was viewed. StartDate and endDate are sent as plain strings, so the
	 * caller decides their format.
	 */
	public static SoapObject saveSubjectTopicsViewLog(Context mContext,
														int StudentEnrollmentID, int SubjectSyllabusID,
														int TopicID, String StartDate, String endDate) {

		SoapObject request = new SoapObject(namespace, "Save_SubjectTopicsViewLog");

		PropertyInfo StudentEnrollmentID_property = new PropertyInfo();
		StudentEnrollmentID_property.namespace = namespace;
		StudentEnrollmentID_property.setName("StudentEnrollmentID");
		StudentEnrollmentID_property.setValue(StudentEnrollmentID);
		StudentEnrollmentID_property.setType(Integer.class);
		request.addProperty(StudentEnrollmentID_property);

		PropertyInfo SubjectSyllabusID_property = new PropertyInfo();
		SubjectSyllabusID_property.namespace = namespace;
		SubjectSyllabusID_property.setName("SubjectSyllabusID");
		SubjectSyllabusID_property.setValue(SubjectSyllabusID);
		SubjectSyllabusID_property.setType(Integer.class);
		request.addProperty(SubjectSyllabusID_property);

		PropertyInfo TopicID_property = new PropertyInfo();
		TopicID_property.namespace = namespace;
		TopicID_property.setName("TopicID");
		TopicID_property.setValue(TopicID);
		TopicID_property.setType(Integer.class);
		request.addProperty(TopicID_property);

		PropertyInfo StartDate_property = new PropertyInfo();
		StartDate_property.namespace = namespace;
		StartDate_property.setName("StartDate");
		StartDate_property.setValue((Object) StartDate);
		StartDate_property.setType(String.class);
		request.addProperty(StartDate_property);

		PropertyInfo endDate_property = new PropertyInfo();
		endDate_property.namespace = namespace;
		// The wire name here is "endDate" with a lower-case e. requestStudentGatePass sends
		// "EndDate" instead, so these two names must not be unified.
		endDate_property.setName("endDate");
		endDate_property.setValue((Object) endDate);
		endDate_property.setType(String.class);
		request.addProperty(endDate_property);

		PropertyInfo apikey_property = new PropertyInfo();
		apikey_property.namespace = namespace;
		apikey_property.setName("apikey");
		apikey_property.setValue((Object) apiKey);
		apikey_property.setType(String.class);
		request.addProperty(apikey_property);

		SoapObject res = null;
		try {
			res = invokeService(namespace + "Save_SubjectTopicsViewLog", request, mContext.getResources().getString(R.string.service_url_api));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;

	}

	/**
	 * Requests a gate pass for a student. Goingwith and isBulk are passed on as plain ints, with
	 * no range check in this method.
	 */
	public static SoapObject requestStudentGatePass(Context mContext, int StudentEnrollmentID,
													  int AcademicYearID, int UserID, String UserName,
													  String date, String time, String Reason,
													  String Relation, String Name, int Goingwith,
													  int isBulk, String endDate) {

		SoapObject request = new SoapObject(namespace, "Request_StudentGatePass");

		PropertyInfo StudentEnrollmentID_property = new PropertyInfo();
		StudentEnrollmentID_property.namespace = namespace;
		StudentEnrollmentID_property.setName("StudentEnrollmentID");
		StudentEnrollmentID_property.setValue(StudentEnrollmentID);
		StudentEnrollmentID_property.setType(Integer.class);
		request.addProperty(StudentEnrollmentID_property);

		PropertyInfo AcademicYearID_property = new PropertyInfo();
		AcademicYearID_property.namespace = namespace;
		AcademicYearID_property.setName("AcademicYearID");
		AcademicYearID_property.setValue(AcademicYearID);
		AcademicYearID_property.setType(Integer.class);
		request.addProperty(AcademicYearID_property);

		PropertyInfo UserID_property = new PropertyInfo();
		UserID_property.namespace = namespace;
		UserID_property.setName("UserID");
		UserID_property.setValue(UserID);
		UserID_property.setType(Integer.class);
		request.addProperty(UserID_property);

		PropertyInfo UserName_property = new PropertyInfo();
		UserName_property.namespace = namespace;
		UserName_property.setName("UserName");
		UserName_property.setValue((Object) UserName);
		UserName_property.setType(String.class);
		request.addProperty(UserName_property);

		PropertyInfo date_property = new PropertyInfo();
		date_property.namespace = namespace;
		date_property.setName("date");
		date_property.setValue((Object) date);
		date_property.setType(String.class);
		request.addProperty(date_property);

		PropertyInfo time_property = new PropertyInfo();
		time_property.namespace = namespace;
		time_property.setName("time");
		time_property.setValue((Object) time);
		time_property.setType(String.class);
		request.addProperty(time_property);

		PropertyInfo Reason_property = new PropertyInfo();
		Reason_property.namespace = namespace;
		Reason_property.setName("Reason");
		Reason_property.setValue((Object) Reason);
		Reason_property.setType(String.class);
		request.addProperty(Reason_property);

		PropertyInfo Relation_property = new PropertyInfo();
		Relation_property.namespace = namespace;
		Relation_property.setName("Relation");
		Relation_property.setValue((Object) Relation);
		Relation_property.setType(String.class);
		request.addProperty(Relation_property);

		PropertyInfo Goingwith_property = new PropertyInfo();
		Goingwith_property.namespace = namespace;
		Goingwith_property.setName("Goingwith");
		Goingwith_property.setValue(Goingwith);
		Goingwith_property.setType(Integer.class);
		request.addProperty(Goingwith_property);

		// Name is appended after Goingwith, while Relation comes before it. The order follows the
		// calls, not the parameter list.
		PropertyInfo Name_property = new PropertyInfo();
		Name_property.namespace = namespace;
		Name_property.setName("Name");
		Name_property.setValue((Object) Name);
		Name_property.setType(String.class);
		request.addProperty(Name_property);

		PropertyInfo EndDate_property = new PropertyInfo();
		EndDate_property.namespace = namespace;
		// The Java parameter endDate goes out under the capitalised name "EndDate".
		EndDate_property.setName("EndDate");
		EndDate_property.setValue((Object) endDate);
		EndDate_property.setType(String.class);
		request.addProperty(EndDate_property);

		PropertyInfo IsIOS_property = new PropertyInfo();
		IsIOS_property.namespace = namespace;
		IsIOS_property.setName("IsIOS");
		// As in the pick-up request, IsIOS is fixed at 0.
		IsIOS_property.setValue(0);
		IsIOS_property.setType(Integer.class);
		request.addProperty(IsIOS_property);

		PropertyInfo IsBulk_property = new PropertyInfo();
		IsBulk_property.namespace = namespace;
		IsBulk_property.setName("IsBulk");
		// The parameter isBulk is sent under the wire name "IsBulk".
		IsBulk_property.setValue(isBulk);
		IsBulk_property.setType(Integer.class);
		request.addProperty(IsBulk_property);

		PropertyInfo apikey_property = new PropertyInfo();
		apikey_property.namespace = namespace;
		apikey_property.setName("apikey");
		apikey_property.setValue((Object) apiKey);
		apikey_property.setType(String.class);
		request.addProperty(apikey_property);

		SoapObject res = null;
		try {
			res = invokeService(namespace + "Request_StudentGatePass", request, mContext.getResources().getString(R.string.service_url_api));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;

	}

	/**
	 * Cancels a store order by its sale id. The reason text is forwarded unchanged.
	 */
	public static SoapObject cancelSchoolStoreOrder(Context mContext, int SchoolStoreSaleID, int UserID,
													  String CancelledReason) {

		SoapObject request = new SoapObject(namespace, "Cancel_SchoolStore_Order");

		PropertyInfo SchoolStoreSaleID_property = new PropertyInfo();
		SchoolStoreSaleID_property.namespace = namespace;
		SchoolStoreSaleID_property.setName("SchoolStoreSaleID");
		SchoolStoreSaleID_property.setValue(SchoolStoreSaleID);
		SchoolStoreSaleID_property.setType(Integer.class);
		request.addProperty(SchoolStoreSaleID_property);

		PropertyInfo UserID_property = new PropertyInfo();
		UserID_property.namespace = namespace;
		UserID_property.setName("UserID");
		UserID_property.setValue(UserID);
		UserID_property.setType(Integer.class);
		request.addProperty(UserID_property);

		PropertyInfo CancelledReason_property = new PropertyInfo();
		CancelledReason_property.namespace = namespace;
		CancelledReason_property.setName("CancelledReason");
		CancelledReason_property.setValue((Object) CancelledReason);
		CancelledReason_property.setType(String.class);
		request.addProperty(CancelledReason_property);

		PropertyInfo apikey_property = new PropertyInfo();
		apikey_property.namespace = namespace;
		apikey_property.setName("apikey");
		apikey_property.setValue((Object) apiKey);
		apikey_property.setType(String.class);
		request.addProperty(apikey_property);

		SoapObject res = null;
		try {
			res = invokeService(namespace + "Cancel_SchoolStore_Order", request, mContext.getResources().getString(R.string.service_url_api));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;

	}

	/**
	 * Starts an online payment for a store purchase. Amount is a string and dtfeejson is passed
	 * through as an opaque string, so neither is validated or converted here.
	 */
	public static SoapObject payOnlineSchoolStore(Context mContext, int OrganisationID, int UserId,
													String UserName, int PaymentGatewayID, int SID,
													int BranchID, int AcademicYearID, String Amount,
													String dtfeejson) {

		SoapObject request = new SoapObject(namespace, "PayOnline_SchoolStore");

		PropertyInfo UserName_property = new PropertyInfo();
		UserName_property.namespace = namespace;
		UserName_property.setName("UserName");
		UserName_property.setValue((Object) UserName);
		UserName_property.setType(String.class);
		request.addProperty(UserName_property);

		PropertyInfo OrganisationID_property = new PropertyInfo();
		OrganisationID_property.namespace = namespace;
		OrganisationID_property.setName("OrganisationID");
		OrganisationID_property.setValue(OrganisationID);
		OrganisationID_property.setType(Integer.class);
		request.addProperty(OrganisationID_property);

		PropertyInfo UserId_property = new PropertyInfo();
		UserId_property.namespace = namespace;
		// The wire name is "UserId", with a lower-case d, not "UserID" as in the other methods. It
		// must stay exactly this.
		UserId_property.setName("UserId");
		UserId_property.setValue(UserId);
		UserId_property.setType(Integer.class);
		request.addProperty(UserId_property);

		PropertyInfo PaymentGatewayID_property = new PropertyInfo();
		PaymentGatewayID_property.namespace = namespace;
		PaymentGatewayID_property.setName("PaymentGatewayID");
		PaymentGatewayID_property.setValue(PaymentGatewayID);
		PaymentGatewayID_property.setType(Integer.class);
		request.addProperty(PaymentGatewayID_property);

		// SID is sent under that exact name, and its meaning is defined by the service.
		PropertyInfo SID_property = new PropertyInfo();
		SID_property.namespace = namespace;
		SID_property.setName("SID");
		SID_property.setValue(SID);
		SID_property.setType(Integer.class);
		request.addProperty(SID_property);

		PropertyInfo dtfeejson_property = new PropertyInfo();
		dtfeejson_property.namespace = namespace;
		dtfeejson_property.setName("dtfeejson");
		dtfeejson_property.setValue((Object) dtfeejson);
		dtfeejson_property.setType(String.class);
		request.addProperty(dtfeejson_property);

		PropertyInfo Amount_property = new PropertyInfo();
		Amount_property.namespace = namespace;
		Amount_property.setName("Amount");
		Amount_property.setValue((Object) Amount);
		Amount_property.setType(String.class);
		request.addProperty(Amount_property);

		PropertyInfo BranchID_property = new PropertyInfo();
		BranchID_property.namespace = namespace;
		BranchID_property.setName("BranchID");
		BranchID_property.setValue(BranchID);
		BranchID_property.setType(Integer.class);
		request.addProperty(BranchID_property);

		PropertyInfo AcademicYearID_property = new PropertyInfo();
		AcademicYearID_property.namespace = namespace;
		AcademicYearID_property.setName("AcademicYearID");
		AcademicYearID_property.setValue(AcademicYearID);
		AcademicYearID_property.setType(Integer.class);
		request.addProperty(AcademicYearID_property);

		PropertyInfo apikey_property = new PropertyInfo();
		apikey_property.namespace = namespace;
		apikey_property.setName("apikey");
		apikey_property.setValue((Object) apiKey);
		apikey_property.setType(String.class);
		request.addProperty(apikey_property);

		SoapObject res = null;
		try {
			// If this throws, a payment request may or may not have reached the service, yet the
			// caller only receives null.
			res = invokeService(namespace + "PayOnline_SchoolStore", request, mContext.getResources().getString(R.string.service_url_api));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;

	}


    /**
     * Returns null when the call throws; the exception is only printed, so callers must check for
     * null before reading a reply.
     */
    public static SoapObject postReplyMessage(Context context, int messageId, int userId, String subject, String message, String toId, int organisationId) {
        SoapObject soapResponse = null;
        // The operation name given here must match the one appended to the namespace in the
        // invokeService call below, or the two will disagree.
        SoapObject request = new SoapObject(namespace, "ReplyMessage");
        PropertyInfo pi;
        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("MessageID");
        pi.setValue(messageId);
        pi.setType(Integer.class);

        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("UserId");
        pi.setValue(userId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("Subject");
        pi.setValue(subject);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("Message");
        pi.setValue(message);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("ToID");
        pi.setValue(toId);
        pi.setType(Integer.class);
        request.addProperty(pi);


        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("OrganisationID");
        pi.setValue(organisationId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        // Every request in this class adds the apikey parameter last, after the operation's own
        // fields.
        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("apikey");
        pi.setValue(apiKey);
        pi.setType(String.class);
        request.addProperty(pi);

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
    public static SoapObject saveStudentReviewsRatings(Context context, int organisationId, int branchId, String ratingGivenByName, String phone, String email, String comments, int rating) {
        SoapObject soapResponse = null;
        SoapObject request = new SoapObject(namespace, "Save_StudentReviewsRatings");

        PropertyInfo pi;

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("BranchID");
        pi.setValue(branchId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("rating");
        pi.setValue(rating);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("Email");
        pi.setValue(email);
        pi.setType(String.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("OrganisationID");
        pi.setValue(organisationId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("RatingGivenByName");
        pi.setValue(ratingGivenByName);
        pi.setType(String.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("Phone");
        pi.setValue(phone);
        pi.setType(String.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("comments");
        pi.setValue(comments);
        pi.setType(String.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("apikey");
        pi.setValue(apiKey);
        pi.setType(String.class);
        request.addProperty(pi);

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
    public static SoapObject getParentMessages(Context context, int userId, long minMessageId, long maxMessageId) {

        SoapObject request = new SoapObject(namespace, "Parent_get_messages");

        PropertyInfo pi;

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("UserId");
        pi.setValue(userId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("MinMessageID");
        // The long minMessageId and maxMessageId values are passed in unchanged even though the
        // declared type is Integer.
        pi.setValue(minMessageId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("MaxMessageID");
        pi.setValue(maxMessageId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("apikey");
        pi.setValue(apiKey);
        pi.setType(String.class);
        request.addProperty(pi);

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
    public static SoapObject getStudentAnnouncements(Context context, int userId, long minAnnouncementId, long maxAnnouncementId, int academicYearId) {

        SoapObject request = new SoapObject(namespace, "Get_StudentAnnouncements");

        PropertyInfo pi;

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("UserId");
        pi.setValue(userId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("MinAnnouncementID");
        pi.setValue(minAnnouncementId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("MaxAnnouncementID");
        pi.setValue(maxAnnouncementId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("AcademicYearID");
        pi.setValue(academicYearId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("apikey");
        pi.setValue(apiKey);
        pi.setType(String.class);
        request.addProperty(pi);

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
    public static SoapObject getMonthlyEventsList(Context context, int studentEnrollmentId, long minId, long maxId, int eventTypeId, int isAcademicRelated) {

        SoapObject request = new SoapObject(namespace, "get_MonthlyEventsList");

        PropertyInfo pi;

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("StudentEnrollmentID");
        pi.setValue(studentEnrollmentId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("MinID");
        pi.setValue(minId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("MaxID");
        pi.setValue(maxId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("EventTypeID");
        pi.setValue(eventTypeId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("IsAcademicRelated");
        pi.setValue(isAcademicRelated);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("apikey");
        pi.setValue(apiKey);
        pi.setType(String.class);
        request.addProperty(pi);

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
    public static SoapObject deleteSchoolStoreCartItems(Context context, int cartItemId, String studentGuid) {
        SoapObject request = new SoapObject(namespace, "Delete_SchoolStore_CartItems");

        PropertyInfo pi;

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("CartItemID");
        pi.setValue(cartItemId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("StudentGUID");
        pi.setValue(studentGuid);
        pi.setType(String.class);
        request.addProperty(pi);



        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("apikey");
        pi.setValue(apiKey);
        pi.setType(String.class);
        request.addProperty(pi);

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
    public static SoapObject getEventsList(Context context, int organisationId, String studentEnrollmentId, int academicYearId) {
        SoapObject soapResponse = null;
        SoapObject request = new SoapObject(namespace, "Get_EventsList");
        PropertyInfo pi;

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("OrganisationID");
        pi.setValue(organisationId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("StudentEnrollmentID");
        pi.setValue(studentEnrollmentId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("AcademicYearID");
        pi.setValue(academicYearId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("apikey");
        pi.setValue(apiKey);
        pi.setType(String.class);
        request.addProperty(pi);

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
    public static SoapObject saveOnlineExaminationAnswers(Context context, int userId, String answersJson, int onlineExaminationId, int studentEnrollmentId, int isFinished) {
        SoapObject soapResponse = null;
        SoapObject request = new SoapObject(namespace, "Save_OnlineExaminationAnswers_New");
        PropertyInfo pi;

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("UserID");
        pi.setValue(userId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("answersjson");
        pi.setValue(answersJson);
        pi.setType(String.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("OnlineExaminationID");
        pi.setValue(onlineExaminationId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("StudentEnrollmentID");
        pi.setValue(studentEnrollmentId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("IsFinished");
        pi.setValue(isFinished);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("apikey");
        pi.setValue(apiKey);
        pi.setType(String.class);
        request.addProperty(pi);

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
    public static SoapObject saveLearningNotes(Context context, int studentEnrollmentId, String subjectGuid, int subjectSyllabusId, int topicId, String note, int noteId) {
        SoapObject soapResponse = null;
        SoapObject request = new SoapObject(namespace, "Save_LearningNotes");
        PropertyInfo pi;

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("StudentEnrollmentID");
        pi.setValue(studentEnrollmentId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("SubjectGUID");
        pi.setValue(subjectGuid);
        pi.setType(String.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("SubjectSyllabusID");
        pi.setValue(subjectSyllabusId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("TopicID");
        pi.setValue(topicId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("noteID");
        pi.setValue(noteId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("Note");
        pi.setValue(note);
        pi.setType(String.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("apikey");
        pi.setValue(apiKey);
        pi.setType(String.class);
        request.addProperty(pi);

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
    public static SoapObject sendOtpParentLogin(Context context, int userId, String emailId, String mobileNumber, int organisationId, int studentEnrollmentId) {
        SoapObject soapResponse = null;
        SoapObject request = new SoapObject(namespace, "Send_OTP_ParentLogin");
        PropertyInfo pi;

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("UserID");
        pi.setValue(userId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("EmailID");
        pi.setValue(emailId);
        pi.setType(String.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("MobileNumber");
        pi.setValue(mobileNumber);
        pi.setType(String.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("OrganisationID");
        pi.setValue(organisationId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("StudentEnrollmentID");
        pi.setValue(studentEnrollmentId);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.namespace = namespace;
        pi.setName("apikey");
        pi.setValue(apiKey);
        pi.setType(String.class);
        request.addProperty(pi);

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


	/**
	 * Sends one student address to SAVE_SchoolStoreStudentAddress_New and returns the raw
	 * response. It returns null if building the URL or the call throws, so callers must check for
	 * null before reading it.
	 */
	public static SoapObject saveStudentAddress(Context cnt,int studentEnrolmentID,String addr1,String addr2,int city, int state,String pincode,String mobile,String fname,String lname,String mname,int isDefault,int address_id,String locality,double lat,double lng,String addresstitle,String selectedLocation) {

		// The action header is the namespace plus the method name. It has to name the same method
		// as the SoapObject on the next line.
		String soapAction = namespace + "SAVE_SchoolStoreStudentAddress_New";
		SoapObject request = new SoapObject(namespace, "SAVE_SchoolStoreStudentAddress_New");
		PropertyInfo param;

		// Properties are written to the SOAP body in the order they are added. The element names
		// must match the service spelling character for character, including their case.
		param = new PropertyInfo();param.namespace=namespace;param.setName("StudentEnrollmentID");param.setValue(studentEnrolmentID);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("Address1");param.setValue(addr1);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("Address2");param.setValue(addr2);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("CityID");param.setValue(city);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("StateId");param.setValue(state);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("Pincode");param.setValue(pincode);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("Mobile");param.setValue(mobile);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("FirstName");param.setValue(fname);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("LastName");param.setValue(lname);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("MiddleName");param.setValue(mname);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("IsDefault");param.setValue(isDefault);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("SchoolStoreStudentAddressDetailsID");param.setValue(address_id);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("Locality");param.setValue(locality);param.setType(String.class);request.addProperty(param);
		// The coordinates go out as Java's decimal text for a double. For example, 12.9716 becomes
		// "12.9716". Very small or very large values switch to exponent form, so 0.00001 becomes
		// "1.0E-5".
		param = new PropertyInfo();param.namespace=namespace;param.setName("Latitude");param.setValue(String.valueOf(lat));param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("Langitude");param.setValue(String.valueOf(lng));param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("AddressTitle");param.setValue(addresstitle);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("selectedLocation");param.setValue(selectedLocation);param.setType(String.class);request.addProperty(param);

		// Added after the data fields, as in every request in this class.
		param = new PropertyInfo();param.namespace=namespace;param.setName("apikey");param.setValue(apiKey);param.setType(String.class);request.addProperty(param);

		try {
			// The endpoint URL comes from the service_url_api string resource of the given
			// Context. A null Context throws here, which the catch turns into a null return.
			return invokeService(soapAction, request,cnt.getResources().getString(R.string.service_url_api));
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}
	/**
	 * Updates the parent phone numbers and emails for one enrolment. Unlike most methods here, it
	 * returns through lastResponse instead of returning null on failure.
	 */
	public static SoapObject updateParentDetails(Context cnt,int studentEnrolmentId,String fatherPh,String fatherEmail,String motherPh,String motherEmail,int isFatherRting,int userId) {

		String soapAction = namespace + "UpdateParentdetails_App";

		SoapObject request = new SoapObject(namespace, "UpdateParentdetails_App");
		PropertyInfo param;

		param = new PropertyInfo();param.namespace=namespace;param.setName("StudentEnrollmentID");param.setValue(studentEnrolmentId);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("FatherPhone");param.setValue(fatherPh);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("FatherEmailID");param.setValue(fatherEmail);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("MotherPhone");param.setValue(motherPh);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("MotherEmailID");param.setValue(motherEmail);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("IsFather");param.setValue(isFatherRting);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("UserID");param.setValue(userId);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("apikey");param.setValue(apiKey);param.setType(String.class);request.addProperty(param);

		 
		try {
		 
			// The result is stored in the shared static field before being returned. A concurrent
			// call to another method that writes lastResponse can replace it in between.
			lastResponse = invokeService(soapAction, request,cnt.getResources().getString(R.string.service_url_api));
		 
	 	}  
		catch (Exception e) {
			e.printStackTrace();
			// This toast is the only failure signal the user sees. The returned value does not
			// show that this call failed.
			Toast.makeText(cnt, "Try again", Toast.LENGTH_SHORT).show();
		}
	    // Reached on both success and failure. After an exception it still holds the previous
	    // value.
	    return lastResponse;

	}
	/**
	 * Fetches the school-store cart for a student, identified by both the GUID and the enrolment
	 * ID. The result passes through lastResponse in the same way as updateParentDetails.
	 */
	public static SoapObject getCartItems(Context cnt,String id,int EnrollmentID) {

	    String soapAction = namespace + "Get_SchoolStore_CartItems";
	    SoapObject request = new SoapObject(namespace, "Get_SchoolStore_CartItems");
	    PropertyInfo param;

	    param = new PropertyInfo();
	    param.namespace = namespace;
	    param.setName("StudentGUID");
	    param.setValue(id);
	    param.setType(String.class);
	    request.addProperty(param);

	    param = new PropertyInfo();param.namespace=namespace;param.setName("StudentEnrollmentID");param.setValue(EnrollmentID);param.setType(String.class);request.addProperty(param);
	    param = new PropertyInfo();param.namespace=namespace;param.setName("apikey");param.setValue(apiKey);param.setType(String.class);request.addProperty(param);
	    
	    try {
		 
	    	lastResponse = invokeService(soapAction, request,cnt.getResources().getString(R.string.service_url_api));
		 
	 	}  
		catch (Exception e) {
			e.printStackTrace();
		}
	    
		// After an exception, this is the earlier value of lastResponse, with no toast shown.
		return lastResponse;
		
	}
	/**
	 * Places a school-store order and returns the raw response, or null if the call throws.
	 * itemsjson is passed through as one opaque string. CouponValues and WalletAmount are sent
	 * exactly as the caller formatted them.
	 */
	public static SoapObject saveStoreOrder(Context cnt,String Prefix,int SaleSourceId,int SaleTypeId,int OrgId,int UserId,int BranchId,int StudentEnrollmentID,int ClassId,int AcademicYearId,int SaleAcademicYearId,String itemsjson,double AmountTtl,String CouponValues,String WalletAmount,int SchoolStoreID,int feeAccountId,int paymentModeID,int address_id,int cashDelivery) {

		String soapAction = namespace + "Save_SchoolStore_Order_New";
		SoapObject request = new SoapObject(namespace, "Save_SchoolStore_Order_New");
		PropertyInfo param;

		param = new PropertyInfo();param.namespace=namespace;    param.setName("Prefix");    param.setValue(Prefix);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("SaleSourceID");    param.setValue(SaleSourceId);param.setType(Integer.class);request.addProperty(param);

		param = new PropertyInfo();param.namespace=namespace;    param.setName("SaleTypeID");    param.setValue(SaleTypeId);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("OrganisationID");    param.setValue(OrgId);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("UserID");    param.setValue(UserId);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("BranchID");    param.setValue(BranchId);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("StudentEnrollmentID");    param.setValue(StudentEnrollmentID);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("ClassID");    param.setValue(ClassId);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("AcademicYearID");    param.setValue(AcademicYearId);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("SaleAcademicYearID");    param.setValue(SaleAcademicYearId);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("itemsjson");param.setValue(itemsjson);param.setType(String.class);request.addProperty(param);
		// The total is sent as Java's double text. For example, 250 becomes "250.0" and 1234.5
		// becomes "1234.5". Large totals can appear in exponent form, such as 1.0E7.
		param = new PropertyInfo();param.namespace=namespace;param.setName("Amountttl");param.setValue(String.valueOf(AmountTtl));param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("CouponValues");param.setValue(CouponValues);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("WalletAmount");param.setValue(WalletAmount);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("SchoolstroeID");param.setValue(SchoolStoreID);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("FeeAccountID");param.setValue(feeAccountId);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("PaymentModeID");param.setValue(paymentModeID);param.setType(Integer.class);request.addProperty(param);
		// This links the order to a saved address. It is the same ID field used by
		// saveStudentAddress.
		param = new PropertyInfo();param.namespace=namespace;param.setName("SchoolStoreStudentAddressDetailsID");param.setValue(address_id);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("IsCashDelivery");param.setValue(cashDelivery);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;param.setName("apikey");param.setValue(apiKey);param.setType(String.class);request.addProperty(param);

		try {
			return invokeService(soapAction, request,cnt.getResources().getString(R.string.service_url_api));
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}
	/**
	 * Sends an in-app message through ComposeMessage and returns the response, or null if the call
	 * throws.
	 */
	public static SoapObject composeMessage(Context cnt,String to,int organisationID,int UserId,String subject,String msg) {

		String soapAction = namespace + "ComposeMessage";
		SoapObject request = new SoapObject(namespace, "ComposeMessage");
		PropertyInfo param;

		param = new PropertyInfo();param.namespace=namespace;    param.setName("To");    param.setValue(to);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("OrganisationID");    param.setValue(organisationID);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("UserId");    param.setValue(UserId);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("Subject");    param.setValue(subject);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("Message");    param.setValue(msg);param.setType(Integer.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("apikey");    param.setValue(apiKey);param.setType(String.class);request.addProperty(param);
		 
		try {
			return invokeService(soapAction, request,cnt.getResources().getString(R.string.service_url_api));
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Looks up a user's email from a mobile number and a date of birth. The dob text is sent
	 * unchanged, so its format must be the one the service expects.
	 */
	public static SoapObject getEmailForUserData(Context cnt,String mobile,String dob) {

		String soapAction = namespace + "GetEmailForUserData_App";
		SoapObject request = new SoapObject(namespace, "GetEmailForUserData_App");
		PropertyInfo param;

		param = new PropertyInfo();param.namespace=namespace;    param.setName("Mobile");    param.setValue(mobile);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("DOB");    param.setValue(dob);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("apikey");    param.setValue(apiKey);param.setType(String.class);request.addProperty(param);

		try {
			return invokeService(soapAction, request,cnt.getResources().getString(R.string.service_url_api));
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Account-recovery lookup. rbtnType tells the service how to read mobileOrMail.
	 */
	public static SoapObject getForgotUserInfo(Context cnt,String uname,String mobileOrMail,int rbtnType) {

		String soapAction = namespace + "GetForgotUserInfo_App";
		SoapObject request = new SoapObject(namespace, "GetForgotUserInfo_App");
		PropertyInfo param;

		param = new PropertyInfo();param.namespace=namespace;    param.setName("Usename");    param.setValue(uname);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("MobileOrMail");    param.setValue(mobileOrMail);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("rbtntype");    param.setValue(rbtnType);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("apikey");    param.setValue(apiKey);param.setType(String.class);request.addProperty(param);

		try {
			return invokeService(soapAction, request,cnt.getResources().getString(R.string.service_url_api));
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}
	/**
	 * Asks the service to email a fee receipt. fileBytes is already a string when it arrives here,
	 * so any encoding of the file has to be done by the caller.
	 */
	public static SoapObject sendFeeReceiptEmail(Context cnt,String mcbTransactionID,String fileName,String fileBytes) {

		String soapAction = namespace + "SendEmail_FeeReceipt";
		SoapObject request = new SoapObject(namespace, "SendEmail_FeeReceipt");
		PropertyInfo param;

		param = new PropertyInfo();param.namespace=namespace;    param.setName("MCBTransactionID");    param.setValue(mcbTransactionID);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("FileName");    param.setValue(fileName);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("FileBytes");    param.setValue(fileBytes);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("apikey");    param.setValue(apiKey);param.setType(String.class);request.addProperty(param);

		try {
			return invokeService(soapAction, request,cnt.getResources().getString(R.string.service_url_api));
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Sends the current, new and confirm passwords as plain string properties. No check is made
	 * here that the new and confirm values agree, so that check is left to the caller or the
	 * service. Returns null if the call throws.
	 */
	public static SoapObject changePassword(Context cnt,String uName,String currentPswd,String newPswd,String confirmPswd) {

		String soapAction = namespace + "ChangepasswordRequest";
		SoapObject request = new SoapObject(namespace, "ChangepasswordRequest");
		PropertyInfo param;

		param = new PropertyInfo();param.namespace=namespace;    param.setName("username");    param.setValue(uName);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("CurrentPassword");    param.setValue(currentPswd);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("NewPassword");    param.setValue(newPswd);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("ConfirmPassword");    param.setValue(confirmPswd);param.setType(String.class);request.addProperty(param);
		param = new PropertyInfo();param.namespace=namespace;    param.setName("apikey");    param.setValue(apiKey);param.setType(String.class);request.addProperty(param);
		 
		try {
			return invokeService(soapAction, request,cnt.getResources().getString(R.string.service_url_api));
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}


    /**
     Method to check the parent login with the device details
     **/
    public static SoapObject checkParentLogin(Context context, String userName, String pwd, String deviceId,
            String devicetoken, String devicetype, String userversion, String packageName) {

        // This name is combined with namespace to form the action string, so it must match the
        // service method exactly.
        String method = "CHK_Parentlogin_Latest";

        SoapObject request = new SoapObject(namespace, method);

        PropertyInfo paramUserName = new PropertyInfo();
        paramUserName.namespace = namespace;
        paramUserName.setName("username");
        paramUserName.setValue((Object) userName);
        paramUserName.setType(String.class);
        request.addProperty(paramUserName);

        PropertyInfo paramPwd = new PropertyInfo();
        paramPwd.namespace = namespace;
        paramPwd.setName("pwd");
        paramPwd.setValue((Object) pwd);
        paramPwd.setType(String.class);
        request.addProperty(paramPwd);

        PropertyInfo paramAPIKey = new PropertyInfo();
        paramAPIKey.namespace = namespace;
        paramAPIKey.setName("apikey");
        paramAPIKey.setValue((Object) apiKey);
        paramAPIKey.setType(String.class);
        request.addProperty(paramAPIKey);

        PropertyInfo paramDeviceType = new PropertyInfo();
        paramDeviceType.namespace = namespace;
        paramDeviceType.setName("device_type");
        paramDeviceType.setValue((Object) devicetype);
        paramDeviceType.setType(String.class);
        request.addProperty(paramDeviceType);

        PropertyInfo paramDeviceId = new PropertyInfo();
        paramDeviceId.namespace = namespace;
        paramDeviceId.setName("device_id");
        paramDeviceId.setValue((Object) deviceId);
        paramDeviceId.setType(String.class);
        request.addProperty(paramDeviceId);

        PropertyInfo paramDeviceToken = new PropertyInfo();
        paramDeviceToken.namespace = namespace;
        paramDeviceToken.setName("device_token");
        paramDeviceToken.setValue((Object) devicetoken);
        paramDeviceToken.setType(String.class);
        request.addProperty(paramDeviceToken);

        PropertyInfo paramUserVersion = new PropertyInfo();
        paramUserVersion.namespace = namespace;
        paramUserVersion.setName("usercurrentversion");
        paramUserVersion.setValue((Object) userversion);
        paramUserVersion.setType(String.class);
        request.addProperty(paramUserVersion);

        PropertyInfo paramPackageName = new PropertyInfo();
        paramPackageName.namespace = namespace;
        paramPackageName.setName("packagename");
        paramPackageName.setValue((Object) packageName);
        paramPackageName.setType(String.class);
        request.addProperty(paramPackageName);

        // The value is fixed at 2 for every login, not taken from the caller.
        PropertyInfo paramOrganisationID = new PropertyInfo();
        paramOrganisationID.namespace = namespace;
        paramOrganisationID.setName("OrganisationID");
        paramOrganisationID.setValue(Integer.valueOf(2));
        paramOrganisationID.setType(String.class);
        request.addProperty(paramOrganisationID);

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
    public static SoapObject invokeService(String method, SoapObject request, String serviceURL) throws IOException, XmlPullParserException {
        // Stays null unless the envelope's result is something other than a SoapFault.
        SoapObject soapResponse = null;

        // The argument is passed through unchanged to the SoapSerializationEnvelope constructor.
        SoapSerializationEnvelope env = new SoapSerializationEnvelope(110);
        // The request is handed to env through setOutputSoapObject(...) and is also stored directly
        // in env.bodyOut. Both assignments are kept as they stand.
        env.setOutputSoapObject(request);
        env.dotNet = true;
        env.bodyOut = request;
        // The standard XML Schema namespace.
        env.encodingStyle = "http://www.w3.org/2001/XMLSchema";

        HttpTransportSE httpTransport = new HttpTransportSE(serviceURL);
        httpTransport.debug = true;
        // The network exchange happens here. Android does not allow network I/O on the main
        // thread, so callers of this class must run it in the background.
        httpTransport.call(method, env);

        // Read only after the transport call returns. An IOException or XmlPullParserException
        // from that call leaves this method before this point.
        Object response = env.bodyIn;

        // A SoapFault result is logged through its faultstring and turned into a null return. Callers
        // therefore get null both for this case and for the exceptions they catch themselves.
        if (response instanceof SoapFault) {
            SoapFault fault = (SoapFault) response;
            Log.i("if ", fault.faultstring);
        } else {
            // This cast fails with ClassCastException if the result is neither a SoapFault nor a
            // SoapObject. Every caller in this class catches it as a plain Exception.
            soapResponse = (SoapObject) response;
        }
        return soapResponse;
    }

    /**
     Method to get all the ServiceRequest Reasons
     **/
    public static SoapObject getServiceRequestReasons(Context context) {

        String method = "Get_ServiceRequestReasons";

        SoapObject request = new SoapObject(namespace, method);

        PropertyInfo paramAPIKey = new PropertyInfo();
        paramAPIKey.namespace = namespace;
        paramAPIKey.setName("apikey");
        paramAPIKey.setValue((Object) apiKey);
        paramAPIKey.setType(String.class);
        request.addProperty(paramAPIKey);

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
    public static SoapObject getStudentAcademicYears(Context context, int studentEnrollmentId) {
        SoapObject response = null;
        String method = "Get_Student_AcademicYears";

        SoapObject request = new SoapObject(namespace, method);

        PropertyInfo param = new PropertyInfo();
        param.namespace = namespace;
        param.setName("StudentEnrollmentID");
        // Integer parameters are declared with Integer.class, while the apikey and login fields
        // use String.class.
        param.setValue(studentEnrollmentId);
        param.setType(Integer.class);
        request.addProperty(param);

        PropertyInfo paramAPIKey = new PropertyInfo();
        paramAPIKey.namespace = namespace;
        paramAPIKey.setName("apikey");
        paramAPIKey.setValue((Object) apiKey);
        paramAPIKey.setType(String.class);
        request.addProperty(paramAPIKey);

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
    public static SoapObject getClassesForMakePayment(Context context, int studentEnrollmentId, int branchId) {
        SoapObject response = null;
        String method = "Get_ClassesForMakePayment";

        SoapObject request = new SoapObject(namespace, method);

        PropertyInfo param = new PropertyInfo();
        param.namespace = namespace;
        param.setName("StudentEnrollmentID");
        param.setValue(studentEnrollmentId);
        param.setType(Integer.class);
        request.addProperty(param);

        PropertyInfo paramBranchId = new PropertyInfo();
        paramBranchId.namespace = namespace;
        paramBranchId.setName("BranchID");
        paramBranchId.setValue(branchId);
        paramBranchId.setType(Integer.class);
        request.addProperty(paramBranchId);

        PropertyInfo paramAPIKey = new PropertyInfo();
        paramAPIKey.namespace = namespace;
        paramAPIKey.setName("apikey");
        paramAPIKey.setValue((Object) apiKey);
        paramAPIKey.setType(String.class);
        request.addProperty(paramAPIKey);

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
    public static SoapObject getOnlineExaminationQuestions(Context context, int userID, int studentEnrollmentId, int onlineExaminationID) {
        SoapObject response = null;
        String method = "GET_StudentOnlineExaminations_Questions_New";

        SoapObject request = new SoapObject(namespace, method);

        PropertyInfo paramUserID = new PropertyInfo();
        paramUserID.namespace = namespace;
        paramUserID.setName("UserID");
        paramUserID.setValue(userID);
        paramUserID.setType(Integer.class);
        request.addProperty(paramUserID);

        PropertyInfo param = new PropertyInfo();
        param.namespace = namespace;
        param.setName("StudentEnrollmentID");
        param.setValue(studentEnrollmentId);
        param.setType(Integer.class);
        request.addProperty(param);

        PropertyInfo paramOnlineExaminationID = new PropertyInfo();
        paramOnlineExaminationID.namespace = namespace;
        paramOnlineExaminationID.setName("OnlineExaminationID");
        paramOnlineExaminationID.setValue(onlineExaminationID);
        paramOnlineExaminationID.setType(Integer.class);
        request.addProperty(paramOnlineExaminationID);

        PropertyInfo paramAPIKey = new PropertyInfo();
        paramAPIKey.namespace = namespace;
        paramAPIKey.setName("apikey");
        paramAPIKey.setValue((Object) apiKey);
        paramAPIKey.setType(String.class);
        request.addProperty(paramAPIKey);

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
    public static SoapObject getStudentAttendanceDayStatus(Context context, int studentEnrollmentId, int academicYearId, int month, int year) {
        String method = "GetStudentAttendance_DayStatus";

        SoapObject request = new SoapObject(namespace, method);

        PropertyInfo param = new PropertyInfo();
        param.namespace = namespace;
        param.setName("StudentEnrollmentID");
        param.setValue(studentEnrollmentId);
        param.setType(Integer.class);
        request.addProperty(param);

        PropertyInfo paramAcademicYearID = new PropertyInfo();
        paramAcademicYearID.namespace = namespace;
        paramAcademicYearID.setName("AcademicYearID");
        paramAcademicYearID.setValue(academicYearId);
        paramAcademicYearID.setType(Integer.class);
        request.addProperty(paramAcademicYearID);

        PropertyInfo paramMonth = new PropertyInfo();
        paramMonth.namespace = namespace;
        // The parameter names here are lower-case "month" and "year".
        // getStudentObjectiveExamMarksDetailsByExamType sends "Month" and "Year" instead, so
        // copying one block into the other changes the names sent.
        paramMonth.setName("month");
        paramMonth.setValue(month);
        paramMonth.setType(Integer.class);
        request.addProperty(paramMonth);

        PropertyInfo paramYear = new PropertyInfo();
        paramYear.namespace = namespace;
        paramYear.setName("year");
        paramYear.setValue(year);
        paramYear.setType(Integer.class);
        request.addProperty(paramYear);

        PropertyInfo paramAPIKey = new PropertyInfo();
        paramAPIKey.namespace = namespace;
        paramAPIKey.setName("apikey");
        paramAPIKey.setValue((Object) apiKey);
        paramAPIKey.setType(String.class);
        request.addProperty(paramAPIKey);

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
    public static SoapObject saveSchoolConversationNotificationSettings(Context context, int studentEnrollmentId,
            int academicYearId, int schoolChatGroupId, int schoolConversationTopicId,
            int enableNotifications) {
        SoapObject response = null;
        String method = "SAVE_SchoolConversationNotificationSettings";

        SoapObject request = new SoapObject(namespace, method);

        PropertyInfo paramSchoolChatGroupID = new PropertyInfo();
        paramSchoolChatGroupID.namespace = namespace;
        paramSchoolChatGroupID.setName("SchoolChatGroupID");
        paramSchoolChatGroupID.setValue(schoolChatGroupId);
        paramSchoolChatGroupID.setType(Integer.class);
        request.addProperty(paramSchoolChatGroupID);

        PropertyInfo paramSchoolConversationTopicID = new PropertyInfo();
        paramSchoolConversationTopicID.namespace = namespace;
        paramSchoolConversationTopicID.setName("SchoolConversationTopicID");
        paramSchoolConversationTopicID.setValue(schoolConversationTopicId);
        paramSchoolConversationTopicID.setType(Integer.class);
        request.addProperty(paramSchoolConversationTopicID);

        PropertyInfo paramEnableNotifications = new PropertyInfo();
        paramEnableNotifications.namespace = namespace;
        paramEnableNotifications.setName("EnableNotifications");
        paramEnableNotifications.setValue(enableNotifications);
        paramEnableNotifications.setType(Integer.class);
        request.addProperty(paramEnableNotifications);

        PropertyInfo param = new PropertyInfo();
        param.namespace = namespace;
        param.setName("StudentEnrollmentID");
        param.setValue(studentEnrollmentId);
        param.setType(Integer.class);
        request.addProperty(param);

        PropertyInfo paramAcademicYearID = new PropertyInfo();
        paramAcademicYearID.namespace = namespace;
        paramAcademicYearID.setName("AcademicYearID");
        paramAcademicYearID.setValue(academicYearId);
        paramAcademicYearID.setType(Integer.class);
        request.addProperty(paramAcademicYearID);

        PropertyInfo paramAPIKey = new PropertyInfo();
        paramAPIKey.namespace = namespace;
        paramAPIKey.setName("apikey");
        paramAPIKey.setValue((Object) apiKey);
        paramAPIKey.setType(String.class);
        request.addProperty(paramAPIKey);

        try {
            response = invokeService(namespace + method, request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    public static SoapObject getStudentActivities(Context context, int organisationId, int branchId, int classId,
            int sectionId, int studentEnrollmentId, int academicYearId) {
        SoapObject response = null;
        String method = "GET_StudentActivities";

        SoapObject request = new SoapObject(namespace, method);

        // The variable name says category, but the parameter sent is "OrganisationID".
        PropertyInfo paramCategoryID = new PropertyInfo();
        paramCategoryID.namespace = namespace;
        paramCategoryID.setName("OrganisationID");
        paramCategoryID.setValue(organisationId);
        paramCategoryID.setType(Integer.class);
        request.addProperty(paramCategoryID);

        PropertyInfo paramBranchID = new PropertyInfo();
        paramBranchID.namespace = namespace;
        paramBranchID.setName("BranchID");
        paramBranchID.setValue(branchId);
        paramBranchID.setType(Integer.class);
        request.addProperty(paramBranchID);

        PropertyInfo paramClassID = new PropertyInfo();
        paramClassID.namespace = namespace;
        paramClassID.setName("ClassID");
        paramClassID.setValue(classId);
        paramClassID.setType(Integer.class);
        request.addProperty(paramClassID);

        PropertyInfo paramBranchSectionID = new PropertyInfo();
        paramBranchSectionID.namespace = namespace;
        paramBranchSectionID.setName("BranchSectionID");
        paramBranchSectionID.setValue(sectionId);
        paramBranchSectionID.setType(Integer.class);
        request.addProperty(paramBranchSectionID);

        PropertyInfo param = new PropertyInfo();
        param.namespace = namespace;
        param.setName("StudentEnrollmentID");
        param.setValue(studentEnrollmentId);
        param.setType(Integer.class);
        request.addProperty(param);

        PropertyInfo paramAcademicYearID = new PropertyInfo();
        paramAcademicYearID.namespace = namespace;
        paramAcademicYearID.setName("AcademicYearID");
        paramAcademicYearID.setValue(academicYearId);
        paramAcademicYearID.setType(Integer.class);
        request.addProperty(paramAcademicYearID);

        PropertyInfo paramAPIKey = new PropertyInfo();
        paramAPIKey.namespace = namespace;
        paramAPIKey.setName("apikey");
        paramAPIKey.setValue((Object) apiKey);
        paramAPIKey.setType(String.class);
        request.addProperty(paramAPIKey);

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
    public static SoapObject getSchoolStoreItemCatWiseItems(Context context, int organisationId, int branchId, int studentId,
            int classId, int academicYearId, int saleAcademicYearId, int itemCatId) {
        SoapObject response = null;
        String method = "GET_SchoolStore_ItemCatWiseItems";

        SoapObject request = new SoapObject(namespace, method);

        PropertyInfo paramOrganisationID = new PropertyInfo();
        paramOrganisationID.namespace = namespace;
        paramOrganisationID.setName("OrganisationID");
        paramOrganisationID.setValue(organisationId);
        paramOrganisationID.setType(Integer.class);
        request.addProperty(paramOrganisationID);

        PropertyInfo paramBranchID = new PropertyInfo();
        paramBranchID.namespace = namespace;
        paramBranchID.setName("BranchID");
        paramBranchID.setValue(branchId);
        paramBranchID.setType(Integer.class);
        request.addProperty(paramBranchID);

        PropertyInfo paramEnrollmentID = new PropertyInfo();
        paramEnrollmentID.namespace = namespace;
        paramEnrollmentID.setName("StudentEnrollmentID");
        paramEnrollmentID.setValue(studentId);
        paramEnrollmentID.setType(Integer.class);
        request.addProperty(paramEnrollmentID);

        PropertyInfo paramClassID = new PropertyInfo();
        paramClassID.namespace = namespace;
        paramClassID.setName("ClassID");
        paramClassID.setValue(classId);
        paramClassID.setType(Integer.class);
        request.addProperty(paramClassID);

        PropertyInfo paramAcademicYearID = new PropertyInfo();
        paramAcademicYearID.namespace = namespace;
        paramAcademicYearID.setName("AcademicYearID");
        paramAcademicYearID.setValue(academicYearId);
        paramAcademicYearID.setType(Integer.class);
        request.addProperty(paramAcademicYearID);

        PropertyInfo paramSaleAcademicYearID = new PropertyInfo();
        paramSaleAcademicYearID.namespace = namespace;
        paramSaleAcademicYearID.setName("SaleAcademicYearID");
        paramSaleAcademicYearID.setValue(saleAcademicYearId);
        paramSaleAcademicYearID.setType(Integer.class);
        request.addProperty(paramSaleAcademicYearID);

        PropertyInfo paramSchoolStoreSubCategoryID = new PropertyInfo();
        paramSchoolStoreSubCategoryID.namespace = namespace;
        paramSchoolStoreSubCategoryID.setName("SchoolStoreSubCategoryID");
        paramSchoolStoreSubCategoryID.setValue(itemCatId);
        paramSchoolStoreSubCategoryID.setType(Integer.class);
        request.addProperty(paramSchoolStoreSubCategoryID);

        PropertyInfo paramAPIKey = new PropertyInfo();
        paramAPIKey.namespace = namespace;
        paramAPIKey.setName("apikey");
        paramAPIKey.setValue((Object) apiKey);
        paramAPIKey.setType(String.class);
        request.addProperty(paramAPIKey);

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
    public static SoapObject getSchoolStoreItemCategoriesByKit(Context context, int organisationId, int branchId,
            int studentId, int classId, int academicYearId, int saleAcademicYearId,
            int assignedLevel, int itemGroupId) {
        SoapObject response = null;
        String method = "GET_SchoolStoreItemCategoriesByKit";

        SoapObject request = new SoapObject(namespace, method);

        PropertyInfo paramOrganisationID = new PropertyInfo();
        paramOrganisationID.namespace = namespace;
        paramOrganisationID.setName("OrganisationID");
        paramOrganisationID.setValue(organisationId);
        paramOrganisationID.setType(Integer.class);
        request.addProperty(paramOrganisationID);

        PropertyInfo paramBranchID = new PropertyInfo();
        paramBranchID.namespace = namespace;
        paramBranchID.setName("BranchID");
        paramBranchID.setValue(branchId);
        paramBranchID.setType(Integer.class);
        request.addProperty(paramBranchID);

        // studentId is sent under the name "StudentEnrollmentID".
        PropertyInfo paramEnrollmentID = new PropertyInfo();
        paramEnrollmentID.namespace = namespace;
        paramEnrollmentID.setName("StudentEnrollmentID");
        paramEnrollmentID.setValue(studentId);
        paramEnrollmentID.setType(Integer.class);
        request.addProperty(paramEnrollmentID);

        PropertyInfo paramClassID = new PropertyInfo();
        paramClassID.namespace = namespace;
        paramClassID.setName("ClassID");
        paramClassID.setValue(classId);
        paramClassID.setType(Integer.class);
        request.addProperty(paramClassID);

        PropertyInfo paramAcademicYearID = new PropertyInfo();
        paramAcademicYearID.namespace = namespace;
        paramAcademicYearID.setName("AcademicYearID");
        paramAcademicYearID.setValue(academicYearId);
        paramAcademicYearID.setType(Integer.class);
        request.addProperty(paramAcademicYearID);

        PropertyInfo paramSaleAcademicYearID = new PropertyInfo();
        paramSaleAcademicYearID.namespace = namespace;
        paramSaleAcademicYearID.setName("SaleAcademicYearID");
        paramSaleAcademicYearID.setValue(saleAcademicYearId);
        paramSaleAcademicYearID.setType(Integer.class);
        request.addProperty(paramSaleAcademicYearID);

        PropertyInfo paramAssignedLeval = new PropertyInfo();
        paramAssignedLeval.namespace = namespace;
        // The parameter name is spelled "AssignedLeval" and is sent exactly as written.
        paramAssignedLeval.setName("AssignedLeval");
        paramAssignedLeval.setValue(assignedLevel);
        paramAssignedLeval.setType(Integer.class);
        request.addProperty(paramAssignedLeval);

        PropertyInfo paramSchoolStoreItemGroupID = new PropertyInfo();
        paramSchoolStoreItemGroupID.namespace = namespace;
        paramSchoolStoreItemGroupID.setName("SchoolStoreItemGroupID");
        paramSchoolStoreItemGroupID.setValue(itemGroupId);
        paramSchoolStoreItemGroupID.setType(Integer.class);
        request.addProperty(paramSchoolStoreItemGroupID);

        PropertyInfo paramAPIKey = new PropertyInfo();
        paramAPIKey.namespace = namespace;
        paramAPIKey.setName("apikey");
        paramAPIKey.setValue((Object) apiKey);
        paramAPIKey.setType(String.class);
        request.addProperty(paramAPIKey);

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
    public static SoapObject getStudentObjectiveExamMarksDetailsByExamType(Context context, int classId,
            int branchId, int academicYearId, int organisationId, int month, int year,
            int studentEnrollmentId, int type, int examTypeId) {
        SoapObject response = null;
        String method = "GetStudentObjectiveExamMarksDetailsByExamType";

        SoapObject request = new SoapObject(namespace, method);

        PropertyInfo paramClassID = new PropertyInfo();
        paramClassID.namespace = namespace;
        paramClassID.setName("ClassID");
        paramClassID.setValue(classId);
        paramClassID.setType(Integer.class);
        request.addProperty(paramClassID);

        PropertyInfo paramBranchID = new PropertyInfo();
        paramBranchID.namespace = namespace;
        paramBranchID.setName("BranchID");
        paramBranchID.setValue(branchId);
        paramBranchID.setType(Integer.class);
        request.addProperty(paramBranchID);

        PropertyInfo paramAcademicYearID = new PropertyInfo();
        paramAcademicYearID.namespace = namespace;
        paramAcademicYearID.setName("AcademicYearID");
        paramAcademicYearID.setValue(academicYearId);
        paramAcademicYearID.setType(Integer.class);
        request.addProperty(paramAcademicYearID);

        PropertyInfo paramOrganisationID = new PropertyInfo();
        paramOrganisationID.namespace = namespace;
        paramOrganisationID.setName("OrganisationID");
        paramOrganisationID.setValue(organisationId);
        paramOrganisationID.setType(Integer.class);
        request.addProperty(paramOrganisationID);

        PropertyInfo paramMonth = new PropertyInfo();
        paramMonth.namespace = namespace;
        // The capitalised "Month" and "Year" here differ from the lower-case names used by
        // getStudentAttendanceDayStatus.
        paramMonth.setName("Month");
        paramMonth.setValue(month);
        paramMonth.setType(Integer.class);
        request.addProperty(paramMonth);

        PropertyInfo paramYear = new PropertyInfo();
        paramYear.namespace = namespace;
        paramYear.setName("Year");
        paramYear.setValue(year);
        paramYear.setType(Integer.class);
        request.addProperty(paramYear);

        PropertyInfo paramEnrollmentID = new PropertyInfo();
        paramEnrollmentID.namespace = namespace;
        paramEnrollmentID.setName("StudentEnrollmentID");
        paramEnrollmentID.setValue(studentEnrollmentId);
        paramEnrollmentID.setType(Integer.class);
        request.addProperty(paramEnrollmentID);

        PropertyInfo paramType = new PropertyInfo();
        paramType.namespace = namespace;
        paramType.setName("Type");
        paramType.setValue(type);
        paramType.setType(Integer.class);
        request.addProperty(paramType);

        PropertyInfo paramObjectiveExamTypeID = new PropertyInfo();
        paramObjectiveExamTypeID.namespace = namespace;
        paramObjectiveExamTypeID.setName("ObjectiveExamTypeID");
        paramObjectiveExamTypeID.setValue(examTypeId);
        paramObjectiveExamTypeID.setType(Integer.class);
        request.addProperty(paramObjectiveExamTypeID);

        PropertyInfo paramAPIKey = new PropertyInfo();
        paramAPIKey.namespace = namespace;
        paramAPIKey.setName("apikey");
        paramAPIKey.setValue((Object) apiKey);
        paramAPIKey.setType(String.class);
        request.addProperty(paramAPIKey);

        try {
            response = invokeService(namespace + method, request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * This records that a user viewed a subject link. It sends eight identifiers plus the key. It
     * returns null if invokeService throws, and the exception is only printed.
     */
    public static SoapObject saveLinkViewLog(Context context, int userId, int studentEnrollmentId, int organisationId,
                                             int classId, int chapterId, int topicId, String subjectGuid, int subjectLinkId) {

        SoapObject soapResponse = null;

        // The element order below follows the order of the addProperty calls. Reordering them
        // changes the order of elements in the request.
        SoapObject envelopeObject = new SoapObject(namespace, "Save_LinkViewLog");

        PropertyInfo propertyorg = new PropertyInfo();
        propertyorg.namespace = namespace;
        propertyorg.setName("OrganisationID");
        propertyorg.setValue(organisationId);
        propertyorg.setType(Integer.class);
        envelopeObject.addProperty(propertyorg);

        PropertyInfo propertyEnrollment = new PropertyInfo();
        propertyEnrollment.namespace = namespace;
        propertyEnrollment.setName("StudentEnrollmentID");
        propertyEnrollment.setValue(studentEnrollmentId);
        propertyEnrollment.setType(Integer.class);
        envelopeObject.addProperty(propertyEnrollment);

        PropertyInfo propertyClass = new PropertyInfo();
        propertyClass.namespace = namespace;
        propertyClass.setName("ClassID");
        propertyClass.setValue(classId);
        propertyClass.setType(Integer.class);
        envelopeObject.addProperty(propertyClass);

        PropertyInfo propertyChapter = new PropertyInfo();
        propertyChapter.namespace = namespace;
        propertyChapter.setName("ChapterID");
        propertyChapter.setValue(chapterId);
        propertyChapter.setType(Integer.class);
        envelopeObject.addProperty(propertyChapter);

        PropertyInfo propertySubject = new PropertyInfo();
        propertySubject.namespace = namespace;
        propertySubject.setName("SubjectGUID");
        propertySubject.setValue(subjectGuid);
        propertySubject.setType(String.class);
        envelopeObject.addProperty(propertySubject);

        PropertyInfo propertyTopic = new PropertyInfo();
        propertyTopic.namespace = namespace;
        propertyTopic.setName("TopicID");
        propertyTopic.setValue(topicId);
        propertyTopic.setType(Integer.class);
        envelopeObject.addProperty(propertyTopic);

        PropertyInfo propertyLink = new PropertyInfo();
        propertyLink.namespace = namespace;
        propertyLink.setName("SubjectLinkID");
        propertyLink.setValue(subjectLinkId);
        propertyLink.setType(Integer.class);
        envelopeObject.addProperty(propertyLink);

        PropertyInfo propertyUserid = new PropertyInfo();
        propertyUserid.namespace = namespace;
        propertyUserid.setName("UserID");
        propertyUserid.setValue(userId);
        propertyUserid.setType(Integer.class);
        envelopeObject.addProperty(propertyUserid);

        PropertyInfo propertyapikey = new PropertyInfo();
        propertyapikey.namespace = namespace;
        propertyapikey.setName("apikey");
        propertyapikey.setValue(apiKey);
        propertyapikey.setType(String.class);
        envelopeObject.addProperty(propertyapikey);

        // Any exception from invokeService, including a missing service_url_api resource, is
        // caught here and turns into a null return.
        try {
            soapResponse = invokeService(namespace + "Save_LinkViewLog", envelopeObject, context.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return soapResponse;
    }

    /**
     * This saves the dynamic form data for a student. The values string is passed through
     * unchanged as the Values element.
     */
    public static SoapObject saveStudentDynamicFormData(Context context, int studentEnrollmentId, int organisationId,
                                                        int academicYearId, int userId, String values) {

        SoapObject soapResponse = null;

        SoapObject envelopeObject = new SoapObject(namespace, "Save_StudentDynamicFormData");

        PropertyInfo propertyEnrollment = new PropertyInfo();
        propertyEnrollment.namespace = namespace;
        propertyEnrollment.setName("StudentEnrollmentID");
        propertyEnrollment.setValue(studentEnrollmentId);
        propertyEnrollment.setType(Integer.class);
        envelopeObject.addProperty(propertyEnrollment);

        PropertyInfo propertyorg = new PropertyInfo();
        propertyorg.namespace = namespace;
        propertyorg.setName("OrganisationID");
        propertyorg.setValue(organisationId);
        propertyorg.setType(Integer.class);
        envelopeObject.addProperty(propertyorg);

        PropertyInfo propertyYear = new PropertyInfo();
        propertyYear.namespace = namespace;
        propertyYear.setName("AcademicYearID");
        propertyYear.setValue(academicYearId);
        propertyYear.setType(Integer.class);
        envelopeObject.addProperty(propertyYear);

        PropertyInfo propertyUserid = new PropertyInfo();
        propertyUserid.namespace = namespace;
        propertyUserid.setName("UserID");
        propertyUserid.setValue(userId);
        propertyUserid.setType(Integer.class);
        envelopeObject.addProperty(propertyUserid);

        PropertyInfo propertyValues = new PropertyInfo();
        propertyValues.namespace = namespace;
        propertyValues.setName("Values");
        propertyValues.setValue(values);
        propertyValues.setType(String.class);
        envelopeObject.addProperty(propertyValues);

        PropertyInfo propertyapikey = new PropertyInfo();
        propertyapikey.namespace = namespace;
        propertyapikey.setName("apikey");
        propertyapikey.setValue(apiKey);
        propertyapikey.setType(String.class);
        envelopeObject.addProperty(propertyapikey);

        try {
            soapResponse = invokeService(namespace + "Save_StudentDynamicFormData", envelopeObject, context.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return soapResponse;
    }

    /**
     * This fetches the subjects of a student's class. It returns null on failure.
     */
    public static SoapObject getStudentClassSubjects(Context context, int branchId, int organisationId, int userEnrollmentId, String isAnySearch) {

        SoapObject soapResponse = null;

        SoapObject envelopeObject = new SoapObject(namespace, "Get_StudentClassSubjects");

        // The branchId argument goes out under the element name ClassID, not BranchID. Callers
        // must pass the class identifier in this position.
        PropertyInfo propertyBid = new PropertyInfo();
        propertyBid.namespace = namespace;
        propertyBid.setName("ClassID");
        propertyBid.setValue(branchId);
        propertyBid.setType(Integer.class);
        envelopeObject.addProperty(propertyBid);

        // The organisationId argument goes out as AcademicYearID.
        PropertyInfo propertyOid = new PropertyInfo();
        propertyOid.namespace = namespace;
        propertyOid.setName("AcademicYearID");
        propertyOid.setValue(organisationId);
        propertyOid.setType(Integer.class);
        envelopeObject.addProperty(propertyOid);

        // The isAnySearch string goes out as StudentEnrollmentID, with its type set to
        // Integer.class. The string must therefore hold an integer for the server to read it that
        // way.
        PropertyInfo propertyEnroll = new PropertyInfo();
        propertyEnroll.namespace = namespace;
        propertyEnroll.setName("StudentEnrollmentID");
        propertyEnroll.setValue(isAnySearch);
        propertyEnroll.setType(Integer.class);
        envelopeObject.addProperty(propertyEnroll);

        // The userEnrollmentId argument goes out as BranchID. Swapping arguments at a call site
        // changes which server field receives them.
        PropertyInfo propertyIsSearchranc = new PropertyInfo();
        propertyIsSearchranc.namespace = namespace;
        propertyIsSearchranc.setName("BranchID");
        propertyIsSearchranc.setValue(userEnrollmentId);
        propertyIsSearchranc.setType(Integer.class);
        envelopeObject.addProperty(propertyIsSearchranc);

        PropertyInfo propertyapikey = new PropertyInfo();
        propertyapikey.namespace = namespace;
        propertyapikey.setName("apikey");
        propertyapikey.setValue(apiKey);
        propertyapikey.setType(String.class);
        envelopeObject.addProperty(propertyapikey);

        try {
            soapResponse = invokeService(namespace + "Get_StudentClassSubjects", envelopeObject, context.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return soapResponse;
    }

    /**
     * This requests the list of ticket statuses. It sends only the key.
     */
    public static SoapObject getServiceTicketStatus(Context mContext) {

        SoapObject envelopeObject = new SoapObject(namespace, "Get_ServiceTicketStatus");

        PropertyInfo propertyapikey = new PropertyInfo();
        propertyapikey.namespace = namespace;
        propertyapikey.setName("apikey");
        propertyapikey.setValue(apiKey);
        propertyapikey.setType(String.class);
        envelopeObject.addProperty(propertyapikey);

        try {
            // The result is stored in the shared lastResponse field, so a failed call returns
            // whatever the previous service ticket call left there, or null if none has completed
            // yet.
            lastResponse = invokeService(namespace + "Get_ServiceTicketStatus", envelopeObject, mContext.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();
            // This is the only method here that tells the user about a failure. The toast must be
            // shown from a thread that can display UI, so calling this off the main thread needs
            // care.
            Toast.makeText(mContext, "Try again", Toast.LENGTH_SHORT).show();
        }

        return lastResponse;
    }

    /**
     * This submits satisfaction feedback on a ticket. The userEnrollmentID argument goes out as
     * UserID, and issatisfied is sent as an integer flag.
     */
    public static SoapObject updateServiceTicket(Context mContext, int userEnrollmentID, int servicerequestticketID,
                                                 int issatisfied, String notsatisfiedReason, String remarks) {

        SoapObject envelopeObject = new SoapObject(namespace, "Update_ServiceTicket");

        PropertyInfo propertyDelId = new PropertyInfo();
        propertyDelId.namespace = namespace;
        propertyDelId.setName("UserID");
        propertyDelId.setValue(userEnrollmentID);
        propertyDelId.setType(Integer.class);
        envelopeObject.addProperty(propertyDelId);

        PropertyInfo propertyOid = new PropertyInfo();
        propertyOid.namespace = namespace;
        propertyOid.setName("ServiceRequestTicketID");
        propertyOid.setValue(servicerequestticketID);
        propertyOid.setType(Integer.class);
        envelopeObject.addProperty(propertyOid);

        PropertyInfo PropertyJson = new PropertyInfo();
        PropertyJson.namespace = namespace;
        PropertyJson.setName("IsSatisfied");
        PropertyJson.setValue(issatisfied);
        PropertyJson.setType(Integer.class);
        envelopeObject.addProperty(PropertyJson);

        PropertyInfo propertyUserid = new PropertyInfo();
        propertyUserid.namespace = namespace;
        propertyUserid.setName("NotSatisfiedReason");
        propertyUserid.setValue(notsatisfiedReason);
        propertyUserid.setType(String.class);
        envelopeObject.addProperty(propertyUserid);

        PropertyInfo propertyformid = new PropertyInfo();
        propertyformid.namespace = namespace;
        propertyformid.setName("Remarks");
        propertyformid.setValue(remarks);
        propertyformid.setType(String.class);
        envelopeObject.addProperty(propertyformid);

        PropertyInfo propertyapikey = new PropertyInfo();
        propertyapikey.namespace = namespace;
        propertyapikey.setName("apikey");
        propertyapikey.setValue(apiKey);
        propertyapikey.setType(String.class);
        envelopeObject.addProperty(propertyapikey);

        try {
            // This call writes the same shared field as getServiceTicketStatus, so the two calls
            // overwrite each other's result, and the last one to finish wins.
            lastResponse = invokeService(namespace + "Update_ServiceTicket", envelopeObject, mContext.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The value returned may be left over from an earlier call if this one failed.
        return lastResponse;

    }

    /**
     * This fetches the diary entries for a user and year. The date string is passed through as
     * given, so its format is whatever the server expects.
     */
    public static SoapObject getStudentDairy(Context context, int userId, int academicYearId, String date) {

        SoapObject soapResponse = null;

        // The operation name is spelled "Dairy" here, and that spelling is part of the server
        // call.
        SoapObject envelopeObject = new SoapObject(namespace, "Get_StudentDairy");

        // This element is named "UserId" with a lowercase d, unlike "UserID" in other requests.
        // Element names are matched exactly.
        PropertyInfo propertyUserid = new PropertyInfo();
        propertyUserid.namespace = namespace;
        propertyUserid.setName("UserId");
        propertyUserid.setValue(userId);
        propertyUserid.setType(Integer.class);
        envelopeObject.addProperty(propertyUserid);

        PropertyInfo propertyYear = new PropertyInfo();
        propertyYear.namespace = namespace;
        propertyYear.setName("AcademicYearID");
        propertyYear.setValue(academicYearId);
        propertyYear.setType(Integer.class);
        envelopeObject.addProperty(propertyYear);

        PropertyInfo propertyDate = new PropertyInfo();
        propertyDate.namespace = namespace;
        propertyDate.setName("Date");
        propertyDate.setValue(date);
        propertyDate.setType(String.class);
        envelopeObject.addProperty(propertyDate);

        PropertyInfo propertyapikey = new PropertyInfo();
        propertyapikey.namespace = namespace;
        propertyapikey.setName("apikey");
        propertyapikey.setValue(apiKey);
        propertyapikey.setType(String.class);
        envelopeObject.addProperty(propertyapikey);

        try {
            soapResponse = invokeService(namespace + "Get_StudentDairy", envelopeObject, context.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return soapResponse;
    }

    /**
     * This starts an online payment for several fees. The amount is sent as a string, so its
     * formatting, such as "1500.00", reaches the server unchanged.
     */
    public static SoapObject payOnlineAllFee(Context context, int organisationId, int userId, String userName,
                                             int paymentGatewayId, int sid, int branchId, int academicYearId,
                                             String amount, String feeJson) {

        SoapObject soapResponse = null;

        SoapObject envelopeObject = new SoapObject(namespace, "PayOnline_AllFee");

        PropertyInfo propertyUserName = new PropertyInfo();
        propertyUserName.namespace = namespace;
        propertyUserName.setName("UserName");
        propertyUserName.setValue(userName);
        propertyUserName.setType(String.class);
        envelopeObject.addProperty(propertyUserName);

        PropertyInfo propertyorg = new PropertyInfo();
        propertyorg.namespace = namespace;
        propertyorg.setName("OrganisationID");
        propertyorg.setValue(organisationId);
        propertyorg.setType(Integer.class);
        envelopeObject.addProperty(propertyorg);

        PropertyInfo propertyUserid = new PropertyInfo();
        propertyUserid.namespace = namespace;
        propertyUserid.setName("UserId");
        propertyUserid.setValue(userId);
        propertyUserid.setType(Integer.class);
        envelopeObject.addProperty(propertyUserid);

        PropertyInfo propertygateway = new PropertyInfo();
        propertygateway.namespace = namespace;
        propertygateway.setName("PaymentGatewayID");
        propertygateway.setValue(paymentGatewayId);
        propertygateway.setType(Integer.class);
        envelopeObject.addProperty(propertygateway);

        PropertyInfo propertySid = new PropertyInfo();
        propertySid.namespace = namespace;
        propertySid.setName("SID");
        propertySid.setValue(sid);
        propertySid.setType(Integer.class);
        envelopeObject.addProperty(propertySid);

        // The fee JSON goes out under the lowercase name "dtfeejson" and is not checked or parsed
        // on the client.
        PropertyInfo propertyFeeJson = new PropertyInfo();
        propertyFeeJson.namespace = namespace;
        propertyFeeJson.setName("dtfeejson");
        propertyFeeJson.setValue(feeJson);
        propertyFeeJson.setType(String.class);
        envelopeObject.addProperty(propertyFeeJson);

        PropertyInfo propertyAmount = new PropertyInfo();
        propertyAmount.namespace = namespace;
        propertyAmount.setName("Amount");
        propertyAmount.setValue(amount);
        propertyAmount.setType(String.class);
        envelopeObject.addProperty(propertyAmount);

        PropertyInfo propertyBranch = new PropertyInfo();
        propertyBranch.namespace = namespace;
        propertyBranch.setName("BranchID");
        propertyBranch.setValue(branchId);
        propertyBranch.setType(Integer.class);
        envelopeObject.addProperty(propertyBranch);

        PropertyInfo propertyYear = new PropertyInfo();
        propertyYear.namespace = namespace;
        propertyYear.setName("AcademicYearID");
        propertyYear.setValue(academicYearId);
        propertyYear.setType(Integer.class);
        envelopeObject.addProperty(propertyYear);

        PropertyInfo propertyapikey = new PropertyInfo();
        propertyapikey.namespace = namespace;
        propertyapikey.setName("apikey");
        propertyapikey.setValue(apiKey);
        propertyapikey.setType(String.class);
        envelopeObject.addProperty(propertyapikey);

        try {
            soapResponse = invokeService(namespace + "PayOnline_AllFee", envelopeObject, context.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return soapResponse;
    }

    /**
     * This sends updated student fields as one JSON string under "jsondata".
     */
    public static SoapObject updateStudentData(Context context, int studentEnrollmentId, String jsonData) {

        SoapObject soapResponse = null;

        SoapObject envelopeObject = new SoapObject(namespace, "Update_StudentData");

        PropertyInfo propertyEnrollment = new PropertyInfo();
        propertyEnrollment.namespace = namespace;
        propertyEnrollment.setName("StudentEnrollmentID");
        propertyEnrollment.setValue(studentEnrollmentId);
        propertyEnrollment.setType(Integer.class);
        envelopeObject.addProperty(propertyEnrollment);

        PropertyInfo PropertyJson = new PropertyInfo();
        PropertyJson.namespace = namespace;
        PropertyJson.setName("jsondata");
        PropertyJson.setValue(jsonData);
        PropertyJson.setType(String.class);
        envelopeObject.addProperty(PropertyJson);

        PropertyInfo propertyapikey = new PropertyInfo();
        propertyapikey.namespace = namespace;
        propertyapikey.setName("apikey");
        propertyapikey.setValue(apiKey);
        propertyapikey.setType(String.class);
        envelopeObject.addProperty(propertyapikey);

        try {
            soapResponse = invokeService(namespace + "Update_StudentData", envelopeObject, context.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return soapResponse;
    }

    /**
     * This fetches the chapters of one subject for an enrolled student.
     */
    public static SoapObject getSubjectChaptersLatest(Context context, String subjectGuid, int studentEnrollmentId) {

        SoapObject soapResponse = null;

        SoapObject envelopeObject = new SoapObject(namespace, "Get_SubjectChapters_Latest");

        // The subject GUID is a string but is declared with Integer.class here, while
        // saveLinkViewLog declares it as String.class. Keep this declaration unless the server
        // contract is known to accept the other.
        PropertyInfo propertySubject = new PropertyInfo();
        propertySubject.namespace = namespace;
        propertySubject.setName("SubjectGUID");
        propertySubject.setValue(subjectGuid);
        propertySubject.setType(Integer.class);
        envelopeObject.addProperty(propertySubject);

        PropertyInfo propertyEnrollment = new PropertyInfo();
        propertyEnrollment.namespace = namespace;
        propertyEnrollment.setName("StudentEnrollmentID");
        propertyEnrollment.setValue(studentEnrollmentId);
        propertyEnrollment.setType(Integer.class);
        envelopeObject.addProperty(propertyEnrollment);

        PropertyInfo propertyapikey = new PropertyInfo();
        propertyapikey.namespace = namespace;
        propertyapikey.setName("apikey");
        propertyapikey.setValue(apiKey);
        propertyapikey.setType(String.class);
        envelopeObject.addProperty(propertyapikey);

        try {
            soapResponse = invokeService(namespace + "Get_SubjectChapters_Latest", envelopeObject, context.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return soapResponse;
    }

    /**
     * This fetches the settings of one branch. It returns null on failure.
     */
    public static SoapObject getBranchSettings(Context mContext, int branchId) {

        SoapObject envelopeObject = new SoapObject(namespace, "Get_BranchSettings");

        PropertyInfo propertyInfomsg = new PropertyInfo();
        propertyInfomsg.namespace = namespace;
        propertyInfomsg.setName("BranchID");
        propertyInfomsg.setValue(branchId);
        propertyInfomsg.setType(Integer.class);
        envelopeObject.addProperty(propertyInfomsg);

        PropertyInfo propertyapikey = new PropertyInfo();
        propertyapikey.namespace = namespace;
        propertyapikey.setName("apikey");
        propertyapikey.setValue(apiKey);
        propertyapikey.setType(String.class);
        envelopeObject.addProperty(propertyapikey);

        SoapObject soapResponse = null;
        try {
            soapResponse = invokeService(namespace + "Get_BranchSettings", envelopeObject, mContext.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return soapResponse;
    }

    /**
     * This fetches the handbooks for a student in a given academic year.
     */
    public static SoapObject getAcademicYearsHandBooks(Context mContext, int studentenrollmentId, int academicYearId) {

        // This operation name starts with a lowercase "get". SOAP operation names are case
        // sensitive, so it must stay as written.
        SoapObject envelopeObject = new SoapObject(namespace, "get_AcademicYears_HandBooks");

        PropertyInfo propertyInfomsg = new PropertyInfo();
        propertyInfomsg.namespace = namespace;
        propertyInfomsg.setName("StudentEnrollmentID");
        propertyInfomsg.setValue(studentenrollmentId);
        propertyInfomsg.setType(Integer.class);
        envelopeObject.addProperty(propertyInfomsg);

        PropertyInfo propertyInfomid = new PropertyInfo();
        propertyInfomid.namespace = namespace;
        propertyInfomid.setName("AcademicYearID");
        propertyInfomid.setValue(academicYearId);
        propertyInfomid.setType(Integer.class);
        envelopeObject.addProperty(propertyInfomid);

        PropertyInfo propertyapikey = new PropertyInfo();
        propertyapikey.namespace = namespace;
        propertyapikey.setName("apikey");
        propertyapikey.setValue(apiKey);
        propertyapikey.setType(String.class);
        envelopeObject.addProperty(propertyapikey);

        SoapObject soapResponse = null;
        try {
            soapResponse = invokeService(namespace + "get_AcademicYears_HandBooks", envelopeObject, mContext.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return soapResponse;
    }

    /**
     * This fetches the class teacher and the subject teachers for a student.
     */
    public static SoapObject getClassTeacherAndSubjectTeachers(Context mContext, int branchId, int organisationId, int branchsectionId) {

        // The method name string is sent exactly as written, and the SOAP action is namespace plus
        // this string. Both must match the server operation name character for character.
        SoapObject envelopeObject = new SoapObject(namespace, "GeClassTeacherAndSubjectTeachers");

        // The branchId argument goes out as BranchSectionID.
        PropertyInfo propertyBranch = new PropertyInfo();
        propertyBranch.namespace = namespace;
        propertyBranch.setName("BranchSectionID");
        propertyBranch.setValue(branchId);
        propertyBranch.setType(Integer.class);
        envelopeObject.addProperty(propertyBranch);

        // The organisationId argument goes out as AcademicYearID.
        PropertyInfo propertyOrganisation = new PropertyInfo();
        propertyOrganisation.namespace = namespace;
        propertyOrganisation.setName("AcademicYearID");
        propertyOrganisation.setValue(organisationId);
        propertyOrganisation.setType(Integer.class);
        envelopeObject.addProperty(propertyOrganisation);

        // The branchsectionId argument goes out as StudentUserID. The element name, not the
        // parameter name, decides its meaning to the server.
        PropertyInfo propertyBranchsectionid = new PropertyInfo();
        propertyBranchsectionid.namespace = namespace;
        propertyBranchsectionid.setName("StudentUserID");
        propertyBranchsectionid.setValue(branchsectionId);
        propertyBranchsectionid.setType(Integer.class);
        envelopeObject.addProperty(propertyBranchsectionid);

        PropertyInfo propertyapikey = new PropertyInfo();
        propertyapikey.namespace = namespace;
        propertyapikey.setName("apikey");
        propertyapikey.setValue(apiKey);
        propertyapikey.setType(String.class);
        envelopeObject.addProperty(propertyapikey);

        SoapObject soapResponse = null;
        try {
            soapResponse = invokeService(namespace + "GeClassTeacherAndSubjectTeachers", envelopeObject, mContext.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return soapResponse;
    }

    /**
     * This fetches month-by-month fee details for a student.
     */
    public static SoapObject getFeeDetailsMonthWise(Context mContext, int UserEnrollmentID, int AcademicyearId, int braId, int amilId) {

        SoapObject envelopeObject = new SoapObject(namespace, "FeeDetails_MonthWise_App");

        // The parameters map by position: UserEnrollmentID goes out as StudentEnrollmentID,
        // AcademicyearId as AcademicYearID, braId as OrganisationID, and amilId as
        // BranchSectionID.
        PropertyInfo propertyInfoid = new PropertyInfo();
        propertyInfoid.namespace = namespace;
        propertyInfoid.setName("StudentEnrollmentID");
        propertyInfoid.setValue(UserEnrollmentID);
        propertyInfoid.setType(Integer.class);
        envelopeObject.addProperty(propertyInfoid);

        PropertyInfo propertyInfobranchsectionID = new PropertyInfo();
        propertyInfobranchsectionID.namespace = namespace;
        propertyInfobranchsectionID.setName("AcademicYearID");
        propertyInfobranchsectionID.setValue(AcademicyearId);
        propertyInfobranchsectionID.setType(Integer.class);
        envelopeObject.addProperty(propertyInfobranchsectionID);

        PropertyInfo propertyInfoacid = new PropertyInfo();
        propertyInfoacid.namespace = namespace;
        propertyInfoacid.setName("OrganisationID");
        propertyInfoacid.setValue(braId);
        propertyInfoacid.setType(Integer.class);
        envelopeObject.addProperty(propertyInfoacid);

        PropertyInfo propertyInfouserId = new PropertyInfo();
        propertyInfouserId.namespace = namespace;
        propertyInfouserId.setName("BranchSectionID");
        propertyInfouserId.setValue(amilId);
        propertyInfouserId.setType(Integer.class);
        envelopeObject.addProperty(propertyInfouserId);

        PropertyInfo propertyapikey = new PropertyInfo();
        propertyapikey.namespace = namespace;
        propertyapikey.setName("apikey");
        propertyapikey.setValue(apiKey);
        propertyapikey.setType(String.class);
        envelopeObject.addProperty(propertyapikey);

        SoapObject soapResponse = null;
        try {
            soapResponse = invokeService(namespace + "FeeDetails_MonthWise_App", envelopeObject, mContext.getResources().getString(R.string.service_url_api));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return soapResponse;
    }


    /**
     * Returns the response, or null if building the call or invoking the service throws.
     */
    public static SoapObject getObjectiveExamsOnline(Context context, int organisationID, int studentEnrollmentID, int academicYearId, int month, int year) {

        //key attributes
        SoapObject request = new SoapObject(namespace, "GetObjectiveExams_Online");

        // Each parameter repeats the same steps: set the namespace, the name, the value and the
        // declared type, then add it to the request. Names are sent as literal strings, so their
        // spelling and case must stay as written.
        PropertyInfo organisationIDPi = new PropertyInfo();
        organisationIDPi.namespace = namespace;
        organisationIDPi.setName("OrganisationID");
        organisationIDPi.setValue(organisationID);
        organisationIDPi.setType(Integer.class);
        request.addProperty(organisationIDPi);

        PropertyInfo monthPi = new PropertyInfo();
        monthPi.namespace = namespace;
        monthPi.setName("Month");
        monthPi.setValue(month);
        monthPi.setType(Integer.class);
        request.addProperty(monthPi);

        PropertyInfo studentEnrollmentIDPi = new PropertyInfo();
        studentEnrollmentIDPi.namespace = namespace;
        studentEnrollmentIDPi.setName("StudentEnrollmentID");
        studentEnrollmentIDPi.setValue(studentEnrollmentID);
        studentEnrollmentIDPi.setType(Integer.class);
        request.addProperty(studentEnrollmentIDPi);

        PropertyInfo academicYearIDPi = new PropertyInfo();
        academicYearIDPi.namespace = namespace;
        academicYearIDPi.setName("AcademicYearID");
        academicYearIDPi.setValue(academicYearId);
        academicYearIDPi.setType(Integer.class);
        request.addProperty(academicYearIDPi);

        PropertyInfo yearPi = new PropertyInfo();
        yearPi.namespace = namespace;
        yearPi.setName("Year");
        yearPi.setValue(year);
        yearPi.setType(Integer.class);
        request.addProperty(yearPi);

        // The key is added last here. The other methods add it at different positions.
        PropertyInfo apiKeyPi = new PropertyInfo();
        apiKeyPi.namespace = namespace;
        apiKeyPi.setName("apikey");
        apiKeyPi.setValue((Object) apiKey);
        apiKeyPi.setType(String.class);
        request.addProperty(apiKeyPi);

        try {
            // The action string must name the same operation as the request built above. Both are
            // typed out separately, so a rename has to change both.
            SoapObject response = invokeService(namespace + "GetObjectiveExams_Online", request, context.getResources().getString(R.string.service_url_api));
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
    public static SoapObject getSubjectDetailsNew(Context context, int classID, int academicYearId, int type, int uploadFormat, int studentEnrollmentID, int branchID) {

        //key attributes
        SoapObject request = new SoapObject(namespace, "GetSubjectDetails_New");

        PropertyInfo classIDPi = new PropertyInfo();
        classIDPi.namespace = namespace;
        classIDPi.setName("ClassID");
        classIDPi.setValue(classID);
        classIDPi.setType(Integer.class);
        request.addProperty(classIDPi);

        PropertyInfo academicYearIDPi = new PropertyInfo();
        academicYearIDPi.namespace = namespace;
        academicYearIDPi.setName("AcademicYearID");
        academicYearIDPi.setValue(academicYearId);
        academicYearIDPi.setType(Integer.class);
        request.addProperty(academicYearIDPi);

        PropertyInfo typePi = new PropertyInfo();
        typePi.namespace = namespace;
        typePi.setName("Type");
        typePi.setValue(type);
        typePi.setType(Integer.class);
        request.addProperty(typePi);

        PropertyInfo uploadFormatPi = new PropertyInfo();
        uploadFormatPi.namespace = namespace;
        uploadFormatPi.setName("UploadFormat");
        uploadFormatPi.setValue(uploadFormat);
        uploadFormatPi.setType(Integer.class);
        request.addProperty(uploadFormatPi);

        PropertyInfo studentEnrollmentIDPi = new PropertyInfo();
        studentEnrollmentIDPi.namespace = namespace;
        studentEnrollmentIDPi.setName("StudentEnrollmentID");
        studentEnrollmentIDPi.setValue(studentEnrollmentID);
        studentEnrollmentIDPi.setType(Integer.class);
        request.addProperty(studentEnrollmentIDPi);

        PropertyInfo branchIDPi = new PropertyInfo();
        branchIDPi.namespace = namespace;
        branchIDPi.setName("BranchID");
        branchIDPi.setValue(branchID);
        branchIDPi.setType(Integer.class);
        request.addProperty(branchIDPi);

        PropertyInfo apiKeyPi = new PropertyInfo();
        apiKeyPi.namespace = namespace;
        apiKeyPi.setName("apikey");
        apiKeyPi.setValue((Object) apiKey);
        apiKeyPi.setType(String.class);
        request.addProperty(apiKeyPi);

        try {
            SoapObject response = invokeService(namespace + "GetSubjectDetails_New", request, context.getResources().getString(R.string.service_url_api));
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
    public static SoapObject getSchoolStoreItemsByKit(Context context, int organisationID, int branchID, int studentEnrollmentID, int classID, int academicYearId, int saleAcademicYearId, int assignedLeval, int groupID) {

        //key attributes
        SoapObject request = new SoapObject(namespace, "GET_SchoolStoreItemsByKit");

        PropertyInfo organisationIDPi = new PropertyInfo();
        organisationIDPi.namespace = namespace;
        organisationIDPi.setName("OrganisationID");
        organisationIDPi.setValue(organisationID);
        organisationIDPi.setType(Integer.class);
        request.addProperty(organisationIDPi);

        PropertyInfo branchIDPi = new PropertyInfo();
        branchIDPi.namespace = namespace;
        branchIDPi.setName("BranchID");
        branchIDPi.setValue(branchID);
        branchIDPi.setType(Integer.class);
        request.addProperty(branchIDPi);

        PropertyInfo studentEnrollmentIDPi = new PropertyInfo();
        studentEnrollmentIDPi.namespace = namespace;
        studentEnrollmentIDPi.setName("StudentEnrollmentID");
        studentEnrollmentIDPi.setValue(studentEnrollmentID);
        studentEnrollmentIDPi.setType(Integer.class);
        request.addProperty(studentEnrollmentIDPi);

        PropertyInfo classIDPi = new PropertyInfo();
        classIDPi.namespace = namespace;
        classIDPi.setName("ClassID");
        classIDPi.setValue(classID);
        classIDPi.setType(Integer.class);
        request.addProperty(classIDPi);

        PropertyInfo academicYearIDPi = new PropertyInfo();
        academicYearIDPi.namespace = namespace;
        academicYearIDPi.setName("AcademicYearID");
        academicYearIDPi.setValue(academicYearId);
        academicYearIDPi.setType(Integer.class);
        request.addProperty(academicYearIDPi);

        PropertyInfo saleAcademicYearIDPi = new PropertyInfo();
        saleAcademicYearIDPi.namespace = namespace;
        saleAcademicYearIDPi.setName("SaleAcademicYearID");
        saleAcademicYearIDPi.setValue(saleAcademicYearId);
        saleAcademicYearIDPi.setType(Integer.class);
        request.addProperty(saleAcademicYearIDPi);

        PropertyInfo assignedLevalPi = new PropertyInfo();
        assignedLevalPi.namespace = namespace;
        assignedLevalPi.setName("AssignedLeval");
        assignedLevalPi.setValue(assignedLeval);
        assignedLevalPi.setType(Integer.class);
        request.addProperty(assignedLevalPi);

        PropertyInfo groupIDPi = new PropertyInfo();
        groupIDPi.namespace = namespace;
        groupIDPi.setName("SchoolStoreItemGroupID");
        groupIDPi.setValue(groupID);
        groupIDPi.setType(Integer.class);
        request.addProperty(groupIDPi);

        PropertyInfo apiKeyPi = new PropertyInfo();
        apiKeyPi.namespace = namespace;
        apiKeyPi.setName("apikey");
        apiKeyPi.setValue((Object) apiKey);
        apiKeyPi.setType(String.class);
        request.addProperty(apiKeyPi);

        try {
            SoapObject response = invokeService(namespace + "GET_SchoolStoreItemsByKit", request, context.getResources().getString(R.string.service_url_api));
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
    public static SoapObject saveVideoViewLog(Context context, int userID, int studentEnrollmentID, int organisationID, int classID, int chapterID, int topicID, String subjectName, int videoLinkID) {

        //key attributes
        SoapObject request = new SoapObject(namespace, "Save_VideoViewLog");

        PropertyInfo organisationIDPi = new PropertyInfo();
        organisationIDPi.namespace = namespace;
        organisationIDPi.setName("OrganisationID");
        organisationIDPi.setValue(organisationID);
        organisationIDPi.setType(Integer.class);
        request.addProperty(organisationIDPi);

        PropertyInfo studentEnrollmentIDPi = new PropertyInfo();
        studentEnrollmentIDPi.namespace = namespace;
        studentEnrollmentIDPi.setName("StudentEnrollmentID");
        studentEnrollmentIDPi.setValue(studentEnrollmentID);
        studentEnrollmentIDPi.setType(Integer.class);
        request.addProperty(studentEnrollmentIDPi);

        PropertyInfo classIDPi = new PropertyInfo();
        classIDPi.namespace = namespace;
        classIDPi.setName("ClassID");
        classIDPi.setValue(classID);
        classIDPi.setType(Integer.class);
        request.addProperty(classIDPi);

        // The variable name says academic year, but this parameter carries chapterID as
        // "ChapterID".
        PropertyInfo academicYearIDPi = new PropertyInfo();
        academicYearIDPi.namespace = namespace;
        academicYearIDPi.setName("ChapterID");
        academicYearIDPi.setValue(chapterID);
        academicYearIDPi.setType(Integer.class);
        request.addProperty(academicYearIDPi);

        PropertyInfo guidPi = new PropertyInfo();
        guidPi.namespace = namespace;
        guidPi.setName("SubjectGUID");
        guidPi.setValue((Object) subjectName);
        guidPi.setType(String.class);
        request.addProperty(guidPi);

        PropertyInfo idPi = new PropertyInfo();
        idPi.namespace = namespace;
        idPi.setName("TopicID");
        idPi.setValue(topicID);
        idPi.setType(Integer.class);
        request.addProperty(idPi);

        PropertyInfo idPi2 = new PropertyInfo();
        idPi2.namespace = namespace;
        idPi2.setName("VideoLinkID");
        idPi2.setValue(videoLinkID);
        idPi2.setType(Integer.class);
        request.addProperty(idPi2);

        // "UserID" is added after the topic and video IDs, even though userID comes first in the
        // argument list.
        PropertyInfo idPi3 = new PropertyInfo();
        idPi3.namespace = namespace;
        idPi3.setName("UserID");
        idPi3.setValue(userID);
        idPi3.setType(Integer.class);
        request.addProperty(idPi3);

        PropertyInfo apiKeyPi = new PropertyInfo();
        apiKeyPi.namespace = namespace;
        apiKeyPi.setName("apikey");
        apiKeyPi.setValue((Object) apiKey);
        apiKeyPi.setType(String.class);
        request.addProperty(apiKeyPi);

        try {
            SoapObject response = invokeService(namespace + "Save_VideoViewLog", request, context.getResources().getString(R.string.service_url_api));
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
    public static SoapObject getStudentOnlineClassesZoomByDate(Context context, int studentEnrollmentID, int academicYearId, int organisationID, String classDate) {

        //key attributes
        SoapObject request = new SoapObject(namespace, "GET_StudentOnlineClasses_Zoom_ByDate");

        PropertyInfo studentEnrollmentIDPi = new PropertyInfo();
        studentEnrollmentIDPi.namespace = namespace;
        studentEnrollmentIDPi.setName("StudentEnrollmentID");
        studentEnrollmentIDPi.setValue(studentEnrollmentID);
        studentEnrollmentIDPi.setType(Integer.class);
        request.addProperty(studentEnrollmentIDPi);

        PropertyInfo organisationIDPi = new PropertyInfo();
        organisationIDPi.namespace = namespace;
        organisationIDPi.setName("OrganisationID");
        organisationIDPi.setValue(organisationID);
        organisationIDPi.setType(Integer.class);
        request.addProperty(organisationIDPi);

        PropertyInfo academicYearIDPi = new PropertyInfo();
        academicYearIDPi.namespace = namespace;
        academicYearIDPi.setName("AcademicYearID");
        academicYearIDPi.setValue(academicYearId);
        academicYearIDPi.setType(Integer.class);
        request.addProperty(academicYearIDPi);

        PropertyInfo idPi = new PropertyInfo();
        idPi.namespace = namespace;
        idPi.setName("date");
        idPi.setValue((Object) classDate);
        idPi.setType(String.class);
        request.addProperty(idPi);

        PropertyInfo apiKeyPi = new PropertyInfo();
        apiKeyPi.namespace = namespace;
        apiKeyPi.setName("apikey");
        apiKeyPi.setValue((Object) apiKey);
        apiKeyPi.setType(String.class);
        request.addProperty(apiKeyPi);

        try {
            SoapObject response = invokeService(namespace + "GET_StudentOnlineClasses_Zoom_ByDate", request, context.getResources().getString(R.string.service_url_api));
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
    public static SoapObject getDisciplineDetails(Context context, int organisationID, int academicYearId, int studentEnrollmentID, String dateOfInc, String transactionID) {

        //key attributes
        SoapObject request = new SoapObject(namespace, "GET_DiscipilineDetails");

        PropertyInfo dateOfIncidentPi = new PropertyInfo();
        dateOfIncidentPi.namespace = namespace;
        dateOfIncidentPi.setName("DateOfIncident");
        dateOfIncidentPi.setValue((Object) dateOfInc);
        dateOfIncidentPi.setType(String.class);
        request.addProperty(dateOfIncidentPi);

        PropertyInfo academicYearIDPi = new PropertyInfo();
        academicYearIDPi.namespace = namespace;
        academicYearIDPi.setName("AcademicYearID");
        academicYearIDPi.setValue(academicYearId);
        academicYearIDPi.setType(Integer.class);
        request.addProperty(academicYearIDPi);

        // The value is an int, but the type declared for it here is String.
        PropertyInfo studentEnrollmentIDPi = new PropertyInfo();
        studentEnrollmentIDPi.namespace = namespace;
        studentEnrollmentIDPi.setName("StudentEnrollmentID");
        studentEnrollmentIDPi.setValue(studentEnrollmentID);
        studentEnrollmentIDPi.setType(String.class);
        request.addProperty(studentEnrollmentIDPi);

        PropertyInfo apiKeyPi = new PropertyInfo();
        apiKeyPi.namespace = namespace;
        apiKeyPi.setName("apikey");
        apiKeyPi.setValue((Object) apiKey);
        apiKeyPi.setType(String.class);
        request.addProperty(apiKeyPi);

        // The apikey parameter is added before the last two parameters in this method.
        PropertyInfo cocMianPi = new PropertyInfo();
        cocMianPi.namespace = namespace;
        cocMianPi.setName("CocMainID");
        cocMianPi.setValue(organisationID);
        cocMianPi.setType(Integer.class);
        request.addProperty(cocMianPi);

        PropertyInfo transactionIDPi = new PropertyInfo();
        transactionIDPi.namespace = namespace;
        transactionIDPi.setName("TransactionID");
        transactionIDPi.setValue((Object) transactionID);
        transactionIDPi.setType(String.class);
        request.addProperty(transactionIDPi);

        try {
            SoapObject response = invokeService(namespace + "GET_DiscipilineDetails", request, context.getResources().getString(R.string.service_url_api));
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
    public static SoapObject updateSchoolStoreStudentLanguages(Context context, int studentEnrollmentID, int academicYearId, String tableData) {

        //key attributes
        SoapObject request = new SoapObject(namespace, "Update_SchoolStoreStudentLanguages");

        PropertyInfo studentEnrollmentIDPi = new PropertyInfo();
        studentEnrollmentIDPi.namespace = namespace;
        studentEnrollmentIDPi.setName("StudentEnrollmentID");
        studentEnrollmentIDPi.setValue(studentEnrollmentID);
        studentEnrollmentIDPi.setType(Integer.class);
        request.addProperty(studentEnrollmentIDPi);

        PropertyInfo academicYearIDPi = new PropertyInfo();
        academicYearIDPi.namespace = namespace;
        academicYearIDPi.setName("AcademicYearID");
        academicYearIDPi.setValue(academicYearId);
        academicYearIDPi.setType(Integer.class);
        request.addProperty(academicYearIDPi);

        PropertyInfo tableDataPi = new PropertyInfo();
        tableDataPi.namespace = namespace;
        tableDataPi.setName("tabledata");
        tableDataPi.setValue((Object) tableData);
        tableDataPi.setType(String.class);
        request.addProperty(tableDataPi);

        PropertyInfo apiKeyPi = new PropertyInfo();
        apiKeyPi.namespace = namespace;
        apiKeyPi.setName("apikey");
        apiKeyPi.setValue((Object) apiKey);
        apiKeyPi.setType(String.class);
        request.addProperty(apiKeyPi);

        try {
            SoapObject response = invokeService(namespace + "Update_SchoolStoreStudentLanguages", request, context.getResources().getString(R.string.service_url_api));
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
    public static SoapObject payOnlineNewAllFee(Context context, int organisationID, int userID, String userName, int paymentGatewayID, int sID, int branchID, int academicYerId, String totalAmout, String transactionDetails) {

        //key attributes
        SoapObject request = new SoapObject(namespace, "PayOnline_New_AllFee");

        PropertyInfo usernamePi = new PropertyInfo();
        usernamePi.namespace = namespace;
        usernamePi.setName("UserName");
        usernamePi.setValue((Object) userName);
        usernamePi.setType(String.class);
        request.addProperty(usernamePi);

        PropertyInfo organisationIDPi = new PropertyInfo();
        organisationIDPi.namespace = namespace;
        organisationIDPi.setName("OrganisationID");
        organisationIDPi.setValue(organisationID);
        organisationIDPi.setType(Integer.class);
        request.addProperty(organisationIDPi);

        // This name is spelled "UserId" here, while other methods use "UserID", and
        // sendEmailForUserData uses "Userid".
        PropertyInfo userIDPi = new PropertyInfo();
        userIDPi.namespace = namespace;
        userIDPi.setName("UserId");
        userIDPi.setValue(userID);
        userIDPi.setType(Integer.class);
        request.addProperty(userIDPi);

        PropertyInfo paymentGatewayIDPi = new PropertyInfo();
        paymentGatewayIDPi.namespace = namespace;
        paymentGatewayIDPi.setName("PaymentGatewayID");
        paymentGatewayIDPi.setValue(paymentGatewayID);
        paymentGatewayIDPi.setType(Integer.class);
        request.addProperty(paymentGatewayIDPi);

        PropertyInfo sIDPi = new PropertyInfo();
        sIDPi.namespace = namespace;
        sIDPi.setName("SID");
        sIDPi.setValue(sID);
        sIDPi.setType(Integer.class);
        request.addProperty(sIDPi);

        PropertyInfo dtFeeJsonPi = new PropertyInfo();
        dtFeeJsonPi.namespace = namespace;
        dtFeeJsonPi.setName("dtfeejson");
        dtFeeJsonPi.setValue((Object) transactionDetails);
        dtFeeJsonPi.setType(String.class);
        request.addProperty(dtFeeJsonPi);

        PropertyInfo totalAmoutPi = new PropertyInfo();
        totalAmoutPi.namespace = namespace;
        totalAmoutPi.setName("Amount");
        totalAmoutPi.setValue((Object) totalAmout);
        totalAmoutPi.setType(String.class);
        request.addProperty(totalAmoutPi);

        PropertyInfo branchIDPi = new PropertyInfo();
        branchIDPi.namespace = namespace;
        branchIDPi.setName("BranchID");
        branchIDPi.setValue(branchID);
        branchIDPi.setType(Integer.class);
        request.addProperty(branchIDPi);

        PropertyInfo yearIDpi = new PropertyInfo();
        yearIDpi.namespace = namespace;
        yearIDpi.setName("AcademicYearID");
        yearIDpi.setValue(academicYerId);
        yearIDpi.setType(Integer.class);
        request.addProperty(yearIDpi);

        PropertyInfo apiKeyPi = new PropertyInfo();
        apiKeyPi.namespace = namespace;
        apiKeyPi.setName("apikey");
        apiKeyPi.setValue((Object) apiKey);
        apiKeyPi.setType(String.class);
        request.addProperty(apiKeyPi);

        try {
            SoapObject response = invokeService(namespace + "PayOnline_New_AllFee", request, context.getResources().getString(R.string.service_url_api));
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The variable below is named for a username, but it carries userID under the name "Userid".
     */
    public static SoapObject sendEmailForUserData(Context context, String email, int userID) {

        //key attributes
        SoapObject request = new SoapObject(namespace, "SentEmailForUserData_App");

        PropertyInfo emailPi = new PropertyInfo();
        emailPi.namespace = namespace;
        emailPi.setName("Email");
        emailPi.setValue((Object) email);
        emailPi.setType(String.class);
        request.addProperty(emailPi);

        PropertyInfo usernamePi = new PropertyInfo();
        usernamePi.namespace = namespace;
        usernamePi.setName("Userid");
        usernamePi.setValue(userID);
        usernamePi.setType(Integer.class);
        request.addProperty(usernamePi);

        PropertyInfo apiKeyPi = new PropertyInfo();
        apiKeyPi.namespace = namespace;
        apiKeyPi.setName("apikey");
        apiKeyPi.setValue((Object) apiKey);
        apiKeyPi.setType(String.class);
        request.addProperty(apiKeyPi);

        try {
            SoapObject response = invokeService(namespace + "SentEmailForUserData_App", request, context.getResources().getString(R.string.service_url_api));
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
    public static SoapObject getConcernTypeCategories(Context context, int organisationId) {

        SoapObject request = new SoapObject(namespace, "Get_ConcernTypeCategories");

        PropertyInfo universityPi = new PropertyInfo();
        universityPi.namespace = namespace;
        universityPi.setName("OrganisationID");
        universityPi.setValue(organisationId);
        universityPi.setType(Integer.class);
        request.addProperty(universityPi);

        PropertyInfo apiKeyPi = new PropertyInfo();
        apiKeyPi.namespace = namespace;
        apiKeyPi.setName("apikey");
        apiKeyPi.setValue((Object) apiKey);
        apiKeyPi.setType(String.class);
        request.addProperty(apiKeyPi);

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
    public static SoapObject getAnnouncementMessageById(Context context, int announcementId, int userId) {

        SoapObject request = new SoapObject(namespace, "Get_AnnouncementMessageByID");

        PropertyInfo universityPi = new PropertyInfo();
        universityPi.namespace = namespace;
        universityPi.setName("AnnouncementID");
        universityPi.setValue(announcementId);
        universityPi.setType(Integer.class);
        request.addProperty(universityPi);

        PropertyInfo paramsPi = new PropertyInfo();
        paramsPi.namespace = namespace;
        paramsPi.setName("UserID");
        paramsPi.setValue(userId);
        paramsPi.setType(Integer.class);
        request.addProperty(paramsPi);

        PropertyInfo apiKeyPi = new PropertyInfo();
        apiKeyPi.namespace = namespace;
        apiKeyPi.setName("apikey");
        apiKeyPi.setValue((Object) apiKey);
        apiKeyPi.setType(String.class);
        request.addProperty(apiKeyPi);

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
    public static SoapObject getAcademicMonthsExam(Context context, int academicYearID, int organisationID, int classID) {

        //key attributes
        SoapObject request = new SoapObject(namespace, "get_AcademicMonthsExam");

        PropertyInfo academicYearIDPi = new PropertyInfo();
        academicYearIDPi.namespace = namespace;
        academicYearIDPi.setName("AcademicYearID");
        academicYearIDPi.setValue(academicYearID);
        academicYearIDPi.setType(Integer.class);
        request.addProperty(academicYearIDPi);

        PropertyInfo organisationIDPi = new PropertyInfo();
        organisationIDPi.namespace = namespace;
        organisationIDPi.setName("OrganisationID");
        organisationIDPi.setValue(organisationID);
        organisationIDPi.setType(Integer.class);
        request.addProperty(organisationIDPi);

        PropertyInfo classIDPi = new PropertyInfo();
        classIDPi.namespace = namespace;
        classIDPi.setName("ClassID");
        classIDPi.setValue(classID);
        classIDPi.setType(Integer.class);
        request.addProperty(classIDPi);

        PropertyInfo apiKeyPi = new PropertyInfo();
        apiKeyPi.namespace = namespace;
        apiKeyPi.setName("apikey");
        apiKeyPi.setValue((Object) apiKey);
        apiKeyPi.setType(String.class);
        request.addProperty(apiKeyPi);

        try {
            SoapObject response = invokeService(namespace + "get_AcademicMonthsExam", request, context.getResources().getString(R.string.service_url_api));
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


	static public SoapObject getStudentFeeAccountwise(Context appContext,
														int studentEnrollmentID, int acdemicYearID, int classID,
														int feeAccountID) {

		// The method name given here must match the operation name used in the action string
		// below. Otherwise the request element and the SOAP action disagree.
		SoapObject request = new SoapObject(namespace, "Get_StudentFee_FeeAccountwise_New");

		// Each parameter is a fresh PropertyInfo carrying the namespace. Properties are added in
		// the order the service signature lists them, so keep the order when adding fields.
		PropertyInfo paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("StudentEnrollmentID");
		paramPI.setValue(studentEnrollmentID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("AcademicYearID");
		paramPI.setValue(acdemicYearID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("ClassID");
		paramPI.setValue(classID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("FeeAccountID");
		paramPI.setValue(feeAccountID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("apikey");
		paramPI.setValue(apiKey);
		paramPI.setType(String.class);
		request.addProperty(paramPI);

		try {
			String url = namespace + "Get_StudentFee_FeeAccountwise_New";
			// The endpoint comes from a string resource, so the Context must be able to reach app
			// resources.
			lastResponse = invokeService(url, request,
					appContext.getResources().getString(R.string.service_url_api));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return lastResponse;

	}

	/**
	 * Records a like value for a conversation topic. Returns null when the call throws, so callers
	 * must null-check. The parameter order sent is enrollment, organisation, user, topic, like,
	 * which differs from the Java argument order.
	 */
	static public SoapObject saveSchoolConversationLikes(Context appContext,
														int studentEnrollmentID, int userID, int organisationID,
														int schoolConversationTopicID, int isLike) {

		SoapObject request = new SoapObject(namespace, "SAVE_SchoolConversationLikes");

		PropertyInfo paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("StudentEnrollmentID");
		paramPI.setValue(studentEnrollmentID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		// OrganisationID is sent before UserID even though the Java signature takes userID first.
		paramPI.setName("OrganisationID");
		paramPI.setValue(organisationID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("UserID");
		paramPI.setValue(userID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("SchoolConversationTopicID");
		paramPI.setValue(schoolConversationTopicID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("IsLike");
		// Sent as an int; the accepted values are defined by the service, not checked here.
		paramPI.setValue(isLike);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("apikey");
		paramPI.setValue(apiKey);
		paramPI.setType(String.class);
		request.addProperty(paramPI);

		// Logged at error level only to mark the outgoing request; no request content is written.
		Log.e(logTag, "SAVE_SchoolConversationLikes Request==========");

		SoapObject result;
		try {
			String url = namespace + "SAVE_SchoolConversationLikes";
			result = invokeService(url, request,
					appContext.getResources().getString(R.string.service_url_api));

		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}

		return result;

	}

	/**
	 * Same as the topic like call, plus the comment ID sent after the topic ID. Returns null on
	 * any exception.
	 */
	static public SoapObject saveSchoolConversationCommentLikes(Context appContext,
														int studentEnrollmentID, int userID, int organisationID,
														int schoolConversationTopicID, int schoolConversationCommentID, int isLike) {

		SoapObject request = new SoapObject(namespace, "SAVE_SchoolConversationCommentLikes");

		PropertyInfo paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("StudentEnrollmentID");
		paramPI.setValue(studentEnrollmentID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("OrganisationID");
		paramPI.setValue(organisationID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("UserID");
		paramPI.setValue(userID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("SchoolConversationTopicID");
		paramPI.setValue(schoolConversationTopicID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("SchoolConversationCommentID");
		paramPI.setValue(schoolConversationCommentID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("IsLike");
		paramPI.setValue(isLike);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("apikey");
		paramPI.setValue(apiKey);
		paramPI.setType(String.class);
		request.addProperty(paramPI);

		Log.e(logTag, "SAVE_SchoolConversationCommentLikes Request==========");

		SoapObject result;
		try {
			String url = namespace + "SAVE_SchoolConversationCommentLikes";
			result = invokeService(url, request,
					appContext.getResources().getString(R.string.service_url_api));

		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}

		return result;

	}

	/***************** GET_StaffDiaryFiles *****************/

	static public SoapObject getStaffDiaryFiles(Context appContext, int staffDairyID) {

		SoapObject request = new SoapObject(namespace, "get_StaffDiaryFilesByID");

		PropertyInfo paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("StaffDairyID");
		paramPI.setValue(staffDairyID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("apikey");
		paramPI.setValue(apiKey);
		paramPI.setType(String.class);
		request.addProperty(paramPI);

		SoapObject result;
		try {
			String url = namespace + "get_StaffDiaryFilesByID";
			result = invokeService(url, request,
					appContext.getResources().getString(R.string.service_url_api));

		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}

		return result;
	}

	/************** Get_ChangePassword_Settings ****************/
	static public SoapObject getChangePasswordSettings(Context appContext, int organisationID,
														 int userTypeId) {

		SoapObject request = new SoapObject(namespace, "Get_ChangePassword_Settings");

		PropertyInfo paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("OrganisationID");
		paramPI.setValue(organisationID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("UserTypeID");
		paramPI.setValue(userTypeId);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("apikey");
		paramPI.setValue(apiKey);
		paramPI.setType(String.class);
		request.addProperty(paramPI);

		try {
			String url = namespace + "Get_ChangePassword_Settings";
			lastResponse = invokeService(url, request,
					appContext.getResources().getString(R.string.service_url_api));

		} catch (Exception e) {
			e.printStackTrace();
			// Toast.show must run on a thread with a Looper, so this failure path assumes the
			// caller is on the main thread.
			Toast.makeText(appContext, "Try again", Toast.LENGTH_SHORT).show();
		}

		return lastResponse;

	}

	/********************** Get_EventsList_Circular **********************/

	static public SoapObject getEventsListCircular(Context appContext, int organisationID,
													 int studentEnrollmentID, int academicYearID) {

		SoapObject request = new SoapObject(namespace, "Get_EventsList_Circular");

		PropertyInfo paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("OrganisationID");
		paramPI.setValue(organisationID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("StudentEnrollmentID");
		paramPI.setValue(studentEnrollmentID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("AcademicYearID");
		paramPI.setValue(academicYearID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("apikey");
		paramPI.setValue(apiKey);
		paramPI.setType(String.class);
		request.addProperty(paramPI);

		// Despite the variable name, this holds the endpoint address read from resources, not a
		// reply.
		String response = appContext.getResources().getString(R.string.service_url_api);

		try {
			String url = namespace + "Get_EventsList_Circular";
			lastResponse = invokeService(url, request, response);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return lastResponse;
	}

	/***************** GetStudentFeeTransactions_APP *******************/

	static public SoapObject getStudentFeeTransactions(Context appContext,
														 int studentEnrollmentID, int academicYearID, int classID, int branchID) {

		SoapObject request = new SoapObject(namespace, "GetStudentFeeTransactions_App");

		PropertyInfo paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("StudentEnrollmentID");
		paramPI.setValue(studentEnrollmentID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("AcademicYearID");
		paramPI.setValue(academicYearID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("ClassID");
		paramPI.setValue(classID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("BranchID");
		paramPI.setValue(branchID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("apikey");
		paramPI.setValue(apiKey);
		paramPI.setType(String.class);
		request.addProperty(paramPI);

		try {
			String url = namespace + "GetStudentFeeTransactions_App";
			lastResponse = invokeService(url, request,
					appContext.getResources().getString(R.string.service_url_api));

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(appContext, "Try again", Toast.LENGTH_SHORT).show();
		}

		return lastResponse;

	}

	/************** Get_LearningContentByTopic **************/

	static public SoapObject getLearningContentByTopic(Context appContext,
														 int toppicID) {

		SoapObject request = new SoapObject(namespace, "Get_LearningContentByTopic");

		PropertyInfo paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("TopicID");
		paramPI.setValue(toppicID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("apikey");
		paramPI.setValue(apiKey);
		paramPI.setType(String.class);
		request.addProperty(paramPI);

		SoapObject result;
		try {
			String url = namespace + "Get_LearningContentByTopic";
			result = invokeService(url, request,
					appContext.getResources().getString(R.string.service_url_api));

		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}

		return result;

	}

	/**************** Get_ChapterTopics_New ***************/
	static public SoapObject getChapterTopics(Context appContext, int subSyllabiID, int studentEnrolmentID) {

		SoapObject request = new SoapObject(namespace, "Get_ChapterTopics_New");

		PropertyInfo paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("SubjectSyllabusID");
		paramPI.setValue(subSyllabiID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("StudentEnrollmentID");
		paramPI.setValue(studentEnrolmentID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("apikey");
		paramPI.setValue(apiKey);
		paramPI.setType(String.class);
		request.addProperty(paramPI);

		SoapObject result;
		try {
			String url = namespace + "Get_ChapterTopics_New";
			result = invokeService(url, request,
					appContext.getResources().getString(R.string.service_url_api));

		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}

		return result;

	}

	/************* Get_MobileApp_FavouriteMenuList ***************/
	static public SoapObject getFavouriteMenuList(Context appContext, int organisationID,
													int userTypeID, int branchID) {

		SoapObject request = new SoapObject(namespace, "Get_MobileApp_FavouriteMenuList");

		PropertyInfo paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("OrganisationID");
		paramPI.setValue(organisationID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("BranchID");
		paramPI.setValue(branchID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("UserTypeID");
		paramPI.setValue(userTypeID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("apikey");
		paramPI.setValue(apiKey);
		paramPI.setType(String.class);
		request.addProperty(paramPI);

		SoapObject result;
		try {
			String url = namespace + "Get_MobileApp_FavouriteMenuList";
			result = invokeService(url, request,
					appContext.getResources().getString(R.string.service_url_api));

		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}

		return result;

	}

	/**************** GetStudentFeeDetailsForPayOnline_App ****************/
	static public SoapObject getStudentFeeDetailsForPayOnline(Context appContext, int studentEnrollmentID,
																int academicYearID, int classID, int branchSectionID) {

		SoapObject request = new SoapObject(namespace, "GetStudentFeeDetailsForPayOnline_App");

		PropertyInfo paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("StudentEnrollmentID");
		paramPI.setValue(studentEnrollmentID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("AcademicYearID");
		paramPI.setValue(academicYearID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("ClassID");
		paramPI.setValue(classID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("BranchSectionID");
		paramPI.setValue(branchSectionID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("apikey");
		paramPI.setValue(apiKey);
		paramPI.setType(String.class);
		request.addProperty(paramPI);

		SoapObject result;
		try {
			String url = namespace + "GetStudentFeeDetailsForPayOnline_App";
			result = invokeService(url, request,
					appContext.getResources().getString(R.string.service_url_api));

		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}

		return result;

	}

	/****************** GET_OnlineExaminationSyllabus ****************/

	static public SoapObject getOnlineExaminationSyllabus(Context appContext, int onlineExaminationID) {

		SoapObject request = new SoapObject(namespace, "GET_OnlineExaminationSyllabus");

		PropertyInfo paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("OnlineExaminationID");
		paramPI.setValue(onlineExaminationID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("apikey");
		paramPI.setValue(apiKey);
		paramPI.setType(String.class);
		request.addProperty(paramPI);

		SoapObject result;
		try {
			String url = namespace + "GET_OnlineExaminationSyllabus";
			result = invokeService(url, request,
					appContext.getResources().getString(R.string.service_url_api));

		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}

		return result;

	}

	/***************** Get_DynamicFormColumnsData ******************/

	static public SoapObject getDynamicFormColumnsData(Context appContext, int studentEnrolmentID,
														 int formID) {

		SoapObject request = new SoapObject(namespace, "Get_DynamicFormColumnsData");

		PropertyInfo paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("StudentEnrollmentID");
		paramPI.setValue(studentEnrolmentID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("FormID");
		paramPI.setValue(formID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("apikey");
		paramPI.setValue(apiKey);
		paramPI.setType(String.class);
		request.addProperty(paramPI);

		SoapObject result;
		try {
			String url = namespace + "Get_DynamicFormColumnsData";
			result = invokeService(url, request,
					appContext.getResources().getString(R.string.service_url_api));

		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}

		return result;

	}

	/******************* GetStudentFeeDetails_App ******************/

	static public SoapObject getStudentFeeDetails(Context appContext, int studentEnrollmentID,
													int academicYearID, int classID) {

		SoapObject request = new SoapObject(namespace, "GetStudentFeeDetails_App");

		PropertyInfo paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("StudentEnrollmentID");
		paramPI.setValue(studentEnrollmentID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("AcademicYearID");
		paramPI.setValue(academicYearID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("ClassID");
		paramPI.setValue(classID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("apikey");
		paramPI.setValue(apiKey);
		paramPI.setType(String.class);
		request.addProperty(paramPI);

		try {
			String url = namespace + "GetStudentFeeDetails_App";
			lastResponse = invokeService(url, request,
					appContext.getResources().getString(R.string.service_url_api));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return lastResponse;

	}

	/************ FeeDetails_InstallmentWise_App ****************/
	static public SoapObject getFeeDetailsInstallmentWise(Context appContext,
															int studentEnrollmentID, int academicYearID, int organisationID,
															int branchSectionID) {

		SoapObject request = new SoapObject(namespace, "FeeDetails_InstallmentWise_App");

		PropertyInfo paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("StudentEnrollmentID");
		paramPI.setValue(studentEnrollmentID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("AcademicYearID");
		paramPI.setValue(academicYearID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("OrganisationID");
		paramPI.setValue(organisationID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("BranchSectionID");
		paramPI.setValue(branchSectionID);
		paramPI.setType(Integer.class);
		request.addProperty(paramPI);

		paramPI = new PropertyInfo();
		paramPI.namespace = namespace;
		paramPI.setName("apikey");
		paramPI.setValue(apiKey);
		paramPI.setType(String.class);
		request.addProperty(paramPI);

		SoapObject result;
		try {
			String url = namespace + "FeeDetails_InstallmentWise_App";
			result = invokeService(url, request,
					appContext.getResources().getString(R.string.service_url_api));

		} catch (Exception e) {
			e.printStackTrace();

			return null;
		}

		return result;

	}


    /**
     * Sends StudentEnrollmentID and apikey to Get_OtherExamsByClassGroup. Returns null if the call
     * throws, because response starts as null and the exception is only logged.
     */
    public static SoapObject getOtherExamsByClassGroup(Context context, int StudentEnrollmentID){
        String url = "";
        SoapObject response = null;


        SoapObject request = new SoapObject(namespace, "Get_OtherExamsByClassGroup");
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("StudentEnrollmentID");
        propertyInfo.setValue(StudentEnrollmentID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        // A fresh property object is needed for each parameter. Reusing the previous one would
        // change the parameter already added to the request.
        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("apikey");
        // The cast to Object selects the Object overload of b for the string key, where the
        // integer parameters use the int argument directly.
        propertyInfo.setValue((Object) apiKey);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);


        try {
            url = namespace + "Get_OtherExamsByClassGroup";
            // The endpoint is read from the string resource each call, so context must be
            // non-null. A null context throws here, is caught, and gives a null return.
            response = invokeService(url, request, context.getResources().getString(R.string.service_url_api));
        }  catch (Exception e){
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Sends StudentEnrollmentID, AcademicYearID and apikey in that order to
     * get_EvaluationReportCardTerms. Returns null on any exception.
     */
    public static SoapObject getEvaluationReportCardTerms(Context context, int StudentEnrollmentID, int AcademicYearID){
        String url = "";
        SoapObject response = null;


        SoapObject request = new SoapObject(namespace, "get_EvaluationReportCardTerms");
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        // Parameter names are sent exactly as written, including case. The method names here mix
        // "get_", "Get_" and "GET_", so keep each spelling as it is.
        propertyInfo.setName("StudentEnrollmentID");
        propertyInfo.setValue(StudentEnrollmentID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("AcademicYearID");
        propertyInfo.setValue(AcademicYearID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("apikey");
        propertyInfo.setValue((Object) apiKey);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);


        try {
            url = namespace + "get_EvaluationReportCardTerms";
            response = invokeService(url, request, context.getResources().getString(R.string.service_url_api));
        }  catch (Exception e){
            e.printStackTrace();
        }
        return response;
    }


    /**
     * Stores its result in lastResponse rather than a local. On failure it returns the previous
     * shared value instead of null.
     */
    public static SoapObject getStudentFeeDues(Context context, int StudentEnrollmentID, int AcademicYearID, int ClassID){
        String url = "";


        SoapObject request = new SoapObject(namespace, "GetStudentFeeDues_App");
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("StudentEnrollmentID");
        propertyInfo.setValue(StudentEnrollmentID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("AcademicYearID");
        propertyInfo.setValue(AcademicYearID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("ClassID");
        propertyInfo.setValue(ClassID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("apikey");
        propertyInfo.setValue((Object) apiKey);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);


        try {
            url = namespace + "GetStudentFeeDues_App";
            lastResponse = invokeService(url, request,context.getResources().getString(R.string.service_url_api));
        }  catch (Exception e){
            e.printStackTrace();
        }
        return lastResponse;
    }
    /**
     * Sends BranchID, StudentEnrollmentID, Month, Year and apikey. The result goes through the
     * shared lastResponse, so a failed call can return an older response from any of the
     * lastResponse methods.
     */
    public static SoapObject getStudentLunchDetails(Context context, int BranchID, int StudentEnrollmentID, int Month, int Year){
        String url = "";


        SoapObject request = new SoapObject(namespace, "GetStudentLunchDetails_App");
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("BranchID");
        propertyInfo.setValue(BranchID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("StudentEnrollmentID");
        propertyInfo.setValue(StudentEnrollmentID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        // Capitalised "Month" and "Year" here, while getStudentAttendanceByMonth sends lowercase
        // "month" and "year". Each matches its own service.
        propertyInfo.setName("Month");
        propertyInfo.setValue(Month);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("Year");
        propertyInfo.setValue(Year);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("apikey");
        propertyInfo.setValue((Object) apiKey);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);


        try {
            url = namespace + "GetStudentLunchDetails_App";
            lastResponse = invokeService(url, request,context.getResources().getString(R.string.service_url_api));
        }  catch (Exception e){
            e.printStackTrace();
        }
        return lastResponse;
    }
    /**
     * Sends StudentEnrollmentID and apikey to GET_SchoolStore_StudentKits. Returns null on any
     * exception.
     */
    public static SoapObject getSchoolStoreStudentKits(Context context, int StudentEnrollmentID){
        String url = "";
        SoapObject response = null;


        SoapObject request = new SoapObject(namespace, "GET_SchoolStore_StudentKits");
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("StudentEnrollmentID");
        propertyInfo.setValue(StudentEnrollmentID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("apikey");
        propertyInfo.setValue((Object) apiKey);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);


        try {
            url = namespace + "GET_SchoolStore_StudentKits";
            response = invokeService(url, request, context.getResources().getString(R.string.service_url_api));
        }  catch (Exception e){
            e.printStackTrace();
        }
        return response;
    }
    /**
     * Sends StudentEnrollmentID, AcademicYearID and apikey. The result goes through lastResponse,
     * so on failure a stale shared response is returned.
     */
    public static SoapObject getStudentHandBooks(Context context, int StudentEnrollmentID, int AcademicYearID) {
        String url = "";


        SoapObject request = new SoapObject(namespace, "GetStudentHandBooks_App");
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("StudentEnrollmentID");
        propertyInfo.setValue(StudentEnrollmentID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("AcademicYearID");
        propertyInfo.setValue(AcademicYearID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("apikey");
        propertyInfo.setValue((Object) apiKey);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);


        try {
            url = namespace + "GetStudentHandBooks_App";
            lastResponse = invokeService(url, request,context.getResources().getString(R.string.service_url_api));
        }  catch (Exception e){
            e.printStackTrace();
        }
        return lastResponse;
    }
    /**
     * Sends OrganisationID, AcademicYearID, BranchID and apikey to
     * Get_FeePayOfferDetails_MultipleOffers. Returns null on failure.
     */
    public static SoapObject getFeePayOfferDetails(Context context, int OrganisationID, int AcademicYearID, int BranchID) {
        String url = "";
        SoapObject response = null;


        SoapObject request = new SoapObject(namespace, "Get_FeePayOfferDetails_MultipleOffers");
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("OrganisationID");
        propertyInfo.setValue(OrganisationID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("AcademicYearID");
        propertyInfo.setValue(AcademicYearID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("BranchID");
        propertyInfo.setValue(BranchID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("apikey");
        propertyInfo.setValue((Object) apiKey);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);


        try {
            url = namespace + "Get_FeePayOfferDetails_MultipleOffers";
            response = invokeService(url, request, context.getResources().getString(R.string.service_url_api));
        }  catch (Exception e){
            e.printStackTrace();
        }
        return response;
    }
    /**
     * Parameters are added in the order OrganisationID, BranchID, UserTypeID, LanguageID, apikey,
     * which differs from this method's argument order. Keep the request order if the argument list
     * is rearranged.
     */
    public static SoapObject getMobileAppMenuList(Context context, int OrganisationID, int UserTypeID, int BranchID, int LanguageID) {
        String url = "";
        SoapObject response = null;


        SoapObject request = new SoapObject(namespace, "GetMobileAppMenuList_New");
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("OrganisationID");
        propertyInfo.setValue(OrganisationID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        // BranchID is added before UserTypeID even though UserTypeID comes first in the signature.
        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("BranchID");
        propertyInfo.setValue(BranchID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("UserTypeID");
        propertyInfo.setValue(UserTypeID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("LanguageID");
        propertyInfo.setValue(LanguageID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("apikey");
        propertyInfo.setValue((Object) apiKey);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);


        try {
            url = namespace + "GetMobileAppMenuList_New";
            response = invokeService(url, request, context.getResources().getString(R.string.service_url_api));
        }  catch (Exception e){
            e.printStackTrace();
        }
        return response;
    }
    /**
     * Sends StudentEnrollmentID and apikey to GET_SchoolStoreStudentAddress. Returns null on any
     * exception.
     */
    public static SoapObject getSchoolStoreStudentAddress(Context context, int StudentEnrollmentID){
        String url = "";
        SoapObject response = null;


        SoapObject request = new SoapObject(namespace, "GET_SchoolStoreStudentAddress");
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("StudentEnrollmentID");
        propertyInfo.setValue(StudentEnrollmentID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("apikey");
        propertyInfo.setValue((Object) apiKey);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);


        try {
            url = namespace + "GET_SchoolStoreStudentAddress";
            response = invokeService(url, request, context.getResources().getString(R.string.service_url_api));
        }  catch (Exception e){
            e.printStackTrace();
        }
        return response;
    }
    /**
     * The only method that tells the user about a failure. The result goes through lastResponse,
     * so after the toast an older shared response may still be returned.
     */
    public static SoapObject getStudentDepositsTransactions(Context context, int StudentEnrollmentID, int BranchID) {
        String url = "";


        SoapObject request = new SoapObject(namespace, "get_StudentDepositsTransactions");
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("StudentEnrollmentID");
        propertyInfo.setValue(StudentEnrollmentID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("BranchID");
        propertyInfo.setValue(BranchID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("apikey");
        propertyInfo.setValue((Object) apiKey);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);


        try {
            url = namespace + "get_StudentDepositsTransactions";
            lastResponse = invokeService(url, request,context.getResources().getString(R.string.service_url_api));
        }  catch (Exception e){
            e.printStackTrace();
            // The toast is shown from the catch block, so the calling thread must be able to show
            // a Toast, which needs a Looper. Otherwise this line throws out of the method.
            Toast.makeText(context,"Try again",Toast.LENGTH_SHORT).show();
        }
        return lastResponse;
    }
    /**
     * Sends OrganisationID, BranchID, FeeAccountID and apikey to GetPaymentGateWays. The result
     * goes through lastResponse, with the same stale-on-failure behaviour.
     */
    public static SoapObject getPaymentGateways(Context context, int OrganisationID, int BranchID, int FeeAccountID) {
        String url = "";

        SoapObject request = new SoapObject(namespace, "GetPaymentGateWays");
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("OrganisationID");
        propertyInfo.setValue(OrganisationID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("BranchID");
        propertyInfo.setValue(BranchID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("FeeAccountID");
        propertyInfo.setValue(FeeAccountID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("apikey");
        propertyInfo.setValue((Object) apiKey);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);


        try {
            url = namespace + "GetPaymentGateWays";
            lastResponse = invokeService(url, request,context.getResources().getString(R.string.service_url_api));
        }  catch (Exception e){
            e.printStackTrace();
        }
        return lastResponse;
    }
    /**
     * Sends OrganisationID, StudentEnrollmentID, ClassID, AcademicYearID and apikey to
     * GET_Language_SchoolStore. Returns null on failure.
     */
    public static SoapObject getSchoolStoreLanguages(Context context, int OrganisationID, int StudentEnrollmentID, int ClassID, int AcademicYearID){
        String url = "";
        SoapObject response = null;


        SoapObject request = new SoapObject(namespace, "GET_Language_SchoolStore");
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("OrganisationID");
        propertyInfo.setValue(OrganisationID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("StudentEnrollmentID");
        propertyInfo.setValue(StudentEnrollmentID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("ClassID");
        propertyInfo.setValue(ClassID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("AcademicYearID");
        propertyInfo.setValue(AcademicYearID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("apikey");
        propertyInfo.setValue((Object) apiKey);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);


        try {
            url = namespace + "GET_Language_SchoolStore";
            response = invokeService(url, request, context.getResources().getString(R.string.service_url_api));
        }  catch (Exception e){
            e.printStackTrace();
        }
        return response;
    }
    /**
     * Takes a SchoolStoreID rather than a student ID. Sends it with apikey and returns null on
     * failure.
     */
    public static SoapObject getSchoolStoreIsCashDelivery(Context context, int SchoolStoreID){
        String url = "";
        SoapObject response = null;


        SoapObject request = new SoapObject(namespace, "Get_SchoolStoreIsCashDelivery");
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("SchoolStoreID");
        propertyInfo.setValue(SchoolStoreID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("apikey");
        propertyInfo.setValue((Object) apiKey);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);


        try {
            url = namespace + "Get_SchoolStoreIsCashDelivery";
            response = invokeService(url, request, context.getResources().getString(R.string.service_url_api));
        }  catch (Exception e){
            e.printStackTrace();
        }
        return response;
    }
    /**
     * Sends OrganisationID, StudentEnrollmentID and apikey to Get_Languages. Returns null on any
     * exception.
     */
    public static SoapObject getLanguages(Context context, int OrganisationID, int StudentEnrollmentID){
        String url = "";
        SoapObject response = null;


        SoapObject request = new SoapObject(namespace, "Get_Languages");
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("OrganisationID");
        propertyInfo.setValue(OrganisationID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("StudentEnrollmentID");
        propertyInfo.setValue(StudentEnrollmentID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);


        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("apikey");
        propertyInfo.setValue((Object) apiKey);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);


        try {
            url = namespace + "Get_Languages";
            response = invokeService(url, request, context.getResources().getString(R.string.service_url_api));
        }  catch (Exception e){
            e.printStackTrace();
        }
        return response;
    }
    /**
     * Sends OrganisationID, BranchID, AssignLevel and apikey. Returns null on any exception.
     */
    public static SoapObject getSourceWiseDeliveryCharges(Context context, int OrganisationID, int BranchID, int AssignLevel){
        String url = "";
        SoapObject response = null;


        SoapObject request = new SoapObject(namespace, "GET_SchoolStore_SourceWiseDeliveryCharges");
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("OrganisationID");
        propertyInfo.setValue(OrganisationID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("BranchID");
        propertyInfo.setValue(BranchID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("AssignLevel");
        propertyInfo.setValue(AssignLevel);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);


        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("apikey");
        propertyInfo.setValue((Object) apiKey);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);


        try {
            url = namespace + "GET_SchoolStore_SourceWiseDeliveryCharges";
            response = invokeService(url, request, context.getResources().getString(R.string.service_url_api));
        }  catch (Exception e){
            e.printStackTrace();
        }
        return response;
    }
    /**
     * Month and year are passed through unchecked as plain ints. The result goes through
     * lastResponse, so a failure returns the previous shared response.
     */
    public static SoapObject getStudentAttendanceByMonth(Context context, int StudentEnrollmentID, int AcademicYearID, int month, int year) {
        String url = "";


        SoapObject request = new SoapObject(namespace, "GetStudentAttendanceByMonth_New");
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("StudentEnrollmentID");
        propertyInfo.setValue(StudentEnrollmentID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("AcademicYearID");
        propertyInfo.setValue(AcademicYearID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("month");
        propertyInfo.setValue(month);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("year");
        propertyInfo.setValue(year);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);

        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("apikey");
        propertyInfo.setValue((Object) apiKey);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);


        try {
            url = namespace + "GetStudentAttendanceByMonth_New";
            lastResponse = invokeService(url, request,context.getResources().getString(R.string.service_url_api));
        }  catch (Exception e){
            e.printStackTrace();
        }
        return lastResponse;
    }
    /**
     * Sends StudentEnrollmentID and apikey to GET_SchoolStore_StudentItemCategories. Returns null
     * on any exception.
     */
    public static SoapObject getSchoolStoreStudentItemCategories(Context context, int StudentEnrollmentID){
        String url = "";
        SoapObject response = null;


        SoapObject request = new SoapObject(namespace, "GET_SchoolStore_StudentItemCategories");
        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("StudentEnrollmentID");
        propertyInfo.setValue(StudentEnrollmentID);
        propertyInfo.setType(Integer.class);
        request.addProperty(propertyInfo);


        propertyInfo = new PropertyInfo();
        propertyInfo.namespace = namespace;
        propertyInfo.setName("apikey");
        propertyInfo.setValue((Object) apiKey);
        propertyInfo.setType(String.class);
        request.addProperty(propertyInfo);


        try {
            url = namespace + "GET_SchoolStore_StudentItemCategories";
            response = invokeService(url, request, context.getResources().getString(R.string.service_url_api));
        }  catch (Exception e){
            e.printStackTrace();
        }
        return response;
    }

	/**
	 * Returns null if building or sending the request throws; the exception is only printed.
	 */
	public static SoapObject getTopicContentDetails(Context context, int TopicID, int StudentEnrollmentID)
	{

		// Stays null unless invokeService returns normally.
		SoapObject localResponse=null;
		try{
			SoapObject request= new SoapObject(namespace, "Get_TopicContentDetails");
			PropertyInfo el0 = new PropertyInfo();
			el0.namespace = namespace;
			el0.setName("TopicID");
			el0.setValue(TopicID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			PropertyInfo el1 = new PropertyInfo();
			el1.namespace = namespace;
			el1.setName("StudentEnrollmentID");
			el1.setValue(StudentEnrollmentID);
			el1.setType(Integer.class);
			request.addProperty(el1);
			PropertyInfo el3 = new PropertyInfo();
			el3.namespace = namespace;
			el3.setName("apikey");
			el3.setValue(apiKey);
			el3.setType(String.class);
			request.addProperty(el3);
			// The action is namespace plus the operation name, so "Get_TopicContentDetails" must
			// match the name passed to the SoapObject constructor, including case.
			localResponse = invokeService(namespace + "Get_TopicContentDetails", request,context.getResources().getString(R.string.service_url_api));
		}catch (Exception e){
			e.printStackTrace();
		}
		return localResponse;
	}

	/**
	 * Parameters go out in the order SchoolStoreItemGroupID, StudentEnrollmentID, AcademicYearID,
	 * then apikey.
	 */
	public static SoapObject getLanguageSubjectsByKit(Context context, int SchoolStoreItemGroupID, int StudentEnrollmentID, int AcademicYearID)
	{

		SoapObject localResponse=null;
		try{
			SoapObject request= new SoapObject(namespace, "GET_LanguageSubjectsByKit");
			PropertyInfo el0 = new PropertyInfo();
			el0.namespace = namespace;
			el0.setName("SchoolStoreItemGroupID");
			el0.setValue(SchoolStoreItemGroupID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			PropertyInfo el1 = new PropertyInfo();
			el1.namespace = namespace;
			el1.setName("StudentEnrollmentID");
			el1.setValue(StudentEnrollmentID);
			el1.setType(Integer.class);
			request.addProperty(el1);
			PropertyInfo el2 = new PropertyInfo();
			el2.namespace = namespace;
			el2.setName("AcademicYearID");
			el2.setValue(AcademicYearID);
			el2.setType(Integer.class);
			request.addProperty(el2);
			PropertyInfo el3 = new PropertyInfo();
			el3.namespace = namespace;
			el3.setName("apikey");
			el3.setValue(apiKey);
			el3.setType(String.class);
			request.addProperty(el3);
			// The operation name starts with upper-case "GET_", unlike the "Get_" of other calls
			// here; the action string must keep the same spelling.
			localResponse = invokeService(namespace + "GET_LanguageSubjectsByKit", request,context.getResources().getString(R.string.service_url_api));
		}catch (Exception e){
			e.printStackTrace();
		}
		return localResponse;
	}
	/**
	 * Sends four integer IDs and the key; returns null on any exception.
	 */
	public static SoapObject getStudentDynamicFormData(Context context, int StudentEnrollmentID, int BranchID, int AcademicYearID, int DynamicFormID)
	{

		SoapObject localResponse=null;
		try{
			SoapObject request= new SoapObject(namespace, "Get_StudentDynamicFormData");
			PropertyInfo el0 = new PropertyInfo();
			el0.namespace = namespace;
			el0.setName("StudentEnrollmentID");
			el0.setValue(StudentEnrollmentID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			PropertyInfo el1 = new PropertyInfo();
			el1.namespace = namespace;
			el1.setName("BranchID");
			el1.setValue(BranchID);
			el1.setType(Integer.class);
			request.addProperty(el1);
			PropertyInfo el2 = new PropertyInfo();
			el2.namespace = namespace;
			el2.setName("AcademicYearID");
			el2.setValue(AcademicYearID);
			el2.setType(Integer.class);
			request.addProperty(el2);
			PropertyInfo el3 = new PropertyInfo();
			el3.namespace = namespace;
			el3.setName("DynamicFormID");
			el3.setValue(DynamicFormID);
			el3.setType(Integer.class);
			request.addProperty(el3);
			// The key is the fifth property here, so it is named el4; only the order of
			// addProperty calls decides its position.
			PropertyInfo el4 = new PropertyInfo();
			el4.namespace = namespace;
			el4.setName("apikey");
			el4.setValue(apiKey);
			el4.setType(String.class);
			request.addProperty(el4);
			localResponse = invokeService(namespace + "Get_StudentDynamicFormData", request,context.getResources().getString(R.string.service_url_api));
		}catch (Exception e){
			e.printStackTrace();
		}
		return localResponse;
	}

	/**
	 * The service name is GET_SMSToStudent_SchoolStore, not the method name, so renaming the
	 * method does not touch the request.
	 */
	public static SoapObject getSmsToStudent(Context context, int StudentEnrollmentID)
	{

		SoapObject localResponse=null;
		try{
			SoapObject request= new SoapObject(namespace, "GET_SMSToStudent_SchoolStore");
			PropertyInfo el0 = new PropertyInfo();
			el0.namespace = namespace;
			el0.setName("StudentEnrollmentID");
			el0.setValue(StudentEnrollmentID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			PropertyInfo el1 = new PropertyInfo();
			el1.namespace = namespace;
			el1.setName("apikey");
			el1.setValue(apiKey);
			el1.setType(String.class);
			request.addProperty(el1);
			localResponse = invokeService(namespace + "GET_SMSToStudent_SchoolStore", request,context.getResources().getString(R.string.service_url_api));
		}catch (Exception e){
			e.printStackTrace();
		}
		return localResponse;
	}
	/**
	 * StudentEnrollmentID is sent before TopicID.
	 */
	public static SoapObject getLearningNotes(Context context, int StudentEnrollmentID, int TopicID)
	{

		SoapObject localResponse=null;
		try{
			SoapObject request= new SoapObject(namespace, "Get_LearningNotes");
			PropertyInfo el0 = new PropertyInfo();
			el0.namespace = namespace;
			el0.setName("StudentEnrollmentID");
			el0.setValue(StudentEnrollmentID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			PropertyInfo el1 = new PropertyInfo();
			el1.namespace = namespace;
			el1.setName("TopicID");
			el1.setValue(TopicID);
			el1.setType(Integer.class);
			request.addProperty(el1);
			PropertyInfo el2 = new PropertyInfo();
			el2.namespace = namespace;
			el2.setName("apikey");
			el2.setValue(apiKey);
			el2.setType(String.class);
			request.addProperty(el2);
			localResponse = invokeService(namespace + "Get_LearningNotes", request,context.getResources().getString(R.string.service_url_api));
		}catch (Exception e){
			e.printStackTrace();
		}
		return localResponse;
	}


	/**
	 * Returns null on failure, like the other methods that keep a local response.
	 */
	public static SoapObject getSchoolStoreOrderDetails(Context context, int OrganisationID, int StudentEnrollmentID, int AcademicYearID)
	{

		SoapObject localResponse=null;
		try{
			SoapObject request= new SoapObject(namespace, "GET_SchoolStoreOrderDetails");
			PropertyInfo el0 = new PropertyInfo();
			el0.namespace = namespace;
			el0.setName("OrganisationID");
			el0.setValue(OrganisationID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			PropertyInfo el1 = new PropertyInfo();
			el1.namespace = namespace;
			el1.setName("StudentEnrollmentID");
			el1.setValue(StudentEnrollmentID);
			el1.setType(Integer.class);
			request.addProperty(el1);
			PropertyInfo el2 = new PropertyInfo();
			el2.namespace = namespace;
			el2.setName("AcademicYearID");
			el2.setValue(AcademicYearID);
			el2.setType(Integer.class);
			request.addProperty(el2);
			PropertyInfo el3 = new PropertyInfo();
			el3.namespace = namespace;
			el3.setName("apikey");
			el3.setValue(apiKey);
			el3.setType(String.class);
			request.addProperty(el3);
			localResponse = invokeService(namespace + "GET_SchoolStoreOrderDetails", request,context.getResources().getString(R.string.service_url_api));
		}catch (Exception e){
			e.printStackTrace();
		}
		return localResponse;
	}
	/**
	 * The operation is Get_StudentFee_FeeAccountwise; FeeAccountID is sent after ClassID.
	 */
	public static SoapObject getStudentFeeByAccount(Context context, int StudentEnrollmentID, int AcademicYearID, int ClassID, int FeeAccountID)
	{

		SoapObject localResponse=null;
		try{
			SoapObject request= new SoapObject(namespace, "Get_StudentFee_FeeAccountwise");
			PropertyInfo el0 = new PropertyInfo();
			el0.namespace = namespace;
			el0.setName("StudentEnrollmentID");
			el0.setValue(StudentEnrollmentID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			PropertyInfo el1 = new PropertyInfo();
			el1.namespace = namespace;
			el1.setName("AcademicYearID");
			el1.setValue(AcademicYearID);
			el1.setType(Integer.class);
			request.addProperty(el1);
			PropertyInfo el2 = new PropertyInfo();
			el2.namespace = namespace;
			el2.setName("ClassID");
			el2.setValue(ClassID);
			el2.setType(Integer.class);
			request.addProperty(el2);
			PropertyInfo el3 = new PropertyInfo();
			el3.namespace = namespace;
			el3.setName("FeeAccountID");
			el3.setValue(FeeAccountID);
			el3.setType(Integer.class);
			request.addProperty(el3);
			PropertyInfo el4 = new PropertyInfo();
			el4.namespace = namespace;
			el4.setName("apikey");
			el4.setValue(apiKey);
			el4.setType(String.class);
			request.addProperty(el4);
			localResponse = invokeService(namespace + "Get_StudentFee_FeeAccountwise", request,context.getResources().getString(R.string.service_url_api));
		}catch (Exception e){
			e.printStackTrace();
		}
		return localResponse;
	}

	/**
	 * Takes one sale ID; getSchoolStoreOrderItemsByCategory sends the same parameters to a
	 * different operation.
	 */
	public static SoapObject getSchoolStoreOrderItems(Context context, int SchoolStoreSaleID)
	{

		SoapObject localResponse=null;
		try{
			SoapObject request= new SoapObject(namespace, "GET_SchoolStoreOrderItems");
			PropertyInfo el0 = new PropertyInfo();
			el0.namespace = namespace;
			el0.setName("SchoolStoreSaleID");
			el0.setValue(SchoolStoreSaleID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			PropertyInfo el1 = new PropertyInfo();
			el1.namespace = namespace;
			el1.setName("apikey");
			el1.setValue(apiKey);
			el1.setType(String.class);
			request.addProperty(el1);
			localResponse = invokeService(namespace + "GET_SchoolStoreOrderItems", request,context.getResources().getString(R.string.service_url_api));
		}catch (Exception e){
			e.printStackTrace();
		}
		return localResponse;
	}
	/**
	 * The operation name puts MasterData before StudentEdit, the reverse of the method name.
	 */
	public static SoapObject getStudentEditMasterData(Context context, int StudentEnrollmentID, int OrganisationID)
	{

		SoapObject localResponse=null;
		try{
			SoapObject request= new SoapObject(namespace, "Get_MasterData_StudentEdit");
			PropertyInfo el0 = new PropertyInfo();
			el0.namespace = namespace;
			el0.setName("StudentEnrollmentID");
			el0.setValue(StudentEnrollmentID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			PropertyInfo el1 = new PropertyInfo();
			el1.namespace = namespace;
			el1.setName("OrganisationID");
			el1.setValue(OrganisationID);
			el1.setType(Integer.class);
			request.addProperty(el1);
			PropertyInfo el2 = new PropertyInfo();
			el2.namespace = namespace;
			el2.setName("apikey");
			el2.setValue(apiKey);
			el2.setType(String.class);
			request.addProperty(el2);
			localResponse = invokeService(namespace + "Get_MasterData_StudentEdit", request,context.getResources().getString(R.string.service_url_api));
		}catch (Exception e){
			e.printStackTrace();
		}
		return localResponse;
	}
	/**
	 * Unlike most methods here, the request is built outside the try block, so an exception while
	 * building it reaches the caller instead of being printed.
	 */
	public static SoapObject getServiceTickets(Context context, int UserID, int StudentEnrollmentID, int StatusType)
	{
		// Building the request happens before the try, so only invokeService and the resource
		// lookup are covered by the catch below.
		SoapObject request= new SoapObject(namespace, "Get_ServiceTicketsRaisings");
		PropertyInfo el0= new PropertyInfo();
		el0.namespace = namespace;
		el0.setName("UserID");
		el0.setValue(UserID);
		el0.setType(Integer.class);
		request.addProperty(el0);
		PropertyInfo el1 = new PropertyInfo();
		el1.namespace=namespace;
		el1.setName("StudentEnrollmentID");
		el1.setValue(StudentEnrollmentID);
		el1.setType(Integer.class);
		request.addProperty(el1);
		PropertyInfo el2 = new PropertyInfo();
		el2.namespace = namespace;
		el2.setName("StatusType");
		el2.setValue(StatusType);
		el2.setType(Integer.class);
		request.addProperty(el2);
		PropertyInfo el3 = new PropertyInfo();
		el3.namespace = namespace;
		el3.setName("apikey");
		el3.setValue(apiKey);
		el3.setType(String.class);
		request.addProperty(el3);
		// The result goes to the shared lastResponse, not a local, so a failure here returns the
		// previous stored response instead of null.
		try {
			lastResponse= invokeService(namespace + "Get_ServiceTicketsRaisings", request,context.getResources().getString(R.string.service_url_api));
		}catch (Exception e){e.printStackTrace();}
		// This can be non-null even after the call threw, when an earlier call stored a response.
		return lastResponse;
	}
	/**
	 * Sends FeeTotalPaidConcessionSettingID as the fourth integer, before the key.
	 */
	public static SoapObject getStudentFeeOfferDetails(Context context, int StudentEnrollmentID, int AcademicYearID, int ClassID, int FeeTotalPaidConcessionSettingID)
	{

		SoapObject localResponse=null;
		try{
			SoapObject request= new SoapObject(namespace, "Get_StudentFeeTypeOfferDetails");
			PropertyInfo el0 = new PropertyInfo();
			el0.namespace = namespace;
			el0.setName("StudentEnrollmentID");
			el0.setValue(StudentEnrollmentID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			PropertyInfo el1 = new PropertyInfo();
			el1.namespace = namespace;
			el1.setName("AcademicYearID");
			el1.setValue(AcademicYearID);
			el1.setType(Integer.class);
			request.addProperty(el1);
			PropertyInfo el2 = new PropertyInfo();
			el2.namespace = namespace;
			el2.setName("ClassID");
			el2.setValue(ClassID);
			el2.setType(Integer.class);
			request.addProperty(el2);
			PropertyInfo el3 = new PropertyInfo();
			el3.namespace = namespace;
			el3.setName("FeeTotalPaidConcessionSettingID");
			el3.setValue(FeeTotalPaidConcessionSettingID);
			el3.setType(Integer.class);
			request.addProperty(el3);
			PropertyInfo el4 = new PropertyInfo();
			el4.namespace = namespace;
			el4.setName("apikey");
			el4.setValue(apiKey);
			el4.setType(String.class);
			request.addProperty(el4);
			localResponse = invokeService(namespace + "Get_StudentFeeTypeOfferDetails", request,context.getResources().getString(R.string.service_url_api));
		}catch (Exception e){
			e.printStackTrace();
		}
		return localResponse;
	}

	/**
	 * Operation name is GET_SchoolStoreOrderItemsByCat, shortened from the method name.
	 */
	public static SoapObject getSchoolStoreOrderItemsByCategory(Context context, int SchoolStoreSaleID)
	{

		SoapObject localResponse=null;
		try{
			SoapObject request= new SoapObject(namespace, "GET_SchoolStoreOrderItemsByCat");
			PropertyInfo el0 = new PropertyInfo();
			el0.namespace = namespace;
			el0.setName("SchoolStoreSaleID");
			el0.setValue(SchoolStoreSaleID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			PropertyInfo el1 = new PropertyInfo();
			el1.namespace = namespace;
			el1.setName("apikey");
			el1.setValue(apiKey);
			el1.setType(String.class);
			request.addProperty(el1);
			localResponse = invokeService(namespace + "GET_SchoolStoreOrderItemsByCat", request,context.getResources().getString(R.string.service_url_api));
		}catch (Exception e){
			e.printStackTrace();
		}
		return localResponse;
	}
	/**
	 * Sends OrganisationID before StudentEnrollmentID, the same order as
	 * getSchoolStoreOrderDetails.
	 */
	public static SoapObject getSchoolStoreOrderAcademicYears(Context context, int OrganisationID, int StudentEnrollmentID)
	{

		SoapObject localResponse=null;
		try{
			SoapObject request= new SoapObject(namespace, "GET_SchoolStoreOrderAcademicYears");
			PropertyInfo el0 = new PropertyInfo();
			el0.namespace = namespace;
			el0.setName("OrganisationID");
			el0.setValue(OrganisationID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			PropertyInfo el1 = new PropertyInfo();
			el1.namespace = namespace;
			el1.setName("StudentEnrollmentID");
			el1.setValue(StudentEnrollmentID);
			el1.setType(Integer.class);
			request.addProperty(el1);
			PropertyInfo el2 = new PropertyInfo();
			el2.namespace = namespace;
			el2.setName("apikey");
			el2.setValue(apiKey);
			el2.setType(String.class);
			request.addProperty(el2);
			localResponse = invokeService(namespace + "GET_SchoolStoreOrderAcademicYears", request,context.getResources().getString(R.string.service_url_api));
		}catch (Exception e){
			e.printStackTrace();
		}
		return localResponse;
	}
	/**
	 * As in getServiceTickets, building the request sits outside the try and the result is kept in
	 * lastResponse.
	 */
	public static SoapObject getStudentReportCardTerms(Context context, int StudentEnrollmentID, int AcademicYearID, int BranchID)
	{
		SoapObject request= new SoapObject(namespace, "Get_StudentCCEReportCardTerms");
		PropertyInfo el0= new PropertyInfo();
		el0.namespace = namespace;
		el0.setName("StudentEnrollmentID");
		el0.setValue(StudentEnrollmentID);
		el0.setType(Integer.class);
		request.addProperty(el0);
		// BranchID is added before AcademicYearID, which differs from the order of the method's
		// parameters.
		PropertyInfo el1 = new PropertyInfo();
		el1.namespace=namespace;
		el1.setName("BranchID");
		el1.setValue(BranchID);
		el1.setType(Integer.class);
		request.addProperty(el1);
		PropertyInfo el2 = new PropertyInfo();
		el2.namespace = namespace;
		el2.setName("AcademicYearID");
		el2.setValue(AcademicYearID);
		el2.setType(Integer.class);
		request.addProperty(el2);
		PropertyInfo el3 = new PropertyInfo();
		el3.namespace = namespace;
		el3.setName("apikey");
		el3.setValue(apiKey);
		el3.setType(String.class);
		request.addProperty(el3);
		// On failure a toast is also shown, so this call needs a thread where Toast.makeText and
		// show can run; other methods only print the exception.
		try {
			// A stale lastResponse from an earlier call is returned if this throws.
			lastResponse= invokeService(namespace + "Get_StudentCCEReportCardTerms", request,context.getResources().getString(R.string.service_url_api));
		}catch (Exception e){e.printStackTrace();Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();}
		return lastResponse;
	}
	/**
	 * The operation name begins with lower-case "get_", and the action string below must keep that
	 * spelling.
	 */
	public static SoapObject getStudentMarks(Context context, int ExaminationID, int BranchSectionID, int StudentEnrollmentID, int Type)
	{

		SoapObject localResponse=null;
		try{
			SoapObject request= new SoapObject(namespace, "get_StudentMarks");
			PropertyInfo el0 = new PropertyInfo();
			el0.namespace = namespace;
			el0.setName("ExaminationID");
			el0.setValue(ExaminationID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			PropertyInfo el1 = new PropertyInfo();
			el1.namespace = namespace;
			el1.setName("BranchSectionID");
			el1.setValue(BranchSectionID);
			el1.setType(Integer.class);
			request.addProperty(el1);
			PropertyInfo el2 = new PropertyInfo();
			el2.namespace = namespace;
			el2.setName("StudentEnrollmentID");
			el2.setValue(StudentEnrollmentID);
			el2.setType(Integer.class);
			request.addProperty(el2);
			// Type is sent as an integer after StudentEnrollmentID and before the key.
			PropertyInfo el3 = new PropertyInfo();
			el3.namespace = namespace;
			el3.setName("Type");
			el3.setValue(Type);
			el3.setType(Integer.class);
			request.addProperty(el3);
			PropertyInfo el4 = new PropertyInfo();
			el4.namespace = namespace;
			el4.setName("apikey");
			el4.setValue(apiKey);
			el4.setType(String.class);
			request.addProperty(el4);
			localResponse = invokeService(namespace + "get_StudentMarks", request,context.getResources().getString(R.string.service_url_api));
		}catch (Exception e){
			e.printStackTrace();
		}
		return localResponse;
	}
	/**
	 * Sends only StudentEnrollmentID and the key; returns null on any exception.
	 */
	public static SoapObject getSchoolStoreStudentBaseLine(Context context, int StudentEnrollmentID)
	{

		SoapObject localResponse=null;
		try{
			SoapObject request= new SoapObject(namespace, "Get_SchoolStore_StudentBaseLine");
			PropertyInfo el0 = new PropertyInfo();
			el0.namespace = namespace;
			el0.setName("StudentEnrollmentID");
			el0.setValue(StudentEnrollmentID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			PropertyInfo el1 = new PropertyInfo();
			el1.namespace = namespace;
			el1.setName("apikey");
			el1.setValue(apiKey);
			el1.setType(String.class);
			request.addProperty(el1);
			localResponse = invokeService(namespace + "Get_SchoolStore_StudentBaseLine", request,context.getResources().getString(R.string.service_url_api));
		}catch (Exception e){e.printStackTrace();}
		return localResponse;
	}


    /**
     * Sends StudentEnrollmentID, AcademicYearID and apikey, in that order. Returns null if
     * building or sending the call throws.
     */
    public static SoapObject fetchSchoolStoreSettings(final Context context, int studentEnrollmentID, int academicYearID)
    {
        SoapObject request = new SoapObject(namespace, "GET_SchoolStoreSettings");
        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentID);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_AcademicYearID = new PropertyInfo();
        pi_AcademicYearID.namespace = namespace;
        pi_AcademicYearID.setName("AcademicYearID");
        pi_AcademicYearID.setValue(academicYearID);
        pi_AcademicYearID.setType(Integer.class);
        request.addProperty(pi_AcademicYearID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        // This local shadows the static field, so a failure here returns null, not a stale result.
        SoapObject response = null;
        try
        {
            // The endpoint comes from the service_url_api string resource. If the context cannot
            // resolve resources, the exception is caught below like a network failure.
            response = invokeService(namespace + "GET_SchoolStoreSettings", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            // The exception is only printed. Callers can tell failure apart only by a null (or
            // stale) return.
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * Writes to the shared static lastResponse. After a failed call this returns the previous stored
     * result, which may belong to a different web method.
     */
    public static SoapObject fetchStudentAnecdotes(Context context, int studentEnrollmentId, int branchSectionId, int academicYearId)
    {
        SoapObject request = new SoapObject(namespace, "Get_StudentAnecdotes");
        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentId);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_BranchSectionID = new PropertyInfo();
        pi_BranchSectionID.namespace = namespace;
        pi_BranchSectionID.setName("BranchSectionID");
        pi_BranchSectionID.setValue(branchSectionId);
        pi_BranchSectionID.setType(Integer.class);
        request.addProperty(pi_BranchSectionID);

        PropertyInfo pi_AcademicYearID = new PropertyInfo();
        pi_AcademicYearID.namespace = namespace;
        pi_AcademicYearID.setName("AcademicYearID");
        pi_AcademicYearID.setValue(academicYearId);
        pi_AcademicYearID.setType(Integer.class);
        request.addProperty(pi_AcademicYearID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        // There is no local response here, so the assignment goes to the static field.
        try
        {
            lastResponse = invokeService(namespace + "Get_StudentAnecdotes", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Toast.makeText needs a thread with a Looper. If this runs off the main thread, the
            // Toast call itself throws from inside the catch block, and that exception reaches the
            // caller.
            Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();
        }

        return lastResponse;
    }

    /**
     * Properties go in the order OrganisationID, BranchID, AcademicYearID, StudentEnrollmentID,
     * apikey. ksoap2 serializes them in the order they are added. Uses the shared static lastResponse,
     * so a failure returns the last stored value.
     */
    public static SoapObject fetchSiblingsToAdd(Context context, int organisationId, int branchId, int academicYearId, int studentEnrollmentId)
    {
        SoapObject request = new SoapObject(namespace, "Get_Student_SiblingsToAdd");
        PropertyInfo pi_OrganisationId = new PropertyInfo();
        pi_OrganisationId.namespace = namespace;
        pi_OrganisationId.setName("OrganisationID");
        pi_OrganisationId.setValue(organisationId);
        pi_OrganisationId.setType(Integer.class);
        request.addProperty(pi_OrganisationId);

        PropertyInfo pi_BranchID = new PropertyInfo();
        pi_BranchID.namespace = namespace;
        pi_BranchID.setName("BranchID");
        pi_BranchID.setValue(branchId);
        pi_BranchID.setType(Integer.class);
        request.addProperty(pi_BranchID);


        PropertyInfo pi_AcademicYearID = new PropertyInfo();
        pi_AcademicYearID.namespace = namespace;
        pi_AcademicYearID.setName("AcademicYearID");
        pi_AcademicYearID.setValue(academicYearId);
        pi_AcademicYearID.setType(Integer.class);
        request.addProperty(pi_AcademicYearID);

        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentId);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);


        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        try
        {
            // On an exception the static field keeps its old value, and that old value is
            // returned.
            lastResponse = invokeService(namespace + "Get_Student_SiblingsToAdd", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return lastResponse;
    }

    /**
     * Needs only UserID and apikey. Returns null on failure because the result is held in a local.
     */
    public static SoapObject fetchStudentNotifications(Context context, int userId)
    {
        SoapObject request = new SoapObject(namespace, "Get_StudentNotifications");
        PropertyInfo pi_UserID = new PropertyInfo();
        pi_UserID.namespace = namespace;
        pi_UserID.setName("UserID");
        pi_UserID.setValue(userId);
        pi_UserID.setType(Integer.class);
        request.addProperty(pi_UserID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        SoapObject response = null;
        try
        {
            response = invokeService(namespace + "Get_StudentNotifications", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * Uses the shared static lastResponse, and on failure also shows a Toast. Both the stale-result
     * and Looper rules from fetchStudentAnecdotes apply here.
     */
    public static SoapObject fetchServiceRequests(Context context, int organisationId, int concernTypeCategoryId)
    {
        SoapObject request = new SoapObject(namespace, "Get_ServiceRequests_New");
        PropertyInfo pi_OrganisationId = new PropertyInfo();
        pi_OrganisationId.namespace = namespace;
        pi_OrganisationId.setName("OrganisationID");
        pi_OrganisationId.setValue(organisationId);
        pi_OrganisationId.setType(Integer.class);
        request.addProperty(pi_OrganisationId);

        PropertyInfo pi_ConcernTypeCategoryID = new PropertyInfo();
        pi_ConcernTypeCategoryID.namespace = namespace;
        pi_ConcernTypeCategoryID.setName("ConcernTypeCategoryID");
        pi_ConcernTypeCategoryID.setValue(concernTypeCategoryId);
        pi_ConcernTypeCategoryID.setType(Integer.class);
        request.addProperty(pi_ConcernTypeCategoryID);


        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        try
        {
            lastResponse = invokeService(namespace + "Get_ServiceRequests_New", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Same Looper requirement as in fetchStudentAnecdotes. Calling from a background
            // thread without a Looper makes this line throw.
            Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();
        }

        return lastResponse;
    }

    /**
     * The parameter order differs from the order properties are sent: OrganisationID goes before
     * AcademicYearID. Returns null on failure.
     */
    public static SoapObject fetchStudentBadgeCounts(Context context, int studentEnrollmentId, int academicYearID, int organisationID)
    {
        SoapObject request = new SoapObject(namespace, "GET_StudentBadgeCounts");
        PropertyInfo pi_StudentEnrollmentId = new PropertyInfo();
        pi_StudentEnrollmentId.namespace = namespace;
        pi_StudentEnrollmentId.setName("StudentEnrollmentID");
        pi_StudentEnrollmentId.setValue(studentEnrollmentId);
        pi_StudentEnrollmentId.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentId);

        PropertyInfo pi_OrganisationID = new PropertyInfo();
        pi_OrganisationID.namespace = namespace;
        pi_OrganisationID.setName("OrganisationID");
        pi_OrganisationID.setValue(organisationID);
        pi_OrganisationID.setType(Integer.class);
        request.addProperty(pi_OrganisationID);

        PropertyInfo pi_AcademicYearID = new PropertyInfo();
        pi_AcademicYearID.namespace = namespace;
        pi_AcademicYearID.setName("AcademicYearID");
        pi_AcademicYearID.setValue(academicYearID);
        pi_AcademicYearID.setType(Integer.class);
        request.addProperty(pi_AcademicYearID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        SoapObject response = null;
        try
        {
            response = invokeService(namespace + "GET_StudentBadgeCounts", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * The only write operation here. It uses the shared static lastResponse, so a failed save can
     * return an earlier call's result and look like success to the caller.
     */
    public static SoapObject saveSchoolStoreCartItems(Context context, int itemId, int quantityId, int studentEnrollmentId, int academicYearId)
    {
        SoapObject request = new SoapObject(namespace, "Save_SchoolStore_CartItems");
        PropertyInfo pi_ItemID = new PropertyInfo();
        pi_ItemID.namespace = namespace;
        pi_ItemID.setName("ItemID");
        pi_ItemID.setValue(itemId);
        pi_ItemID.setType(Integer.class);
        request.addProperty(pi_ItemID);

        PropertyInfo pi_Quantity = new PropertyInfo();
        pi_Quantity.namespace = namespace;
        pi_Quantity.setName("Quantity");
        // The quantityId argument is sent under the name "Quantity".
        pi_Quantity.setValue(quantityId);
        pi_Quantity.setType(Integer.class);
        request.addProperty(pi_Quantity);


        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentId);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_AcademicYearID = new PropertyInfo();
        pi_AcademicYearID.namespace = namespace;
        pi_AcademicYearID.setName("AcademicYearID");
        pi_AcademicYearID.setValue(academicYearId);
        pi_AcademicYearID.setType(Integer.class);
        request.addProperty(pi_AcademicYearID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        try
        {
            lastResponse = invokeService(namespace + "Save_SchoolStore_CartItems", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return lastResponse;
    }

    /**
     * Sends StudentEnrollmentID only, plus apikey. Returns null on failure.
     */
    public static SoapObject fetchTransportNotificationsGps(Context context, int studentEnrollmentID)
    {
        SoapObject request = new SoapObject(namespace, "GetTransportNotifications_GPS");
        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentID);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        SoapObject response = null;
        try
        {
            response = invokeService(namespace + "GetTransportNotifications_GPS", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * Sends StudentEnrollmentID and AcademicYearID. Returns null on failure.
     */
    public static SoapObject fetchStudentDetailsLearning(Context context, int studentEnrollmentID, int academicYearId)
    {
        SoapObject request = new SoapObject(namespace, "GetStudentDetails_Learning");
        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentID);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_AcademicYearID = new PropertyInfo();
        pi_AcademicYearID.namespace = namespace;
        pi_AcademicYearID.setName("AcademicYearID");
        pi_AcademicYearID.setValue(academicYearId);
        pi_AcademicYearID.setType(Integer.class);
        request.addProperty(pi_AcademicYearID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        SoapObject response = null;
        try
        {
            response = invokeService(namespace + "GetStudentDetails_Learning", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * Sends StudentEnrollmentID, AcademicYearID and ClassID. Returns null on failure.
     */
    public static SoapObject fetchStudentFeeMakePay(Context context, int studentEnrollmentId, int academicYearId, int classId)
    {
        SoapObject request = new SoapObject(namespace, "Get_StudentFee_MakePay");
        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentId);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_AcademicYearID = new PropertyInfo();
        pi_AcademicYearID.namespace = namespace;
        pi_AcademicYearID.setName("AcademicYearID");
        pi_AcademicYearID.setValue(academicYearId);
        pi_AcademicYearID.setType(Integer.class);
        request.addProperty(pi_AcademicYearID);

        PropertyInfo pi_ClassId = new PropertyInfo();
        pi_ClassId.namespace = namespace;
        pi_ClassId.setName("ClassID");
        pi_ClassId.setValue(classId);
        pi_ClassId.setType(Integer.class);
        request.addProperty(pi_ClassId);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        SoapObject response = null;
        try
        {
            response = invokeService(namespace + "Get_StudentFee_MakePay", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * Properties are sent as StudentEnrollmentID, OrganisationID, BranchID, AcademicYearID,
     * apikey, which is not the parameter order. Returns null on failure.
     */
    public static SoapObject fetchSchoolConversationGroups(Context context, int studentEnrollmentId, int academicYearId, int organisationId, int branchId)
    {
        SoapObject request = new SoapObject(namespace, "GET_SchoolConversationGroups");

        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentId);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_OrganisationID = new PropertyInfo();
        pi_OrganisationID.namespace = namespace;
        pi_OrganisationID.setName("OrganisationID");
        pi_OrganisationID.setValue(organisationId);
        pi_OrganisationID.setType(Integer.class);
        request.addProperty(pi_OrganisationID);

        PropertyInfo pi_BranchID = new PropertyInfo();
        pi_BranchID.namespace = namespace;
        pi_BranchID.setName("BranchID");
        pi_BranchID.setValue(branchId);
        pi_BranchID.setType(Integer.class);
        request.addProperty(pi_BranchID);

        PropertyInfo pi_AcademicYearID = new PropertyInfo();
        pi_AcademicYearID.namespace = namespace;
        pi_AcademicYearID.setName("AcademicYearID");
        pi_AcademicYearID.setValue(academicYearId);
        pi_AcademicYearID.setType(Integer.class);
        request.addProperty(pi_AcademicYearID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);
        // Dumps the whole request at error level, including every property added above, before the
        // call is sent.
        Log.e(logTag, "GET_SchoolConversationGroups Request==========" + String.valueOf(request.toString()));
        SoapObject response = null;
        try
        {
            response = invokeService(namespace + "GET_SchoolConversationGroups", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * Keyed by organisation only, with no student identifier. Returns null on failure.
     */
    public static SoapObject fetchOnlineClassesIntegrationDetails(Context context, int organisationId)
    {
        SoapObject request = new SoapObject(namespace, "Get_OnlineClassesIntegrationDetails_Student");
        PropertyInfo pi_OrganisationID = new PropertyInfo();
        pi_OrganisationID.namespace = namespace;
        pi_OrganisationID.setName("OrganisationID");
        pi_OrganisationID.setValue(organisationId);
        pi_OrganisationID.setType(Integer.class);
        request.addProperty(pi_OrganisationID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        SoapObject response = null;
        try
        {
            response = invokeService(namespace + "Get_OnlineClassesIntegrationDetails_Student", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * Returns null on failure.
     */
    public static SoapObject fetchStudentDynamicForms(Context context, int studentEnrollmentId, int organisationId)
    {
        // The name differs from the other methods, but the role is the same: this is the outgoing
        // request.
        SoapObject lowerRequest = new SoapObject(namespace, "Get_StudentDynamicForms");
        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentId);
        pi_StudentEnrollmentID.setType(Integer.class);
        lowerRequest.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_OrganisationID = new PropertyInfo();
        pi_OrganisationID.namespace = namespace;
        pi_OrganisationID.setName("OrganisationID");
        pi_OrganisationID.setValue(organisationId);
        pi_OrganisationID.setType(Integer.class);
        lowerRequest.addProperty(pi_OrganisationID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(apiKey);
        pi_ApiKey.setType(String.class);
        lowerRequest.addProperty(pi_ApiKey);

        SoapObject response = null;
        try
        {
            response = invokeService(namespace + "Get_StudentDynamicForms", lowerRequest, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * Sends StudentEnrollmentID, AcademicYearID, OrganisationID. Returns null on failure.
     */
    public static SoapObject fetchStudentHealthDetails(Context context, int studentEnrollmentId, int academicYearId, int organisationId)
    {
        SoapObject request = new SoapObject(namespace, "GET_StudentHealthDetails");
        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentId);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_AcademicYearID = new PropertyInfo();
        pi_AcademicYearID.namespace = namespace;
        pi_AcademicYearID.setName("AcademicYearID");
        pi_AcademicYearID.setValue(academicYearId);
        pi_AcademicYearID.setType(Integer.class);
        request.addProperty(pi_AcademicYearID);

        PropertyInfo pi_OrganisationID = new PropertyInfo();
        pi_OrganisationID.namespace = namespace;
        pi_OrganisationID.setName("OrganisationID");
        pi_OrganisationID.setValue(organisationId);
        pi_OrganisationID.setType(Integer.class);
        request.addProperty(pi_OrganisationID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        SoapObject response = null;
        try
        {
            response = invokeService(namespace + "GET_StudentHealthDetails", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * Sends StudentEnrollmentID, OrganisationID, AcademicYearID, SchoolChatGroupID. Returns null
     * on failure.
     */
    public static SoapObject fetchSchoolConversationStaffTopics(Context context, int studentEnrollmentId, int academicYearId, int organisationId, int schoolChatGroupId)
    {
        SoapObject request = new SoapObject(namespace, "GET_SchoolConversationStaffTopics");

        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentId);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_OrganisationID = new PropertyInfo();
        pi_OrganisationID.namespace = namespace;
        pi_OrganisationID.setName("OrganisationID");
        pi_OrganisationID.setValue(organisationId);
        pi_OrganisationID.setType(Integer.class);
        request.addProperty(pi_OrganisationID);

        PropertyInfo pi_AcademicYearID = new PropertyInfo();
        pi_AcademicYearID.namespace = namespace;
        pi_AcademicYearID.setName("AcademicYearID");
        pi_AcademicYearID.setValue(academicYearId);
        pi_AcademicYearID.setType(Integer.class);
        request.addProperty(pi_AcademicYearID);

        PropertyInfo pi_SchoolChatGroupID = new PropertyInfo();
        pi_SchoolChatGroupID.namespace = namespace;
        pi_SchoolChatGroupID.setName("SchoolChatGroupID");
        pi_SchoolChatGroupID.setValue(schoolChatGroupId);
        pi_SchoolChatGroupID.setType(Integer.class);
        request.addProperty(pi_SchoolChatGroupID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);
        // The log label says GET_SchoolConversationTopics, but the method actually called is
        // GET_SchoolConversationStaffTopics.
        Log.e(logTag, "GET_SchoolConversationTopics Request==========" + String.valueOf(request.toString()));
        SoapObject response = null;
        try
        {
            response = invokeService(namespace + "GET_SchoolConversationStaffTopics", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * Looks up a single sale by SchoolStoreSaleID. Returns null on failure.
     */
    public static SoapObject trackSchoolStoreOrder(Context context, int schoolStoreSaleId)
    {
        SoapObject request = new SoapObject(namespace, "Track_SchoolStore_Order");
        PropertyInfo pi_SchoolStoreSaleID = new PropertyInfo();
        pi_SchoolStoreSaleID.namespace = namespace;
        pi_SchoolStoreSaleID.setName("SchoolStoreSaleID");
        pi_SchoolStoreSaleID.setValue(schoolStoreSaleId);
        pi_SchoolStoreSaleID.setType(Integer.class);
        request.addProperty(pi_SchoolStoreSaleID);


        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        SoapObject response = null;
        try
        {
            response = invokeService(namespace + "Track_SchoolStore_Order", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * Sends StudentEnrollmentID and OrganisationID. Returns null on failure.
     */
    public static SoapObject fetchStudentEditSettings(Context context, int studentEnrollmentID, int organisationID)
    {
        SoapObject request = new SoapObject(namespace, "Get_StudentEditSettings");
        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentID);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_OrganisationID = new PropertyInfo();
        pi_OrganisationID.namespace = namespace;
        pi_OrganisationID.setName("OrganisationID");
        pi_OrganisationID.setValue(organisationID);
        pi_OrganisationID.setType(Integer.class);
        request.addProperty(pi_OrganisationID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        SoapObject response = null;
        try
        {
            response = invokeService(namespace + "Get_StudentEditSettings", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return response;
    }



    /**
     * Fetches health history. The ints are, in order, the enrollment ID, the academic year ID and
     * the organisation ID, and they are sent in that order. Any exception, including a failed
     * resource lookup, is printed and gives null, so callers must check for null.
     */
    public static SoapObject getStudentHealthHistory(Context context, int i, int i2, int i3) {
        SoapObject soapResponse = new SoapObject(namespace, "GET_StudentHealthHistory");
        PropertyInfo t3 = new PropertyInfo();
        t3.namespace = namespace;
        t3.setName("StudentEnrollmentID");
        t3.setValue(Integer.valueOf(i));
        t3.setType(Integer.class);
        soapResponse.addProperty(t3);
        
        PropertyInfo t4 = new PropertyInfo();
        t4.namespace = namespace;
        t4.setName("AcademicYearID");
        t4.setValue(Integer.valueOf(i2));
        t4.setType(Integer.class);
        soapResponse.addProperty(t4);
        
        PropertyInfo t5 = new PropertyInfo();
        t5.namespace = namespace;
        t5.setName("OrganisationID");
        t5.setValue(Integer.valueOf(i3));
        t5.setType(Integer.class);
        soapResponse.addProperty(t5);
        
        PropertyInfo t6 = new PropertyInfo();
        t6.namespace = namespace;
        t6.setName("apikey");
        t6.setValue(apiKey);
        t6.setType(String.class);
        soapResponse.addProperty(t6);
        try {
            // The action string is the namespace plus the same operation name given to the
            // SoapObject constructor. If one is renamed, rename both.
            return invokeService(namespace + "GET_StudentHealthHistory", soapResponse, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e){             
        	e.printStackTrace();
             return null;
        }
    }
    
    /**
     * Staff-side view of one conversation topic. Sends the organisation ID before the academic
     * year ID, unlike the parameter order. Returns null on any exception.
     */
    public static SoapObject getSchoolConversationStaffTopicsView(Context context, int studentEnrollID, int academicYear, int orgID, int topicID) {
        SoapObject request = new SoapObject(namespace, "GET_SchoolConversationStaffTopics_View");
        	 
    	 PropertyInfo  t1 = new PropertyInfo();
    	 t1.namespace = namespace;
    	 t1.setName("StudentEnrollmentID");
    	 t1.setValue(Integer.valueOf(studentEnrollID));
    	 t1.setType(Integer.class);
    	 request.addProperty(t1);
    	 
    	 PropertyInfo  t2 = new PropertyInfo();
    	 t2.namespace = namespace;
    	 t2.setName("OrganisationID");
    	 t2.setValue(Integer.valueOf(orgID));
    	 t2.setType(Integer.class);
    	 request.addProperty(t2);
    	 
    	 PropertyInfo  t3 = new PropertyInfo();
    	 t3.namespace = namespace;
    	 t3.setName("AcademicYearID");
    	 t3.setValue(Integer.valueOf(academicYear));
    	 t3.setType(Integer.class);
    	 request.addProperty(t3);
    	         
    	 PropertyInfo  t4 = new PropertyInfo();
    	 t4.namespace = namespace;
    	 t4.setName("SchoolConversationTopicID");
    	 t4.setValue(Integer.valueOf(topicID));
    	 t4.setType(Integer.class);
    	 request.addProperty(t4);
    	 
    	 PropertyInfo  th = new PropertyInfo();
         th.namespace = namespace;
         th.setName("apikey");
         th.setValue(apiKey);
         th.setType(String.class);
         request.addProperty(th);  
        // Logs the whole request, including its properties, at error level. The tag text names
        // GET_SchoolConversationTopics even though this method calls the staff view operation.
        Log.e(logTag, "GET_SchoolConversationTopics Request==========" + request.toString());
        try {
            return invokeService(namespace + "GET_SchoolConversationStaffTopics_View", request,context.getResources().getString(R.string.service_url_api));
        } catch (Exception e){             
        	e.printStackTrace();
             return null;
        }
    }
    
    /**
     * Only the organisation ID and the key are sent, so the result does not depend on a student or
     * a year. Returns null on any exception.
     */
    public static SoapObject getEventTypes(Context context, int orgId) {
        SoapObject request = new SoapObject(namespace, "get_EventTypes");
        PropertyInfo t3 = new PropertyInfo();
        t3.namespace = namespace;
        t3.setName("OrganisationID");
        t3.setValue(Integer.valueOf(orgId));
        t3.setType(Integer.class);
        request.addProperty(t3);
        
        PropertyInfo t6 = new PropertyInfo();
        t6.namespace = namespace;
        t6.setName("apikey");
        t6.setValue(apiKey);
        t6.setType(String.class);
        request.addProperty(t6);   
        try {
            return invokeService(namespace + "get_EventTypes", request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e){             
        		e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Sends only the enrollment ID and the academic year ID, with no organisation ID. Returns null
     * on any exception.
     */
    public static SoapObject getStudentIdentifications(Context context, int studentEnrollID, int academicYear) {
        SoapObject request = new SoapObject(namespace, "GetStudentIdentifications");
       	 PropertyInfo  t1 = new PropertyInfo();
    	 t1.namespace = namespace;
    	 t1.setName("StudentEnrollmentID");
    	 t1.setValue(Integer.valueOf(studentEnrollID));
    	 t1.setType(Integer.class);
    	 request.addProperty(t1);
    	 
    	 PropertyInfo  t2 = new PropertyInfo();
    	 t2.namespace = namespace;
    	 t2.setName("AcademicYearID");
    	 t2.setValue(Integer.valueOf(academicYear));
    	 t2.setType(Integer.class);
    	 request.addProperty(t2);
    	         
    	 PropertyInfo  th = new PropertyInfo();
         th.namespace = namespace;
         th.setName("apikey");
         th.setValue(apiKey);
         th.setType(String.class);
         request.addProperty(th);  
         
        try {
            return invokeService(namespace + "GetStudentIdentifications", request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e){             
        		e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Operation name and SOAP action both use the "_Zoom" suffix and must stay identical. Returns
     * null on any exception.
     */
    public static SoapObject getStudentOnlineClasses(Context context, int studentEnrollID, int academicYear, int orgID) {
        
    	SoapObject request = new SoapObject(namespace, "GET_StudentOnlineClasses_Zoom");
        
    	PropertyInfo  t1 = new PropertyInfo();
   	 	t1.namespace = namespace;
   	 	t1.setName("StudentEnrollmentID");
   	 	t1.setValue(Integer.valueOf(studentEnrollID));
   	 	t1.setType(Integer.class);
   	 	request.addProperty(t1);
   	 
   	 	PropertyInfo  t2 = new PropertyInfo();
   	 	t2.namespace = namespace;
   	 	t2.setName("OrganisationID");
   	 	t2.setValue(Integer.valueOf(orgID));
   	 	t2.setType(Integer.class);
   	 	request.addProperty(t2);
   	 
   	 	PropertyInfo  t3 = new PropertyInfo();
   	 	t3.namespace = namespace;
   	 	t3.setName("AcademicYearID");
   	 	t3.setValue(Integer.valueOf(academicYear));
   	 	t3.setType(Integer.class);
   	 	request.addProperty(t3);

   	 	PropertyInfo  th = new PropertyInfo();
    	th.namespace = namespace;
    	th.setName("apikey");
    	th.setValue(apiKey);
    	th.setType(String.class);
    	request.addProperty(th);  

        try {
            return invokeService(namespace + "GET_StudentOnlineClasses_Zoom", request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e){             
        		e.printStackTrace();
            return null;
        }
    }

    /**
     * Topic list for one chat group. It takes the same inputs as the view methods, except that the
     * last int is sent as SchoolChatGroupID rather than a topic ID. Returns null on any exception.
     */
    public static SoapObject getSchoolConversationTopics(Context context, int studentEnrollID, int academicYear, int orgID, int chatGroupID) {
        SoapObject request = new SoapObject(namespace, "GET_SchoolConversationTopics");
        	 
    	 PropertyInfo  t1 = new PropertyInfo();
    	 t1.namespace = namespace;
    	 t1.setName("StudentEnrollmentID");
    	 t1.setValue(Integer.valueOf(studentEnrollID));
    	 t1.setType(Integer.class);
    	 request.addProperty(t1);
    	 
    	 PropertyInfo  t2 = new PropertyInfo();
    	 t2.namespace = namespace;
    	 t2.setName("OrganisationID");
    	 t2.setValue(Integer.valueOf(orgID));
    	 t2.setType(Integer.class);
    	 request.addProperty(t2);
    	 
    	 PropertyInfo  t3 = new PropertyInfo();
    	 t3.namespace = namespace;
    	 t3.setName("AcademicYearID");
    	 t3.setValue(Integer.valueOf(academicYear));
    	 t3.setType(Integer.class);
    	 request.addProperty(t3);
    	         
    	 PropertyInfo  t4 = new PropertyInfo();
    	 t4.namespace = namespace;
    	 t4.setName("SchoolChatGroupID");
    	 t4.setValue(Integer.valueOf(chatGroupID));
    	 t4.setType(Integer.class);
    	 request.addProperty(t4);
    	 
    	 PropertyInfo  th = new PropertyInfo();
         th.namespace = namespace;
         th.setName("apikey");
         th.setValue(apiKey);
         th.setType(String.class);
         request.addProperty(th);  
        Log.e(logTag, "GET_SchoolConversationTopics Request==========" + request.toString());
        try {
            return invokeService(namespace + "GET_SchoolConversationTopics", request,context.getResources().getString(R.string.service_url_api));
        } catch (Exception e){             
        	e.printStackTrace();
             return null;
        }
    }
    
    /**
     * The parameter is sent as-is under the name StudentEnrollmentID, with the key as the only
     * other property. Returns null on any exception.
     */
    public static SoapObject getSmsToStudent2(Context context, int StudentEnrollmentID) {
        SoapObject request = new SoapObject(namespace, "GET_SMSToStudent");
        PropertyInfo t3 = new PropertyInfo();
        t3.namespace = namespace;
        t3.setName("StudentEnrollmentID");
        t3.setValue(Integer.valueOf(StudentEnrollmentID));
        t3.setType(Integer.class);
        request.addProperty(t3);
            
        PropertyInfo t4 = new PropertyInfo();
        t4.namespace = namespace;
        t4.setName("apikey");
        t4.setValue(apiKey);
        t4.setType(String.class);
        request.addProperty(t4);

        try {
            return invokeService(namespace + "GET_SMSToStudent", request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e){             
        		e.printStackTrace();
            return null;
        }
    }
  
    /**
     * Lists exams for one enrollment and year. Answers for a single exam come from
     * getStudentOnlineExaminationAnswers. Returns null on any exception.
     */
    public static SoapObject getStudentOnlineExaminations(Context context, int studentEnrollId, int academicYearId) {
        SoapObject request = new SoapObject(namespace, "GET_StudentOnlineExaminations");
        PropertyInfo t3 = new PropertyInfo();
        t3.namespace = namespace;
        t3.setName("StudentEnrollmentID");
        t3.setValue(Integer.valueOf(studentEnrollId));
        t3.setType(Integer.class);
        request.addProperty(t3);
        
        PropertyInfo t7 = new PropertyInfo();
        t7.namespace = namespace;
        t7.setName("AcademicYearID");
        t7.setValue(Integer.valueOf(academicYearId));
        t7.setType(Integer.class);
        request.addProperty(t7);
            
        PropertyInfo t4 = new PropertyInfo();
        t4.namespace = namespace;
        t4.setName("apikey");
        t4.setValue(apiKey);
        t4.setType(String.class);
        request.addProperty(t4);

        try {
            return invokeService(namespace + "GET_StudentOnlineExaminations", request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e){             
        		e.printStackTrace();
            return null;
        }
    }
    
    /**
     * The third int is sent under StudentEnrollmentID after the organisation and year properties.
     * Returns null on any exception.
     */
    public static SoapObject getStudentCodeOfConduct(Context context, int organisationId, int academicYearId, int StudentEnrollmentID) {
        SoapObject request = new SoapObject(namespace, "GET_StudentCodeOfConduct");
        PropertyInfo t3 = new PropertyInfo();
        t3.namespace = namespace;
        t3.setName("OrganisationID");
        t3.setValue(Integer.valueOf(organisationId));
        t3.setType(Integer.class);
        request.addProperty(t3);
        
        PropertyInfo t5 = new PropertyInfo();
        t5.namespace = namespace;
        t5.setName("AcademicYearID");
        t5.setValue(Integer.valueOf(academicYearId));
        t5.setType(Integer.class);
        request.addProperty(t5);
        
        
        PropertyInfo t6 = new PropertyInfo();
        t6.namespace = namespace;
        t6.setName("StudentEnrollmentID");
        t6.setValue(Integer.valueOf(StudentEnrollmentID));
        // The value added here is an Integer, while the declared type is String.
        t6.setType(String.class);
        request.addProperty(t6);
            
        PropertyInfo t4 = new PropertyInfo();
        t4.namespace = namespace;
        t4.setName("apikey");
        t4.setValue(apiKey);
        t4.setType(String.class);
        request.addProperty(t4);

        try {
            return invokeService(namespace + "GET_StudentCodeOfConduct", request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e){             
            	e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Student-side counterpart of getSchoolConversationStaffTopicsView, with the same four
     * properties in the same order. Only the operation name differs. Returns null on any
     * exception.
     */
    public static SoapObject getSchoolConversationTopicsView(Context context, int studentEnrollID, int academicYear, int orgID, int topicID) {
        SoapObject request = new SoapObject(namespace, "GET_SchoolConversationTopics_View");
        	 
    	 PropertyInfo  t1 = new PropertyInfo();
    	 t1.namespace = namespace;
    	 t1.setName("StudentEnrollmentID");
    	 t1.setValue(Integer.valueOf(studentEnrollID));
    	 t1.setType(Integer.class);
    	 request.addProperty(t1);
    	 
    	 PropertyInfo  t2 = new PropertyInfo();
    	 t2.namespace = namespace;
    	 t2.setName("OrganisationID");
    	 t2.setValue(Integer.valueOf(orgID));
    	 t2.setType(Integer.class);
    	 request.addProperty(t2);
    	 
    	 PropertyInfo  t3 = new PropertyInfo();
    	 t3.namespace = namespace;
    	 t3.setName("AcademicYearID");
    	 t3.setValue(Integer.valueOf(academicYear));
    	 t3.setType(Integer.class);
    	 request.addProperty(t3);
    	         
    	 PropertyInfo  t4 = new PropertyInfo();
    	 t4.namespace = namespace;
    	 t4.setName("SchoolConversationTopicID");
    	 t4.setValue(Integer.valueOf(topicID));
    	 t4.setType(Integer.class);
    	 request.addProperty(t4);
    	 
    	 PropertyInfo  th = new PropertyInfo();
         th.namespace = namespace;
         th.setName("apikey");
         th.setValue(apiKey);
         th.setType(String.class);
         request.addProperty(th);  
        // Logged under the same text as the list call, so log lines alone do not tell the list
        // call from the view call.
        Log.e(logTag, "GET_SchoolConversationTopics Request==========" + request.toString());
        try {
            return invokeService(namespace + "GET_SchoolConversationTopics_View", request,context.getResources().getString(R.string.service_url_api));
        } catch (Exception e){             
        	e.printStackTrace();
             return null;
        }
    }
    
    /**
     * Keyed by branch rather than by organisation or student. Returns null on any exception.
     */
    public static SoapObject getBranchSettingsForPayment(Context context, int branchID) {
        SoapObject request = new SoapObject(namespace, "Get_BranchSettings_MakePayment");
        PropertyInfo t3 = new PropertyInfo();
        t3.namespace = namespace;
        t3.setName("BranchID");
        t3.setValue(Integer.valueOf(branchID));
        t3.setType(Integer.class);
        request.addProperty(t3);
              
        PropertyInfo t4 = new PropertyInfo();
        t4.namespace = namespace;
        t4.setName("apikey");
        t4.setValue(apiKey);
        t4.setType(String.class);
        request.addProperty(t4);

        try {
            return invokeService(namespace + "Get_BranchSettings_MakePayment", request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e){             
        		e.printStackTrace();
            return null;
        }
    }
 
    /**
     * Takes an exam ID, not a year. Pair it with an OnlineExaminationID obtained from
     * getStudentOnlineExaminations. Returns null on any exception.
     */
    public static SoapObject getStudentOnlineExaminationAnswers(Context context, int studentEnrollId, int onlineExaminationId) {
        SoapObject request = new SoapObject(namespace, "GET_StudentOnlineExaminations_Answers");
        PropertyInfo t3 = new PropertyInfo();
        t3.namespace = namespace;
        t3.setName("StudentEnrollmentID");
        t3.setValue(Integer.valueOf(studentEnrollId));
        t3.setType(Integer.class);
        request.addProperty(t3);
        
        PropertyInfo t7 = new PropertyInfo();
        t7.namespace = namespace;
        t7.setName("OnlineExaminationID");
        t7.setValue(Integer.valueOf(onlineExaminationId));
        t7.setType(Integer.class);
        request.addProperty(t7);
            
        PropertyInfo t4 = new PropertyInfo();
        t4.namespace = namespace;
        t4.setName("apikey");
        t4.setValue(apiKey);
        t4.setType(String.class);
        request.addProperty(t4);

        try {
            return invokeService(namespace + "GET_StudentOnlineExaminations_Answers", request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e){             
        		e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Sends the enrollment, the year and the organisation, in that order. The operation name
     * carries the "_App" suffix. Returns null on any exception.
     */
    public static SoapObject getBooksLog(Context context, int studentEnrollId, int academicYearId, int organisationId) {
        SoapObject request = new SoapObject(namespace, "GetBooksLog_App");
        PropertyInfo t3 = new PropertyInfo();
        t3.namespace = namespace;
        t3.setName("StudentEnrollmentID");
        t3.setValue(Integer.valueOf(studentEnrollId));
        t3.setType(Integer.class);
        request.addProperty(t3);
        
        PropertyInfo t7 = new PropertyInfo();
        t7.namespace = namespace;
        t7.setName("AcademicYearID");
        t7.setValue(Integer.valueOf(academicYearId));
        t7.setType(Integer.class);
        request.addProperty(t7);
        
        PropertyInfo t8 = new PropertyInfo();
        t8.namespace = namespace;
        t8.setName("OrganisationID");
        t8.setValue(Integer.valueOf(organisationId));
        t8.setType(Integer.class);
        request.addProperty(t8);
            
        PropertyInfo t4 = new PropertyInfo();
        t4.namespace = namespace;
        t4.setName("apikey");
        t4.setValue(apiKey);
        t4.setType(String.class);
        request.addProperty(t4);

        try {
            return invokeService(namespace + "GetBooksLog_App", request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception e){             
            	e.printStackTrace();
            return null;
        }
    }
    
    /**
     * The StudentID argument is sent as StudentEnrollmentID. Unlike most methods here, this one
     * does not return null on failure; it falls back to lastResponse.
     */
    public static SoapObject getStudentTransportInfo(Context context, int StudentID, int ClassID) {
        SoapObject request = new SoapObject(namespace, "GetStudentTransportInfo_App");
        PropertyInfo t3 = new PropertyInfo();
        t3.namespace = namespace;
        t3.setName("StudentEnrollmentID");
        t3.setValue(Integer.valueOf(StudentID));
        t3.setType(Integer.class);
        request.addProperty(t3);
        
        PropertyInfo t7 = new PropertyInfo();
        t7.namespace = namespace;
        t7.setName("ClassID");
        t7.setValue(Integer.valueOf(ClassID));
        t7.setType(Integer.class);
        request.addProperty(t7);
            
        PropertyInfo t4 = new PropertyInfo();
        t4.namespace = namespace;
        t4.setName("apikey");
        t4.setValue(apiKey);
        t4.setType(String.class);
        request.addProperty(t4);
    	
        // On failure the previously stored response is returned
        try {
            // The field is written only when invokeService returns normally. After an exception it
            // keeps its earlier value.
            lastResponse = invokeService(namespace + "GetStudentTransportInfo_App", request,context.getResources().getString(R.string.service_url_api));
        } catch (Exception w3){w3.printStackTrace();}
        return lastResponse;
    }
    
    /**
     * Sends the enrollment and the academic year, then the key. Returns null on any exception.
     */
    public static SoapObject getTransactionStatusForPayOnline(Context context, int student_id, int AcademicYearitd) {
        SoapObject request = new SoapObject(namespace, "GetViewTransactionsStatusForPayOnline_App");
        PropertyInfo t3 = new PropertyInfo();
        t3.namespace = namespace;
        t3.setName("StudentEnrollmentID");
        t3.setValue(Integer.valueOf(student_id));
        t3.setType(Integer.class);
        request.addProperty(t3);
        PropertyInfo t7 = new PropertyInfo();
        t7.namespace = namespace;
        t7.setName("AcademicYearID");
        t7.setValue(Integer.valueOf(AcademicYearitd));
        t7.setType(Integer.class);
        request.addProperty(t7); 
        PropertyInfo t4 = new PropertyInfo();
        t4.namespace = namespace;
        t4.setName("apikey");
        t4.setValue(apiKey);
        t4.setType(String.class);
        request.addProperty(t4);
       
        try {
            return invokeService(namespace + "GetViewTransactionsStatusForPayOnline_App", request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception w3){             
         		   w3.printStackTrace();
         		   return null;
        }
    }
    
    /**
     * parent_id is sent as UserID. Paging is fixed to the first page of 20 records, so records
     * beyond the 20th are never requested by this method.
     */
    public static SoapObject getParentData(Context context, int parent_id, int StudentEnrollmentID) {
        SoapObject request = new SoapObject(namespace, "Parent_getData_New");
        PropertyInfo t3 = new PropertyInfo();
        t3.namespace = namespace;
        t3.setName("UserID");
        t3.setValue(Integer.valueOf(parent_id));
        t3.setType(Integer.class);
        request.addProperty(t3);
        
        PropertyInfo t7 = new PropertyInfo();
        t7.namespace = namespace;
        t7.setName("StudentEnrollmentID");
        t7.setValue(Integer.valueOf(StudentEnrollmentID));
        t7.setType(Integer.class);
        request.addProperty(t7);
            
        PropertyInfo t8 = new PropertyInfo();
        t8.namespace = namespace;
        t8.setName("CurrentPageNo");
        // Page number is always 1. Together with the record count below, this covers records 1 to
        // 20.
        t8.setValue(Integer.valueOf(1));
        t8.setType(Integer.class);
        request.addProperty(t8);
            
        PropertyInfo t2 = new PropertyInfo();
        t2.namespace = namespace;
        t2.setName("RecordsCount");
        // Page size, fixed at 20 records per call.
        t2.setValue(Integer.valueOf(20));
        t2.setType(Integer.class);
        request.addProperty(t2);
        
        PropertyInfo t4 = new PropertyInfo();
        t4.namespace = namespace;
        t4.setName("apikey");
        t4.setValue(apiKey);
        t4.setType(String.class);
        request.addProperty(t4);
       
        // On failure the previously stored response is returned
        try {
            // Shares lastResponse with getStudentTransportInfo. A failure here can return that
            // method's stored response.
            lastResponse = invokeService(namespace + "Parent_getData_New", request, context.getResources().getString(R.string.service_url_api));
        } catch (Exception w3){
        	  w3.printStackTrace();
        }
        return lastResponse;
    }
}
