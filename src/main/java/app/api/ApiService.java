/*
 * Declares the school service's endpoints for Retrofit to turn into HTTP calls: assignments and
 * their answers, stored files, gate passes, profiles, timetables, admission enquiries, course
 * packs and conversation posts. The Retrofit built by ApiClient registers the scalars converter
 * before Gson, so Call<String> replies are read as raw text while lists and model types are parsed
 * by Gson. No path starts with a slash, so each resolves beneath the base URL's own path, such as
 * the "/api/" of the teacher client, instead of replacing it. Most calls send an apikey with the
 * enrollment, year, branch or organisation IDs; the admission and course-pack calls send none.
 */
package app.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model.AcademicYearList;
import app.model.ApiResponse;
import app.model.Assignment;
import app.model.AssignmentDetailModel;
import app.model.AssignmentSummaryModel;
import app.model.ClassList;
import app.model.CoursePack;
import app.model.DesignMateSubject;
import app.model.DesignMateTopic;
import app.model.FileLocation;
import app.model.GatePass;
import app.model.ResultStatus;
import app.model.StudentProfile;
import app.model.TimeTableModel;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The school service's REST calls (Retrofit), relative to the base URL of {@link ApiClient}.
 */
public interface ApiService {

    /** MinAssignmentID > 0 asks for items older than it, MaxAssignmentID > 0 for items newer than it; both 0 for the newest. */
    @GET("assignments")
    Call<ArrayList<Assignment>> getParentAssignments(@Query("StudentEnrollmentID") int studentEnrollmentId,
                                                    @Query("MinAssignmentID") long minAssignmentId,
                                                    @Query("MaxAssignmentID") long maxAssignmentId,
                                                    @Query("AcademicYearID") int academicYearId,
                                                    @Query("apikey") String apiKey);

    /**
     * StudentEnrollmentID is a String here, while getParentAssignments takes an int. Retrofit
     * writes the string into the query as given, and leaves the parameter out entirely when it is
     * null. The reply is a list of AssignmentSummaryModel rows that Gson parses.
     */
    @GET("online-assignments")
    Call<ArrayList<AssignmentSummaryModel>> getOnlineAssignments(@Query("StudentEnrollmentID") String studentEnrollmentId,
                                                                 @Query("AcademicYearID") int academicYearId,
                                                                 @Query("BranchID") int branchId,
                                                                 @Query("OrganisationID") int organisationId,
                                                                 @Query("apikey") String apiKey);

    /**
     * Lists the attachments of one assignment, identified by its int AssignmentID. Each row is
     * parsed into a FileLocation.
     */
    @GET("assignment-attachments")
    Call<ArrayList<FileLocation>> getAssignmentAttachments(@Query("AssignmentID") int assignmentId,
                                                           @Query("apikey") String apiKey);

    /**
     * Takes the same parameters, in the same order, as getStudentOnlineAssignment, and both answer
     * AssignmentDetailModel lists. Only the path differs ("online-assignment-details"), so
     * changing one signature leaves the other unchanged. Retrofit writes the query parameters in
     * declaration order.
     */
    @GET("online-assignment-details")
    Call<ArrayList<AssignmentDetailModel>> getAssignmentDetails(@Query("StudentEnrollmentID") String studentEnrollmentId,
                                                                @Query("AssignmentID") int assignmentId,
                                                                @Query("QuestionBankQuestionID") int questionBankQuestionId,
                                                                @Query("AcademicYearID") int academicYearId,
                                                                @Query("OrganisationID") int organisationId,
                                                                @Query("BranchID") int branchId,
                                                                @Query("apikey") String apiKey);

    /**
     * Shares its path with the POST in saveOnlineAssignment; Retrofit tells the two apart only by
     * the HTTP method.
     */
    @GET("online-assignment")
    Call<ArrayList<AssignmentDetailModel>> getStudentOnlineAssignment(@Query("StudentEnrollmentID") String studentEnrollmentId,
                                                                      @Query("AssignmentID") int assignmentId,
                                                                      @Query("QuestionBankQuestionID") int questionBankQuestionId,
                                                                      @Query("AcademicYearID") int academicYearId,
                                                                      @Query("OrganisationID") int organisationId,
                                                                      @Query("BranchID") int branchId,
                                                                      @Query("apikey") String apiKey);

