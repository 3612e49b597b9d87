// Stand-in of the school's service: the plain web pages the app opens (receipts, feedback form, daily log, payment), built from the store.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static standin.Store.str;
import static standin.Store.where;

/**
 * Pages: /Receipt/PrintReceipt, /Receipt/FeedBackForm_App (GET form, POST answers),
 * /Signin/StudentDailyLog_App, /OnlinePayment_App.aspx?postData= (course packs: /OnlinePayment_Web.aspx) with its two outcomes
 * /OnlinePayment/PaymentReceipt.aspx and /OnlinePayment/PaymentCancel.aspx, /terms,
 * /BusTracking, /learning/{topic}, and an index at /.
 */
final class Web {

    /** The path parts OnlinePaymentActivity watches for (receiptPath, cancelPath). */
    static final String RECEIPT_PATH = "/OnlinePayment/PaymentReceipt.aspx";
    static final String CANCEL_PATH = "/OnlinePayment/PaymentCancel.aspx";

    static final class Page {
        final int status;
        final byte[] html;

        Page(int status, String title, String body) {
            this.status = status;
            this.html = html(title, body);
        }
    }

    final Store store;

    Web(Store store) {
        this.store = store;
    }

    Page page(String method, String path, Map<String, String> q) {
        String p = path.toLowerCase();
        synchronized (store) {
            if (p.equals("/") || p.equals("/index.html")) return index();
            if (p.equals("/receipt/printreceipt")) return receipt(q.get("mcbtransactionid"));
            if (p.equals("/receipt/feedbackform_app")) return feedback(method, q);
            if (p.equals("/signin/studentdailylog_app")) return dailyLog(q);
            if (p.equals("/onlinepayment_app.aspx") || p.equals("/onlinepayment_web.aspx")) return payment(q.get("postData"));
            if (p.equals(RECEIPT_PATH.toLowerCase())) return settled(q.get("postData"), true);
            if (p.equals(CANCEL_PATH.toLowerCase())) return settled(q.get("postData"), false);
            if (p.equals("/terms")) return terms();
            if (p.equals("/bustracking")) return bus(q.get("RouteID"));
            if (p.startsWith("/learning/")) return learning(path.substring(10));
            if (p.equals("/reportcard/studentreportcard_app")) return reportCard(q, false);
            if (p.equals("/reportcard/evaluationreportcard_app")) return reportCard(q, true);
            if (p.equals("/reportcard/otherexamsreport_app")) return otherExamsReport(q);
            if (p.startsWith("/social/")) return new Page(200, str(store.first("organisations", null), "OrganisationName"), "<p>The school's " + esc(path.substring(8)) + " page.</p>");
        }
        return null;
    }

    private Page index() {
        return new Page(200, "School service stand-in",
                "<ul><li><a href=\"/MCBMobileAppService.asmx\">SOAP operations</a></li>"
                        + "<li><a href=\"/standin/tables\">tables</a> (rows: /standin/rows/&lt;table&gt;)</li>"
                        + "<li><a href=\"/terms\">payment terms</a></li></ul>");
    }

    private Page receipt(String mcbId) {
        JsonObject t = mcbId == null ? null : store.first("fee_transactions", where("MCBTransactionID", mcbId));
        if (t == null) return new Page(404, "Receipt", "<p>No receipt for transaction " + esc(mcbId) + ".</p>");
        JsonObject st = store.first("students", where("StudentEnrollmentID", str(t, "StudentEnrollmentID")));
        JsonObject org = store.first("organisations", null);
        StringBuilder b = new StringBuilder();
        b.append("<p><b>").append(esc(org == null ? "" : str(org, "BranchName"))).append("</b><br>")
                .append(esc(org == null ? "" : str(org, "BranchAddress"))).append("</p>")
                .append("<p>Receipt no: ").append(esc(str(t, "ReceiptNo"))).append("<br>Date: ").append(esc(str(t, "PaidDate")))
                .append("<br>Transaction: ").append(esc(str(t, "MCBTransactionID"))).append("<br>Payment mode: ").append(esc(str(t, "PaymentMode")));
        if (st != null)
            b.append("<br>Student: ").append(esc(str(st, "FullName"))).append(" (").append(esc(str(st, "StudentEnrollmentCode")))
                    .append("), ").append(esc(str(st, "ClassName"))).append(" ").append(esc(str(st, "Section")));
        b.append("</p><table border=\"1\" cellpadding=\"4\"><tr><th>Period</th><th>Fee type</th><th>Amount</th></tr>");
        JsonElement details = Store.get(t, "TransactionDetailsData");
        if (details != null && details.isJsonArray())
            for (JsonElement e : details.getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                b.append("<tr><td>").append(esc(str(d, "FeePeriod"))).append("</td><td>").append(esc(str(d, "FeeType")))
                        .append("</td><td>").append(money(Store.num(d, "InstallmentAmount"))).append("</td></tr>");
            }
        b.append("<tr><td colspan=\"2\"><b>Total</b></td><td><b>").append(money(Store.num(t, "PaidAmmount"))).append("</b></td></tr></table>");
        return new Page(200, "Fee receipt", b.toString());
    }

