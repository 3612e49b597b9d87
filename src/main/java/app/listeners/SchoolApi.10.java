package app.listeners;

import android.content.Context;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.R;

import m.f.a.i_2;
import m.f.a.j_2;

// Static helpers that call the school web services and return their responses.
public class SchoolApi {
    public static String apiKey = "YOUR_API_KEY";
    public static String namespace = "http://tempuri.org/";
    /**
     * Shared by the methods that assign it. If their service call throws, they return whatever an
     * earlier call left here, or null if no call has succeeded yet.
     */
    public static j_2 lastResponse;

    /**
     * Sends StudentEnrollmentID and apikey to Get_OtherExamsByClassGroup. Returns null if the call
     * throws, because response starts as null and the exception is only logged.
     */
    public static j_2 getOtherExamsByClassGroup(Context context, int StudentEnrollmentID){
        String url = "";
        j_2 response = null;


        j_2 request = new j_2(namespace, "Get_OtherExamsByClassGroup");
        i_2 propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("StudentEnrollmentID");
        propertyInfo.b(StudentEnrollmentID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        // A fresh property object is needed for each parameter. Reusing the previous one would
        // change the parameter already added to the request.
        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("apikey");
        // The cast to Object selects the Object overload of b for the string key, where the
        // integer parameters use the int argument directly.
        propertyInfo.b((Object) apiKey);
        propertyInfo.a(String.class);
        request.a(propertyInfo);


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
    public static j_2 getEvaluationReportCardTerms(Context context, int StudentEnrollmentID, int AcademicYearID){
        String url = "";
        j_2 response = null;


        j_2 request = new j_2(namespace, "get_EvaluationReportCardTerms");
        i_2 propertyInfo = new i_2();
        propertyInfo.i = namespace;
        // Parameter names are sent exactly as written, including case. The method names here mix
        // "get_", "Get_" and "GET_", so keep each spelling as it is.
        propertyInfo.a("StudentEnrollmentID");
        propertyInfo.b(StudentEnrollmentID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("AcademicYearID");
        propertyInfo.b(AcademicYearID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("apikey");
        propertyInfo.b((Object) apiKey);
        propertyInfo.a(String.class);
        request.a(propertyInfo);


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
    public static j_2 getStudentFeeDues(Context context, int StudentEnrollmentID, int AcademicYearID, int ClassID){
        String url = "";


        j_2 request = new j_2(namespace, "GetStudentFeeDues_App");
        i_2 propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("StudentEnrollmentID");
        propertyInfo.b(StudentEnrollmentID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("AcademicYearID");
        propertyInfo.b(AcademicYearID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("ClassID");
        propertyInfo.b(ClassID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("apikey");
        propertyInfo.b((Object) apiKey);
        propertyInfo.a(String.class);
        request.a(propertyInfo);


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
    public static j_2 getStudentLunchDetails(Context context, int BranchID, int StudentEnrollmentID, int Month, int Year){
        String url = "";


        j_2 request = new j_2(namespace, "GetStudentLunchDetails_App");
        i_2 propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("BranchID");
        propertyInfo.b(BranchID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("StudentEnrollmentID");
        propertyInfo.b(StudentEnrollmentID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        // Capitalised "Month" and "Year" here, while getStudentAttendanceByMonth sends lowercase
        // "month" and "year". Each matches its own service.
        propertyInfo.a("Month");
        propertyInfo.b(Month);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("Year");
        propertyInfo.b(Year);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("apikey");
        propertyInfo.b((Object) apiKey);
        propertyInfo.a(String.class);
        request.a(propertyInfo);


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
    public static j_2 getSchoolStoreStudentKits(Context context, int StudentEnrollmentID){
        String url = "";
        j_2 response = null;


        j_2 request = new j_2(namespace, "GET_SchoolStore_StudentKits");
        i_2 propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("StudentEnrollmentID");
        propertyInfo.b(StudentEnrollmentID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("apikey");
        propertyInfo.b((Object) apiKey);
        propertyInfo.a(String.class);
        request.a(propertyInfo);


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
    public static j_2 getStudentHandBooks(Context context, int StudentEnrollmentID, int AcademicYearID) {
        String url = "";


        j_2 request = new j_2(namespace, "GetStudentHandBooks_App");
        i_2 propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("StudentEnrollmentID");
        propertyInfo.b(StudentEnrollmentID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("AcademicYearID");
        propertyInfo.b(AcademicYearID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("apikey");
        propertyInfo.b((Object) apiKey);
        propertyInfo.a(String.class);
        request.a(propertyInfo);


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
    public static j_2 getFeePayOfferDetails(Context context, int OrganisationID, int AcademicYearID, int BranchID) {
        String url = "";
        j_2 response = null;


        j_2 request = new j_2(namespace, "Get_FeePayOfferDetails_MultipleOffers");
        i_2 propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("OrganisationID");
        propertyInfo.b(OrganisationID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("AcademicYearID");
        propertyInfo.b(AcademicYearID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("BranchID");
        propertyInfo.b(BranchID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("apikey");
        propertyInfo.b((Object) apiKey);
        propertyInfo.a(String.class);
        request.a(propertyInfo);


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
    public static j_2 getMobileAppMenuList(Context context, int OrganisationID, int UserTypeID, int BranchID, int LanguageID) {
        String url = "";
        j_2 response = null;


        j_2 request = new j_2(namespace, "GetMobileAppMenuList_New");
        i_2 propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("OrganisationID");
        propertyInfo.b(OrganisationID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        // BranchID is added before UserTypeID even though UserTypeID comes first in the signature.
        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("BranchID");
        propertyInfo.b(BranchID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("UserTypeID");
        propertyInfo.b(UserTypeID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("LanguageID");
        propertyInfo.b(LanguageID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("apikey");
        propertyInfo.b((Object) apiKey);
        propertyInfo.a(String.class);
        request.a(propertyInfo);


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
    public static j_2 getSchoolStoreStudentAddress(Context context, int StudentEnrollmentID){
        String url = "";
        j_2 response = null;


        j_2 request = new j_2(namespace, "GET_SchoolStoreStudentAddress");
        i_2 propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("StudentEnrollmentID");
        propertyInfo.b(StudentEnrollmentID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("apikey");
        propertyInfo.b((Object) apiKey);
        propertyInfo.a(String.class);
        request.a(propertyInfo);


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
    public static j_2 getStudentDepositsTransactions(Context context, int StudentEnrollmentID, int BranchID) {
        String url = "";


        j_2 request = new j_2(namespace, "get_StudentDepositsTransactions");
        i_2 propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("StudentEnrollmentID");
        propertyInfo.b(StudentEnrollmentID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("BranchID");
        propertyInfo.b(BranchID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("apikey");
        propertyInfo.b((Object) apiKey);
        propertyInfo.a(String.class);
        request.a(propertyInfo);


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
    public static j_2 getPaymentGateways(Context context, int OrganisationID, int BranchID, int FeeAccountID) {
        String url = "";

        j_2 request = new j_2(namespace, "GetPaymentGateWays");
        i_2 propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("OrganisationID");
        propertyInfo.b(OrganisationID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("BranchID");
        propertyInfo.b(BranchID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("FeeAccountID");
        propertyInfo.b(FeeAccountID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("apikey");
        propertyInfo.b((Object) apiKey);
        propertyInfo.a(String.class);
        request.a(propertyInfo);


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
    public static j_2 getSchoolStoreLanguages(Context context, int OrganisationID, int StudentEnrollmentID, int ClassID, int AcademicYearID){
        String url = "";
        j_2 response = null;


        j_2 request = new j_2(namespace, "GET_Language_SchoolStore");
        i_2 propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("OrganisationID");
        propertyInfo.b(OrganisationID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("StudentEnrollmentID");
        propertyInfo.b(StudentEnrollmentID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("ClassID");
        propertyInfo.b(ClassID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("AcademicYearID");
        propertyInfo.b(AcademicYearID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("apikey");
        propertyInfo.b((Object) apiKey);
        propertyInfo.a(String.class);
        request.a(propertyInfo);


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
    public static j_2 getSchoolStoreIsCashDelivery(Context context, int SchoolStoreID){
        String url = "";
        j_2 response = null;


        j_2 request = new j_2(namespace, "Get_SchoolStoreIsCashDelivery");
        i_2 propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("SchoolStoreID");
        propertyInfo.b(SchoolStoreID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("apikey");
        propertyInfo.b((Object) apiKey);
        propertyInfo.a(String.class);
        request.a(propertyInfo);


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
    public static j_2 getLanguages(Context context, int OrganisationID, int StudentEnrollmentID){
        String url = "";
        j_2 response = null;


        j_2 request = new j_2(namespace, "Get_Languages");
        i_2 propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("OrganisationID");
        propertyInfo.b(OrganisationID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("StudentEnrollmentID");
        propertyInfo.b(StudentEnrollmentID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);


        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("apikey");
        propertyInfo.b((Object) apiKey);
        propertyInfo.a(String.class);
        request.a(propertyInfo);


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
    public static j_2 getSourceWiseDeliveryCharges(Context context, int OrganisationID, int BranchID, int AssignLevel){
        String url = "";
        j_2 response = null;


        j_2 request = new j_2(namespace, "GET_SchoolStore_SourceWiseDeliveryCharges");
        i_2 propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("OrganisationID");
        propertyInfo.b(OrganisationID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("BranchID");
        propertyInfo.b(BranchID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("AssignLevel");
        propertyInfo.b(AssignLevel);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);


        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("apikey");
        propertyInfo.b((Object) apiKey);
        propertyInfo.a(String.class);
        request.a(propertyInfo);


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
    public static j_2 getStudentAttendanceByMonth(Context context, int StudentEnrollmentID, int AcademicYearID, int month, int year) {
        String url = "";


        j_2 request = new j_2(namespace, "GetStudentAttendanceByMonth_New");
        i_2 propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("StudentEnrollmentID");
        propertyInfo.b(StudentEnrollmentID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("AcademicYearID");
        propertyInfo.b(AcademicYearID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("month");
        propertyInfo.b(month);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("year");
        propertyInfo.b(year);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);

        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("apikey");
        propertyInfo.b((Object) apiKey);
        propertyInfo.a(String.class);
        request.a(propertyInfo);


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
    public static j_2 getSchoolStoreStudentItemCategories(Context context, int StudentEnrollmentID){
        String url = "";
        j_2 response = null;


        j_2 request = new j_2(namespace, "GET_SchoolStore_StudentItemCategories");
        i_2 propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("StudentEnrollmentID");
        propertyInfo.b(StudentEnrollmentID);
        propertyInfo.a(Integer.class);
        request.a(propertyInfo);


        propertyInfo = new i_2();
        propertyInfo.i = namespace;
        propertyInfo.a("apikey");
        propertyInfo.b((Object) apiKey);
        propertyInfo.a(String.class);
        request.a(propertyInfo);


        try {
            url = namespace + "GET_SchoolStore_StudentItemCategories";
            response = invokeService(url, request, context.getResources().getString(R.string.service_url_api));
        }  catch (Exception e){
            e.printStackTrace();
        }
        return response;
    }
}
