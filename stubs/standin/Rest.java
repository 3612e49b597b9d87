// Stand-in of the school's service: the REST API of app.api.ApiService under /api/.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static standin.Store.str;
import static standin.Store.where;

/** One handler per ApiService method; JSON bodies, or plain text for the String calls. */
final class Rest {

    /** A multipart part: its name, file name (null for text) and bytes. */
    static final class Part {
        String name, fileName;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    final Store store;

    Rest(Store store) {
        this.store = store;
    }

    void handle(HttpExchange ex, String method, String path, Map<String, String> q, byte[] body) throws IOException {
        List<Part> parts = new ArrayList<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if ("POST".equals(method) && type != null) {
            if (type.startsWith("multipart/")) parts = multipart(type, body);
            else if (type.startsWith("application/x-www-form-urlencoded")) q.putAll(SchoolServiceStandIn.query(new String(body, StandardCharsets.UTF_8)));
            for (Part p : parts) if (p.fileName == null) q.put(p.name, p.text());
        }
        String key = method + " " + path.replaceAll("/+$", "");
        String[] res;
        synchronized (store) {
            res = route(key, q, parts);
        }
        if (res == null) res = new String[]{"404", "text/plain; charset=utf-8", "No REST method at " + method + " /api" + path};
        SchoolServiceStandIn.send(ex, Integer.parseInt(res[0]), res[1], res[2].getBytes(StandardCharsets.UTF_8));
    }

    private static String[] json(Object o) {
        return new String[]{"200", "application/json; charset=utf-8", o instanceof String ? (String) o : Store.GSON.toJson(o)};
    }

    private static String[] text(int status, String s) {
        return new String[]{String.valueOf(status), "text/plain; charset=utf-8", s};
    }

    private static String p(Map<String, String> q, String name) {
        String v = q.get(name);
        return v == null ? "" : v.trim();
    }