    /**
     * Each element of files becomes its own part, carrying the name and filename it was given when
     * it was built. Each RequestBody becomes a part named by its annotation. Every ID therefore
     * has to be wrapped as a RequestBody by the caller, not passed as an int. The reply is plain
     * text through the scalars converter.
     */
    @Multipart
    @POST("online-assignment")
    Call<String> saveOnlineAssignment(@Part List<MultipartBody.Part> files,
                                      @Part("AssignmentID") RequestBody assignmentId,
                                      @Part("QuestionBankQuestionID") RequestBody questionBankQuestionId,
                                      @Part("StudentEnrollmentID") RequestBody studentEnrollmentId,
                                      @Part("Answer") RequestBody answer,
                                      @Part("OrganisationID") RequestBody organisationId,
                                      @Part("apikey") RequestBody apiKey);

    /** Answers the URL of the stored file. */
    @Multipart
    @POST("files")
    Call<String> saveFileToCdn(@Part MultipartBody.Part file,
                               @Part("OrganisationID") RequestBody organisationId,
                               @Part("apikey") RequestBody apiKey);

    /**
     * Gets the pending gate passes for one enrollment and academic year. Gson parses the reply
     * into GatePass rows.
     */
    @GET("gate-passes/pending")
    Call<ArrayList<GatePass>> getGatePassPending(@Query("StudentEnrollmentID") int studentEnrollmentId,
                                                 @Query("AcademicYearID") int academicYearId,
                                                 @Query("apikey") String apiKey);

    /** The student's profile first, then the sibling accounts linked to it (StudentProfile rows). */
    @GET("students")
    Call<ArrayList<StudentProfile>> getStudentProfiles(@Query("StudentEnrollmentID") int studentEnrollmentId,
                                                       @Query("apikey") String apiKey);

    /**
     * Unlike the other student calls, this one answers a single TimeTableModel object rather than
     * a list. The JSON body must therefore be an object, not an array.
     */
    @GET("timetable")
    Call<TimeTableModel> getStudentTimeTable(@Query("StudentEnrollmentID") int studentEnrollmentId,
                                             @Query("AcademicYearID") int academicYearId,
                                             @Query("apikey") String apiKey);

    /**
     * Sends no apikey, only the organisation and branch. Gson parses the reply into the
     * AcademicYearList wrapper.
     */
    @GET("admission/academic-years")
    Call<AcademicYearList> getAcademicYearsForPreAdmission(@Query("OrganisationID") int organisationId,
                                                           @Query("BranchID") int branchId);

    /** DOB as MM/dd/yyyy. */
    @GET("admission/classes")
    Call<ClassList> getBranchClassesByDob(@Query("BranchID") int branchId,
                                          @Query("AcademicYearID") int academicYearId,
                                          @Query("DOB") String dateOfBirth);

    /**
     * Each map entry is sent as one form field, with the key as the field name. Nothing here fixes
     * the key names, so they must match what the server reads. Retrofit throws while building the
     * request if any key or value is null. The reply is read as plain text.
     */
    @FormUrlEncoded
    @POST("admission/enquiry")
    Call<String> saveEnquiryDetails(@FieldMap HashMap<String, String> enquiry);

    /**
     * Has the same parameters as getSubscribedCoursePacks and differs only in the path. Gson
     * parses the reply through the declared type argument into ApiResponse<CoursePack>. DBName
     * goes into the query as the caller's string.
     */
    @GET("course-packs/unsubscribed")
    Call<ApiResponse<CoursePack>> getUnsubscribedCoursePacks(@Query("MasterClassID") int masterClassId,
                                                             @Query("StudentEnrollmentID") int studentEnrollmentId,
                                                             @Query("DBName") String dbName);

