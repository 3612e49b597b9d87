package app.listeners;

import android.content.Context;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.R;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

// SOAP request builders for student, fee, service ticket and branch features.
public class SchoolApi {

    // Shared result of the service ticket calls; kept between calls.
    public static SoapObject lastResponse;
    /**
     * This key is sent as the "apikey" element on every request in this class. Changing it affects
     * every call at once.
     */
    public static String apiKey = "API_KEY_PLACEHOLDER";
    public static String namespace = "http://tempuri.org/";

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

}
