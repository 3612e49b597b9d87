package app.listeners;

import android.content.Context;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.R;

import network.soap.model.SoapProperty;
import network.soap.model.SoapResponse;

/**
 * Static entry points for the school web service; each builds one request, sends it to the URL in
 * R.string.service_url_api and returns the response, or null when a call fails before any response
 * is assigned.
 */
public class SchoolApi {
	/**
	 * Used both as the XML namespace of every request and parameter and as the prefix of each
	 * action string, so changing it changes both at once.
	 */
	public static String namespace = "http://tempuri.org/";
	// Shared result of the calls that keep their last response instead of a local one
	public static SoapResponse lastResponse;
	/**
	 * Sent as the last parameter, "apikey", of every request in this class.
	 */
	public static String apiKey = "YOUR_API_KEY";


	/**
	 * Returns null if building or sending the request throws; the exception is only printed.
	 */
	public static SoapResponse getTopicContentDetails(Context context, int TopicID, int StudentEnrollmentID)
	{

		// Stays null unless invokeService returns normally.
		SoapResponse localResponse=null;
		try{
			SoapResponse request= new SoapResponse(namespace, "Get_TopicContentDetails");
			SoapProperty el0 = new SoapProperty();
			el0.namespace = namespace;
			el0.setName("TopicID");
			el0.setValue(TopicID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			SoapProperty el1 = new SoapProperty();
			el1.namespace = namespace;
			el1.setName("StudentEnrollmentID");
			el1.setValue(StudentEnrollmentID);
			el1.setType(Integer.class);
			request.addProperty(el1);
			SoapProperty el3 = new SoapProperty();
			el3.namespace = namespace;
			el3.setName("apikey");
			el3.setValue(apiKey);
			el3.setType(String.class);
			request.addProperty(el3);
			// The action is namespace plus the operation name, so "Get_TopicContentDetails" must
			// match the name passed to the SoapResponse constructor, including case.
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
	public static SoapResponse getLanguageSubjectsByKit(Context context, int SchoolStoreItemGroupID, int StudentEnrollmentID, int AcademicYearID)
	{

		SoapResponse localResponse=null;
		try{
			SoapResponse request= new SoapResponse(namespace, "GET_LanguageSubjectsByKit");
			SoapProperty el0 = new SoapProperty();
			el0.namespace = namespace;
			el0.setName("SchoolStoreItemGroupID");
			el0.setValue(SchoolStoreItemGroupID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			SoapProperty el1 = new SoapProperty();
			el1.namespace = namespace;
			el1.setName("StudentEnrollmentID");
			el1.setValue(StudentEnrollmentID);
			el1.setType(Integer.class);
			request.addProperty(el1);
			SoapProperty el2 = new SoapProperty();
			el2.namespace = namespace;
			el2.setName("AcademicYearID");
			el2.setValue(AcademicYearID);
			el2.setType(Integer.class);
			request.addProperty(el2);
			SoapProperty el3 = new SoapProperty();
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
	public static SoapResponse getStudentDynamicFormData(Context context, int StudentEnrollmentID, int BranchID, int AcademicYearID, int DynamicFormID)
	{

		SoapResponse localResponse=null;
		try{
			SoapResponse request= new SoapResponse(namespace, "Get_StudentDynamicFormData");
			SoapProperty el0 = new SoapProperty();
			el0.namespace = namespace;
			el0.setName("StudentEnrollmentID");
			el0.setValue(StudentEnrollmentID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			SoapProperty el1 = new SoapProperty();
			el1.namespace = namespace;
			el1.setName("BranchID");
			el1.setValue(BranchID);
			el1.setType(Integer.class);
			request.addProperty(el1);
			SoapProperty el2 = new SoapProperty();
			el2.namespace = namespace;
			el2.setName("AcademicYearID");
			el2.setValue(AcademicYearID);
			el2.setType(Integer.class);
			request.addProperty(el2);
			SoapProperty el3 = new SoapProperty();
			el3.namespace = namespace;
			el3.setName("DynamicFormID");
			el3.setValue(DynamicFormID);
			el3.setType(Integer.class);
			request.addProperty(el3);
			// The key is the fifth property here, so it is named el4; only the order of
			// addProperty calls decides its position.
			SoapProperty el4 = new SoapProperty();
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
	public static SoapResponse getSmsToStudent(Context context, int StudentEnrollmentID)
	{

		SoapResponse localResponse=null;
		try{
			SoapResponse request= new SoapResponse(namespace, "GET_SMSToStudent_SchoolStore");
			SoapProperty el0 = new SoapProperty();
			el0.namespace = namespace;
			el0.setName("StudentEnrollmentID");
			el0.setValue(StudentEnrollmentID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			SoapProperty el1 = new SoapProperty();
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
	 * StudentEnrollmentID is sent before TopicID, the reverse of getTopicContentDetails.
	 */
	public static SoapResponse getLearningNotes(Context context, int StudentEnrollmentID, int TopicID)
	{

		SoapResponse localResponse=null;
		try{
			SoapResponse request= new SoapResponse(namespace, "Get_LearningNotes");
			SoapProperty el0 = new SoapProperty();
			el0.namespace = namespace;
			el0.setName("StudentEnrollmentID");
			el0.setValue(StudentEnrollmentID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			SoapProperty el1 = new SoapProperty();
			el1.namespace = namespace;
			el1.setName("TopicID");
			el1.setValue(TopicID);
			el1.setType(Integer.class);
			request.addProperty(el1);
			SoapProperty el2 = new SoapProperty();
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
	public static SoapResponse getSchoolStoreOrderDetails(Context context, int OrganisationID, int StudentEnrollmentID, int AcademicYearID)
	{

		SoapResponse localResponse=null;
		try{
			SoapResponse request= new SoapResponse(namespace, "GET_SchoolStoreOrderDetails");
			SoapProperty el0 = new SoapProperty();
			el0.namespace = namespace;
			el0.setName("OrganisationID");
			el0.setValue(OrganisationID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			SoapProperty el1 = new SoapProperty();
			el1.namespace = namespace;
			el1.setName("StudentEnrollmentID");
			el1.setValue(StudentEnrollmentID);
			el1.setType(Integer.class);
			request.addProperty(el1);
			SoapProperty el2 = new SoapProperty();
			el2.namespace = namespace;
			el2.setName("AcademicYearID");
			el2.setValue(AcademicYearID);
			el2.setType(Integer.class);
			request.addProperty(el2);
			SoapProperty el3 = new SoapProperty();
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
	public static SoapResponse getStudentFeeByAccount(Context context, int StudentEnrollmentID, int AcademicYearID, int ClassID, int FeeAccountID)
	{

		SoapResponse localResponse=null;
		try{
			SoapResponse request= new SoapResponse(namespace, "Get_StudentFee_FeeAccountwise");
			SoapProperty el0 = new SoapProperty();
			el0.namespace = namespace;
			el0.setName("StudentEnrollmentID");
			el0.setValue(StudentEnrollmentID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			SoapProperty el1 = new SoapProperty();
			el1.namespace = namespace;
			el1.setName("AcademicYearID");
			el1.setValue(AcademicYearID);
			el1.setType(Integer.class);
			request.addProperty(el1);
			SoapProperty el2 = new SoapProperty();
			el2.namespace = namespace;
			el2.setName("ClassID");
			el2.setValue(ClassID);
			el2.setType(Integer.class);
			request.addProperty(el2);
			SoapProperty el3 = new SoapProperty();
			el3.namespace = namespace;
			el3.setName("FeeAccountID");
			el3.setValue(FeeAccountID);
			el3.setType(Integer.class);
			request.addProperty(el3);
			SoapProperty el4 = new SoapProperty();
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
	public static SoapResponse getSchoolStoreOrderItems(Context context, int SchoolStoreSaleID)
	{

		SoapResponse localResponse=null;
		try{
			SoapResponse request= new SoapResponse(namespace, "GET_SchoolStoreOrderItems");
			SoapProperty el0 = new SoapProperty();
			el0.namespace = namespace;
			el0.setName("SchoolStoreSaleID");
			el0.setValue(SchoolStoreSaleID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			SoapProperty el1 = new SoapProperty();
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
	public static SoapResponse getStudentEditMasterData(Context context, int StudentEnrollmentID, int OrganisationID)
	{

		SoapResponse localResponse=null;
		try{
			SoapResponse request= new SoapResponse(namespace, "Get_MasterData_StudentEdit");
			SoapProperty el0 = new SoapProperty();
			el0.namespace = namespace;
			el0.setName("StudentEnrollmentID");
			el0.setValue(StudentEnrollmentID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			SoapProperty el1 = new SoapProperty();
			el1.namespace = namespace;
			el1.setName("OrganisationID");
			el1.setValue(OrganisationID);
			el1.setType(Integer.class);
			request.addProperty(el1);
			SoapProperty el2 = new SoapProperty();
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
	public static SoapResponse getServiceTickets(Context context, int UserID, int StudentEnrollmentID, int StatusType)
	{
		// Building the request happens before the try, so only invokeService and the resource
		// lookup are covered by the catch below.
		SoapResponse request= new SoapResponse(namespace, "Get_ServiceTicketsRaisings");
		SoapProperty el0= new SoapProperty();
		el0.namespace = namespace;
		el0.setName("UserID");
		el0.setValue(UserID);
		el0.setType(Integer.class);
		request.addProperty(el0);
		SoapProperty el1 = new SoapProperty();
		el1.namespace=namespace;
		el1.setName("StudentEnrollmentID");
		el1.setValue(StudentEnrollmentID);
		el1.setType(Integer.class);
		request.addProperty(el1);
		SoapProperty el2 = new SoapProperty();
		el2.namespace = namespace;
		el2.setName("StatusType");
		el2.setValue(StatusType);
		el2.setType(Integer.class);
		request.addProperty(el2);
		SoapProperty el3 = new SoapProperty();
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
	public static SoapResponse getStudentFeeOfferDetails(Context context, int StudentEnrollmentID, int AcademicYearID, int ClassID, int FeeTotalPaidConcessionSettingID)
	{

		SoapResponse localResponse=null;
		try{
			SoapResponse request= new SoapResponse(namespace, "Get_StudentFeeTypeOfferDetails");
			SoapProperty el0 = new SoapProperty();
			el0.namespace = namespace;
			el0.setName("StudentEnrollmentID");
			el0.setValue(StudentEnrollmentID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			SoapProperty el1 = new SoapProperty();
			el1.namespace = namespace;
			el1.setName("AcademicYearID");
			el1.setValue(AcademicYearID);
			el1.setType(Integer.class);
			request.addProperty(el1);
			SoapProperty el2 = new SoapProperty();
			el2.namespace = namespace;
			el2.setName("ClassID");
			el2.setValue(ClassID);
			el2.setType(Integer.class);
			request.addProperty(el2);
			SoapProperty el3 = new SoapProperty();
			el3.namespace = namespace;
			el3.setName("FeeTotalPaidConcessionSettingID");
			el3.setValue(FeeTotalPaidConcessionSettingID);
			el3.setType(Integer.class);
			request.addProperty(el3);
			SoapProperty el4 = new SoapProperty();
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
	public static SoapResponse getSchoolStoreOrderItemsByCategory(Context context, int SchoolStoreSaleID)
	{

		SoapResponse localResponse=null;
		try{
			SoapResponse request= new SoapResponse(namespace, "GET_SchoolStoreOrderItemsByCat");
			SoapProperty el0 = new SoapProperty();
			el0.namespace = namespace;
			el0.setName("SchoolStoreSaleID");
			el0.setValue(SchoolStoreSaleID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			SoapProperty el1 = new SoapProperty();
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
	public static SoapResponse getSchoolStoreOrderAcademicYears(Context context, int OrganisationID, int StudentEnrollmentID)
	{

		SoapResponse localResponse=null;
		try{
			SoapResponse request= new SoapResponse(namespace, "GET_SchoolStoreOrderAcademicYears");
			SoapProperty el0 = new SoapProperty();
			el0.namespace = namespace;
			el0.setName("OrganisationID");
			el0.setValue(OrganisationID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			SoapProperty el1 = new SoapProperty();
			el1.namespace = namespace;
			el1.setName("StudentEnrollmentID");
			el1.setValue(StudentEnrollmentID);
			el1.setType(Integer.class);
			request.addProperty(el1);
			SoapProperty el2 = new SoapProperty();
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
	public static SoapResponse getStudentReportCardTerms(Context context, int StudentEnrollmentID, int AcademicYearID, int BranchID)
	{
		SoapResponse request= new SoapResponse(namespace, "Get_StudentCCEReportCardTerms");
		SoapProperty el0= new SoapProperty();
		el0.namespace = namespace;
		el0.setName("StudentEnrollmentID");
		el0.setValue(StudentEnrollmentID);
		el0.setType(Integer.class);
		request.addProperty(el0);
		// BranchID is added before AcademicYearID, which differs from the order of the method's
		// parameters.
		SoapProperty el1 = new SoapProperty();
		el1.namespace=namespace;
		el1.setName("BranchID");
		el1.setValue(BranchID);
		el1.setType(Integer.class);
		request.addProperty(el1);
		SoapProperty el2 = new SoapProperty();
		el2.namespace = namespace;
		el2.setName("AcademicYearID");
		el2.setValue(AcademicYearID);
		el2.setType(Integer.class);
		request.addProperty(el2);
		SoapProperty el3 = new SoapProperty();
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
	public static SoapResponse getStudentMarks(Context context, int ExaminationID, int BranchSectionID, int StudentEnrollmentID, int Type)
	{

		SoapResponse localResponse=null;
		try{
			SoapResponse request= new SoapResponse(namespace, "get_StudentMarks");
			SoapProperty el0 = new SoapProperty();
			el0.namespace = namespace;
			el0.setName("ExaminationID");
			el0.setValue(ExaminationID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			SoapProperty el1 = new SoapProperty();
			el1.namespace = namespace;
			el1.setName("BranchSectionID");
			el1.setValue(BranchSectionID);
			el1.setType(Integer.class);
			request.addProperty(el1);
			SoapProperty el2 = new SoapProperty();
			el2.namespace = namespace;
			el2.setName("StudentEnrollmentID");
			el2.setValue(StudentEnrollmentID);
			el2.setType(Integer.class);
			request.addProperty(el2);
			// Type is sent as an integer after StudentEnrollmentID and before the key.
			SoapProperty el3 = new SoapProperty();
			el3.namespace = namespace;
			el3.setName("Type");
			el3.setValue(Type);
			el3.setType(Integer.class);
			request.addProperty(el3);
			SoapProperty el4 = new SoapProperty();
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
	public static SoapResponse getSchoolStoreStudentBaseLine(Context context, int StudentEnrollmentID)
	{

		SoapResponse localResponse=null;
		try{
			SoapResponse request= new SoapResponse(namespace, "Get_SchoolStore_StudentBaseLine");
			SoapProperty el0 = new SoapProperty();
			el0.namespace = namespace;
			el0.setName("StudentEnrollmentID");
			el0.setValue(StudentEnrollmentID);
			el0.setType(Integer.class);
			request.addProperty(el0);
			SoapProperty el1 = new SoapProperty();
			el1.namespace = namespace;
			el1.setName("apikey");
			el1.setValue(apiKey);
			el1.setType(String.class);
			request.addProperty(el1);
			localResponse = invokeService(namespace + "Get_SchoolStore_StudentBaseLine", request,context.getResources().getString(R.string.service_url_api));
		}catch (Exception e){e.printStackTrace();}
		return localResponse;
	}

}