    /**
     * Uses the same query as the unsubscribed call, so callers can swap between the two lists by
     * choosing the method alone.
     */
    @GET("course-packs/subscribed")
    Call<ApiResponse<CoursePack>> getSubscribedCoursePacks(@Query("MasterClassID") int masterClassId,
                                                           @Query("StudentEnrollmentID") int studentEnrollmentId,
                                                           @Query("DBName") String dbName);

    /**
     * Sends form fields, not a query. Amount and Email go out exactly as passed, so any formatting
     * of the amount is up to the caller. Unlike the other POSTs here, the reply is parsed by Gson
     * into a ResultStatus rather than read as text.
     */
    @FormUrlEncoded
    @POST("course-packs/payment")
    Call<ResultStatus> saveOnlinePaymentDetails(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                @Field("AcademicYearID") int academicYearId,
                                                @Field("CourseID") int courseId,
                                                @Field("BranchID") int branchId,
                                                @Field("OrganisationID") int organisationId,
                                                @Field("PackID") int packId,
                                                @Field("DBName") String dbName,
                                                @Field("Amount") String amount,
                                                @Field("Email") String email);

    /** Subjects of a course pack (DesignMateSubjectsActivity). */
    @GET("course-packs/subjects")
    Call<ApiResponse<DesignMateSubject>> getCoursePackSubjects(@Query("CoursePackID") int coursePackId,
                                                               @Query("MasterClassID") int masterClassId,
                                                               @Query("DesignmateLicenseID") int designmateLicenseId);

    /** Topics of a course pack, of one subject when SubjectID > 0; IsDemo gives the demo topics (DesignMateTopicsActivity). */
    @GET("course-packs/topics")
    Call<ApiResponse<DesignMateTopic>> getCoursePackTopics(@Query("CoursePackID") int coursePackId,
                                                           @Query("MasterClassID") int masterClassId,
                                                           @Query("DesignmateLicenseID") int designmateLicenseId,
                                                           @Query("SubjectID") int subjectId,
                                                           @Query("IsDemo") boolean isDemo);

    /** The file part may be null (a text-only comment). */
    @Multipart
    @POST("conversations/comments")
    Call<String> saveSchoolConversationComment(@Part MultipartBody.Part file,
                                               @Part("UserID") RequestBody userId,
                                               @Part("OrganisationID") RequestBody organisationId,
                                               @Part("SchoolConversationTopicID") RequestBody topicId,
                                               @Part("StudentEnrollmentID") RequestBody studentEnrollmentId,
                                               @Part("Message") RequestBody message,
                                               @Part("apikey") RequestBody apiKey);

    /** Starts a topic in a conversation group (NewConversationActivity); the file list may be empty. */
    @Multipart
    @POST("conversations/topics")
    Call<String> saveSchoolConversationTopic(@Part List<MultipartBody.Part> files,
                                             @Part("UserID") RequestBody userId,
                                             @Part("OrganisationID") RequestBody organisationId,
                                             @Part("SchoolChatGroupID") RequestBody groupId,
                                             @Part("StudentEnrollmentID") RequestBody studentEnrollmentId,
                                             @Part("AcademicYearID") RequestBody academicYearId,
                                             @Part("Topic") RequestBody topic,
                                             @Part("Description") RequestBody description,
                                             @Part("apikey") RequestBody apiKey);

    /** The file part may be null (a text-only comment); StudentCommentID 0 starts a new thread. */
    @Multipart
    @POST("conversations/staff-comments")
    Call<String> saveStaffTopicComment(@Part MultipartBody.Part file,
                                       @Part("UserID") RequestBody userId,
                                       @Part("StudentCommentID") RequestBody studentCommentId,
                                       @Part("OrganisationID") RequestBody organisationId,
                                       @Part("SchoolConversationTopicID") RequestBody topicId,
                                       @Part("StudentEnrollmentID") RequestBody studentEnrollmentId,
                                       @Part("Message") RequestBody message,
                                       @Part("apikey") RequestBody apiKey);
}