    private static long n(Map<String, String> q, String name) {
        try {
            return (long) Double.parseDouble(p(q, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String[] route(String key, Map<String, String> q, List<Part> parts) {
        switch (key) {
            case "GET /assignments": {
                List<JsonObject> rows = store.select("assignments", where("StudentEnrollmentID", p(q, "StudentEnrollmentID"),
                        "AcademicYearID", p(q, "AcademicYearID")));
                Store.sort(rows, "-AssignmentID");
                long min = n(q, "MinAssignmentID"), max = n(q, "MaxAssignmentID");
                JsonArray out = new JsonArray();
                for (JsonObject r : rows) {
                    double id = Store.num(r, "AssignmentID");
                    if (min > 0 && id >= min) continue;
                    if (max > 0 && id <= max) continue;
                    out.add(r.deepCopy());
                    if (out.size() == 20) break;
                }
                return json(out);
            }
            case "GET /online-assignments": {
                JsonArray out = new JsonArray();
                List<JsonObject> rows = store.select("online_assignments", where("AcademicYearID", p(q, "AcademicYearID"),
                        "BranchID", p(q, "BranchID"), "OrganisationID", p(q, "OrganisationID"),
                        "ClassID", Handlers.classOf(store, p(q, "StudentEnrollmentID"), p(q, "AcademicYearID"))));
                Store.sort(rows, "-AssignmentID");
                for (JsonObject a : rows) {
                    JsonObject c = a.deepCopy();
                    c.addProperty("assignmentfilesCount", Handlers.size(a, "assignmentfiles"));
                    c.addProperty("IsSubmitted", submission(a, p(q, "StudentEnrollmentID")) != null);
                    out.add(c);
                }
                return json(out);
            }
            case "GET /assignment-attachments":
                return json(Store.array(store.select("assignment_attachments", where("AssignmentID", p(q, "AssignmentID")))));
            case "GET /online-assignment-details":
            case "GET /online-assignment": {
                JsonObject a = store.first("online_assignments", where("AssignmentID", p(q, "AssignmentID")));
                JsonArray out = new JsonArray();
                if (a != null) {
                    JsonObject c = a.deepCopy();
                    JsonObject s = submission(a, p(q, "StudentEnrollmentID"));
                    for (String k : new String[]{"Answer", "SubmissionDate", "Marks", "Grades", "TeacherRemarks", "StaffSubmissionDate"})
                        c.addProperty(k, s == null || str(s, k) == null ? "" : str(s, k));
                    c.add("submittedfiles", s == null || Store.get(s, "submittedfiles") == null ? new JsonArray() : Store.get(s, "submittedfiles").deepCopy());
                    out.add(c);
                }
                return json(out);
            }
            case "POST /online-assignment": {
                JsonObject a = store.first("online_assignments", where("AssignmentID", p(q, "AssignmentID")));
                if (a == null) return text(404, "Assignment not found.");
                String answer = p(q, "Answer");
                try {
                    answer = URLDecoder.decode(answer, StandardCharsets.UTF_8);
                } catch (IllegalArgumentException ignored) {
                }
                JsonArray files = new JsonArray();
                for (Part part : parts) {
                    if (part.fileName == null) continue;
                    String url = keep("assignments", part);
                    JsonObject f = new JsonObject();
                    for (String k : new String[]{"FilePath", "FileUrl", "fileUrl", "ThumbUrl", "thumbUrl"}) f.addProperty(k, url);
                    f.addProperty("DisplayName", part.fileName);
                    f.addProperty("Extension", part.fileName.contains(".") ? part.fileName.substring(part.fileName.lastIndexOf('.') + 1) : "");
                    files.add(f);
                }
                if (answer.replaceAll("<[^>]*>", "").trim().isEmpty() && files.size() == 0)
                    return text(400, "Please write an answer or attach a file.");
                store.delete("online_assignment_submissions", where("AssignmentID", p(q, "AssignmentID"),
                        "StudentEnrollmentID", p(q, "StudentEnrollmentID")));
                JsonObject s = new JsonObject();
                s.add("AssignmentID", Operations.value(p(q, "AssignmentID")));
                s.add("QuestionBankQuestionID", Operations.value(p(q, "QuestionBankQuestionID")));
                s.add("StudentEnrollmentID", Operations.value(p(q, "StudentEnrollmentID")));
                s.addProperty("Answer", answer);
                s.addProperty("SubmissionDate", Operations.now("dd MMM yyyy"));
                s.add("submittedfiles", files);
                store.insert("online_assignment_submissions", s, null);
                return text(200, "Assignment submitted successfully.");
            }
            case "POST /files": {
                for (Part part : parts) if (part.fileName != null) return text(200, keep("editor", part));
                return text(400, "No file received.");
            }
            case "GET /gate-passes/pending": {
                List<JsonObject> rows = store.select("gate_passes", where("StudentEnrollmentID", p(q, "StudentEnrollmentID"),
                        "AcademicYearID", p(q, "AcademicYearID"), "IsApproved", "0"));
                Store.sort(rows, "-GatePassID");
                return json(Store.array(rows));
            }
            case "GET /students": {
                JsonArray out = new JsonArray();
                JsonObject me = store.first("students", where("StudentEnrollmentID", p(q, "StudentEnrollmentID")));
                if (me == null) return json(out);
                out.add(profile(me));
                for (JsonObject link : store.select("sibling_links", where("StudentEnrollmentID", str(me, "StudentEnrollmentID")))) {
                    JsonObject s = store.first("students", where("StudentEnrollmentID", str(link, "SiblingStudentEnrollmentID")));
                    if (s != null) out.add(profile(s));
                }
                return json(out);
            }
            case "GET /timetable":
                return json(timetable(p(q, "StudentEnrollmentID"), p(q, "AcademicYearID")));
            case "GET /admission/academic-years": {
                JsonArray years = new JsonArray();
                for (JsonObject y : store.table("academic_years")) {
                    JsonObject g = new JsonObject();
                    g.add("AcademicYearID", y.get("AcademicYearID"));
                    g.addProperty("AcademicYearName", str(y, "AcademicYearName"));
                    years.add(g);
                }
                JsonObject o = new JsonObject();
                o.add("AcademicYears", years);
                return json(o);
            }
            case "GET /admission/classes": {
                JsonArray classes = new JsonArray();
                java.util.Date dob = Dates.parse(p(q, "DOB"));
                for (JsonObject c : store.select("admission_classes", where("BranchID", p(q, "BranchID"), "AcademicYearID", p(q, "AcademicYearID")))) {
                    java.util.Date from = Dates.parse(str(c, "MinDOB")), to = Dates.parse(str(c, "MaxDOB"));
                    if (dob == null || from == null || to == null || dob.before(from) || dob.after(to)) continue;
                    JsonObject k = new JsonObject();
                    k.add("ClassID", c.get("ClassID"));
                    k.addProperty("ClassName", str(c, "ClassName"));
                    classes.add(k);
                }
                JsonObject o = new JsonObject();
                o.add("Classes", classes);
                return json(o);
            }
            case "POST /admission/enquiry": {
                if (p(q, "StudentName").isEmpty() || n(q, "ClassID") == 0 || (p(q, "FatherMobile").isEmpty() && p(q, "MotherMobile").isEmpty()))
                    return text(400, "Please enter the student's name, class and a mobile number.");
                JsonObject e = new JsonObject();
                long id = store.nextId("admission_enquiries", "EnquiryID");
                e.addProperty("EnquiryID", id);
                for (Map.Entry<String, String> kv : q.entrySet()) e.addProperty(kv.getKey(), kv.getValue());
                e.addProperty("CreatedDate", Operations.now("dd MMM yyyy hh:mm a"));
                store.insert("admission_enquiries", e, null);
                return text(200, "Thank you. Your enquiry number is " + String.format("ENQ-%04d", id) + ".");
            }
            case "GET /course-packs/unsubscribed":
            case "GET /course-packs/subscribed": {
                boolean want = key.endsWith("/subscribed");
                JsonArray data = new JsonArray();
                for (JsonObject pack : store.select("course_packs", where("MasterClassID", p(q, "MasterClassID")))) {
                    JsonObject sub = store.first("course_subscriptions", where("StudentEnrollmentID", p(q, "StudentEnrollmentID"),
                            "PackID", str(pack, "PackID")));
                    if ((sub != null) != want) continue;
                    JsonObject c = pack.deepCopy();
                    if (sub != null) {
                        for (String k : sub.keySet()) if (!k.equals("PackID")) c.add(k, sub.get(k).deepCopy());
                    } else {
                        c.addProperty("SubscriptionStatus", 0);
                    }
                    data.add(c);
                }
                JsonObject o = new JsonObject();
                o.addProperty("Status", 1);
                o.add("Data", data);
                return json(o);
            }
            case "GET /course-packs/subjects": {
                // Subjects of a pack (course_pack_subjects) with the number of their topics.
                JsonArray data = new JsonArray();
                for (JsonObject sub : store.select("course_pack_subjects", where("CoursePackID", p(q, "CoursePackID")))) {
                    JsonObject c = sub.deepCopy();
                    c.addProperty("TopicCount", store.select("course_pack_topics", where("CoursePackID", p(q, "CoursePackID"),
                            "SubjectID", str(sub, "SubjectID"))).size());
                    data.add(c);
                }
                JsonObject o = new JsonObject();
                o.addProperty("Status", data.size() > 0 ? 1 : 0);
                o.add("Data", data);
                return json(o);
            }
            case "GET /course-packs/topics": {
                // Topics of a pack: of one subject when SubjectID > 0, the demo topics when IsDemo is true.
                boolean demo = p(q, "IsDemo").equalsIgnoreCase("true");
                JsonArray data = new JsonArray();
                for (JsonObject t : store.select("course_pack_topics", where("CoursePackID", p(q, "CoursePackID"),
                        "SubjectID", n(q, "SubjectID") > 0 ? p(q, "SubjectID") : null))) {
                    if (demo && Store.num(t, "IsDemo") != 1) continue;
                    data.add(t.deepCopy());
                }
                JsonObject o = new JsonObject();
                o.addProperty("Status", data.size() > 0 ? 1 : 0);
                o.add("Data", data);
                return json(o);
            }
            case "POST /course-packs/payment": {
                JsonObject pack = store.first("course_packs", where("PackID", p(q, "PackID")));
                JsonObject o = new JsonObject();
                if (pack == null || p(q, "Email").isEmpty()) {
                    o.addProperty("Status", 0);
                    o.addProperty("Result", 0);
                    return json(o);
                }
                JsonObject pay = new JsonObject();
                long id = store.nextId("course_payments", "CoursePaymentID");
                pay.addProperty("CoursePaymentID", id);
                for (Map.Entry<String, String> kv : q.entrySet()) pay.add(kv.getKey(), Operations.value(kv.getValue()));
                pay.addProperty("TransactionStatus", "Pending");
                pay.addProperty("CreatedDate", Operations.now("dd MMM yyyy hh:mm a"));
                store.insert("course_payments", pay, null);
                o.addProperty("Status", 1);
                o.addProperty("Result", id);
                return json(o);
            }
            case "POST /conversations/topics": {
                String group = p(q, "SchoolChatGroupID");
                if (store.first("conv_groups", where("SchoolChatGroupID", group)) == null) return text(404, "Group not found.");
                if (p(q, "Topic").isEmpty() || p(q, "Description").isEmpty()) return text(400, "Please enter the topic and its description.");
                JsonObject st = store.first("students", where("StudentEnrollmentID", p(q, "StudentEnrollmentID")));
                JsonObject acc = store.first("accounts", where("UserID", p(q, "UserID")));
                JsonObject t = new JsonObject();
                t.add("SchoolChatGroupID", Operations.value(group));
                t.addProperty("SchoolConversationTopicID", store.nextId("conv_topics", "SchoolConversationTopicID"));
                t.addProperty("IsStaffTopic", 0);
                t.addProperty("SchoolConversationTopicName", p(q, "Topic"));
                t.addProperty("Photo", st == null ? "" : str(st, "PhotoUpload"));
                t.addProperty("Name", acc == null ? "" : str(acc, "FatherName"));
                t.addProperty("UserTypeID", 4);
                t.addProperty("UserDetails", st == null ? "" : "Parent of " + str(st, "FullName") + ", " + str(st, "ClassName") + " " + str(st, "Section"));
                t.addProperty("TopicDescription", p(q, "Description"));
                t.addProperty("CreatedDate", Operations.now("dd MMM yyyy hh:mm a"));
                JsonArray docs = new JsonArray();
                for (Part part : parts) {
                    if (part.fileName == null) continue;
                    JsonObject d = new JsonObject();
                    d.addProperty("FilePath", keep("conversations", part));
                    d.addProperty("FileName", part.fileName);
                    docs.add(d);
                }
                t.add("docs", docs);
                store.insert("conv_topics", t, null);
                return text(200, "Conversation posted successfully.");
            }
            case "POST /conversations/comments":
            case "POST /conversations/staff-comments": {
                String topic = p(q, "SchoolConversationTopicID");
                if (store.first("conv_topics", where("SchoolConversationTopicID", topic)) == null) return text(404, "Topic not found.");
                if (p(q, "Message").isEmpty() && parts.stream().noneMatch(x -> x.fileName != null))
                    return text(400, "Please write a comment.");
                JsonObject st = store.first("students", where("StudentEnrollmentID", p(q, "StudentEnrollmentID")));
                JsonObject c = new JsonObject();
                c.addProperty("SchoolConversationCommentID", store.nextId("conv_comments", "SchoolConversationCommentID"));
                c.add("SchoolConversationTopicID", Operations.value(topic));
                c.add("StudentEnrollmentID", Operations.value(p(q, "StudentEnrollmentID")));
                c.add("UserID", Operations.value(p(q, "UserID")));
                if (!p(q, "StudentCommentID").isEmpty()) c.add("StudentCommentID", Operations.value(p(q, "StudentCommentID")));
                c.addProperty("StudentName", st == null ? "" : str(st, "FullName"));
                c.addProperty("ClassName", st == null ? "" : str(st, "ClassName"));
                c.addProperty("Section", st == null ? "" : str(st, "Section"));
                c.addProperty("PhotoUpload", st == null ? "" : str(st, "PhotoUpload"));
                c.addProperty("Comments", p(q, "Message"));
                c.addProperty("CommentCreatedDate", Operations.now("dd MMM yyyy hh:mm a"));
                c.addProperty("FilePath", "");
                c.addProperty("FileName", "");
                for (Part part : parts) {
                    if (part.fileName == null) continue;
                    c.addProperty("FilePath", keep("conversations", part));
                    c.addProperty("FileName", part.fileName);
                }
                store.insert("conv_comments", c, null);
                return text(200, "Comment posted successfully.");
            }
            default:
                return null;
        }
    }

    private JsonObject submission(JsonObject assignment, String student) {
        return store.first("online_assignment_submissions", where("AssignmentID", str(assignment, "AssignmentID"), "StudentEnrollmentID", student));
    }

    /** A StudentProfile row: the student with its parent account's ids and its organisation's keys. */
    private JsonObject profile(JsonObject student) {
        JsonObject c = student.deepCopy();
        JsonObject acc = store.first("accounts", where("UserID", str(student, "UserID")));
        JsonObject org = store.first("organisations", where("OrganisationID", acc == null ? "" : str(acc, "OrganisationID")));
        if (org != null) for (Map.Entry<String, com.google.gson.JsonElement> kv : org.entrySet()) if (!c.has(kv.getKey())) c.add(kv.getKey(), kv.getValue());
        if (acc != null) c.addProperty("UserTypeID", str(acc, "UserTypeID"));
        return c;
    }

    /** TimeTableModel: the week days, the class teacher and the periods of the student's section in that year. */
    private JsonObject timetable(String student, String year) {
        JsonObject e = store.first("enrollments", where("StudentEnrollmentID", student, "AcademicYearID", year));
        JsonObject st = store.first("students", where("StudentEnrollmentID", student));
        JsonObject o = new JsonObject();
        o.add("WeekDayNames", Store.array(store.table("weekdays")));
        o.addProperty("ClassTeacherName", st == null ? "" : str(st, "ClassTeacherName"));
        List<JsonObject> rows = e == null ? new ArrayList<>()
                : store.select("timetable", where("BranchSectionID", str(e, "BranchSectionID"), "AcademicYearID", year));
        o.add("data", Store.array(rows));
        return o;
    }

    /** Keeps an uploaded file under /files/uploads/<folder>/ and returns its URL. */
    private String keep(String folder, Part part) {
        String path = "uploads/" + folder + "/" + System.currentTimeMillis() + "_" + part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        store.files.put(path, part.data);
        return SchoolServiceStandIn.BASE + "/files/" + path;
    }

    /** Splits a multipart/form-data body into its parts. */
    static List<Part> multipart(String contentType, byte[] body) {
        List<Part> out = new ArrayList<>();
        String b = null;
        for (String t : contentType.split(";")) {
            t = t.trim();
            if (t.startsWith("boundary=")) b = t.substring(9).replace("\"", "");
        }
        if (b == null) return out;
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            for (String h : headers.split("\r\n")) {
                if (!h.toLowerCase().startsWith("content-disposition")) continue;
                Map<String, String> attrs = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (String a : h.split(";")) {
                    int eq = a.indexOf('=');
                    if (eq > 0) attrs.put(a.substring(0, eq).trim(), a.substring(eq + 1).trim().replace("\"", ""));
                }
                p.name = attrs.get("name");
                p.fileName = attrs.get("filename");
            }
            int dataEnd = next - 2; // CRLF before the delimiter
            p.data = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
            if (p.name != null) out.add(p);
            pos = next;
        }
        return out;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