    private Page feedback(String method, Map<String, String> q) {
        String student = q.get("StudentEnrollmentID");
        JsonObject st = student == null ? null : store.first("students", where("StudentEnrollmentID", student));
        if (st == null) return new Page(404, "Feedback", "<p>Unknown student.</p>");
        List<JsonObject> questions = store.table("feedback_questions");
        if ("POST".equals(method)) {
            JsonObject f = new JsonObject();
            f.add("StudentEnrollmentID", Operations.value(student));
            for (JsonObject fq : questions) {
                String k = "q" + str(fq, "QuestionID");
                f.addProperty(k, q.getOrDefault(k, ""));
            }
            f.addProperty("Comments", q.getOrDefault("Comments", ""));
            f.addProperty("SubmittedOn", Operations.now("dd MMM yyyy hh:mm a"));
            store.insert("feedback", f, "FeedbackID");
            return new Page(200, "Feedback", "<p>Thank you, your feedback has been recorded.</p>");
        }
        StringBuilder b = new StringBuilder("<p>Feedback for ").append(esc(str(st, "FullName"))).append("</p>")
                .append("<form method=\"post\" action=\"/Receipt/FeedBackForm_App?StudentEnrollmentID=").append(esc(student)).append("\">");
        for (JsonObject fq : questions) {
            b.append("<p>").append(esc(str(fq, "Question"))).append("<br>");
            for (int i = 1; i <= 5; i++)
                b.append("<label><input type=\"radio\" name=\"q").append(esc(str(fq, "QuestionID"))).append("\" value=\"").append(i).append("\">")
                        .append(i).append("</label> ");
            b.append("</p>");
        }
        b.append("<p>Comments<br><textarea name=\"Comments\" rows=\"4\" cols=\"30\"></textarea></p><p><input type=\"submit\" value=\"Submit\"></p></form>");
        int n = store.select("feedback", where("StudentEnrollmentID", student)).size();
        if (n > 0) b.append("<p>You have sent feedback ").append(n).append(n == 1 ? " time." : " times.").append("</p>");
        return new Page(200, "Feedback", b.toString());
    }

    /** The daily log: attendance and the class diary per day (1 this week, 2 this month, else date=from-to). */
    /** Report card of a term (report_card_marks), of one evaluation of it when evaluation is true. */
    private Page reportCard(Map<String, String> q, boolean evaluation) {
        JsonObject st = store.first("students", where("StudentEnrollmentID", q.getOrDefault("StudentEnrollmentID", "")));
        if (st == null) return new Page(404, "Report card", "<p>Unknown student.</p>");
        Map<String, String> w = where("StudentEnrollmentID", q.get("StudentEnrollmentID"), "AcademicYearID", q.getOrDefault("AcademicYearID", ""),
                "TermID", q.getOrDefault("TermID", ""));
        if (evaluation) w.put("CCEvaluationID", q.getOrDefault("CCEvaluationID", ""));
        List<JsonObject> marks = store.select("report_card_marks", w);
        if (marks.isEmpty()) return new Page(404, "Report card", "<p>No report card for this term.</p>");
        StringBuilder b = new StringBuilder("<p><b>").append(esc(str(st, "FullName"))).append("</b>, ")
                .append(esc(str(st, "ClassName"))).append(" ").append(esc(str(st, "Section"))).append("</p>")
                .append("<table border=\"1\" cellpadding=\"4\"><tr><th>Subject</th><th>Marks</th><th>Max marks</th><th>Grade</th></tr>");
        for (JsonObject m : marks)
            b.append("<tr><td>").append(esc(str(m, "SubjectName"))).append("</td><td>").append(esc(str(m, "Marks")))
                    .append("</td><td>").append(esc(str(m, "MaxMarks"))).append("</td><td>").append(esc(str(m, "Grade"))).append("</td></tr>");
        return new Page(200, "Report card", b.append("</table>").toString());
    }

