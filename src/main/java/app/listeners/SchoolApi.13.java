package app.listeners;

import android.content.Context;
import android.util.Log;

import com.dalbenia.srigayatri.activity.R;

import lib.soap.model.RequestProperty;
import lib.soap.model.SoapResponse;

/**
 * Static helpers that each build one SOAP request for a named service operation and send it to the
 * URL in R.string.service_url_api. All state here is static and shared by every caller.
 */
public class SchoolApi {
    /**
     * Sent as the "apikey" property on every request built below. Changing it here changes it for
     * all calls at once.
     */
    public static String apiKey="YOUR_API_KEY";
    public static String namespace = "http://tempuri.org/";
    /**
     * Tag for the Log.e request dumps in the conversation-topic methods.
     */
    public static String logTag = "c.l.a.b.Pe";
    /**
     * Shared by getStudentTransportInfo and getParentData. Whichever of the two last succeeded
     * owns this value, so a failed call to one can return the stored result of the other. Before
     * any success it is null.
     */
    public static SoapResponse lastResponse;
    
    /**
     * Fetches health history. The ints are, in order, the enrollment ID, the academic year ID and
     * the organisation ID, and they are sent in that order. Any exception, including a failed
     * resource lookup, is printed and gives null, so callers must check for null.
     */
    public static SoapResponse getStudentHealthHistory(Context context, int i, int i2, int i3) {
        SoapResponse soapResponse = new SoapResponse(namespace, "GET_StudentHealthHistory");
        RequestProperty t3 = new RequestProperty();
        t3.namespace = namespace;
        t3.setName("StudentEnrollmentID");
        t3.setValue(Integer.valueOf(i));
        t3.setType(Integer.class);
        soapResponse.addProperty(t3);
        
        RequestProperty t4 = new RequestProperty();
        t4.namespace = namespace;
        t4.setName("AcademicYearID");
        t4.setValue(Integer.valueOf(i2));
        t4.setType(Integer.class);
        soapResponse.addProperty(t4);
        
        RequestProperty t5 = new RequestProperty();
        t5.namespace = namespace;
        t5.setName("OrganisationID");
        t5.setValue(Integer.valueOf(i3));
        t5.setType(Integer.class);
        soapResponse.addProperty(t5);
        
        RequestProperty t6 = new RequestProperty();
        t6.namespace = namespace;
        t6.setName("apikey");
        t6.setValue(apiKey);
        t6.setType(String.class);
        soapResponse.addProperty(t6);
        try {
            // The action string is the namespace plus the same operation name given to the
            // SoapResponse constructor. If one is renamed, rename both.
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
    public static SoapResponse getSchoolConversationStaffTopicsView(Context context, int studentEnrollID, int academicYear, int orgID, int topicID) {
        SoapResponse request = new SoapResponse(namespace, "GET_SchoolConversationStaffTopics_View");
        	 
    	 RequestProperty  t1 = new RequestProperty();
    	 t1.namespace = namespace;
    	 t1.setName("StudentEnrollmentID");
    	 t1.setValue(Integer.valueOf(studentEnrollID));
    	 t1.setType(Integer.class);
    	 request.addProperty(t1);
    	 
    	 RequestProperty  t2 = new RequestProperty();
    	 t2.namespace = namespace;
    	 t2.setName("OrganisationID");
    	 t2.setValue(Integer.valueOf(orgID));
    	 t2.setType(Integer.class);
    	 request.addProperty(t2);
    	 
    	 RequestProperty  t3 = new RequestProperty();
    	 t3.namespace = namespace;
    	 t3.setName("AcademicYearID");
    	 t3.setValue(Integer.valueOf(academicYear));
    	 t3.setType(Integer.class);
    	 request.addProperty(t3);
    	         
    	 RequestProperty  t4 = new RequestProperty();
    	 t4.namespace = namespace;
    	 t4.setName("SchoolConversationTopicID");
    	 t4.setValue(Integer.valueOf(topicID));
    	 t4.setType(Integer.class);
    	 request.addProperty(t4);
    	 
    	 RequestProperty  th = new RequestProperty();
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
    public static SoapResponse getEventTypes(Context context, int orgId) {
        SoapResponse request = new SoapResponse(namespace, "get_EventTypes");
        RequestProperty t3 = new RequestProperty();
        t3.namespace = namespace;
        t3.setName("OrganisationID");
        t3.setValue(Integer.valueOf(orgId));
        t3.setType(Integer.class);
        request.addProperty(t3);
        
        RequestProperty t6 = new RequestProperty();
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
    public static SoapResponse getStudentIdentifications(Context context, int studentEnrollID, int academicYear) {
        SoapResponse request = new SoapResponse(namespace, "GetStudentIdentifications");
       	 RequestProperty  t1 = new RequestProperty();
    	 t1.namespace = namespace;
    	 t1.setName("StudentEnrollmentID");
    	 t1.setValue(Integer.valueOf(studentEnrollID));
    	 t1.setType(Integer.class);
    	 request.addProperty(t1);
    	 
    	 RequestProperty  t2 = new RequestProperty();
    	 t2.namespace = namespace;
    	 t2.setName("AcademicYearID");
    	 t2.setValue(Integer.valueOf(academicYear));
    	 t2.setType(Integer.class);
    	 request.addProperty(t2);
    	         
    	 RequestProperty  th = new RequestProperty();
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
    public static SoapResponse getStudentOnlineClasses(Context context, int studentEnrollID, int academicYear, int orgID) {
        
    	SoapResponse request = new SoapResponse(namespace, "GET_StudentOnlineClasses_Zoom");
        
    	RequestProperty  t1 = new RequestProperty();
   	 	t1.namespace = namespace;
   	 	t1.setName("StudentEnrollmentID");
   	 	t1.setValue(Integer.valueOf(studentEnrollID));
   	 	t1.setType(Integer.class);
   	 	request.addProperty(t1);
   	 
   	 	RequestProperty  t2 = new RequestProperty();
   	 	t2.namespace = namespace;
   	 	t2.setName("OrganisationID");
   	 	t2.setValue(Integer.valueOf(orgID));
   	 	t2.setType(Integer.class);
   	 	request.addProperty(t2);
   	 
   	 	RequestProperty  t3 = new RequestProperty();
   	 	t3.namespace = namespace;
   	 	t3.setName("AcademicYearID");
   	 	t3.setValue(Integer.valueOf(academicYear));
   	 	t3.setType(Integer.class);
   	 	request.addProperty(t3);

   	 	RequestProperty  th = new RequestProperty();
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
    public static SoapResponse getSchoolConversationTopics(Context context, int studentEnrollID, int academicYear, int orgID, int chatGroupID) {
        SoapResponse request = new SoapResponse(namespace, "GET_SchoolConversationTopics");
        	 
    	 RequestProperty  t1 = new RequestProperty();
    	 t1.namespace = namespace;
    	 t1.setName("StudentEnrollmentID");
    	 t1.setValue(Integer.valueOf(studentEnrollID));
    	 t1.setType(Integer.class);
    	 request.addProperty(t1);
    	 
    	 RequestProperty  t2 = new RequestProperty();
    	 t2.namespace = namespace;
    	 t2.setName("OrganisationID");
    	 t2.setValue(Integer.valueOf(orgID));
    	 t2.setType(Integer.class);
    	 request.addProperty(t2);
    	 
    	 RequestProperty  t3 = new RequestProperty();
    	 t3.namespace = namespace;
    	 t3.setName("AcademicYearID");
    	 t3.setValue(Integer.valueOf(academicYear));
    	 t3.setType(Integer.class);
    	 request.addProperty(t3);
    	         
    	 RequestProperty  t4 = new RequestProperty();
    	 t4.namespace = namespace;
    	 t4.setName("SchoolChatGroupID");
    	 t4.setValue(Integer.valueOf(chatGroupID));
    	 t4.setType(Integer.class);
    	 request.addProperty(t4);
    	 
    	 RequestProperty  th = new RequestProperty();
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
    public static SoapResponse getSmsToStudent2(Context context, int StudentEnrollmentID) {
        SoapResponse request = new SoapResponse(namespace, "GET_SMSToStudent");
        RequestProperty t3 = new RequestProperty();
        t3.namespace = namespace;
        t3.setName("StudentEnrollmentID");
        t3.setValue(Integer.valueOf(StudentEnrollmentID));
        t3.setType(Integer.class);
        request.addProperty(t3);
            
        RequestProperty t4 = new RequestProperty();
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
    public static SoapResponse getStudentOnlineExaminations(Context context, int studentEnrollId, int academicYearId) {
        SoapResponse request = new SoapResponse(namespace, "GET_StudentOnlineExaminations");
        RequestProperty t3 = new RequestProperty();
        t3.namespace = namespace;
        t3.setName("StudentEnrollmentID");
        t3.setValue(Integer.valueOf(studentEnrollId));
        t3.setType(Integer.class);
        request.addProperty(t3);
        
        RequestProperty t7 = new RequestProperty();
        t7.namespace = namespace;
        t7.setName("AcademicYearID");
        t7.setValue(Integer.valueOf(academicYearId));
        t7.setType(Integer.class);
        request.addProperty(t7);
            
        RequestProperty t4 = new RequestProperty();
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
    public static SoapResponse getStudentCodeOfConduct(Context context, int organisationId, int academicYearId, int StudentEnrollmentID) {
        SoapResponse request = new SoapResponse(namespace, "GET_StudentCodeOfConduct");
        RequestProperty t3 = new RequestProperty();
        t3.namespace = namespace;
        t3.setName("OrganisationID");
        t3.setValue(Integer.valueOf(organisationId));
        t3.setType(Integer.class);
        request.addProperty(t3);
        
        RequestProperty t5 = new RequestProperty();
        t5.namespace = namespace;
        t5.setName("AcademicYearID");
        t5.setValue(Integer.valueOf(academicYearId));
        t5.setType(Integer.class);
        request.addProperty(t5);
        
        
        RequestProperty t6 = new RequestProperty();
        t6.namespace = namespace;
        t6.setName("StudentEnrollmentID");
        t6.setValue(Integer.valueOf(StudentEnrollmentID));
        // The value added here is an Integer, while the declared type is String.
        t6.setType(String.class);
        request.addProperty(t6);
            
        RequestProperty t4 = new RequestProperty();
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
    public static SoapResponse getSchoolConversationTopicsView(Context context, int studentEnrollID, int academicYear, int orgID, int topicID) {
        SoapResponse request = new SoapResponse(namespace, "GET_SchoolConversationTopics_View");
        	 
    	 RequestProperty  t1 = new RequestProperty();
    	 t1.namespace = namespace;
    	 t1.setName("StudentEnrollmentID");
    	 t1.setValue(Integer.valueOf(studentEnrollID));
    	 t1.setType(Integer.class);
    	 request.addProperty(t1);
    	 
    	 RequestProperty  t2 = new RequestProperty();
    	 t2.namespace = namespace;
    	 t2.setName("OrganisationID");
    	 t2.setValue(Integer.valueOf(orgID));
    	 t2.setType(Integer.class);
    	 request.addProperty(t2);
    	 
    	 RequestProperty  t3 = new RequestProperty();
    	 t3.namespace = namespace;
    	 t3.setName("AcademicYearID");
    	 t3.setValue(Integer.valueOf(academicYear));
    	 t3.setType(Integer.class);
    	 request.addProperty(t3);
    	         
    	 RequestProperty  t4 = new RequestProperty();
    	 t4.namespace = namespace;
    	 t4.setName("SchoolConversationTopicID");
    	 t4.setValue(Integer.valueOf(topicID));
    	 t4.setType(Integer.class);
    	 request.addProperty(t4);
    	 
    	 RequestProperty  th = new RequestProperty();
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
    public static SoapResponse getBranchSettingsForPayment(Context context, int branchID) {
        SoapResponse request = new SoapResponse(namespace, "Get_BranchSettings_MakePayment");
        RequestProperty t3 = new RequestProperty();
        t3.namespace = namespace;
        t3.setName("BranchID");
        t3.setValue(Integer.valueOf(branchID));
        t3.setType(Integer.class);
        request.addProperty(t3);
              
        RequestProperty t4 = new RequestProperty();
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
    public static SoapResponse getStudentOnlineExaminationAnswers(Context context, int studentEnrollId, int onlineExaminationId) {
        SoapResponse request = new SoapResponse(namespace, "GET_StudentOnlineExaminations_Answers");
        RequestProperty t3 = new RequestProperty();
        t3.namespace = namespace;
        t3.setName("StudentEnrollmentID");
        t3.setValue(Integer.valueOf(studentEnrollId));
        t3.setType(Integer.class);
        request.addProperty(t3);
        
        RequestProperty t7 = new RequestProperty();
        t7.namespace = namespace;
        t7.setName("OnlineExaminationID");
        t7.setValue(Integer.valueOf(onlineExaminationId));
        t7.setType(Integer.class);
        request.addProperty(t7);
            
        RequestProperty t4 = new RequestProperty();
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
    public static SoapResponse getBooksLog(Context context, int studentEnrollId, int academicYearId, int organisationId) {
        SoapResponse request = new SoapResponse(namespace, "GetBooksLog_App");
        RequestProperty t3 = new RequestProperty();
        t3.namespace = namespace;
        t3.setName("StudentEnrollmentID");
        t3.setValue(Integer.valueOf(studentEnrollId));
        t3.setType(Integer.class);
        request.addProperty(t3);
        
        RequestProperty t7 = new RequestProperty();
        t7.namespace = namespace;
        t7.setName("AcademicYearID");
        t7.setValue(Integer.valueOf(academicYearId));
        t7.setType(Integer.class);
        request.addProperty(t7);
        
        RequestProperty t8 = new RequestProperty();
        t8.namespace = namespace;
        t8.setName("OrganisationID");
        t8.setValue(Integer.valueOf(organisationId));
        t8.setType(Integer.class);
        request.addProperty(t8);
            
        RequestProperty t4 = new RequestProperty();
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
    public static SoapResponse getStudentTransportInfo(Context context, int StudentID, int ClassID) {
        SoapResponse request = new SoapResponse(namespace, "GetStudentTransportInfo_App");
        RequestProperty t3 = new RequestProperty();
        t3.namespace = namespace;
        t3.setName("StudentEnrollmentID");
        t3.setValue(Integer.valueOf(StudentID));
        t3.setType(Integer.class);
        request.addProperty(t3);
        
        RequestProperty t7 = new RequestProperty();
        t7.namespace = namespace;
        t7.setName("ClassID");
        t7.setValue(Integer.valueOf(ClassID));
        t7.setType(Integer.class);
        request.addProperty(t7);
            
        RequestProperty t4 = new RequestProperty();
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
    public static SoapResponse getTransactionStatusForPayOnline(Context context, int student_id, int AcademicYearitd) {
        SoapResponse request = new SoapResponse(namespace, "GetViewTransactionsStatusForPayOnline_App");
        RequestProperty t3 = new RequestProperty();
        t3.namespace = namespace;
        t3.setName("StudentEnrollmentID");
        t3.setValue(Integer.valueOf(student_id));
        t3.setType(Integer.class);
        request.addProperty(t3);
        RequestProperty t7 = new RequestProperty();
        t7.namespace = namespace;
        t7.setName("AcademicYearID");
        t7.setValue(Integer.valueOf(AcademicYearitd));
        t7.setType(Integer.class);
        request.addProperty(t7); 
        RequestProperty t4 = new RequestProperty();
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
    public static SoapResponse getParentData(Context context, int parent_id, int StudentEnrollmentID) {
        SoapResponse request = new SoapResponse(namespace, "Parent_getData_New");
        RequestProperty t3 = new RequestProperty();
        t3.namespace = namespace;
        t3.setName("UserID");
        t3.setValue(Integer.valueOf(parent_id));
        t3.setType(Integer.class);
        request.addProperty(t3);
        
        RequestProperty t7 = new RequestProperty();
        t7.namespace = namespace;
        t7.setName("StudentEnrollmentID");
        t7.setValue(Integer.valueOf(StudentEnrollmentID));
        t7.setType(Integer.class);
        request.addProperty(t7);
            
        RequestProperty t8 = new RequestProperty();
        t8.namespace = namespace;
        t8.setName("CurrentPageNo");
        // Page number is always 1. Together with the record count below, this covers records 1 to
        // 20.
        t8.setValue(Integer.valueOf(1));
        t8.setType(Integer.class);
        request.addProperty(t8);
            
        RequestProperty t2 = new RequestProperty();
        t2.namespace = namespace;
        t2.setName("RecordsCount");
        // Page size, fixed at 20 records per call.
        t2.setValue(Integer.valueOf(20));
        t2.setType(Integer.class);
        request.addProperty(t2);
        
        RequestProperty t4 = new RequestProperty();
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
