package app.listeners;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.R;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Static wrappers around SOAP calls to one service. Each method builds a request named after a web
 * method, adds typed properties, sends it and returns the raw SoapObject. A null return, or a
 * result left from an earlier call, is what callers get on failure.
 */
public class SchoolApi
{

    public static String _namespace = "http://tempuri.org/";
    /**
     * Tag for the Log.e request dumps in the conversation-group and staff-topic calls.
     */
    public static String _logTag = "c.l.a.b.Pe";
    /**
     * Shared across all callers. Only fetchStudentAnecdotes, fetchSiblingsToAdd,
     * fetchServiceRequests and saveSchoolStoreCartItems write to it. Those methods have no local
     * variable of this name. If their call throws, they return whatever any earlier call stored
     * here, not null. Concurrent calls to them can also overwrite each other's result.
     */
    public static SoapObject response;
    /**
     * Sent as the "apikey" string property with every request. Changing it at runtime affects all
     * later calls from every method here.
     */
    public static String _apiKey = "YOUR_API_KEY";


    /**
     * Sends StudentEnrollmentID, AcademicYearID and apikey, in that order. Returns null if
     * building or sending the call throws.
     */
    public static SoapObject fetchSchoolStoreSettings(final Context context, int studentEnrollmentID, int academicYearID)
    {
        SoapObject request = new SoapObject(_namespace, "GET_SchoolStoreSettings");
        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = _namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentID);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_AcademicYearID = new PropertyInfo();
        pi_AcademicYearID.namespace = _namespace;
        pi_AcademicYearID.setName("AcademicYearID");
        pi_AcademicYearID.setValue(academicYearID);
        pi_AcademicYearID.setType(Integer.class);
        request.addProperty(pi_AcademicYearID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = _namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(_apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        // This local shadows the static field, so a failure here returns null, not a stale result.
        SoapObject response = null;
        try
        {
            // The endpoint comes from the service_url_api string resource. If the context cannot
            // resolve resources, the exception is caught below like a network failure.
            response = invokeService(_namespace + "GET_SchoolStoreSettings", request, context.getResources().getString(R.string.service_url_api));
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
     * Writes to the shared static response. After a failed call this returns the previous stored
     * result, which may belong to a different web method.
     */
    public static SoapObject fetchStudentAnecdotes(Context context, int studentEnrollmentId, int branchSectionId, int academicYearId)
    {
        SoapObject request = new SoapObject(_namespace, "Get_StudentAnecdotes");
        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = _namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentId);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_BranchSectionID = new PropertyInfo();
        pi_BranchSectionID.namespace = _namespace;
        pi_BranchSectionID.setName("BranchSectionID");
        pi_BranchSectionID.setValue(branchSectionId);
        pi_BranchSectionID.setType(Integer.class);
        request.addProperty(pi_BranchSectionID);

        PropertyInfo pi_AcademicYearID = new PropertyInfo();
        pi_AcademicYearID.namespace = _namespace;
        pi_AcademicYearID.setName("AcademicYearID");
        pi_AcademicYearID.setValue(academicYearId);
        pi_AcademicYearID.setType(Integer.class);
        request.addProperty(pi_AcademicYearID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = _namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(_apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        // There is no local response here, so the assignment goes to the static field.
        try
        {
            response = invokeService(_namespace + "Get_StudentAnecdotes", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Toast.makeText needs a thread with a Looper. If this runs off the main thread, the
            // Toast call itself throws from inside the catch block, and that exception reaches the
            // caller.
            Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();
        }

        return response;
    }

    /**
     * Properties go in the order OrganisationID, BranchID, AcademicYearID, StudentEnrollmentID,
     * apikey. ksoap2 serializes them in the order they are added. Uses the shared static response,
     * so a failure returns the last stored value.
     */
    public static SoapObject fetchSiblingsToAdd(Context context, int organisationId, int branchId, int academicYearId, int studentEnrollmentId)
    {
        SoapObject request = new SoapObject(_namespace, "Get_Student_SiblingsToAdd");
        PropertyInfo pi_OrganisationId = new PropertyInfo();
        pi_OrganisationId.namespace = _namespace;
        pi_OrganisationId.setName("OrganisationID");
        pi_OrganisationId.setValue(organisationId);
        pi_OrganisationId.setType(Integer.class);
        request.addProperty(pi_OrganisationId);

        PropertyInfo pi_BranchID = new PropertyInfo();
        pi_BranchID.namespace = _namespace;
        pi_BranchID.setName("BranchID");
        pi_BranchID.setValue(branchId);
        pi_BranchID.setType(Integer.class);
        request.addProperty(pi_BranchID);


        PropertyInfo pi_AcademicYearID = new PropertyInfo();
        pi_AcademicYearID.namespace = _namespace;
        pi_AcademicYearID.setName("AcademicYearID");
        pi_AcademicYearID.setValue(academicYearId);
        pi_AcademicYearID.setType(Integer.class);
        request.addProperty(pi_AcademicYearID);

        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = _namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentId);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);


        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = _namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(_apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        try
        {
            // On an exception the static field keeps its old value, and that old value is
            // returned.
            response = invokeService(_namespace + "Get_Student_SiblingsToAdd", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * Needs only UserID and apikey. Returns null on failure because the result is held in a local.
     */
    public static SoapObject fetchStudentNotifications(Context context, int userId)
    {
        SoapObject request = new SoapObject(_namespace, "Get_StudentNotifications");
        PropertyInfo pi_UserID = new PropertyInfo();
        pi_UserID.namespace = _namespace;
        pi_UserID.setName("UserID");
        pi_UserID.setValue(userId);
        pi_UserID.setType(Integer.class);
        request.addProperty(pi_UserID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = _namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(_apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        SoapObject response = null;
        try
        {
            response = invokeService(_namespace + "Get_StudentNotifications", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * Uses the shared static response, and on failure also shows a Toast. Both the stale-result
     * and Looper rules from fetchStudentAnecdotes apply here.
     */
    public static SoapObject fetchServiceRequests(Context context, int organisationId, int concernTypeCategoryId)
    {
        SoapObject request = new SoapObject(_namespace, "Get_ServiceRequests_New");
        PropertyInfo pi_OrganisationId = new PropertyInfo();
        pi_OrganisationId.namespace = _namespace;
        pi_OrganisationId.setName("OrganisationID");
        pi_OrganisationId.setValue(organisationId);
        pi_OrganisationId.setType(Integer.class);
        request.addProperty(pi_OrganisationId);

        PropertyInfo pi_ConcernTypeCategoryID = new PropertyInfo();
        pi_ConcernTypeCategoryID.namespace = _namespace;
        pi_ConcernTypeCategoryID.setName("ConcernTypeCategoryID");
        pi_ConcernTypeCategoryID.setValue(concernTypeCategoryId);
        pi_ConcernTypeCategoryID.setType(Integer.class);
        request.addProperty(pi_ConcernTypeCategoryID);


        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = _namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(_apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        try
        {
            response = invokeService(_namespace + "Get_ServiceRequests_New", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Same Looper requirement as in fetchStudentAnecdotes. Calling from a background
            // thread without a Looper makes this line throw.
            Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();
        }

        return response;
    }

    /**
     * The parameter order differs from the order properties are sent: OrganisationID goes before
     * AcademicYearID. Returns null on failure.
     */
    public static SoapObject fetchStudentBadgeCounts(Context context, int studentEnrollmentId, int academicYearID, int organisationID)
    {
        SoapObject request = new SoapObject(_namespace, "GET_StudentBadgeCounts");
        PropertyInfo pi_StudentEnrollmentId = new PropertyInfo();
        pi_StudentEnrollmentId.namespace = _namespace;
        pi_StudentEnrollmentId.setName("StudentEnrollmentID");
        pi_StudentEnrollmentId.setValue(studentEnrollmentId);
        pi_StudentEnrollmentId.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentId);

        PropertyInfo pi_OrganisationID = new PropertyInfo();
        pi_OrganisationID.namespace = _namespace;
        pi_OrganisationID.setName("OrganisationID");
        pi_OrganisationID.setValue(organisationID);
        pi_OrganisationID.setType(Integer.class);
        request.addProperty(pi_OrganisationID);

        PropertyInfo pi_AcademicYearID = new PropertyInfo();
        pi_AcademicYearID.namespace = _namespace;
        pi_AcademicYearID.setName("AcademicYearID");
        pi_AcademicYearID.setValue(academicYearID);
        pi_AcademicYearID.setType(Integer.class);
        request.addProperty(pi_AcademicYearID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = _namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(_apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        SoapObject response = null;
        try
        {
            response = invokeService(_namespace + "GET_StudentBadgeCounts", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * The only write operation here. It uses the shared static response, so a failed save can
     * return an earlier call's result and look like success to the caller.
     */
    public static SoapObject saveSchoolStoreCartItems(Context context, int itemId, int quantityId, int studentEnrollmentId, int academicYearId)
    {
        SoapObject request = new SoapObject(_namespace, "Save_SchoolStore_CartItems");
        PropertyInfo pi_ItemID = new PropertyInfo();
        pi_ItemID.namespace = _namespace;
        pi_ItemID.setName("ItemID");
        pi_ItemID.setValue(itemId);
        pi_ItemID.setType(Integer.class);
        request.addProperty(pi_ItemID);

        PropertyInfo pi_Quantity = new PropertyInfo();
        pi_Quantity.namespace = _namespace;
        pi_Quantity.setName("Quantity");
        // The quantityId argument is sent under the name "Quantity".
        pi_Quantity.setValue(quantityId);
        pi_Quantity.setType(Integer.class);
        request.addProperty(pi_Quantity);


        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = _namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentId);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_AcademicYearID = new PropertyInfo();
        pi_AcademicYearID.namespace = _namespace;
        pi_AcademicYearID.setName("AcademicYearID");
        pi_AcademicYearID.setValue(academicYearId);
        pi_AcademicYearID.setType(Integer.class);
        request.addProperty(pi_AcademicYearID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = _namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(_apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        try
        {
            response = invokeService(_namespace + "Save_SchoolStore_CartItems", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return response;
    }

    /**
     * Sends StudentEnrollmentID only, plus apikey. Returns null on failure.
     */
    public static SoapObject fetchTransportNotificationsGps(Context context, int studentEnrollmentID)
    {
        SoapObject request = new SoapObject(_namespace, "GetTransportNotifications_GPS");
        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = _namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentID);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = _namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(_apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        SoapObject response = null;
        try
        {
            response = invokeService(_namespace + "GetTransportNotifications_GPS", request, context.getResources().getString(R.string.service_url_api));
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
        SoapObject request = new SoapObject(_namespace, "GetStudentDetails_Learning");
        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = _namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentID);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_AcademicYearID = new PropertyInfo();
        pi_AcademicYearID.namespace = _namespace;
        pi_AcademicYearID.setName("AcademicYearID");
        pi_AcademicYearID.setValue(academicYearId);
        pi_AcademicYearID.setType(Integer.class);
        request.addProperty(pi_AcademicYearID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = _namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(_apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        SoapObject response = null;
        try
        {
            response = invokeService(_namespace + "GetStudentDetails_Learning", request, context.getResources().getString(R.string.service_url_api));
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
        SoapObject request = new SoapObject(_namespace, "Get_StudentFee_MakePay");
        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = _namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentId);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_AcademicYearID = new PropertyInfo();
        pi_AcademicYearID.namespace = _namespace;
        pi_AcademicYearID.setName("AcademicYearID");
        pi_AcademicYearID.setValue(academicYearId);
        pi_AcademicYearID.setType(Integer.class);
        request.addProperty(pi_AcademicYearID);

        PropertyInfo pi_ClassId = new PropertyInfo();
        pi_ClassId.namespace = _namespace;
        pi_ClassId.setName("ClassID");
        pi_ClassId.setValue(classId);
        pi_ClassId.setType(Integer.class);
        request.addProperty(pi_ClassId);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = _namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(_apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        SoapObject response = null;
        try
        {
            response = invokeService(_namespace + "Get_StudentFee_MakePay", request, context.getResources().getString(R.string.service_url_api));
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
        SoapObject request = new SoapObject(_namespace, "GET_SchoolConversationGroups");

        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = _namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentId);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_OrganisationID = new PropertyInfo();
        pi_OrganisationID.namespace = _namespace;
        pi_OrganisationID.setName("OrganisationID");
        pi_OrganisationID.setValue(organisationId);
        pi_OrganisationID.setType(Integer.class);
        request.addProperty(pi_OrganisationID);

        PropertyInfo pi_BranchID = new PropertyInfo();
        pi_BranchID.namespace = _namespace;
        pi_BranchID.setName("BranchID");
        pi_BranchID.setValue(branchId);
        pi_BranchID.setType(Integer.class);
        request.addProperty(pi_BranchID);

        PropertyInfo pi_AcademicYearID = new PropertyInfo();
        pi_AcademicYearID.namespace = _namespace;
        pi_AcademicYearID.setName("AcademicYearID");
        pi_AcademicYearID.setValue(academicYearId);
        pi_AcademicYearID.setType(Integer.class);
        request.addProperty(pi_AcademicYearID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = _namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(_apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);
        // Dumps the whole request at error level, including every property added above, before the
        // call is sent.
        Log.e(_logTag, "GET_SchoolConversationGroups Request==========" + String.valueOf(request.toString()));
        SoapObject response = null;
        try
        {
            response = invokeService(_namespace + "GET_SchoolConversationGroups", request, context.getResources().getString(R.string.service_url_api));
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
        SoapObject request = new SoapObject(_namespace, "Get_OnlineClassesIntegrationDetails_Student");
        PropertyInfo pi_OrganisationID = new PropertyInfo();
        pi_OrganisationID.namespace = _namespace;
        pi_OrganisationID.setName("OrganisationID");
        pi_OrganisationID.setValue(organisationId);
        pi_OrganisationID.setType(Integer.class);
        request.addProperty(pi_OrganisationID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = _namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(_apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        SoapObject response = null;
        try
        {
            response = invokeService(_namespace + "Get_OnlineClassesIntegrationDetails_Student", request, context.getResources().getString(R.string.service_url_api));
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
        SoapObject lowerRequest = new SoapObject(_namespace, "Get_StudentDynamicForms");
        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = _namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentId);
        pi_StudentEnrollmentID.setType(Integer.class);
        lowerRequest.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_OrganisationID = new PropertyInfo();
        pi_OrganisationID.namespace = _namespace;
        pi_OrganisationID.setName("OrganisationID");
        pi_OrganisationID.setValue(organisationId);
        pi_OrganisationID.setType(Integer.class);
        lowerRequest.addProperty(pi_OrganisationID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = _namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(_apiKey);
        pi_ApiKey.setType(String.class);
        lowerRequest.addProperty(pi_ApiKey);

        SoapObject response = null;
        try
        {
            response = invokeService(_namespace + "Get_StudentDynamicForms", lowerRequest, context.getResources().getString(R.string.service_url_api));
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
        SoapObject request = new SoapObject(_namespace, "GET_StudentHealthDetails");
        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = _namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentId);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_AcademicYearID = new PropertyInfo();
        pi_AcademicYearID.namespace = _namespace;
        pi_AcademicYearID.setName("AcademicYearID");
        pi_AcademicYearID.setValue(academicYearId);
        pi_AcademicYearID.setType(Integer.class);
        request.addProperty(pi_AcademicYearID);

        PropertyInfo pi_OrganisationID = new PropertyInfo();
        pi_OrganisationID.namespace = _namespace;
        pi_OrganisationID.setName("OrganisationID");
        pi_OrganisationID.setValue(organisationId);
        pi_OrganisationID.setType(Integer.class);
        request.addProperty(pi_OrganisationID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = _namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(_apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        SoapObject response = null;
        try
        {
            response = invokeService(_namespace + "GET_StudentHealthDetails", request, context.getResources().getString(R.string.service_url_api));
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
        SoapObject request = new SoapObject(_namespace, "GET_SchoolConversationStaffTopics");

        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = _namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentId);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_OrganisationID = new PropertyInfo();
        pi_OrganisationID.namespace = _namespace;
        pi_OrganisationID.setName("OrganisationID");
        pi_OrganisationID.setValue(organisationId);
        pi_OrganisationID.setType(Integer.class);
        request.addProperty(pi_OrganisationID);

        PropertyInfo pi_AcademicYearID = new PropertyInfo();
        pi_AcademicYearID.namespace = _namespace;
        pi_AcademicYearID.setName("AcademicYearID");
        pi_AcademicYearID.setValue(academicYearId);
        pi_AcademicYearID.setType(Integer.class);
        request.addProperty(pi_AcademicYearID);

        PropertyInfo pi_SchoolChatGroupID = new PropertyInfo();
        pi_SchoolChatGroupID.namespace = _namespace;
        pi_SchoolChatGroupID.setName("SchoolChatGroupID");
        pi_SchoolChatGroupID.setValue(schoolChatGroupId);
        pi_SchoolChatGroupID.setType(Integer.class);
        request.addProperty(pi_SchoolChatGroupID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = _namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(_apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);
        // The log label says GET_SchoolConversationTopics, but the method actually called is
        // GET_SchoolConversationStaffTopics.
        Log.e(_logTag, "GET_SchoolConversationTopics Request==========" + String.valueOf(request.toString()));
        SoapObject response = null;
        try
        {
            response = invokeService(_namespace + "GET_SchoolConversationStaffTopics", request, context.getResources().getString(R.string.service_url_api));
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
        SoapObject request = new SoapObject(_namespace, "Track_SchoolStore_Order");
        PropertyInfo pi_SchoolStoreSaleID = new PropertyInfo();
        pi_SchoolStoreSaleID.namespace = _namespace;
        pi_SchoolStoreSaleID.setName("SchoolStoreSaleID");
        pi_SchoolStoreSaleID.setValue(schoolStoreSaleId);
        pi_SchoolStoreSaleID.setType(Integer.class);
        request.addProperty(pi_SchoolStoreSaleID);


        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = _namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(_apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        SoapObject response = null;
        try
        {
            response = invokeService(_namespace + "Track_SchoolStore_Order", request, context.getResources().getString(R.string.service_url_api));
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
        SoapObject request = new SoapObject(_namespace, "Get_StudentEditSettings");
        PropertyInfo pi_StudentEnrollmentID = new PropertyInfo();
        pi_StudentEnrollmentID.namespace = _namespace;
        pi_StudentEnrollmentID.setName("StudentEnrollmentID");
        pi_StudentEnrollmentID.setValue(studentEnrollmentID);
        pi_StudentEnrollmentID.setType(Integer.class);
        request.addProperty(pi_StudentEnrollmentID);

        PropertyInfo pi_OrganisationID = new PropertyInfo();
        pi_OrganisationID.namespace = _namespace;
        pi_OrganisationID.setName("OrganisationID");
        pi_OrganisationID.setValue(organisationID);
        pi_OrganisationID.setType(Integer.class);
        request.addProperty(pi_OrganisationID);

        PropertyInfo pi_ApiKey = new PropertyInfo();
        pi_ApiKey.namespace = _namespace;
        pi_ApiKey.setName("apikey");
        pi_ApiKey.setValue(_apiKey);
        pi_ApiKey.setType(String.class);
        request.addProperty(pi_ApiKey);

        SoapObject response = null;
        try
        {
            response = invokeService(_namespace + "Get_StudentEditSettings", request, context.getResources().getString(R.string.service_url_api));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return response;
    }


}
