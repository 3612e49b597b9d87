package app.listeners;

import android.content.Context;

import com.dalbenia.srigayatri.activity.R;
import lib.soap.model.SoapProperty;
import lib.soap.model.SoapResponse;

// Wraps the school web service calls. Builds SOAP requests for objective exams,
// school store items, file view logs, service tickets and topic exercises,
// then sends each one.
public class SchoolApi {

	/**
	 * This is written only by saveServiceTicket and is shared across all callers and threads, so
	 * its value is the most recent completed ticket call from anywhere in the process.
	 */
	public static SoapResponse lastResponse;
	/**
	 * Every request sends this value as its final "apikey" property. A change here affects all
	 * calls at once, and callers can also reassign it at runtime because it is public and not
	 * final.
	 */
	public static String apiKey = "YOUR_API_KEY";
	public static String namespace = "http://tempuri.org/";

	/**
	 * This sends the exam filters as integers in the order ClassID, BranchID, AcademicYearID,
	 * OrganisationID, Month, StudentEnrollmentID, Type and ObjectiveExamTypeID. It returns null
	 * when the call throws.
	 */
	public static SoapResponse getObjectiveExamDetailsByExamType(Context context, int classId, int branchId,
			int academicyearid, int organisationId, int month, int studentEnrollmentId, int type,
			int objectiveExamTypeId) {

		// The method name here must match the SOAPAction suffix used below.
		SoapResponse request = new SoapResponse(namespace, "GetObjectiveExamDetailsByExamType");
		SoapProperty classIdProperty = new SoapProperty();
		classIdProperty.namespace = namespace;
		classIdProperty.setName("ClassID");
		classIdProperty.setValue(Integer.valueOf(classId));
		classIdProperty.setType(Integer.class);
		request.addProperty(classIdProperty);
		SoapProperty branchIdProperty = new SoapProperty();
		branchIdProperty.namespace = namespace;
		branchIdProperty.setName("BranchID");
		branchIdProperty.setValue(Integer.valueOf(branchId));
		branchIdProperty.setType(Integer.class);
		request.addProperty(branchIdProperty);
		SoapProperty academicYearIdProperty = new SoapProperty();
		academicYearIdProperty.namespace = namespace;
		academicYearIdProperty.setName("AcademicYearID");
		academicYearIdProperty.setValue(Integer.valueOf(academicyearid));
		academicYearIdProperty.setType(Integer.class);
		request.addProperty(academicYearIdProperty);
		SoapProperty organisationIdProperty = new SoapProperty();
		organisationIdProperty.namespace = namespace;
		organisationIdProperty.setName("OrganisationID");
		organisationIdProperty.setValue(Integer.valueOf(organisationId));
		organisationIdProperty.setType(Integer.class);
		request.addProperty(organisationIdProperty);
		SoapProperty monthProperty = new SoapProperty();
		monthProperty.namespace = namespace;
		monthProperty.setName("Month");
		monthProperty.setValue(Integer.valueOf(month));
		monthProperty.setType(Integer.class);
		request.addProperty(monthProperty);
		SoapProperty studentEnrollmentIdProperty = new SoapProperty();
		studentEnrollmentIdProperty.namespace = namespace;
		studentEnrollmentIdProperty.setName("StudentEnrollmentID");
		studentEnrollmentIdProperty.setValue(Integer.valueOf(studentEnrollmentId));
		studentEnrollmentIdProperty.setType(Integer.class);
		request.addProperty(studentEnrollmentIdProperty);
		SoapProperty typeProperty = new SoapProperty();
		typeProperty.namespace = namespace;
		typeProperty.setName("Type");
		typeProperty.setValue(Integer.valueOf(type));
		typeProperty.setType(Integer.class);
		request.addProperty(typeProperty);
		SoapProperty objectiveExamTypeIdProperty = new SoapProperty();
		objectiveExamTypeIdProperty.namespace = namespace;
		objectiveExamTypeIdProperty.setName("ObjectiveExamTypeID");
		objectiveExamTypeIdProperty.setValue(Integer.valueOf(objectiveExamTypeId));
		objectiveExamTypeIdProperty.setType(Integer.class);
		request.addProperty(objectiveExamTypeIdProperty);
		SoapProperty apiKeyProperty = new SoapProperty();
		apiKeyProperty.namespace = namespace;
		apiKeyProperty.setName("apikey");
		apiKeyProperty.setValue((Object) apiKey);
		apiKeyProperty.setType(String.class);
		request.addProperty(apiKeyProperty);
		SoapResponse response = null;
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
	public static SoapResponse getSchoolStoreItemsByKitCategory(Context context,
			int organisationId, int branchId, int studentEnrollmentId, int classId,
			int academicYearId, int saleAcademicYearId, int assignedLeval,
			int schoolStoreItemGroupId, int schoolStoreSubCategoryId) {
		// This request name is repeated verbatim in the SOAPAction below, including its upper-case
		// "GET_" prefix.
		SoapResponse request = new SoapResponse(namespace, "GET_SchoolStoreItemsByKitCategory");
		SoapProperty organisationIdProperty = new SoapProperty();
		organisationIdProperty.namespace = namespace;
		organisationIdProperty.setName("OrganisationID");
		organisationIdProperty.setValue(Integer.valueOf(organisationId));
		organisationIdProperty.setType(Integer.class);
		request.addProperty(organisationIdProperty);
		SoapProperty branchIdProperty = new SoapProperty();
		branchIdProperty.namespace = namespace;
		branchIdProperty.setName("BranchID");
		branchIdProperty.setValue(Integer.valueOf(branchId));
		branchIdProperty.setType(Integer.class);
		request.addProperty(branchIdProperty);
		SoapProperty studentEnrollmentIdProperty = new SoapProperty();
		studentEnrollmentIdProperty.namespace = namespace;
		studentEnrollmentIdProperty.setName("StudentEnrollmentID");
		studentEnrollmentIdProperty.setValue(Integer.valueOf(studentEnrollmentId));
		studentEnrollmentIdProperty.setType(Integer.class);
		request.addProperty(studentEnrollmentIdProperty);
		SoapProperty classIdProperty = new SoapProperty();
		classIdProperty.namespace = namespace;
		classIdProperty.setName("ClassID");
		classIdProperty.setValue(Integer.valueOf(classId));
		classIdProperty.setType(Integer.class);
		request.addProperty(classIdProperty);
		SoapProperty academicYearIdProperty = new SoapProperty();
		academicYearIdProperty.namespace = namespace;
		academicYearIdProperty.setName("AcademicYearID");
		academicYearIdProperty.setValue(Integer.valueOf(academicYearId));
		academicYearIdProperty.setType(Integer.class);
		request.addProperty(academicYearIdProperty);
		SoapProperty saleAcademicYearIdProperty = new SoapProperty();
		saleAcademicYearIdProperty.namespace = namespace;
		saleAcademicYearIdProperty.setName("SaleAcademicYearID");
		saleAcademicYearIdProperty.setValue(Integer.valueOf(saleAcademicYearId));
		saleAcademicYearIdProperty.setType(Integer.class);
		request.addProperty(saleAcademicYearIdProperty);
		SoapProperty assignedLevalProperty = new SoapProperty();
		assignedLevalProperty.namespace = namespace;
		// This property name is sent literally. Changing its spelling changes the request the
		// service receives.
		assignedLevalProperty.setName("AssignedLeval");
		assignedLevalProperty.setValue(Integer.valueOf(assignedLeval));
		assignedLevalProperty.setType(Integer.class);
		request.addProperty(assignedLevalProperty);
		SoapProperty itemGroupIdProperty = new SoapProperty();
		itemGroupIdProperty.namespace = namespace;
		itemGroupIdProperty.setName("SchoolStoreItemGroupID");
		itemGroupIdProperty.setValue(Integer.valueOf(schoolStoreItemGroupId));
		itemGroupIdProperty.setType(Integer.class);
		request.addProperty(itemGroupIdProperty);
		SoapProperty subCategoryIdProperty = new SoapProperty();
		subCategoryIdProperty.namespace = namespace;
		subCategoryIdProperty.setName("SchoolStoreSubCategoryID");
		subCategoryIdProperty.setValue(Integer.valueOf(schoolStoreSubCategoryId));
		subCategoryIdProperty.setType(Integer.class);
		request.addProperty(subCategoryIdProperty);
		SoapProperty apiKeyProperty = new SoapProperty();
		apiKeyProperty.namespace = namespace;
		apiKeyProperty.setName("apikey");
		apiKeyProperty.setValue((Object) apiKey);
		apiKeyProperty.setType(String.class);
		request.addProperty(apiKeyProperty);
		SoapResponse response = null;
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
	public static SoapResponse getStudentObjectiveExamMarksBySubject(Context context, int classId,
			int branchId, int academicyearid, int organisationId, int month, int year,
			int studentEnrollmentId, int type, int objectiveExamTypeId, String subjectName) {

		// The request name and the SOAPAction string below must be edited together, because they
		// are written out separately.
		SoapResponse request = new SoapResponse(namespace,
				"GetStudentObjectiveExamMarksDetailsBySubjectWise");
		SoapProperty classIdProperty = new SoapProperty();
		classIdProperty.namespace = namespace;
		classIdProperty.setName("ClassID");
		classIdProperty.setValue(Integer.valueOf(classId));
		classIdProperty.setType(Integer.class);
		request.addProperty(classIdProperty);
		SoapProperty branchIdProperty = new SoapProperty();
		branchIdProperty.namespace = namespace;
		branchIdProperty.setName("BranchID");
		branchIdProperty.setValue(Integer.valueOf(branchId));
		branchIdProperty.setType(Integer.class);
		request.addProperty(branchIdProperty);
		SoapProperty academicYearIdProperty = new SoapProperty();
		academicYearIdProperty.namespace = namespace;
		academicYearIdProperty.setName("AcademicYearID");
		academicYearIdProperty.setValue(Integer.valueOf(academicyearid));
		academicYearIdProperty.setType(Integer.class);
		request.addProperty(academicYearIdProperty);
		SoapProperty organisationIdProperty = new SoapProperty();
		organisationIdProperty.namespace = namespace;
		organisationIdProperty.setName("OrganisationID");
		organisationIdProperty.setValue(Integer.valueOf(organisationId));
		organisationIdProperty.setType(Integer.class);
		request.addProperty(organisationIdProperty);
		SoapProperty monthProperty = new SoapProperty();
		monthProperty.namespace = namespace;
		monthProperty.setName("Month");
		monthProperty.setValue(Integer.valueOf(month));
		monthProperty.setType(Integer.class);
		request.addProperty(monthProperty);
		SoapProperty yearProperty = new SoapProperty();
		yearProperty.namespace = namespace;
		yearProperty.setName("Year");
		yearProperty.setValue(Integer.valueOf(year));
		yearProperty.setType(Integer.class);
		request.addProperty(yearProperty);
		SoapProperty studentEnrollmentIdProperty = new SoapProperty();
		studentEnrollmentIdProperty.namespace = namespace;
		studentEnrollmentIdProperty.setName("StudentEnrollmentID");
		studentEnrollmentIdProperty.setValue(Integer.valueOf(studentEnrollmentId));
		studentEnrollmentIdProperty.setType(Integer.class);
		request.addProperty(studentEnrollmentIdProperty);
		SoapProperty typeProperty = new SoapProperty();
		typeProperty.namespace = namespace;
		typeProperty.setName("Type");
		typeProperty.setValue(Integer.valueOf(type));
		typeProperty.setType(Integer.class);
		request.addProperty(typeProperty);
		SoapProperty objectiveExamTypeIdProperty = new SoapProperty();
		objectiveExamTypeIdProperty.namespace = namespace;
		objectiveExamTypeIdProperty.setName("ObjectiveExamTypeID");
		objectiveExamTypeIdProperty.setValue(Integer.valueOf(objectiveExamTypeId));
		objectiveExamTypeIdProperty.setType(Integer.class);
		request.addProperty(objectiveExamTypeIdProperty);
		SoapProperty subjectNameProperty = new SoapProperty();
		subjectNameProperty.namespace = namespace;
		subjectNameProperty.setName("SubjectName");
		// A null subjectName is passed through unchanged, with no check here.
		subjectNameProperty.setValue((Object) subjectName);
		subjectNameProperty.setType(Integer.class);
		request.addProperty(subjectNameProperty);
		SoapProperty apiKeyProperty = new SoapProperty();
		apiKeyProperty.namespace = namespace;
		apiKeyProperty.setName("apikey");
		apiKeyProperty.setValue((Object) apiKey);
		apiKeyProperty.setType(String.class);
		request.addProperty(apiKeyProperty);
		SoapResponse response = null;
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
	public static SoapResponse saveFileViewLog(Context context, int userId, int studentEnrollmentId,
			int organisationId, int classId, int chapterId, int topicId, String subjectGuid,
			int fileId) {
		// The request name "Save_FileViewLog" is repeated in the SOAPAction below, so both must
		// change together.
		SoapResponse request = new SoapResponse(namespace, "Save_FileViewLog");
		SoapProperty organisationIdProperty = new SoapProperty();
		organisationIdProperty.namespace = namespace;
		organisationIdProperty.setName("OrganisationID");
		organisationIdProperty.setValue(Integer.valueOf(organisationId));
		organisationIdProperty.setType(Integer.class);
		request.addProperty(organisationIdProperty);
		SoapProperty studentEnrollmentIdProperty = new SoapProperty();
		studentEnrollmentIdProperty.namespace = namespace;
		studentEnrollmentIdProperty.setName("StudentEnrollmentID");
		studentEnrollmentIdProperty.setValue(Integer.valueOf(studentEnrollmentId));
		studentEnrollmentIdProperty.setType(Integer.class);
		request.addProperty(studentEnrollmentIdProperty);
		SoapProperty classIdProperty = new SoapProperty();
		classIdProperty.namespace = namespace;
		classIdProperty.setName("ClassID");
		classIdProperty.setValue(Integer.valueOf(classId));
		classIdProperty.setType(Integer.class);
		request.addProperty(classIdProperty);
		SoapProperty chapterIdProperty = new SoapProperty();
		chapterIdProperty.namespace = namespace;
		chapterIdProperty.setName("ChapterID");
		chapterIdProperty.setValue(Integer.valueOf(chapterId));
		chapterIdProperty.setType(Integer.class);
		request.addProperty(chapterIdProperty);
		SoapProperty subjectGuidProperty = new SoapProperty();
		subjectGuidProperty.namespace = namespace;
		subjectGuidProperty.setName("SubjectGUID");
		// subjectGuid is sent as a string as given. Neither null nor empty is checked here.
		subjectGuidProperty.setValue((Object) subjectGuid);
		subjectGuidProperty.setType(String.class);
		request.addProperty(subjectGuidProperty);
		SoapProperty topicIdProperty = new SoapProperty();
		topicIdProperty.namespace = namespace;
		topicIdProperty.setName("TopicID");
		topicIdProperty.setValue(Integer.valueOf(topicId));
		topicIdProperty.setType(Integer.class);
		request.addProperty(topicIdProperty);
		SoapProperty fileIdProperty = new SoapProperty();
		fileIdProperty.namespace = namespace;
		// The wire name differs from the parameter name, so search for "SubjectFileID" when
		// tracing this value.
		fileIdProperty.setName("SubjectFileID");
		fileIdProperty.setValue(Integer.valueOf(fileId));
		fileIdProperty.setType(Integer.class);
		request.addProperty(fileIdProperty);
		SoapProperty userIdProperty = new SoapProperty();
		userIdProperty.namespace = namespace;
		userIdProperty.setName("UserID");
		userIdProperty.setValue(Integer.valueOf(userId));
		userIdProperty.setType(Integer.class);
		request.addProperty(userIdProperty);
		SoapProperty apiKeyProperty = new SoapProperty();
		apiKeyProperty.namespace = namespace;
		apiKeyProperty.setName("apikey");
		apiKeyProperty.setValue((Object) apiKey);
		apiKeyProperty.setType(String.class);
		request.addProperty(apiKeyProperty);
		SoapResponse response = null;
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
	public static SoapResponse saveServiceTicket(Context context, int userId,
			int studentEnrollmentId, int organisationId, int branchId, int serviceRequestId,
			String serviceReqText, String message, int notifyUsers, String fileName, String fileBytes) {

		// This local is never read after the try block. Any change that returns it instead would
		// need it initialised first, because Java rejects reading it when the call may have
		// thrown.
		SoapResponse response;
		// The "_New" suffix is part of the operation name and appears again in the SOAPAction
		// below.
		SoapResponse request = new SoapResponse(namespace, "Save_ServiceTicket_New");

		SoapProperty userIdProperty = new SoapProperty();
		userIdProperty.namespace = namespace;
		userIdProperty.setName("UserID");
		userIdProperty.setValue(Integer.valueOf(userId));
		userIdProperty.setType(Integer.class);
		request.addProperty(userIdProperty);
		SoapProperty studentEnrollmentIdProperty = new SoapProperty();
		studentEnrollmentIdProperty.namespace = namespace;
		studentEnrollmentIdProperty.setName("StudentEnrollmentID");
		studentEnrollmentIdProperty.setValue(Integer.valueOf(studentEnrollmentId));
		studentEnrollmentIdProperty.setType(Integer.class);
		request.addProperty(studentEnrollmentIdProperty);
		SoapProperty organisationIdProperty = new SoapProperty();
		organisationIdProperty.namespace = namespace;
		organisationIdProperty.setName("OrganisationID");
		organisationIdProperty.setValue(Integer.valueOf(organisationId));
		organisationIdProperty.setType(Integer.class);
		request.addProperty(organisationIdProperty);
		SoapProperty branchIdProperty = new SoapProperty();
		branchIdProperty.namespace = namespace;
		branchIdProperty.setName("BranchID");
		branchIdProperty.setValue(Integer.valueOf(branchId));
		branchIdProperty.setType(Integer.class);
		request.addProperty(branchIdProperty);
		SoapProperty serviceRequestIdProperty = new SoapProperty();
		serviceRequestIdProperty.namespace = namespace;
		serviceRequestIdProperty.setName("ServiceRequestID");
		serviceRequestIdProperty.setValue(Integer.valueOf(serviceRequestId));
		serviceRequestIdProperty.setType(Integer.class);
		request.addProperty(serviceRequestIdProperty);
		SoapProperty serviceReqTextProperty = new SoapProperty();
		serviceReqTextProperty.namespace = namespace;
		serviceReqTextProperty.setName("ServiceReqText");
		serviceReqTextProperty.setValue((Object) serviceReqText);
		serviceReqTextProperty.setType(String.class);
		request.addProperty(serviceReqTextProperty);
		SoapProperty messageProperty = new SoapProperty();
		messageProperty.namespace = namespace;
		messageProperty.setName("Message");
		messageProperty.setValue((Object) message);
		messageProperty.setType(String.class);
		request.addProperty(messageProperty);
		SoapProperty notifyUsersProperty = new SoapProperty();
		notifyUsersProperty.namespace = namespace;
		notifyUsersProperty.setName("NotifyUsers");
		notifyUsersProperty.setValue(Integer.valueOf(notifyUsers));
		notifyUsersProperty.setType(Integer.class);
		request.addProperty(notifyUsersProperty);
		SoapProperty fileNameProperty = new SoapProperty();
		fileNameProperty.namespace = namespace;
		fileNameProperty.setName("FileName");
		fileNameProperty.setValue((Object) fileName);
		fileNameProperty.setType(String.class);
		request.addProperty(fileNameProperty);
		SoapProperty fileBytesProperty = new SoapProperty();
		fileBytesProperty.namespace = namespace;
		fileBytesProperty.setName("FileBytes");
		// The attachment travels as an ordinary string property, so its size directly grows the
		// request body.
		fileBytesProperty.setValue((Object) fileBytes);
		fileBytesProperty.setType(String.class);
		request.addProperty(fileBytesProperty);
		SoapProperty apiKeyProperty = new SoapProperty();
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
	public static SoapResponse fetchTopicExercises(Context context, int organisationId,
			int classid, int subjectSyllabusId, int topicId, String subjectGuid) {

		// This request name is repeated verbatim in the SOAPAction below.
		SoapResponse request = new SoapResponse(namespace, "Get_TopicExerciseForLearning");
		SoapProperty organisationIdProperty = new SoapProperty();
		organisationIdProperty.namespace = namespace;
		organisationIdProperty.setName("OrganisationID");
		organisationIdProperty.setValue(Integer.valueOf(organisationId));
		organisationIdProperty.setType(Integer.class);
		request.addProperty(organisationIdProperty);
		SoapProperty classIdProperty = new SoapProperty();
		classIdProperty.namespace = namespace;
		classIdProperty.setName("ClassID");
		classIdProperty.setValue(Integer.valueOf(classid));
		classIdProperty.setType(Integer.class);
		request.addProperty(classIdProperty);
		SoapProperty subjectGuidProperty = new SoapProperty();
		subjectGuidProperty.namespace = namespace;
		subjectGuidProperty.setName("SubjectGUID");
		subjectGuidProperty.setValue((Object) subjectGuid);
		subjectGuidProperty.setType(String.class);
		request.addProperty(subjectGuidProperty);
		SoapProperty subjectSyllabusIdProperty = new SoapProperty();
		subjectSyllabusIdProperty.namespace = namespace;
		subjectSyllabusIdProperty.setName("SubjectSyllabusID");
		subjectSyllabusIdProperty.setValue(Integer.valueOf(subjectSyllabusId));
		subjectSyllabusIdProperty.setType(Integer.class);
		request.addProperty(subjectSyllabusIdProperty);
		SoapProperty topicIdProperty = new SoapProperty();
		topicIdProperty.namespace = namespace;
		topicIdProperty.setName("TopicID");
		topicIdProperty.setValue(Integer.valueOf(topicId));
		topicIdProperty.setType(Integer.class);
		request.addProperty(topicIdProperty);
		SoapProperty apiKeyProperty = new SoapProperty();
		apiKeyProperty.namespace = namespace;
		apiKeyProperty.setName("apikey");
		apiKeyProperty.setValue((Object) apiKey);
		apiKeyProperty.setType(String.class);
		request.addProperty(apiKeyProperty);
		SoapResponse response = null;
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
	public static SoapResponse fetchTopicExerciseAnswers(Context context, int organisationId,
			int classId, int subjectSyllabusId, int topicId, String subjectGuid, int enrollmentId) {
		SoapResponse request = new SoapResponse(namespace, "GET_TopicExerciseAnswers");
		SoapProperty organisationIdProperty = new SoapProperty();
		organisationIdProperty.namespace = namespace;
		organisationIdProperty.setName("OrganisationID");
		organisationIdProperty.setValue(Integer.valueOf(organisationId));
		organisationIdProperty.setType(Integer.class);
		request.addProperty(organisationIdProperty);
		SoapProperty classIdProperty = new SoapProperty();
		classIdProperty.namespace = namespace;
		classIdProperty.setName("ClassID");
		classIdProperty.setValue(Integer.valueOf(classId));
		classIdProperty.setType(Integer.class);
		request.addProperty(classIdProperty);
		SoapProperty subjectGuidProperty = new SoapProperty();
		subjectGuidProperty.namespace = namespace;
		subjectGuidProperty.setName("SubjectGUID");
		subjectGuidProperty.setValue((Object) subjectGuid);
		subjectGuidProperty.setType(String.class);
		request.addProperty(subjectGuidProperty);
		SoapProperty subjectSyllabusIdProperty = new SoapProperty();
		subjectSyllabusIdProperty.namespace = namespace;
		subjectSyllabusIdProperty.setName("SubjectSyllabusID");
		subjectSyllabusIdProperty.setValue(Integer.valueOf(subjectSyllabusId));
		subjectSyllabusIdProperty.setType(Integer.class);
		request.addProperty(subjectSyllabusIdProperty);
		SoapProperty topicIdProperty = new SoapProperty();
		topicIdProperty.namespace = namespace;
		topicIdProperty.setName("TopicID");
		topicIdProperty.setValue(Integer.valueOf(topicId));
		topicIdProperty.setType(Integer.class);
		request.addProperty(topicIdProperty);
		SoapProperty enrollmentIdProperty = new SoapProperty();
		enrollmentIdProperty.namespace = namespace;
		// The parameter is named enrollmentId, but it goes out under the same wire name as
		// studentEnrollmentId in the other calls.
		enrollmentIdProperty.setName("StudentEnrollmentID");
		enrollmentIdProperty.setValue(Integer.valueOf(enrollmentId));
		enrollmentIdProperty.setType(Integer.class);
		request.addProperty(enrollmentIdProperty);
		SoapProperty apiKeyProperty = new SoapProperty();
		apiKeyProperty.namespace = namespace;
		apiKeyProperty.setName("apikey");
		apiKeyProperty.setValue((Object) apiKey);
		apiKeyProperty.setType(String.class);
		request.addProperty(apiKeyProperty);
		SoapResponse response = null;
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

}
