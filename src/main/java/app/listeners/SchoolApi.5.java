package app.listeners;

import android.content.Context;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.R;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

// Wraps the school web-service calls. Builds the SOAP requests for saving student addresses,
// parent details, store orders, messages, and password or account-recovery actions, then sends
// each one through the shared invokeService helper.
public class SchoolApi
{  
	/**
	 * Shared by every caller. updateParentDetails and getCartItems write it, and return it even
	 * when the call fails, so after a failure they hand back whatever an earlier call left here.
	 * That can be the result of a different service, or null if nothing has succeeded yet.
	 */
	public static SoapObject lastResponse;

	/**
	 * Used both as the XML namespace of every element and as the prefix of each SOAPAction header.
	 * A request only matches its service method when both the namespace and the method name are
	 * exactly right.
	 */
	public static String namespace = "http://tempuri.org/";
	/**
	 * Every request adds this as its last "apikey" property.
	 */
	public static String apiKey = "YOUR_API_KEY";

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

}
