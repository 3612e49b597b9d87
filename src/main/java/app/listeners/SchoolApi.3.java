package app.listeners;

import android.content.Context;

import com.dalbenia.srigayatri.activity.R;

import m.f.a.i_2;
import m.f.a.j_2;

/**
 * Every call in this class builds its request from the same fixed order of steps: namespace, wire
 * name, value, then value type, then append. All methods return null or a stored result rather
 * than throwing, so callers must check what comes back.
 */
public class SchoolApi {

	/**
	 * This field is shared by every caller and every thread, and only addStudentSiblingAccount
	 * writes it. Its value may be from an earlier call, or null if no call has finished yet.
	 */
	public static j_2 lastResponse;
	public static String apiKey = "YOUR_API_KEY";
	public static String namespace = "http://tempuri.org/";

	/**
	 * Sends one answered exercise question. CorrectAnswerNo, GivenAnswer and Marks are passed on
	 * as strings without any parsing, so their format is left to the caller and the service.
	 */
	public static j_2 saveTopicExerciseAnswers(Context mContext, int OrganisationID,
														int ClassID, int SubjectSyllabusID,
														int TopicID, String SubjectGUID,
														int StudentEnrollmentID, int ExerciseNo,
														int TopicExerciseID, int QuestionBankQuestionID,
														int DifficultyLevel, String CorrectAnswerNo,
														String GivenAnswer, String Marks, int UserID) {

		// The operation name here has to match the suffix of the action string passed to
		// invokeService below. If one is renamed, the other must be renamed too.
		j_2 request = new j_2(namespace, "Save_TopicExerciseAnswers");

		i_2 OrganisationID_property = new i_2();
		OrganisationID_property.i = namespace;
		// The strings given to a(...) are the parameter names sent to the service, so they are
		// case-sensitive and must not follow later renames of the Java parameters.
		OrganisationID_property.a("OrganisationID");
		OrganisationID_property.b(OrganisationID);
		OrganisationID_property.a(Integer.class);
		request.a(OrganisationID_property);

		i_2 ClassID_property = new i_2();
		ClassID_property.i = namespace;
		ClassID_property.a("ClassID");
		ClassID_property.b(ClassID);
		ClassID_property.a(Integer.class);
		request.a(ClassID_property);

		// The properties are appended in a different order from the method's parameters. Keep this
		// order when adding or moving fields.
		i_2 SubjectGUID_property = new i_2();
		SubjectGUID_property.i = namespace;
		SubjectGUID_property.a("SubjectGUID");
		SubjectGUID_property.b((Object) SubjectGUID);
		SubjectGUID_property.a(String.class);
		request.a(SubjectGUID_property);

		i_2 SubjectSyllabusID_property = new i_2();
		SubjectSyllabusID_property.i = namespace;
		SubjectSyllabusID_property.a("SubjectSyllabusID");
		SubjectSyllabusID_property.b(SubjectSyllabusID);
		SubjectSyllabusID_property.a(Integer.class);
		request.a(SubjectSyllabusID_property);

		i_2 TopicID_property = new i_2();
		TopicID_property.i = namespace;
		TopicID_property.a("TopicID");
		TopicID_property.b(TopicID);
		TopicID_property.a(Integer.class);
		request.a(TopicID_property);

		i_2 StudentEnrollmentID_property = new i_2();
		StudentEnrollmentID_property.i = namespace;
		StudentEnrollmentID_property.a("StudentEnrollmentID");
		StudentEnrollmentID_property.b(StudentEnrollmentID);
		StudentEnrollmentID_property.a(Integer.class);
		request.a(StudentEnrollmentID_property);

		i_2 ExerciseNo_property = new i_2();
		ExerciseNo_property.i = namespace;
		ExerciseNo_property.a("ExerciseNo");
		ExerciseNo_property.b(ExerciseNo);
		ExerciseNo_property.a(Integer.class);
		request.a(ExerciseNo_property);

		i_2 TopicExerciseID_property = new i_2();
		TopicExerciseID_property.i = namespace;
		TopicExerciseID_property.a("TopicExerciseID");
		TopicExerciseID_property.b(TopicExerciseID);
		TopicExerciseID_property.a(Integer.class);
		request.a(TopicExerciseID_property);

		i_2 QuestionBankQuestionID_property = new i_2();
		QuestionBankQuestionID_property.i = namespace;
		QuestionBankQuestionID_property.a("QuestionBankQuestionID");
		QuestionBankQuestionID_property.b(QuestionBankQuestionID);
		QuestionBankQuestionID_property.a(Integer.class);
		request.a(QuestionBankQuestionID_property);

		i_2 DifficultyLevel_property = new i_2();
		DifficultyLevel_property.i = namespace;
		DifficultyLevel_property.a("DifficultyLevel");
		DifficultyLevel_property.b(DifficultyLevel);
		DifficultyLevel_property.a(Integer.class);
		request.a(DifficultyLevel_property);

		i_2 CorrectAnswerNo_property = new i_2();
		CorrectAnswerNo_property.i = namespace;
		CorrectAnswerNo_property.a("CorrectAnswerNo");
		CorrectAnswerNo_property.b((Object) CorrectAnswerNo);
		CorrectAnswerNo_property.a(String.class);
		request.a(CorrectAnswerNo_property);

		i_2 GivenAnswer_property = new i_2();
		GivenAnswer_property.i = namespace;
		GivenAnswer_property.a("GivenAnswer");
		GivenAnswer_property.b((Object) GivenAnswer);
		GivenAnswer_property.a(String.class);
		request.a(GivenAnswer_property);

		i_2 Marks_property = new i_2();
		Marks_property.i = namespace;
		Marks_property.a("Marks");
		Marks_property.b((Object) Marks);
		Marks_property.a(String.class);
		request.a(Marks_property);

		i_2 UserID_property = new i_2();
		UserID_property.i = namespace;
		UserID_property.a("UserID");
		UserID_property.b(UserID);
		UserID_property.a(Integer.class);
		request.a(UserID_property);

		i_2 apikey_property = new i_2();
		apikey_property.i = namespace;
		apikey_property.a("apikey");
		apikey_property.b((Object) apiKey);
		apikey_property.a(String.class);
		request.a(apikey_property);

		// res stays null if anything in the try block throws, including the lookup of the service
		// URL resource.
		j_2 res = null;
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
	public static j_2 requestStudentPickUpVisits(Context mContext, int OrganisationID,
														  int BranchID, int AcademicYearID,
														  int StudentEnrollmentID,
														  String VisitorName, String Relationship,
														  String MobileNo, String Remarks,
														  int CreatedBy, String VisitorName1, String MobileNo1,
														  String VisitorName2, String MobileNo2,
														  String VisitorName3, String MobileNo3) {

		j_2 request = new j_2(namespace, "Request_StudentPickUp_Visits");

		i_2 OrganisationID_property = new i_2();
		OrganisationID_property.i = namespace;
		OrganisationID_property.a("OrganisationID");
		OrganisationID_property.b(OrganisationID);
		OrganisationID_property.a(Integer.class);
		request.a(OrganisationID_property);

		i_2 BranchID_property = new i_2();
		BranchID_property.i = namespace;
		BranchID_property.a("BranchID");
		BranchID_property.b(BranchID);
		BranchID_property.a(Integer.class);
		request.a(BranchID_property);

		i_2 AcademicYearID_property = new i_2();
		AcademicYearID_property.i = namespace;
		AcademicYearID_property.a("AcademicYearID");
		AcademicYearID_property.b(AcademicYearID);
		AcademicYearID_property.a(Integer.class);
		request.a(AcademicYearID_property);

		i_2 StudentEnrollmentID_property = new i_2();
		StudentEnrollmentID_property.i = namespace;
		StudentEnrollmentID_property.a("StudentEnrollmentID");
		StudentEnrollmentID_property.b(StudentEnrollmentID);
		StudentEnrollmentID_property.a(Integer.class);
		request.a(StudentEnrollmentID_property);

		// Relationship is appended before VisitorName here, which is not the order of the method
		// parameters.
		i_2 Relationship_property = new i_2();
		Relationship_property.i = namespace;
		Relationship_property.a("Relationship");
		Relationship_property.b((Object) Relationship);
		Relationship_property.a(String.class);
		request.a(Relationship_property);

		i_2 VisitorName_property = new i_2();
		VisitorName_property.i = namespace;
		VisitorName_property.a("VisitorName");
		VisitorName_property.b((Object) VisitorName);
		VisitorName_property.a(String.class);
		request.a(VisitorName_property);

		i_2 MobileNo_property = new i_2();
		MobileNo_property.i = namespace;
		MobileNo_property.a("MobileNo");
		MobileNo_property.b((Object) MobileNo);
		MobileNo_property.a(String.class);
		request.a(MobileNo_property);

		i_2 VisitorName1_property = new i_2();
		VisitorName1_property.i = namespace;
		VisitorName1_property.a("VisitorName1");
		VisitorName1_property.b((Object) VisitorName1);
		VisitorName1_property.a(String.class);
		request.a(VisitorName1_property);

		i_2 MobileNo1_property = new i_2();
		MobileNo1_property.i = namespace;
		MobileNo1_property.a("MobileNo1");
		MobileNo1_property.b((Object) MobileNo1);
		MobileNo1_property.a(String.class);
		request.a(MobileNo1_property);

		i_2 VisitorName2_property = new i_2();
		VisitorName2_property.i = namespace;
		VisitorName2_property.a("VisitorName2");
		VisitorName2_property.b((Object) VisitorName2);
		VisitorName2_property.a(String.class);
		request.a(VisitorName2_property);

		i_2 MobileNo2_property = new i_2();
		MobileNo2_property.i = namespace;
		MobileNo2_property.a("MobileNo2");
		MobileNo2_property.b((Object) MobileNo2);
		MobileNo2_property.a(String.class);
		request.a(MobileNo2_property);

		i_2 VisitorName3_property = new i_2();
		VisitorName3_property.i = namespace;
		VisitorName3_property.a("VisitorName3");
		VisitorName3_property.b((Object) VisitorName3);
		VisitorName3_property.a(String.class);
		request.a(VisitorName3_property);

		i_2 MobileNo3_property = new i_2();
		MobileNo3_property.i = namespace;
		MobileNo3_property.a("MobileNo3");
		MobileNo3_property.b((Object) MobileNo3);
		MobileNo3_property.a(String.class);
		request.a(MobileNo3_property);

		i_2 Remarks_property = new i_2();
		Remarks_property.i = namespace;
		Remarks_property.a("Remarks");
		Remarks_property.b((Object) Remarks);
		Remarks_property.a(String.class);
		request.a(Remarks_property);

		i_2 CreatedBy_property = new i_2();
		CreatedBy_property.i = namespace;
		CreatedBy_property.a("CreatedBy");
		CreatedBy_property.b(CreatedBy);
		CreatedBy_property.a(Integer.class);
		request.a(CreatedBy_property);

		// IsIOS is always sent as 0 from this method, and no caller can change it.
		i_2 IsIOS_property = new i_2();
		IsIOS_property.i = namespace;
		IsIOS_property.a("IsIOS");
		IsIOS_property.b(0);
		IsIOS_property.a(Integer.class);
		request.a(IsIOS_property);

		i_2 apikey_property = new i_2();
		apikey_property.i = namespace;
		apikey_property.a("apikey");
		apikey_property.b((Object) apiKey);
		apikey_property.a(String.class);
		request.a(apikey_property);

		j_2 res = null;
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
	public static j_2 addStudentSiblingAccount(Context mContext,
														int OrganisationID, int StudentEnrollmentID,
														int SiblingStudentEnrollmentID, String PackageName) {

		j_2 request = new j_2(namespace, "Add_Student_SiblingAccount");

		i_2 OrganisationID_property = new i_2();
		OrganisationID_property.i = namespace;
		OrganisationID_property.a("OrganisationID");
		OrganisationID_property.b(OrganisationID);
		OrganisationID_property.a(Integer.class);
		request.a(OrganisationID_property);

		i_2 StudentEnrollmentID_property = new i_2();
		StudentEnrollmentID_property.i = namespace;
		StudentEnrollmentID_property.a("StudentEnrollmentID");
		StudentEnrollmentID_property.b(StudentEnrollmentID);
		StudentEnrollmentID_property.a(Integer.class);
		request.a(StudentEnrollmentID_property);

		i_2 SiblingStudentEnrollmentID_property = new i_2();
		SiblingStudentEnrollmentID_property.i = namespace;
		SiblingStudentEnrollmentID_property.a("SiblingStudentEnrollmentID");
		SiblingStudentEnrollmentID_property.b(SiblingStudentEnrollmentID);
		SiblingStudentEnrollmentID_property.a(Integer.class);
		request.a(SiblingStudentEnrollmentID_property);

		i_2 PackageName_property = new i_2();
		PackageName_property.i = namespace;
		PackageName_property.a("PackageName");
		PackageName_property.b((Object) PackageName);
		PackageName_property.a(String.class);
		request.a(PackageName_property);

		i_2 apikey_property = new i_2();
		apikey_property.i = namespace;
		apikey_property.a("apikey");
		apikey_property.b((Object) apiKey);
		apikey_property.a(String.class);
		request.a(apikey_property);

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
	public static j_2 saveSubjectTopicsViewLog(Context mContext,
														int StudentEnrollmentID, int SubjectSyllabusID,
														int TopicID, String StartDate, String endDate) {

		j_2 request = new j_2(namespace, "Save_SubjectTopicsViewLog");

		i_2 StudentEnrollmentID_property = new i_2();
		StudentEnrollmentID_property.i = namespace;
		StudentEnrollmentID_property.a("StudentEnrollmentID");
		StudentEnrollmentID_property.b(StudentEnrollmentID);
		StudentEnrollmentID_property.a(Integer.class);
		request.a(StudentEnrollmentID_property);

		i_2 SubjectSyllabusID_property = new i_2();
		SubjectSyllabusID_property.i = namespace;
		SubjectSyllabusID_property.a("SubjectSyllabusID");
		SubjectSyllabusID_property.b(SubjectSyllabusID);
		SubjectSyllabusID_property.a(Integer.class);
		request.a(SubjectSyllabusID_property);

		i_2 TopicID_property = new i_2();
		TopicID_property.i = namespace;
		TopicID_property.a("TopicID");
		TopicID_property.b(TopicID);
		TopicID_property.a(Integer.class);
		request.a(TopicID_property);

		i_2 StartDate_property = new i_2();
		StartDate_property.i = namespace;
		StartDate_property.a("StartDate");
		StartDate_property.b((Object) StartDate);
		StartDate_property.a(String.class);
		request.a(StartDate_property);

		i_2 endDate_property = new i_2();
		endDate_property.i = namespace;
		// The wire name here is "endDate" with a lower-case e. requestStudentGatePass sends
		// "EndDate" instead, so these two names must not be unified.
		endDate_property.a("endDate");
		endDate_property.b((Object) endDate);
		endDate_property.a(String.class);
		request.a(endDate_property);

		i_2 apikey_property = new i_2();
		apikey_property.i = namespace;
		apikey_property.a("apikey");
		apikey_property.b((Object) apiKey);
		apikey_property.a(String.class);
		request.a(apikey_property);

		j_2 res = null;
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
	public static j_2 requestStudentGatePass(Context mContext, int StudentEnrollmentID,
													  int AcademicYearID, int UserID, String UserName,
													  String date, String time, String Reason,
													  String Relation, String Name, int Goingwith,
													  int isBulk, String endDate) {

		j_2 request = new j_2(namespace, "Request_StudentGatePass");

		i_2 StudentEnrollmentID_property = new i_2();
		StudentEnrollmentID_property.i = namespace;
		StudentEnrollmentID_property.a("StudentEnrollmentID");
		StudentEnrollmentID_property.b(StudentEnrollmentID);
		StudentEnrollmentID_property.a(Integer.class);
		request.a(StudentEnrollmentID_property);

		i_2 AcademicYearID_property = new i_2();
		AcademicYearID_property.i = namespace;
		AcademicYearID_property.a("AcademicYearID");
		AcademicYearID_property.b(AcademicYearID);
		AcademicYearID_property.a(Integer.class);
		request.a(AcademicYearID_property);

		i_2 UserID_property = new i_2();
		UserID_property.i = namespace;
		UserID_property.a("UserID");
		UserID_property.b(UserID);
		UserID_property.a(Integer.class);
		request.a(UserID_property);

		i_2 UserName_property = new i_2();
		UserName_property.i = namespace;
		UserName_property.a("UserName");
		UserName_property.b((Object) UserName);
		UserName_property.a(String.class);
		request.a(UserName_property);

		i_2 date_property = new i_2();
		date_property.i = namespace;
		date_property.a("date");
		date_property.b((Object) date);
		date_property.a(String.class);
		request.a(date_property);

		i_2 time_property = new i_2();
		time_property.i = namespace;
		time_property.a("time");
		time_property.b((Object) time);
		time_property.a(String.class);
		request.a(time_property);

		i_2 Reason_property = new i_2();
		Reason_property.i = namespace;
		Reason_property.a("Reason");
		Reason_property.b((Object) Reason);
		Reason_property.a(String.class);
		request.a(Reason_property);

		i_2 Relation_property = new i_2();
		Relation_property.i = namespace;
		Relation_property.a("Relation");
		Relation_property.b((Object) Relation);
		Relation_property.a(String.class);
		request.a(Relation_property);

		i_2 Goingwith_property = new i_2();
		Goingwith_property.i = namespace;
		Goingwith_property.a("Goingwith");
		Goingwith_property.b(Goingwith);
		Goingwith_property.a(Integer.class);
		request.a(Goingwith_property);

		// Name is appended after Goingwith, while Relation comes before it. The order follows the
		// calls, not the parameter list.
		i_2 Name_property = new i_2();
		Name_property.i = namespace;
		Name_property.a("Name");
		Name_property.b((Object) Name);
		Name_property.a(String.class);
		request.a(Name_property);

		i_2 EndDate_property = new i_2();
		EndDate_property.i = namespace;
		// The Java parameter endDate goes out under the capitalised name "EndDate".
		EndDate_property.a("EndDate");
		EndDate_property.b((Object) endDate);
		EndDate_property.a(String.class);
		request.a(EndDate_property);

		i_2 IsIOS_property = new i_2();
		IsIOS_property.i = namespace;
		IsIOS_property.a("IsIOS");
		// As in the pick-up request, IsIOS is fixed at 0.
		IsIOS_property.b(0);
		IsIOS_property.a(Integer.class);
		request.a(IsIOS_property);

		i_2 IsBulk_property = new i_2();
		IsBulk_property.i = namespace;
		IsBulk_property.a("IsBulk");
		// The parameter isBulk is sent under the wire name "IsBulk".
		IsBulk_property.b(isBulk);
		IsBulk_property.a(Integer.class);
		request.a(IsBulk_property);

		i_2 apikey_property = new i_2();
		apikey_property.i = namespace;
		apikey_property.a("apikey");
		apikey_property.b((Object) apiKey);
		apikey_property.a(String.class);
		request.a(apikey_property);

		j_2 res = null;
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
	public static j_2 cancelSchoolStoreOrder(Context mContext, int SchoolStoreSaleID, int UserID,
													  String CancelledReason) {

		j_2 request = new j_2(namespace, "Cancel_SchoolStore_Order");

		i_2 SchoolStoreSaleID_property = new i_2();
		SchoolStoreSaleID_property.i = namespace;
		SchoolStoreSaleID_property.a("SchoolStoreSaleID");
		SchoolStoreSaleID_property.b(SchoolStoreSaleID);
		SchoolStoreSaleID_property.a(Integer.class);
		request.a(SchoolStoreSaleID_property);

		i_2 UserID_property = new i_2();
		UserID_property.i = namespace;
		UserID_property.a("UserID");
		UserID_property.b(UserID);
		UserID_property.a(Integer.class);
		request.a(UserID_property);

		i_2 CancelledReason_property = new i_2();
		CancelledReason_property.i = namespace;
		CancelledReason_property.a("CancelledReason");
		CancelledReason_property.b((Object) CancelledReason);
		CancelledReason_property.a(String.class);
		request.a(CancelledReason_property);

		i_2 apikey_property = new i_2();
		apikey_property.i = namespace;
		apikey_property.a("apikey");
		apikey_property.b((Object) apiKey);
		apikey_property.a(String.class);
		request.a(apikey_property);

		j_2 res = null;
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
	public static j_2 payOnlineSchoolStore(Context mContext, int OrganisationID, int UserId,
													String UserName, int PaymentGatewayID, int SID,
													int BranchID, int AcademicYearID, String Amount,
													String dtfeejson) {

		j_2 request = new j_2(namespace, "PayOnline_SchoolStore");

		i_2 UserName_property = new i_2();
		UserName_property.i = namespace;
		UserName_property.a("UserName");
		UserName_property.b((Object) UserName);
		UserName_property.a(String.class);
		request.a(UserName_property);

		i_2 OrganisationID_property = new i_2();
		OrganisationID_property.i = namespace;
		OrganisationID_property.a("OrganisationID");
		OrganisationID_property.b(OrganisationID);
		OrganisationID_property.a(Integer.class);
		request.a(OrganisationID_property);

		i_2 UserId_property = new i_2();
		UserId_property.i = namespace;
		// The wire name is "UserId", with a lower-case d, not "UserID" as in the other methods. It
		// must stay exactly this.
		UserId_property.a("UserId");
		UserId_property.b(UserId);
		UserId_property.a(Integer.class);
		request.a(UserId_property);

		i_2 PaymentGatewayID_property = new i_2();
		PaymentGatewayID_property.i = namespace;
		PaymentGatewayID_property.a("PaymentGatewayID");
		PaymentGatewayID_property.b(PaymentGatewayID);
		PaymentGatewayID_property.a(Integer.class);
		request.a(PaymentGatewayID_property);

		// SID is sent under that exact name, and its meaning is defined by the service.
		i_2 SID_property = new i_2();
		SID_property.i = namespace;
		SID_property.a("SID");
		SID_property.b(SID);
		SID_property.a(Integer.class);
		request.a(SID_property);

		i_2 dtfeejson_property = new i_2();
		dtfeejson_property.i = namespace;
		dtfeejson_property.a("dtfeejson");
		dtfeejson_property.b((Object) dtfeejson);
		dtfeejson_property.a(String.class);
		request.a(dtfeejson_property);

		i_2 Amount_property = new i_2();
		Amount_property.i = namespace;
		Amount_property.a("Amount");
		Amount_property.b((Object) Amount);
		Amount_property.a(String.class);
		request.a(Amount_property);

		i_2 BranchID_property = new i_2();
		BranchID_property.i = namespace;
		BranchID_property.a("BranchID");
		BranchID_property.b(BranchID);
		BranchID_property.a(Integer.class);
		request.a(BranchID_property);

		i_2 AcademicYearID_property = new i_2();
		AcademicYearID_property.i = namespace;
		AcademicYearID_property.a("AcademicYearID");
		AcademicYearID_property.b(AcademicYearID);
		AcademicYearID_property.a(Integer.class);
		request.a(AcademicYearID_property);

		i_2 apikey_property = new i_2();
		apikey_property.i = namespace;
		apikey_property.a("apikey");
		apikey_property.b((Object) apiKey);
		apikey_property.a(String.class);
		request.a(apikey_property);

		j_2 res = null;
		try {
			// If this throws, a payment request may or may not have reached the service, yet the
			// caller only receives null.
			res = invokeService(namespace + "PayOnline_SchoolStore", request, mContext.getResources().getString(R.string.service_url_api));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;

	}

}
