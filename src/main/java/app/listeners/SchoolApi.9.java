package app.listeners;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.R;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

// Builds and sends SOAP requests for student fees, school conversation likes, staff diary files,
// change-password settings, events, learning content, chapter topics, favourite menus,
// online examination syllabus and dynamic form data.
public class SchoolApi {

	/**
	 * Also the SOAP action prefix: each method builds its action as this namespace followed by the
	 * method name, so the two must change together.
	 */
	public static String namespace = "http://tempuri.org/";
	/**
	 * Shared by every method that stores into it rather than into a local result. When such a call
	 * fails, it returns whatever an earlier call left here, which may be null or the reply of a
	 * different service.
	 */
	public static SoapObject lastResponse;

	public static String logTag = "c.l.a.b.Pe";

	/**
	 * Sent as the "apikey" property, always as the last parameter of every request built here.
	 */
	public static String apiKey = "YOUR_API_KEY";

	/************ GET STUDENT FEE ACCOUNT WISE ***************/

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

}