    /** Marks of the other exams whose ids are listed (comma-separated) in ExaminationIDs. */
    private Page otherExamsReport(Map<String, String> q) {
        String student = q.getOrDefault("StudentEnrollmentID", "");
        StringBuilder b = new StringBuilder("<table border=\"1\" cellpadding=\"4\"><tr><th>Exam</th><th>Marks</th><th>Max marks</th><th>Rank</th></tr>");
        int n = 0;
        for (String id : q.getOrDefault("ExaminationIDs", "").split(",")) {
            JsonObject e = store.first("other_exams", where("StudentEnrollmentID", student, "ExaminationID", id.trim()));
            if (e == null) continue;
            n++;
            b.append("<tr><td>").append(esc(str(e, "ExamName"))).append("</td><td>").append(esc(str(e, "Marks")))
                    .append("</td><td>").append(esc(str(e, "MaxMarks"))).append("</td><td>").append(esc(str(e, "Rank"))).append("</td></tr>");
        }
        if (n == 0) return new Page(404, "Exam report", "<p>No results for these exams.</p>");
        return new Page(200, "Exam report", b.append("</table>").toString());
    }

    private Page dailyLog(Map<String, String> q) {
        JsonObject st = store.first("students", where("StudentGUID", q.getOrDefault("STUGUID", "")));
        if (st == null) return new Page(404, "Student daily log", "<p>Unknown student.</p>");
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        String type = q.getOrDefault("SelectWeeek", "1");
        if (type.equals("1")) {
            from.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            to.setTime(from.getTime());
            to.add(Calendar.DAY_OF_MONTH, 6);
        } else if (type.equals("2")) {
            from.set(Calendar.DAY_OF_MONTH, 1);
            to.setTime(from.getTime());
            to.set(Calendar.DAY_OF_MONTH, to.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else {
            String[] range = q.getOrDefault("date", "").split("-");
            Date a = range.length > 0 ? Dates.parse(range[0]) : null, z = range.length > 1 ? Dates.parse(range[1]) : a;
            if (a == null) return new Page(400, "Student daily log", "<p>Choose the dates.</p>");
            from.setTime(a);
            to.setTime(z == null ? a : z);
        }
        StringBuilder b = new StringBuilder("<p>").append(esc(str(st, "FullName"))).append(", ").append(esc(str(st, "ClassName")))
                .append(" ").append(esc(str(st, "Section"))).append("</p>");
        Calendar d = (Calendar) from.clone();
        int days = 0;
        while (!d.after(to) && days < 62) {
            String day = Dates.format(d.getTime(), "MM/dd/yyyy");
            JsonObject att = store.first("attendance", where("StudentEnrollmentID", str(st, "StudentEnrollmentID"), "Date", day));
            StringBuilder diary = new StringBuilder();
            for (JsonObject e : store.select("diary", where("BranchSectionID", str(st, "BranchSectionID"), "Date", day)))
                diary.append("<li>").append(esc(str(e, "SubjectName"))).append(": ").append(esc(str(e, "ClassWork")))
                        .append("; homework: ").append(esc(str(e, "HomeWork"))).append("</li>");
            if (att != null || diary.length() > 0) {
                b.append("<h4>").append(Dates.format(d.getTime(), "EEEE, dd MMM yyyy")).append("</h4>");
                if (att != null)
                    b.append("<p>Attendance: morning ").append(esc(str(att, "Morning"))).append(", afternoon ").append(esc(str(att, "Afternoon"))).append("</p>");
                if (diary.length() > 0) b.append("<ul>").append(diary).append("</ul>");
            }
            d.add(Calendar.DAY_OF_MONTH, 1);
            days++;
        }
        if (b.indexOf("<h4>") < 0) b.append("<p>No log for these days.</p>");
        return new Page(200, "Student daily log", b.toString());
    }

    private Page payment(String postData) {
        JsonObject p = postData == null ? null : Handlers.payment(store, postData);
        if (p == null) return new Page(404, "Online payment", "<p>Unknown payment " + esc(postData) + ".</p>");
        JsonObject gw = store.first("payment_gateways", where("PaymentGatewayID", str(p, "PaymentGatewayID")));
        StringBuilder b = new StringBuilder("<p>Transaction ").append(esc(postData)).append("<br>")
                .append(esc(str(p, "Description"))).append("<br>Amount: ").append(money(Store.num(p, "Amount")))
                .append("<br>Gateway: ").append(esc(gw == null ? "" : str(gw, "PaymentGatewayName"))).append("<br>Status: ")
                .append(esc(str(p, "TransactionStatus"))).append("</p>");
        if ("Pending".equals(str(p, "TransactionStatus")))
            b.append("<p><a id=\"pay\" href=\"").append(RECEIPT_PATH).append("?postData=").append(esc(postData)).append("\">Pay now</a> &nbsp; ")
                    .append("<a id=\"cancel\" href=\"").append(CANCEL_PATH).append("?postData=").append(esc(postData)).append("\">Cancel</a></p>");
        return new Page(200, "Online payment", b.toString());
    }

    private Page settled(String postData, boolean success) {
        JsonObject p = postData == null ? null : Handlers.settlePayment(store, postData, success);
        if (p == null) return new Page(404, "Online payment", "<p>Unknown payment " + esc(postData) + ".</p>");
        String status = str(p, "TransactionStatus");
        StringBuilder b = new StringBuilder("<p>Transaction ").append(esc(postData)).append(": ").append(esc(status)).append("</p>");
        if ("Success".equals(status)) {
            b.append("<p>Amount paid: ").append(money(Store.num(p, "Amount"))).append("</p>");
            if (store.first("fee_transactions", where("MCBTransactionID", postData)) != null)
                b.append("<p><a href=\"/Receipt/PrintReceipt?mcbtransactionid=").append(esc(postData)).append("\">Receipt</a></p>");
        }
        return new Page(200, "Success".equals(status) ? "Payment successful" : "Payment cancelled", b.toString());
    }

    private Page terms() {
        JsonObject s = store.first("branch_settings", null);
        return new Page(200, "Terms and conditions", "<p>" + esc(s == null ? "" : str(s, "OnlinePaymentTermsAndConditions")) + "</p>");
    }

    private Page bus(String route) {
        JsonObject t = store.first("transport", where("BusRouteID", route == null ? "" : route));
        if (t == null) return new Page(404, "Bus tracking", "<p>Unknown route.</p>");
        return new Page(200, "Bus tracking", "<p>" + esc(str(t, "BusRouteName")) + ", bus " + esc(str(t, "BusNumber"))
                + "<br>Driver: " + esc(str(t, "BusDriverName")) + " (" + esc(str(t, "BusDriverContactNo")) + ")"
                + "<br>Last position: " + esc(str(t, "Latitude")) + ", " + esc(str(t, "Longitude")) + " near " + esc(str(t, "NearestLandmark")) + "</p>");
    }

    private Page learning(String topicId) {
        JsonObject t = store.first("topics", where("SubjectTopicID", topicId));
        if (t == null) return new Page(404, "Learning", "<p>Unknown topic.</p>");
        return new Page(200, str(t, "TopicName"), "<p>" + esc(str(t, "Description")) + "</p>");
    }

    static String money(double v) {
        return String.format(java.util.Locale.US, "Rs. %,.2f", v);
    }

    static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    static String esc(String s) {
        return s == null ? "" : Soap.escape(s).replace("\"", "&quot;");
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".pdf")) return "application/pdf";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (p.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }
}
