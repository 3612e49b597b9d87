// Stand-in of the school's service: what each SOAP operation does, by area (tables are in stubs/standin/data/*.json).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static standin.Operations.Req;
import static standin.Operations.now;
import static standin.Operations.rows;
import static standin.Store.str;
import static standin.Store.where;

/**
 * The operations, declared with their wire parameters in send order (apikey is implied). Reads
 * select rows by the request's parameters: "StudentEnrollmentID AcademicYearID" filters on those
 * columns; "UserId=UserID" filters column UserID by parameter UserId; a parameter of 0, -1 or ""
 * and a row without the column match anything.
 */
final class Handlers {

    private Handlers() {
    }

    static final Random RANDOM = new Random();

    static void define(Operations o) {
        accounts(o);
        years(o);
        communication(o);
        calendar(o);
        classroom(o);
        exams(o);
        onlineExams(o);
        learning(o);
        fees(o);
        payments(o);
        schoolStore(o);
        profile(o);
        concerns(o);
        forms(o);
        conversations(o);
        gatePasses(o);
        studentLife(o);
    }

    // ---------------------------------------------------------------------------------------
    // Accounts: login, OTP, passwords, forgotten user name, siblings, menus

    private static void accounts(Operations o) {
        o.def("CHK_Parentlogin_Latest",
                "username pwd device_type device_id device_token usercurrentversion packagename OrganisationID",
                Handlers::login);
        o.def("Send_OTP_ParentLogin", "UserID EmailID MobileNumber OrganisationID StudentEnrollmentID", r -> {
            synchronized (r.store) {
                JsonObject acc = r.store.first("accounts", where("UserID", r.s("UserID")));
                if (acc == null) return "0";
                String otp = str(acc, "OTP");
                if (otp == null || otp.isEmpty()) otp = String.format("%06d", RANDOM.nextInt(1000000));
                JsonObject sent = r.row();
                sent.addProperty("OTP", otp);
                sent.addProperty("SentOn", now("MM/dd/yyyy HH:mm:ss"));
                r.store.insert("otp_sent", sent, null);
                return otp;
            }
        });
        o.def("ChangepasswordRequest", "username CurrentPassword NewPassword ConfirmPassword", Handlers::changePassword);
        o.def("GetEmailForUserData_App", "Mobile DOB", r -> {
            synchronized (r.store) {
                JsonArray found = new JsonArray();
                for (JsonObject s : r.store.table("students")) {
                    boolean phone = r.s("Mobile").equals(str(s, "FatherPhone")) || r.s("Mobile").equals(str(s, "MotherPhone"));
                    if (phone && Dates.sameDay(str(s, "DateOfBirth"), r.s("DOB"))) {
                        JsonObject d = new JsonObject();
                        d.add("UserID", n(Store.num(s, "UserID")));
                        d.addProperty("FatherEmailID", str(s, "FatherEmailID"));
                        d.addProperty("MotherEmailID", str(s, "MotherEmailID"));
                        found.add(d);
                        break;
                    }
                }
                JsonObject res = new JsonObject();
                res.addProperty("bit", found.size() > 0 ? 1 : 0);
                res.add("data11", found);
                if (found.size() == 0) res.addProperty("Message", "No student found with this mobile number and date of birth.");
                return res.toString();
            }
        });
        o.def("SentEmailForUserData_App", "Email Userid", r -> {
            synchronized (r.store) {
                JsonObject acc = r.store.first("accounts", where("UserID", r.s("Userid")));
                if (acc == null) return "No user found.";
                mail(r.store, r.s("Email"), "Your user name", "Your user name is " + str(acc, "username") + ".");
                return "Your user name has been sent to " + r.s("Email") + ".";
            }
        });
        o.def("GetForgotUserInfo_App", "Usename MobileOrMail rbtntype", r -> {
            synchronized (r.store) {
                JsonObject acc = account(r.store, r.s("Usename"));
                String to = r.s("MobileOrMail");
                JsonObject res = new JsonObject();
                if (acc == null || !(to.equalsIgnoreCase(str(acc, "FatherPhone")) || to.equalsIgnoreCase(str(acc, "MotherPhone"))
                        || to.equalsIgnoreCase(str(acc, "FatherEmailID")) || to.equalsIgnoreCase(str(acc, "MotherEmailID")))) {
                    res.addProperty("Status", 0);
                    res.addProperty("Message", "The details do not match our records.");
                } else {
                    mail(r.store, to, "Your password", "The password of " + str(acc, "username") + " is " + str(acc, "password") + ".");
                    res.addProperty("Status", 1);
                    res.addProperty("Message", "Your password has been sent to " + to + ".");
                }
                return res.toString();
            }
        });

        o.def("Get_Student_SiblingsToAdd", "OrganisationID BranchID AcademicYearID StudentEnrollmentID", r -> {
            synchronized (r.store) {
                JsonObject me = r.store.first("students", where("StudentEnrollmentID", r.s("StudentEnrollmentID")));
                JsonArray out = new JsonArray();
                if (me == null) return out.toString();
                for (JsonObject s : r.store.table("students")) {
                    if (Store.same(str(s, "StudentEnrollmentID"), str(me, "StudentEnrollmentID"))) continue;
                    boolean family = Store.same(str(s, "UserID"), str(me, "UserID"))
                            || (str(me, "FatherPhone") != null && str(me, "FatherPhone").equals(str(s, "FatherPhone")));
                    boolean linked = !r.store.select("sibling_links", where("StudentEnrollmentID", str(me, "StudentEnrollmentID"),
                            "SiblingStudentEnrollmentID", str(s, "StudentEnrollmentID"))).isEmpty();
                    if (family && !linked) out.add(s.deepCopy());
                }
                return out.toString();
            }
        });
        o.def("Add_Student_SiblingAccount", "OrganisationID StudentEnrollmentID SiblingStudentEnrollmentID PackageName", r -> {
            synchronized (r.store) {
                if (r.store.first("students", where("StudentEnrollmentID", r.s("SiblingStudentEnrollmentID"))) == null)
                    return "Student not found.";
                r.store.delete("sibling_links", r.where("StudentEnrollmentID SiblingStudentEnrollmentID"));
                JsonObject link = new JsonObject();
                link.addProperty("StudentEnrollmentID", r.i("StudentEnrollmentID"));
                link.addProperty("SiblingStudentEnrollmentID", r.i("SiblingStudentEnrollmentID"));
                r.store.insert("sibling_links", link, null);
                return "Sibling account added successfully.";
            }
        });
        o.def("Remove_Student_SiblingAccount", "StudentEnrollmentID SiblingStudentEnrollmentID", r ->
                r.store.delete("sibling_links", r.where("StudentEnrollmentID SiblingStudentEnrollmentID")) > 0
                        ? "Sibling account removed successfully." : "No such sibling account.");

        o.def("GetMobileAppMenuList_New", "OrganisationID BranchID UserTypeID LanguageID", r -> {
            synchronized (r.store) {
                List<JsonObject> items = r.store.select("menus", r.where("OrganisationID BranchID UserTypeID"));
                if (items.isEmpty()) return "0";
                Store.sort(items, "SortOrder");
                JsonObject settings = r.store.first("menu_settings", r.where("OrganisationID BranchID"));
                Map<String, JsonObject> modules = new LinkedHashMap<>();
                for (JsonObject it : items) {
                    JsonObject m = modules.computeIfAbsent(str(it, "ModuleName"), k -> {
                        JsonObject n = new JsonObject();
                        n.addProperty("ModuleName", k);
                        n.addProperty("isvisitormngt_enable", settings == null ? 0 : (int) Store.num(settings, "isvisitormngt_enable"));
                        n.add("data", new JsonArray());
                        return n;
                    });
                    m.getAsJsonArray("data").add(menuItem(it));
                }
                JsonArray out = new JsonArray();
                modules.values().forEach(out::add);
                return out.toString();
            }
        });
        o.def("Get_MobileApp_FavouriteMenuList", "OrganisationID BranchID UserTypeID", r -> {
            synchronized (r.store) {
                List<JsonObject> items = r.store.select("menus", r.where("OrganisationID BranchID UserTypeID"));
                Store.sort(items, "SortOrder");
                JsonArray out = new JsonArray();
                for (JsonObject it : items) if (Store.num(it, "IsFavourite") == 1) out.add(menuItem(it));
                return out.size() == 0 ? "0" : out.toString();
            }
        });
        o.def("Get_Languages", "OrganisationID StudentEnrollmentID", rows("languages", "OrganisationID"));
    }

    /** CHK_Parentlogin_Latest: Status 0 = wrong user name or password (Message shown), -1 = app too old, 1 = Message holds the user as JSON text. */
    static String login(Req r) {
        synchronized (r.store) {
            if (Dates.olderVersion(r.s("usercurrentversion"), setting(r.store, "MinimumAppVersion", "0")))
                return status(-1, "A newer version of the app is available.");
            JsonObject acc = account(r.store, r.s("username"));
            if (acc == null || !r.s("pwd").equals(str(acc, "password")))
                return status(0, "Invalid Username or Password.");
            JsonObject device = new JsonObject();
            device.add("UserID", n(Store.num(acc, "UserID")));
            for (String k : new String[]{"device_type", "device_id", "device_token", "usercurrentversion", "packagename"})
                device.addProperty(k, r.s(k));
            device.addProperty("LoginTime", now("MM/dd/yyyy HH:mm:ss"));
            r.store.insert("device_logins", device, null);
            return status(1, userInfo(r.store, acc).toString());
        }
    }

    /** The login's user object: the account's ids and flags, its main student and organisation. */
    static JsonObject userInfo(Store store, JsonObject acc) {
        JsonObject org = store.first("organisations", where("OrganisationID", str(acc, "OrganisationID")));
        JsonObject u = new JsonObject();
        u.addProperty("UserID", str(acc, "UserID"));
        u.addProperty("StudentEnrollmentID", (long) Store.num(acc, "StudentEnrollmentID"));
        u.addProperty("OrganisationID", (long) Store.num(acc, "OrganisationID"));
        u.addProperty("BranchID", (long) Store.num(acc, "BranchID"));
        u.addProperty("UserTypeID", (long) Store.num(acc, "UserTypeID"));
        u.addProperty("ischangepwd", (long) Store.num(acc, "ischangepwd"));
        u.addProperty("IsOTPSecurityEnabled", "true".equalsIgnoreCase(str(acc, "IsOTPSecurityEnabled")));
        u.addProperty("MaskEmail", "true".equalsIgnoreCase(str(acc, "MaskEmail")));
        u.addProperty("MaskMobile", "true".equalsIgnoreCase(str(acc, "MaskMobile")));
        u.addProperty("OrganisationName", org == null ? "" : str(org, "OrganisationName"));
        u.addProperty("BranchLogo_App", org == null ? "" : str(org, "BranchLogo_App"));
        for (String k : new String[]{"FatherName", "FatherPhone", "FatherEmailID", "MotherName", "MotherPhone", "MotherEmailID"})
            u.addProperty(k, str(acc, k) == null ? "" : str(acc, k));
        return u;
    }

    /** ChangepasswordRequest: {"Status":1|0,"Message":...}; checks the current password and the organisation's rules. */
    static String changePassword(Req r) {
        synchronized (r.store) {
            JsonObject acc = account(r.store, r.s("username"));
            if (acc == null) return status(0, "Invalid Username.");
            if (!r.s("CurrentPassword").equals(str(acc, "password"))) return status(0, "Current password is incorrect.");
            String pw = r.s("NewPassword");
            if (!pw.equals(r.s("ConfirmPassword"))) return status(0, "New password and confirm password do not match.");
            if (pw.equals(r.s("CurrentPassword"))) return status(0, "New password must differ from the current password.");
            JsonObject rules = r.store.first("password_settings", where("OrganisationID", str(acc, "OrganisationID"),
                    "UserTypeID", str(acc, "UserTypeID")));
            int min = rules == null ? 6 : (int) Store.num(rules, "MinLength");
            if (pw.length() < min) return status(0, "Password must be at least " + min + " characters long.");
            Store.put(acc, "password", pw);
            Store.put(acc, "ischangepwd", 0);
            return status(1, "Password changed successfully.");
        }
    }

    static JsonObject account(Store store, String username) {
        for (JsonObject a : store.table("accounts"))
            if (username.trim().equalsIgnoreCase(str(a, "username"))) return a;
        return null;
    }

    static JsonObject menuItem(JsonObject it) {
        JsonObject m = new JsonObject();
        String name = str(it, "MenuName");
        m.addProperty("MenuName", name);
        m.addProperty("MenuTitle", str(it, "MenuTitle"));
        m.addProperty("MenuStatus", true);
        m.addProperty("RedirectURL", str(it, "RedirectURL") == null ? "" : str(it, "RedirectURL"));
        m.addProperty("WebViewURL", str(it, "WebViewURL") == null ? "" : str(it, "WebViewURL"));
        m.addProperty("IconURL", SchoolServiceStandIn.BASE + "/files/images/menu.png");
        m.addProperty("FavouriteIconURL", SchoolServiceStandIn.BASE + "/files/images/menu.png");
        return m;
    }


    // ---------------------------------------------------------------------------------------
    // Academic years and months

    private static void years(Operations o) {
        o.def("get_AcademicYears", "", rows("academic_years", "").order("AcademicYearID"));
        o.def("Get_Student_AcademicYears", "StudentEnrollmentID", rows("enrollments", "StudentEnrollmentID").order("-AcademicYearID"));
        o.def("get_AcademicYears_HandBooks", "StudentEnrollmentID AcademicYearID", rows("enrollments", "StudentEnrollmentID").order("-AcademicYearID"));
        o.def("GET_SchoolStoreOrderAcademicYears", "OrganisationID StudentEnrollmentID", rows("enrollments", "StudentEnrollmentID").order("-AcademicYearID"));
        o.def("get_AcademicMonths", "AcademicYearID OrganisationID BranchID", rows("academic_months", "AcademicYearID"));
        o.def("get_AcademicMonthsExam", "AcademicYearID OrganisationID ClassID", rows("academic_months", "AcademicYearID"));
    }

    // ---------------------------------------------------------------------------------------
    // Announcements, messages, teachers, SMS, notifications, badge counts

    private static void communication(Operations o) {
        o.def("Get_StudentAnnouncements", "UserId MinAnnouncementID MaxAnnouncementID AcademicYearID",
                rows("announcements", "UserId=UserID AcademicYearID").page("AnnouncementID", "MinAnnouncementID", "MaxAnnouncementID"));
        o.def("Get_AnnouncementMessageByID", "AnnouncementID UserID", r -> {
            synchronized (r.store) {
                List<JsonObject> found = r.store.select("announcements", r.where("AnnouncementID"));
                if (!found.isEmpty() && r.store.select("announcement_reads", r.where("AnnouncementID UserID")).isEmpty()) {
                    JsonObject read = r.row();
                    read.addProperty("ReadOn", now("MM/dd/yyyy HH:mm:ss"));
                    r.store.insert("announcement_reads", read, null);
                }
                return Store.array(found).toString();
            }
        });
        o.def("Parent_get_messages", "UserId MinMessageID MaxMessageID", r -> {
            synchronized (r.store) {
                Operations.Query q = rows("messages", "UserId=ToUserID").page("MessageID", "MinMessageID", "MaxMessageID");
                List<JsonObject> found = q.select(r);
                JsonArray out = Store.array(found);
                for (JsonObject m : found) Store.put(m, "IsRead", 1);
                return out.toString();
            }
        });
        o.def("GetInBoxMessages", "FromUserID ToUserID BranchID OrganisationID ClassID BranchSectionID", r -> {
            synchronized (r.store) {
                String me = r.s("FromUserID"), other = r.s("ToUserID");
                JsonArray out = new JsonArray();
                for (JsonObject m : r.store.table("messages")) {
                    String from = str(m, "FromUserID"), to = str(m, "ToUserID");
                    boolean mine = Store.same(from, me) || Store.same(to, me);
                    boolean withOther = other.isEmpty() || other.equals("0") || Store.same(from, other) || Store.same(to, other);
                    if (mine && withOther) out.add(m.deepCopy());
                }
                return out.toString();
            }
        });
        o.def("ReplyMessage", "MessageID UserId Subject Message ToID OrganisationID", r -> {
            synchronized (r.store) {
                JsonObject orig = r.store.first("messages", where("MessageID", r.s("MessageID")));
                if (orig == null || r.s("Message").isEmpty()) return "0";
                JsonObject m = message(r.store, r.s("UserId"), r.s("ToID"), r.s("Subject"), r.s("Message"));
                m.addProperty("ReplyOrForwardedMessageID", r.i("MessageID"));
                m.addProperty("IsReply", 1);
                m.addProperty("ReplyMessage", str(orig, "Message"));
                r.store.insert("messages", m, "MessageID");
                return "1";
            }
        });
        o.def("ComposeMessage", "To OrganisationID UserId Subject Message", r -> {
            synchronized (r.store) {
                if (r.s("Message").isEmpty() || name(r.store, r.s("To")) == null) return "0";
                r.store.insert("messages", message(r.store, r.s("UserId"), r.s("To"), r.s("Subject"), r.s("Message")), "MessageID");
                return "1";
            }
        });
        o.def("GeClassTeacherAndSubjectTeachers", "BranchSectionID AcademicYearID StudentUserID", r -> {
            synchronized (r.store) {
                List<JsonObject> staff = r.store.select("staff", r.where("BranchSectionID AcademicYearID"));
                JsonArray out = new JsonArray();
                for (JsonObject s : staff) {
                    JsonObject c = s.deepCopy();
                    int unread = 0;
                    for (JsonObject m : r.store.table("messages"))
                        if (Store.same(str(m, "FromUserID"), str(s, "UserID")) && Store.same(str(m, "ToUserID"), r.s("StudentUserID"))
                                && Store.num(m, "IsRead") == 0) unread++;
                    c.addProperty("MessagesCount", String.valueOf(unread));
                    out.add(c);
                }
                return out.toString();
            }
        });
        o.def("GET_SMSToStudent", "StudentEnrollmentID", rows("sms", "StudentEnrollmentID").order("-SMSID"));
        o.def("GET_SMSToStudent_SchoolStore", "StudentEnrollmentID",
                rows("sms", "StudentEnrollmentID").where("Source", "SchoolStore").order("-SMSID"));
        // The inbox (NotificationsActivity) reads one list per category: rows carry "Category"
        // General (the default), Attendance or Transport.
        o.def("Get_StudentNotifications", "UserID", r -> {
            synchronized (r.store) {
                JsonObject res = new JsonObject();
                for (String cat : new String[]{"General", "Attendance", "Transport"}) res.add(cat, new JsonArray());
                List<JsonObject> rows = r.store.select("notifications", r.where("UserID"));
                Store.sort(rows, "-NotificationID");
                for (JsonObject n : rows) {
                    String cat = n.has("Category") ? str(n, "Category") : "General";
                    if (!res.has(cat)) cat = "General";
                    res.getAsJsonArray(cat).add(n.deepCopy());
                }
                return res.toString();
            }
        });
        o.def("GetTransportNotifications_GPS", "StudentEnrollmentID", rows("transport_notifications", "StudentEnrollmentID").order("-NotificationID"));
        o.def("GET_StudentBadgeCounts", "StudentEnrollmentID OrganisationID AcademicYearID", r -> {
            synchronized (r.store) {
                JsonObject st = r.store.first("students", where("StudentEnrollmentID", r.s("StudentEnrollmentID")));
                String user = st == null ? "-" : str(st, "UserID");
                int ann = 0, msg = 0, asg = 0;
                for (JsonObject a : r.store.select("announcements", r.where("AcademicYearID")))
                    if ((str(a, "UserID") == null || Store.same(str(a, "UserID"), user))
                            && r.store.select("announcement_reads", where("AnnouncementID", str(a, "AnnouncementID"), "UserID", user)).isEmpty())
                        ann++;
                for (JsonObject m : r.store.table("messages"))
                    if (Store.same(str(m, "ToUserID"), user) && Store.num(m, "IsRead") == 0) msg++;
                for (JsonObject a : r.store.select("assignments", r.where("StudentEnrollmentID AcademicYearID")))
                    if (Store.num(a, "IsRead") == 0) asg++;
                JsonObject o2 = new JsonObject();
                o2.addProperty("UnreadAnnouncemntCount", ann);
                o2.addProperty("UnreadMessagesCount", msg);
                o2.addProperty("UnreadAssignmentCount", asg);
                return o2.toString();
            }
        });
        o.def("Parent_getData_New", "UserID StudentEnrollmentID CurrentPageNo RecordsCount", r -> {
            synchronized (r.store) {
                int n = Math.max(1, r.i("RecordsCount")), page = Math.max(1, r.i("CurrentPageNo"));
                JsonObject res = new JsonObject();
                res.add("Assignments", pageOf(r.store.select("assignments", r.where("StudentEnrollmentID")), "-AssignmentID", page, n));
                res.add("Announcements", pageOf(r.store.select("announcements", r.where("UserID")), "-AnnouncementID", page, n));
                res.add("Events", pageOf(r.store.select("achievements", r.where("StudentEnrollmentID")), "-AchievementsID", page, n));
                res.add("Messages", pageOf(r.store.select("messages", r.where("UserID=ToUserID")), "-MessageID", page, n));
                boolean empty = true;
                for (String k : res.keySet()) empty &= res.getAsJsonArray(k).size() == 0;
                return empty ? "0" : res.toString();
            }
        });
    }

    /** A new message row from one user to another (names from staff/accounts). */
    static JsonObject message(Store store, String fromUser, String toUser, String subject, String text) {
        JsonObject m = new JsonObject();
        m.add("FromUserID", Operations.value(fromUser));
        m.add("FromId", Operations.value(fromUser));
        m.add("ToUserID", Operations.value(toUser));
        String from = name(store, fromUser), to = name(store, toUser);
        m.addProperty("From", from);
        m.addProperty("MessageFROM", from);
        m.addProperty("MessageFrom", from);
        m.addProperty("FROM", from);
        m.addProperty("To", to);
        m.addProperty("Subject", subject);
        m.addProperty("Message", text);
        m.addProperty("CreatedDate", now("dd MMM yyyy hh:mm a"));
        m.addProperty("ReplyOrForwardedMessageID", 0);
        m.addProperty("IsReply", 0);
        m.addProperty("ReplyMessage", "");
        m.addProperty("FileName", "");
        m.addProperty("FilePath", "");
        m.addProperty("IsRead", 0);
        return m;
    }

    /** The display name of a user id: a staff member, or the parent (father's name) of an account. */
    static String name(Store store, String userId) {
        JsonObject s = store.first("staff", where("UserID", userId));
        if (s != null) return str(s, "staffname");
        JsonObject a = store.first("accounts", where("UserID", userId));
        return a == null ? null : str(a, "FatherName");
    }

    static JsonArray pageOf(List<JsonObject> rows, String order, int page, int size) {
        Store.sort(rows, order);
        int from = Math.min(rows.size(), (page - 1) * size);
        return Store.array(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    // ---------------------------------------------------------------------------------------
    // Calendar: events, circulars, class events, event types, monthly events, activities

    private static void calendar(Operations o) {
        o.def("Get_EventsList", "OrganisationID StudentEnrollmentID AcademicYearID",
                rows("events", "OrganisationID AcademicYearID").where("IsCircular", "0").order("MessageID"));
        o.def("Get_EventsList_Circular", "OrganisationID StudentEnrollmentID AcademicYearID",
                rows("events", "OrganisationID AcademicYearID").where("IsCircular", "1").order("-MessageID"));
        o.def("get_GetClassEventsListBySection", "OrganisationID BranchID ClassID BranchSectionID",
                rows("events", "OrganisationID BranchID ClassID BranchSectionID").where("IsCircular", "0").order("MessageID"));
        o.def("get_EventTypes", "OrganisationID", rows("event_types", "OrganisationID"));
        o.def("get_MonthlyEventsList", "StudentEnrollmentID MinID MaxID EventTypeID IsAcademicRelated",
                rows("monthly_events", "StudentEnrollmentID EventTypeID IsAcademicRelated").page("MonthlyEventID", "MinID", "MaxID"));
        o.def("GET_StudentActivities", "OrganisationID BranchID ClassID BranchSectionID StudentEnrollmentID AcademicYearID",
                rows("activities", "OrganisationID BranchID ClassID BranchSectionID StudentEnrollmentID AcademicYearID"));
    }


    // ---------------------------------------------------------------------------------------
    // Class diary, hand books, lunch menu, attendance

    private static void classroom(Operations o) {
        o.def("Get_StudentDairy", "UserId AcademicYearID Date", r -> {
            synchronized (r.store) {
                JsonArray out = new JsonArray();
                List<JsonObject> mine = new java.util.ArrayList<>();
                for (JsonObject st : r.store.select("students", where("UserID", r.s("UserId"))))
                    mine.addAll(r.store.select("enrollments", where("StudentEnrollmentID", str(st, "StudentEnrollmentID"),
                            "AcademicYearID", r.s("AcademicYearID"))));
                List<JsonObject> diary = r.store.select("diary", r.where("AcademicYearID"));
                Store.sort(diary, "-StaffDairyID");
                for (JsonObject d : diary) {
                    if (!r.s("Date").isEmpty() && !Dates.sameDay(str(d, "Date"), r.s("Date"))) continue;
                    boolean ours = str(d, "BranchSectionID") == null;
                    for (JsonObject e : mine) ours |= Store.same(str(e, "BranchSectionID"), str(d, "BranchSectionID"));
                    if (ours) out.add(d.deepCopy());
                }
                return out.toString();
            }
        });
        o.def("GetStudentHandBooks_App", "StudentEnrollmentID AcademicYearID",
                rows("handbooks", "StudentEnrollmentID AcademicYearID").order("-StudentHandBookID"));
        o.def("GetStudentLunchDetails_App", "BranchID StudentEnrollmentID Month Year", rows("lunch_menu", "BranchID Month Year").order("RNo"));

        o.def("GetStudentAttendance_DayStatus", "StudentEnrollmentID AcademicYearID month year", r -> {
            synchronized (r.store) {
                JsonArray out = new JsonArray();
                for (JsonObject m : r.store.select("academic_months", r.where("AcademicYearID month=Month year=Year"))) {
                    double pwp = 0, twp = 0;
                    for (JsonObject day : r.store.select("attendance", r.where("StudentEnrollmentID AcademicYearID"))) {
                        String date = str(day, "Date");
                        if (Dates.field(date, java.util.Calendar.MONTH) != (int) Store.num(m, "Month")
                                || Dates.field(date, java.util.Calendar.YEAR) != (int) Store.num(m, "Year")) continue;
                        twp++;
                        pwp += presence(day);
                    }
                    if (twp == 0) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("IsMonthlyAtt", 0);
                    row.addProperty("Month", (int) Store.num(m, "Month"));
                    row.addProperty("MonthName", str(m, "MonthName"));
                    row.addProperty("MonthYear", str(m, "MonthName") + "-" + str(m, "Year"));
                    row.addProperty("Year", str(m, "Year"));
                    row.add("pwp", n(pwp));
                    row.add("twp", n(twp));
                    out.add(row);
                }
                return out.toString();
            }
        });
        o.def("GetStudentAttendanceByMonth_New", "StudentEnrollmentID AcademicYearID month year", r -> {
            synchronized (r.store) {
                JsonArray days = new JsonArray();
                for (JsonObject day : r.store.select("attendance", r.where("StudentEnrollmentID AcademicYearID"))) {
                    String date = str(day, "Date");
                    if (r.i("month") > 0 && Dates.field(date, java.util.Calendar.MONTH) != r.i("month")) continue;
                    if (r.i("year") > 0 && Dates.field(date, java.util.Calendar.YEAR) != r.i("year")) continue;
                    JsonObject d = new JsonObject();
                    d.addProperty("Date", Dates.format(Dates.parse(date), "dd MMM yyyy (EEE)"));
                    for (String s : SESSIONS) if (str(day, s) != null) d.addProperty(s, str(day, s));
                    days.add(d);
                }
                JsonObject res = new JsonObject();
                res.add("Attendance", days);
                res.addProperty("Columns", "Date," + String.join(",", SESSIONS));
                return res.toString();
            }
        });
    }

    static final String[] SESSIONS = {"Morning", "Afternoon"};

    /** A day's presence: 1 present in every session, 0.5 per session otherwise. */
    static double presence(JsonObject day) {
        double p = 0;
        for (String s : SESSIONS) if ("Present".equalsIgnoreCase(str(day, s))) p += 1.0 / SESSIONS.length;
        return p;
    }

    // ---------------------------------------------------------------------------------------
    // Exams, marks, report cards

    /** The student's class in that academic year (enrollments), "" when not enrolled. */
    static String classOf(Store store, String student, String year) {
        JsonObject e = store.first("enrollments", where("StudentEnrollmentID", student, "AcademicYearID", year));
        return e == null ? "" : str(e, "ClassID");
    }

    private static void exams(Operations o) {
        o.def("get_Exams", "ClassID BranchID AcademicYearID OrganisationID Month StudentEnrollmentID Type",
                rows("objective_exams", "ClassID AcademicYearID Month").where("Mode", "Offline").order("ExaminationID"));
        o.def("GetObjectiveExams_Online", "OrganisationID Month StudentEnrollmentID AcademicYearID Year",
                r -> rows("objective_exams", "AcademicYearID Month Year").where("Mode", "Online")
                        .where("ClassID", classOf(r.store, r.s("StudentEnrollmentID"), r.s("AcademicYearID"))).order("ExaminationID").handle(r));
        o.def("get_StudentMarks", "ExaminationID BranchSectionID StudentEnrollmentID Type", Handlers::studentMarks);
        o.def("GetObjectiveExamResultByID_Online", "StudentEnrollmentID ExaminationID", Handlers::onlineExamResult);
        o.def("GetObjectiveExamDetailsByExamType",
                "ClassID BranchID AcademicYearID OrganisationID Month StudentEnrollmentID Type ObjectiveExamTypeID", r -> {
            synchronized (r.store) {
                List<JsonObject> rows = r.store.select("objective_exam_results", r.where("StudentEnrollmentID AcademicYearID ClassID Month"));
                Store.sort(rows, "ExaminationID");
                JsonObject res = new JsonObject();
                res.add("ObjectiveExamMonths", nest(rows, "Year,Month,MonthName>Exams"));
                return res.toString();
            }
        });
        o.def("GetStudentObjectiveExamMarksDetailsByExamType",
                "ClassID BranchID AcademicYearID OrganisationID Month Year StudentEnrollmentID Type ObjectiveExamTypeID",
                rows("objective_exam_results", "StudentEnrollmentID AcademicYearID ClassID Month Year").order("ExaminationID"));
        o.def("GetStudentObjectiveExamMarksDetailsBySubjectWise",
                "ClassID BranchID AcademicYearID OrganisationID Month Year StudentEnrollmentID Type ObjectiveExamTypeID SubjectName", r -> {
            synchronized (r.store) {
                List<JsonObject> rows = r.store.select("objective_exam_subject_marks",
                        r.where("StudentEnrollmentID AcademicYearID Month Year SubjectName"));
                Store.sort(rows, "ExaminationID");
                JsonObject res = new JsonObject();
                res.add("ObjectiveExamSubjects", nest(rows, "SubjectName>Exams"));
                return res.toString();
            }
        });
        o.def("GetSubjectDetails_New", "ClassID AcademicYearID Type UploadFormat StudentEnrollmentID BranchID",
                rows("subjects", "ClassID AcademicYearID").order("SubjectID"));
        o.def("Get_OtherExamsByClassGroup", "StudentEnrollmentID", rows("other_exams", "StudentEnrollmentID").order("ExaminationID"));
        o.def("Get_StudentCCEReportCardTerms", "StudentEnrollmentID BranchID AcademicYearID",
                rows("report_terms", "StudentEnrollmentID AcademicYearID").order("AcademicPlaningTermID").status());
        o.def("get_EvaluationReportCardTerms", "StudentEnrollmentID AcademicYearID",
                rows("evaluation_terms", "StudentEnrollmentID AcademicYearID").order("AcademicPlaningTermID"));
    }

    /** GetObjectiveExamResultByID_Online: {Date, MaxMarks, resdata: [{qNo, answer}]} (the exam's date, its maximum marks, the student's answers). */
    static String onlineExamResult(Req r) {
        synchronized (r.store) {
            JsonObject exam = r.store.first("objective_exams", where("ExaminationID", r.s("ExaminationID")));
            List<JsonObject> questions = r.store.select("exam_question_results", r.where("ExaminationID StudentEnrollmentID"));
            Store.sort(questions, "QNo");
            double max = 0;
            for (JsonObject s : r.store.select("exam_subject_results", r.where("ExaminationID StudentEnrollmentID")))
                max += Store.num(s, "SubMaxMarks");
            JsonArray answers = new JsonArray();
            for (JsonObject q : questions) {
                JsonObject a = new JsonObject();
                a.addProperty("qNo", str(q, "QNo"));
                a.addProperty("answer", str(q, "ChooseOption"));
                answers.add(a);
            }
            JsonObject res = new JsonObject();
            res.addProperty("Date", exam == null ? "" : str(exam, "Date"));
            res.addProperty("MaxMarks", max);
            res.add("resdata", answers);
            return res.toString();
        }
    }

    /** get_StudentMarks: {OverallexamResult: per subject, SubjectResult: per question (of subject Type when given), Subjects}. */
    static String studentMarks(Req r) {
        synchronized (r.store) {
            List<JsonObject> subjects = r.store.select("exam_subject_results", r.where("ExaminationID StudentEnrollmentID"));
            Store.sort(subjects, "SubjectID");
            List<JsonObject> questions = r.store.select("exam_question_results", r.where("ExaminationID StudentEnrollmentID Type=SubjectID"));
            Store.sort(questions, "QNo");
            JsonArray names = new JsonArray();
            for (JsonObject s : subjects) {
                JsonObject n = new JsonObject();
                n.addProperty("SubjectID", str(s, "SubjectID"));
                n.addProperty("SubjectName", str(s, "SubjectName"));
                names.add(n);
            }
            JsonObject res = new JsonObject();
            res.add("OverallexamResult", Store.array(subjects));
            res.add("SubjectResult", Store.array(questions));
            res.add("Subjects", names);
            return res.toString();
        }
    }

    // ---------------------------------------------------------------------------------------
    // Online examinations: the answers saved are marked against the questions

    private static void onlineExams(Operations o) {
        o.def("GET_StudentOnlineExaminations", "StudentEnrollmentID AcademicYearID", r -> {
            synchronized (r.store) {
                JsonArray out = new JsonArray();
                List<JsonObject> exams = r.store.select("online_exams", r.where("StudentEnrollmentID AcademicYearID"));
                Store.sort(exams, "OnlineExaminationID");
                for (JsonObject e : exams) {
                    JsonObject c = e.deepCopy();
                    boolean done = !r.store.select("online_exam_submissions", where("OnlineExaminationID", str(e, "OnlineExaminationID"),
                            "StudentEnrollmentID", r.s("StudentEnrollmentID"))).isEmpty();
                    c.addProperty("IsExamDone", done ? 1 : 0);
                    out.add(c);
                }
                return out.toString();
            }
        });
        o.def("GET_OnlineExaminationSyllabus", "OnlineExaminationID", rows("online_exam_syllabus", "OnlineExaminationID"));
        o.def("GET_StudentOnlineExaminations_Questions_New", "UserID StudentEnrollmentID OnlineExaminationID",
                rows("online_exam_questions", "OnlineExaminationID").order("OnlineExaminationQuestionID"));
        o.def("Save_OnlineExaminationAnswers_New", "UserID answersjson OnlineExaminationID StudentEnrollmentID IsFinished", r -> {
            synchronized (r.store) {
                String exam = r.s("OnlineExaminationID"), student = r.s("StudentEnrollmentID");
                String[] a = r.s("answersjson").split("~", -1);
                if (a.length >= 8) {
                    JsonObject q = r.store.first("online_exam_questions", where("OnlineExaminationQuestionID", a[1]));
                    String correct = q == null ? a[5] : str(q, "AnswerNo");
                    boolean right = !a[7].isEmpty() && sameAnswer(a[7], correct);
                    r.store.delete("online_exam_answers", where("OnlineExaminationID", exam, "StudentEnrollmentID", student,
                            "OnlineExaminationQuestionID", a[1]));
                    JsonObject ans = new JsonObject();
                    ans.add("OnlineExaminationID", Operations.value(exam));
                    ans.add("StudentEnrollmentID", Operations.value(student));
                    ans.add("OnlineExaminationQuestionID", Operations.value(a[1]));
                    ans.add("QuestionBankQuestionID", Operations.value(a[2]));
                    ans.addProperty("AnswerNo", correct);
                    ans.addProperty("GivenAnswer", a[7]);
                    ans.addProperty("IsCurrecrAnswer", right ? 1 : 0);
                    ans.addProperty("Marks", right ? num(a[4]) : a[7].isEmpty() ? 0 : -num(a[3]));
                    r.store.insert("online_exam_answers", ans, null);
                }
                if (r.i("IsFinished") != 1) return "Answer saved.";
                if (r.store.select("online_exam_submissions", where("OnlineExaminationID", exam, "StudentEnrollmentID", student)).isEmpty()) {
                    JsonObject sub = new JsonObject();
                    sub.add("OnlineExaminationID", Operations.value(exam));
                    sub.add("StudentEnrollmentID", Operations.value(student));
                    sub.addProperty("SubmittedOn", now("MM/dd/yyyy HH:mm:ss"));
                    r.store.insert("online_exam_submissions", sub, null);
                }
                JsonObject res = examResult(r.store, student, exam);
                return "Your exam has been submitted. You scored " + fmt(res.get("TotalMarks").getAsDouble()) + " out of "
                        + fmt(res.get("ToalMax").getAsDouble()) + ".";
            }
        });
        o.def("GET_StudentOnlineExaminations_Answers", "StudentEnrollmentID OnlineExaminationID", r -> {
            synchronized (r.store) {
                return examResult(r.store, r.s("StudentEnrollmentID"), r.s("OnlineExaminationID")).toString();
            }
        });
    }

    /** ExamResult2: per subject and overall marks of a student's saved answers, the rank among all students. */
    static JsonObject examResult(Store store, String student, String exam) {
        List<JsonObject> questions = store.select("online_exam_questions", where("OnlineExaminationID", exam));
        Map<String, double[]> bySubject = new LinkedHashMap<>();
        double total = 0, max = 0;
        JsonArray qres = new JsonArray();
        for (JsonObject q : questions) {
            double[] sm = bySubject.computeIfAbsent(str(q, "SubjectName"), k -> new double[2]);
            double carries = Store.num(q, "CorrectAnsCarries");
            sm[1] += carries;
            max += carries;
            JsonObject a = store.first("online_exam_answers", where("OnlineExaminationID", exam, "StudentEnrollmentID", student,
                    "OnlineExaminationQuestionID", str(q, "OnlineExaminationQuestionID")));
            double m = a == null ? 0 : Store.num(a, "Marks");
            sm[0] += m;
            total += m;
            JsonObject qr = new JsonObject();
            qr.addProperty("AnswerNo", str(q, "AnswerNo"));
            qr.addProperty("GivenAnswer", a == null ? "" : str(a, "GivenAnswer"));
            qr.addProperty("IsCurrecrAnswer", a == null ? 0 : (int) Store.num(a, "IsCurrecrAnswer"));
            qres.add(qr);
        }
        JsonArray sres = new JsonArray();
        for (Map.Entry<String, double[]> e : bySubject.entrySet()) {
            JsonObject s = new JsonObject();
            s.addProperty("SubjectName", e.getKey());
            s.addProperty("SubjectTotalMarks", e.getValue()[0]);
            s.addProperty("SubjectToalMax", e.getValue()[1]);
            s.addProperty("SubjectPercentage", e.getValue()[1] == 0 ? 0 : Math.round(e.getValue()[0] * 10000 / e.getValue()[1]) / 100.0);
            s.addProperty("SubjectRank", 1);
            sres.add(s);
        }
        int rank = 1;
        java.util.Set<String> others = new java.util.HashSet<>();
        for (JsonObject a : store.select("online_exam_answers", where("OnlineExaminationID", exam)))
            if (!Store.same(str(a, "StudentEnrollmentID"), student)) others.add(str(a, "StudentEnrollmentID"));
        for (String other : others) {
            double t = 0;
            for (JsonObject a : store.select("online_exam_answers", where("OnlineExaminationID", exam, "StudentEnrollmentID", other)))
                t += Store.num(a, "Marks");
            if (t > total) rank++;
        }
        JsonObject res = new JsonObject();
        res.add("onlineSubjectResults", sres);
        res.addProperty("StdRank", rank);
        res.addProperty("ToalMax", max);
        res.addProperty("TotalMarks", total);
        res.addProperty("TotalPercentage", max == 0 ? 0 : Math.round(total * 10000 / max) / 100.0);
        res.add("onlineQuestionResults", qres);
        return res;
    }

    static boolean sameAnswer(String given, String correct) {
        if (correct == null) return false;
        java.util.Set<String> g = new java.util.TreeSet<>(), c = new java.util.TreeSet<>();
        for (String x : given.split(",")) g.add(x.trim().toLowerCase());
        for (String x : correct.split(",")) c.add(x.trim().toLowerCase());
        return g.equals(c);
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A number as JSON: whole numbers without ".0". */
    static com.google.gson.JsonPrimitive n(double d) {
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? new com.google.gson.JsonPrimitive((long) d) : new com.google.gson.JsonPrimitive(d);
    }

    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    // ---------------------------------------------------------------------------------------
    // Learning: subjects, chapters, topics (content, exercises, notes, view logs)

    private static void learning(Operations o) {
        o.def("GetStudentDetails_Learning", "StudentEnrollmentID AcademicYearID", rows("learning_details", "StudentEnrollmentID AcademicYearID"));
        o.def("Get_StudentClassSubjects", "ClassID AcademicYearID StudentEnrollmentID BranchID", r -> {
            synchronized (r.store) {
                JsonArray out = new JsonArray();
                for (JsonObject s : r.store.select("subjects", r.where("ClassID AcademicYearID"))) {
                    if (str(s, "SubjectGUID") == null) continue;
                    JsonObject c = s.deepCopy();
                    List<JsonObject> chapters = r.store.select("chapters", where("SubjectGUID", str(s, "SubjectGUID")));
                    int questions = 0;
                    for (JsonObject ch : chapters)
                        for (JsonObject t : r.store.select("topics", where("SubjectSyllabusID", str(ch, "SubjectSyllabusID"))))
                            questions += r.store.select("topic_exercises", where("TopicID", str(t, "SubjectTopicID"))).size();
                    c.addProperty("ChaptersCount", chapters.size());
                    c.addProperty("QuestionsCount", questions);
                    out.add(c);
                }
                return out.toString();
            }
        });
        o.def("Get_SubjectChapters_Latest", "SubjectGUID StudentEnrollmentID", r -> {
            synchronized (r.store) {
                JsonArray out = new JsonArray();
                List<JsonObject> chapters = r.store.select("chapters", r.where("SubjectGUID"));
                Store.sort(chapters, "SequenceNo");
                for (JsonObject ch : chapters) {
                    JsonObject c = ch.deepCopy();
                    int total = 0, read = 0, files = 0, links = 0, videos = 0;
                    for (JsonObject t : r.store.select("topics", where("SubjectSyllabusID", str(ch, "SubjectSyllabusID")))) {
                        total++;
                        if (!r.store.select("topic_view_log", where("TopicID", str(t, "SubjectTopicID"),
                                "StudentEnrollmentID", r.s("StudentEnrollmentID"))).isEmpty()) read++;
                        files += size(t, "files");
                        links += size(t, "links");
                        videos += size(t, "vedios");
                    }
                    c.addProperty("TotalTopics", total);
                    c.addProperty("ReadTopics", read);
                    c.addProperty("TotFiles", files);
                    c.addProperty("TotLinks", links);
                    c.addProperty("TotVideos", videos);
                    c.addProperty("TopicReadPercentage", total == 0 ? 0 : Math.round(read * 10000.0 / total) / 100.0);
                    out.add(c);
                }
                return out.toString();
            }
        });
        o.def("Get_ChapterTopics_New", "SubjectSyllabusID StudentEnrollmentID", r -> {
            synchronized (r.store) {
                JsonArray out = new JsonArray();
                List<JsonObject> topics = r.store.select("topics", r.where("SubjectSyllabusID"));
                Store.sort(topics, "SequenceNo");
                for (JsonObject t : topics) out.add(topic(r.store, t, r.s("StudentEnrollmentID")));
                return out.toString();
            }
        });
        o.def("Get_LearningContentByTopic", "TopicID", r -> {
            synchronized (r.store) {
                JsonArray out = new JsonArray();
                JsonObject t = r.store.first("topics", where("SubjectTopicID", r.s("TopicID")));
                if (t == null) return out.toString();
                String[][] kinds = {{"files", "File", "TopicFileName", "TopicFilePath"}, {"vedios", "Video", "FileName", "FilePath"},
                        {"links", "Link", "LinkDescription", "Link"}};
                for (String[] k : kinds) {
                    if (Store.get(t, k[0]) == null || !Store.get(t, k[0]).isJsonArray()) continue;
                    for (com.google.gson.JsonElement e : Store.get(t, k[0]).getAsJsonArray()) {
                        JsonObject f = e.getAsJsonObject();
                        JsonObject c = new JsonObject();
                        c.addProperty("TopicFileName", str(f, k[2]));
                        c.addProperty("TopicFilePath", str(f, k[3]));
                        c.addProperty("TypeName", k[1]);
                        out.add(c);
                    }
                }
                return out.toString();
            }
        });
        o.def("Get_TopicExerciseForLearning", "OrganisationID ClassID SubjectGUID SubjectSyllabusID TopicID",
                rows("topic_exercises", "TopicID").order("ExerciseNo"));
        // Each saved answer with its question (AnswerReview: QuestionText, CorrectAnswer, SubmittedAnswer, Marks, ...).
        o.def("GET_TopicExerciseAnswers", "OrganisationID ClassID SubjectGUID SubjectSyllabusID TopicID StudentEnrollmentID", r -> {
            synchronized (r.store) {
                JsonArray out = new JsonArray();
                List<JsonObject> answers = r.store.select("topic_exercise_answers", r.where("TopicID StudentEnrollmentID"));
                Store.sort(answers, "ExerciseNo");
                for (JsonObject a : answers) {
                    JsonObject c = a.deepCopy();
                    JsonObject q = r.store.first("topic_exercises", where("TopicExerciseID", str(a, "TopicExerciseID")));
                    c.addProperty("QuestionText", q == null ? "" : str(q, "QuestionText"));
                    c.addProperty("QuestionImage", q == null ? "" : str(q, "QuestionImage"));
                    c.addProperty("AnswerExplanation", q == null || str(q, "AnswerExplanation") == null ? "" : str(q, "AnswerExplanation"));
                    c.addProperty("CorrectAnswer", str(a, "CorrectAnswerNo"));
                    c.addProperty("SubmittedAnswer", str(a, "GivenAnswer"));
                    out.add(c);
                }
                return out.toString();
            }
        });
        o.def("Save_TopicExerciseAnswers", "OrganisationID ClassID SubjectGUID SubjectSyllabusID TopicID StudentEnrollmentID ExerciseNo"
                + " TopicExerciseID QuestionBankQuestionID DifficultyLevel CorrectAnswerNo GivenAnswer Marks UserID", r -> {
            synchronized (r.store) {
                r.store.delete("topic_exercise_answers", r.where("StudentEnrollmentID TopicExerciseID QuestionBankQuestionID"));
                JsonObject a = r.row();
                a.addProperty("AnsweredOn", now("MM/dd/yyyy HH:mm:ss"));
                r.store.insert("topic_exercise_answers", a, "TopicExerciseAnswerID");
                return "Answer saved successfully.";
            }
        });
        // StudentNote reads SubjectWiseStudentNoteID and Notes.
        o.def("Get_LearningNotes", "StudentEnrollmentID TopicID", r -> {
            synchronized (r.store) {
                JsonArray out = new JsonArray();
                List<JsonObject> notes = r.store.select("learning_notes", r.where("StudentEnrollmentID TopicID"));
                Store.sort(notes, "-NoteID");
                for (JsonObject n : notes) {
                    JsonObject c = n.deepCopy();
                    c.add("SubjectWiseStudentNoteID", Store.get(n, "NoteID"));
                    c.addProperty("Notes", str(n, "Note"));
                    out.add(c);
                }
                return out.toString();
            }
        });
        o.def("Save_LearningNotes", "StudentEnrollmentID SubjectGUID SubjectSyllabusID TopicID noteID Note", r -> {
            synchronized (r.store) {
                if (r.s("Note").isEmpty()) return "Please enter a note.";
                JsonObject n = r.row();
                n.remove("noteID");
                n.addProperty("CreatedDate", now("dd MMM yyyy hh:mm a"));
                if (r.i("noteID") > 0) {
                    return r.store.update("learning_notes", where("NoteID", r.s("noteID")), n) > 0
                            ? "Note updated successfully." : "Note not found.";
                }
                r.store.insert("learning_notes", n, "NoteID");
                return "Note saved successfully.";
            }
        });
        o.def("Delete_LearningNotes", "NoteID", r ->
                r.store.delete("learning_notes", r.where("NoteID")) > 0 ? "Note deleted successfully." : "Note not found.");
        for (String[] log : new String[][]{{"Save_VideoViewLog", "VideoLinkID", "Video"}, {"Save_FileViewLog", "SubjectFileID", "File"},
                {"Save_LinkViewLog", "SubjectLinkID", "Link"}}) {
            o.def(log[0], "OrganisationID StudentEnrollmentID ClassID ChapterID SubjectGUID TopicID " + log[1] + " UserID", r -> {
                JsonObject l = r.row();
                l.add("ContentID", Operations.value(r.s(log[1])));
                l.addProperty("ContentType", log[2]);
                l.addProperty("ViewedOn", now("MM/dd/yyyy HH:mm:ss"));
                r.store.insert("learning_view_log", l, "ViewLogID");
                return "1";
            });
        }
        o.def("Save_SubjectTopicsViewLog", "StudentEnrollmentID SubjectSyllabusID TopicID StartDate endDate", r -> {
            JsonObject l = r.row();
            l.addProperty("ViewedOn", now("dd MMM yyyy hh:mm a"));
            r.store.insert("topic_view_log", l, "TopicViewLogID");
            return "1";
        });
    }

    /** A topic with its counts, the student's progress and per-file view counts filled in. */
    static JsonObject topic(Store store, JsonObject t, String student) {
        JsonObject c = t.deepCopy();
        String id = str(t, "SubjectTopicID");
        c.addProperty("NotesCount", store.select("learning_notes", where("TopicID", id, "StudentEnrollmentID", student)).size());
        c.addProperty("QuestionsCount", store.select("topic_exercises", where("TopicID", id)).size());
        c.addProperty("TopicViewCount", store.select("topic_view_log", where("TopicID", id, "StudentEnrollmentID", student)).size());
        c.addProperty("TopicExerciseAnswerCount", store.select("topic_exercise_answers", where("TopicID", id, "StudentEnrollmentID", student)).size());
        List<JsonObject> views = store.select("topic_view_log", where("TopicID", id, "StudentEnrollmentID", student));
        c.addProperty("IsTopicViewed", views.isEmpty() ? 0 : 1);
        c.addProperty("LastReadOn", views.isEmpty() ? "" : str(views.get(views.size() - 1), "ViewedOn"));
        String[][] kinds = {{"files", "FileID", "File"}, {"links", "LinkID", "Link"}, {"vedios", "FileID", "Video"}};
        for (String[] k : kinds) {
            if (Store.get(c, k[0]) == null || !Store.get(c, k[0]).isJsonArray()) continue;
            for (com.google.gson.JsonElement e : Store.get(c, k[0]).getAsJsonArray()) {
                JsonObject f = e.getAsJsonObject();
                int n = store.select("learning_view_log", where("TopicID", id, "ContentType", k[2], "ContentID", str(f, k[1]))).size();
                f.addProperty("Viewcount", n);
            }
        }
        return c;
    }

    static int size(JsonObject row, String arrayColumn) {
        com.google.gson.JsonElement e = Store.get(row, arrayColumn);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().size() : 0;
    }

    /**
     * Groups rows into nested objects. Each level is "KeyCol,KeyCol2>child": rows with the same key
     * values become one object holding those columns and, under "child", the next level (the full
     * rows at the last level).
     */
    static JsonArray nest(List<JsonObject> rows, String... levels) {
        if (levels.length == 0) return Store.array(rows);
        String[] lv = levels[0].split(">");
        String[] keys = lv[0].split(",");
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            StringBuilder k = new StringBuilder();
            for (String c : keys) k.append(str(row, c)).append('\u0001');
            groups.computeIfAbsent(k.toString(), x -> new java.util.ArrayList<>()).add(row);
        }
        JsonArray out = new JsonArray();
        String[] rest = java.util.Arrays.copyOfRange(levels, 1, levels.length);
        for (List<JsonObject> g : groups.values()) {
            JsonObject o = new JsonObject();
            for (String c : keys) {
                com.google.gson.JsonElement v = Store.get(g.get(0), c);
                o.add(c, v == null ? com.google.gson.JsonNull.INSTANCE : v.deepCopy());
            }
            o.add(lv[1], nest(g, rest));
            out.add(o);
        }
        return out;
    }


    // ---------------------------------------------------------------------------------------
    // Fees: every fee read is computed from fee_items (one row per student, installment and fee
    // type); Balance = FeeTypeAmmount - Concession - Paid.

    private static void fees(Operations o) {
        String items = "StudentEnrollmentID AcademicYearID";
        o.def("GetStudentFeeDetails_App", "StudentEnrollmentID AcademicYearID ClassID", r -> {
            synchronized (r.store) {
                return feeTypeTotals(feeItems(r, items)).toString();
            }
        });
        o.def("GetStudentFeeDetailsForPayOnline_App", "StudentEnrollmentID AcademicYearID ClassID BranchSectionID", r -> {
            synchronized (r.store) {
                return feeTypeTotals(feeItems(r, items)).toString();
            }
        });
        o.def("FeeDetails_InstallmentWise_App", "StudentEnrollmentID AcademicYearID OrganisationID BranchSectionID", r -> {
            synchronized (r.store) {
                return installmentTotals(nest(feeItems(r, items), "InstallmentID,InstallmentName,DueDate>data")).toString();
            }
        });
        o.def("FeeDetails_MonthWise_App", "StudentEnrollmentID AcademicYearID OrganisationID BranchSectionID", r -> {
            synchronized (r.store) {
                return installmentTotals(nest(feeItems(r, items), "DueDate>data")).toString();
            }
        });
        o.def("GetStudentFeeDues_App", "StudentEnrollmentID AcademicYearID ClassID", r -> {
            synchronized (r.store) {
                List<JsonObject> due = new java.util.ArrayList<>();
                for (JsonObject f : feeItems(r, items)) if (Store.num(f, "Balance") > 0) due.add(f);
                JsonArray inst = nest(due, "InstallmentID,InstallmentName,DueDate1>InstallmentsDetailsData");
                JsonObject res = new JsonObject();
                res.add("SchoolFeeInstallmentsData", inst);
                return res.toString();
            }
        });
        Operations.Handler accountwise = r -> {
            synchronized (r.store) {
                List<JsonObject> due = new java.util.ArrayList<>();
                for (JsonObject f : feeItems(r, items + " FeeAccountID")) if (Store.num(f, "Balance") > 0) due.add(f);
                return nest(due, "InstallmentID,InstallmentName,DueDate1,freezebit>data").toString();
            }
        };
        o.def("Get_StudentFee_FeeAccountwise", "StudentEnrollmentID AcademicYearID ClassID FeeAccountID", accountwise);
        o.def("Get_StudentFee_FeeAccountwise_New", "StudentEnrollmentID AcademicYearID ClassID FeeAccountID", accountwise);
        o.def("Get_StudentFee_MakePay", "StudentEnrollmentID AcademicYearID ClassID", r -> {
            synchronized (r.store) {
                List<JsonObject> due = new java.util.ArrayList<>();
                for (JsonObject f : feeItems(r, items)) if (Store.num(f, "Balance") > 0) due.add(f);
                return feeAccounts(nest(due, "FeeAccountID,FeeAccountName>data")).toString();
            }
        });
        o.def("Get_ClassesForMakePayment", "StudentEnrollmentID BranchID", rows("enrollments", "StudentEnrollmentID").order("-AcademicYearID"));
        o.def("Get_FeePayOfferDetails_MultipleOffers", "OrganisationID AcademicYearID BranchID", rows("fee_offers", "OrganisationID AcademicYearID BranchID"));
        o.def("Get_StudentFeeTypeOfferDetails", "StudentEnrollmentID AcademicYearID ClassID FeeTotalPaidConcessionSettingID", r -> {
            synchronized (r.store) {
                // The student's dues, each with OfferAmount = its balance times the offer's DiscountPercentage.
                JsonObject offer = r.store.first("fee_offers", r.where("AcademicYearID FeeTotalPaidConcessionSettingID"));
                JsonArray out = new JsonArray();
                if (offer == null) return out.toString();
                for (JsonObject f : feeItems(r, items)) {
                    if (Store.num(f, "Balance") <= 0) continue;
                    f.add("OfferAmount", n(Math.round(Store.num(f, "Balance") * Store.num(offer, "DiscountPercentage")) / 100.0));
                    out.add(f);
                }
                return out.toString();
            }
        });
        o.def("GetStudentFeeTransactions_App", "StudentEnrollmentID AcademicYearID ClassID BranchID", r -> {
            synchronized (r.store) {
                List<JsonObject> t = r.store.select("fee_transactions", r.where("StudentEnrollmentID AcademicYearID"));
                Store.sort(t, "-TransactionID");
                JsonObject res = new JsonObject();
                res.add("StudentFeeTransactionsData", Store.array(t));
                return res.toString();
            }
        });
        o.def("GetViewTransactionsStatusForPayOnline_App", "StudentEnrollmentID AcademicYearID",
                rows("online_payments", "StudentEnrollmentID AcademicYearID").order("-PaymentID"));
        o.def("get_StudentDepositsTransactions", "StudentEnrollmentID BranchID", r -> {
            synchronized (r.store) {
                List<JsonObject> dep = r.store.select("deposits", r.where("StudentEnrollmentID"));
                List<JsonObject> tr = r.store.select("deposit_transactions", r.where("StudentEnrollmentID"));
                double in = 0, out = 0;
                for (JsonObject d : dep) in += Store.num(d, "Amount");
                for (JsonObject t : tr) out += Store.num(t, "Amount");
                JsonObject res = new JsonObject();
                res.add("Deposits", Store.array(dep));
                res.add("Transactions", Store.array(tr));
                res.add("BalanceAmt", n(in - out));
                res.add("TotalDepositAmt", n(in));
                return res.toString();
            }
        });
        o.def("Get_BranchSettings", "BranchID", rows("branch_settings", "BranchID"));
        o.def("Get_BranchSettings_MakePayment", "BranchID", rows("branch_settings", "BranchID"));
        o.def("SendEmail_FeeReceipt", "MCBTransactionID FileName FileBytes", r -> {
            synchronized (r.store) {
                JsonObject t = r.store.first("fee_transactions", where("MCBTransactionID", r.s("MCBTransactionID")));
                if (t == null) return "Receipt not found.";
                JsonObject st = r.store.first("students", where("StudentEnrollmentID", str(t, "StudentEnrollmentID")));
                String to = st == null ? "" : str(st, "FatherEmailID");
                String path = saveFile(r.store, "receipts", r.s("FileName"), r.s("FileBytes"));
                mail(r.store, to, "Fee receipt " + str(t, "ReceiptNo"), "Receipt attached: " + path);
                return "The receipt has been sent to " + to + ".";
            }
        });
    }

    /** The student's fee rows, each with Balance (and DueDate1, freezebit) worked out. */
    static List<JsonObject> feeItems(Req r, String by) {
        List<JsonObject> out = new java.util.ArrayList<>();
        List<JsonObject> rows = r.store.select("fee_items", r.where(by));
        Store.sort(rows, "FeeInstallmentStudentID");
        for (JsonObject f : rows) {
            JsonObject c = f.deepCopy();
            double bal = Store.num(f, "FeeTypeAmmount") - Store.num(f, "Concession") - Store.num(f, "Paid");
            c.add("Balance", n(bal));
            c.add("AmountToBePaid", n(Store.num(f, "FeeTypeAmmount") - Store.num(f, "Concession")));
            c.addProperty("DueDate1", str(f, "DueDate"));
            if (Store.get(c, "freezebit") == null) c.addProperty("freezebit", 0);
            out.add(c);
        }
        return out;
    }

    /**
     * Fee accounts (groups of due rows under "data") as the fee screen reads them: FeeAccountBalance,
     * ImmediateBalance (rows due by today), overallbalance, and per fee type its TotalBalance and
     * Installmentdata [{InstallmentName, InstallBalance}].
     */
    static JsonArray feeAccounts(JsonArray accounts) {
        java.util.Date today = new java.util.Date();
        for (com.google.gson.JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            double bal = 0, immediate = 0;
            Map<String, JsonObject> byType = new LinkedHashMap<>();
            for (com.google.gson.JsonElement d : a.getAsJsonArray("data")) {
                JsonObject f = d.getAsJsonObject();
                double b = Store.num(f, "Balance");
                bal += b;
                java.util.Date due = Dates.parse(str(f, "DueDate"));
                if (due != null && !due.after(today)) immediate += b;
                JsonObject t = byType.computeIfAbsent(str(f, "FeeType"), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("FeeType", k);
                    o.add("TotalBalance", n(0));
                    o.add("Installmentdata", new JsonArray());
                    return o;
                });
                t.add("TotalBalance", n(Store.num(t, "TotalBalance") + b));
                JsonObject i = new JsonObject();
                i.addProperty("InstallmentName", str(f, "InstallmentName"));
                i.add("InstallBalance", n(b));
                t.getAsJsonArray("Installmentdata").add(i);
            }
            JsonArray types = new JsonArray();
            byType.values().forEach(types::add);
            a.add("data", types);
            a.add("FeeAccountBalance", n(bal));
            a.add("ImmediateBalance", n(immediate));
            a.add("overallbalance", n(bal));
        }
        return accounts;
    }

    /** One row per fee type with the sums of its installments. */
    static JsonArray feeTypeTotals(List<JsonObject> items) {
        Map<String, JsonObject> byType = new LinkedHashMap<>();
        for (JsonObject f : items) {
            JsonObject t = byType.get(str(f, "FeeTypeID"));
            if (t == null) {
                t = f.deepCopy();
                for (String k : new String[]{"FeeTypeAmmount", "Concession", "Paid", "Balance", "PlanAmount"}) t.add(k, n(0));
                byType.put(str(f, "FeeTypeID"), t);
            }
            for (String k : new String[]{"FeeTypeAmmount", "Concession", "Paid", "Balance"})
                t.add(k, n(Store.num(t, k) + Store.num(f, k)));
            t.add("PlanAmount", n(Store.num(t, "FeeTypeAmmount")));
        }
        JsonArray out = new JsonArray();
        byType.values().forEach(out::add);
        return out;
    }

    /** Adds AmountToBePaid, Paid and Balance totals to each group of nested fee rows (key "data"). */
    static JsonArray installmentTotals(JsonArray groups) {
        for (com.google.gson.JsonElement e : groups) {
            JsonObject g = e.getAsJsonObject();
            double due = 0, paid = 0, bal = 0;
            for (com.google.gson.JsonElement d : g.getAsJsonArray("data")) {
                due += Store.num(d.getAsJsonObject(), "AmountToBePaid");
                paid += Store.num(d.getAsJsonObject(), "Paid");
                bal += Store.num(d.getAsJsonObject(), "Balance");
            }
            g.add("AmountToBePaid", n(due));
            g.add("Paid", n(paid));
            g.add("Balance", n(bal));
            if (!g.has("InstallmentName")) g.addProperty("InstallmentName", str(g, "DueDate"));
        }
        return groups;
    }

    // ---------------------------------------------------------------------------------------
    // Online payment: PayOnline_* records a pending transaction; the payment page (Web) settles it.

    private static void payments(Operations o) {
        o.def("GetPaymentGateWays", "OrganisationID BranchID FeeAccountID", rows("payment_gateways", "OrganisationID BranchID FeeAccountID"));
        String params = "UserName OrganisationID UserId PaymentGatewayID SID dtfeejson Amount BranchID AcademicYearID";
        o.def("PayOnline_AllFee", params, r -> {
            String[] res = startPayment(r, "Fee");
            return res[0].equals("1") ? res[1] : "";
        });
        o.def("PayOnline_New_AllFee", params, r -> {
            String[] res = startPayment(r, "Fee");
            return lowerStatus(Integer.parseInt(res[0]), res[1]);
        });
        o.def("PayOnline_SchoolStore", params, r -> {
            String[] res = startPayment(r, "SchoolStore");
            return lowerStatus(Integer.parseInt(res[0]), res[1]);
        });
    }

    /** Checks and records a pending payment: {"1", postData} or {"0", message}. */
    static String[] startPayment(Req r, String kind) {
        synchronized (r.store) {
            double amount = r.d("Amount");
            if (amount <= 0) return new String[]{"0", "Please select an amount to pay."};
            if (r.store.first("payment_gateways", where("PaymentGatewayID", r.s("PaymentGatewayID"))) == null)
                return new String[]{"0", "Please select a payment gateway."};
            JsonArray lines;
            try {
                lines = com.google.gson.JsonParser.parseString(r.s("dtfeejson")).getAsJsonArray();
            } catch (RuntimeException e) {
                return new String[]{"0", "Invalid payment details."};
            }
            if (kind.equals("Fee")) {
                for (com.google.gson.JsonElement e : lines) {
                    JsonObject l = e.getAsJsonObject();
                    JsonObject f = r.store.first("fee_items", where("FeeInstallmentStudentID", str(l, "FeeInstallmentID"),
                            "StudentEnrollmentID", r.s("SID")));
                    if (f == null) continue;
                    double bal = Store.num(f, "FeeTypeAmmount") - Store.num(f, "Concession") - Store.num(f, "Paid");
                    if (Store.num(l, "PaidAmount") > bal + 0.001)
                        return new String[]{"0", "The amount for " + str(f, "FeeType") + " is more than its balance."};
                }
            }
            JsonObject p = new JsonObject();
            long id = r.store.nextId("online_payments", "PaymentID");
            String op = String.format("OP%06d", id);
            p.addProperty("PaymentID", id);
            p.addProperty("OPTransactionID", op);
            p.addProperty("TransactionID", op);
            p.addProperty("Kind", kind);
            p.add("StudentEnrollmentID", Operations.value(r.s("SID")));
            p.add("UserID", Operations.value(r.s("UserId")));
            p.add("AcademicYearID", Operations.value(r.s("AcademicYearID")));
            p.add("BranchID", Operations.value(r.s("BranchID")));
            p.add("PaymentGatewayID", Operations.value(r.s("PaymentGatewayID")));
            p.add("Amount", n(amount));
            p.add("Lines", lines);
            p.addProperty("TransactionStatus", "Pending");
            p.addProperty("CreatedDate", now("dd MMM yyyy hh:mm a"));
            p.addProperty("Date", now("dd MMM yyyy"));
            p.addProperty("Description", kind.equals("Fee") ? "Online fee payment" : "School store payment");
            p.addProperty("CategoryName", kind.equals("Fee") ? "Fee" : "School Store");
            r.store.insert("online_payments", p, null);
            return new String[]{"1", op};
        }
    }

    /** The payment a payment page names by postData: an online payment (OPTransactionID) or a course-pack payment (CoursePaymentID). */
    static JsonObject payment(Store store, String postData) {
        JsonObject p = store.first("online_payments", where("OPTransactionID", postData));
        return p != null ? p : store.first("course_payments", where("CoursePaymentID", postData));
    }

    /** Settles a pending payment (from the payment page): Success applies it to the fees, the order or the course pack. */
    static JsonObject settlePayment(Store store, String postData, boolean success) {
        synchronized (store) {
            JsonObject p = payment(store, postData);
            if (p == null || !"Pending".equals(str(p, "TransactionStatus"))) return p;
            Store.put(p, "TransactionStatus", success ? "Success" : "Cancelled");
            if (!success) return p;
            String student = str(p, "StudentEnrollmentID");
            JsonArray details = new JsonArray();
            JsonArray lines = Store.get(p, "Lines") == null ? new JsonArray() : Store.get(p, "Lines").getAsJsonArray();
            for (com.google.gson.JsonElement e : lines) {
                JsonObject l = e.getAsJsonObject();
                if ("Fee".equals(str(p, "Kind"))) {
                    JsonObject f = store.first("fee_items", where("FeeInstallmentStudentID", str(l, "FeeInstallmentID"), "StudentEnrollmentID", student));
                    if (f == null) continue;
                    boolean gst = Store.num(l, "PaymentTypeID") == 10;
                    if (!gst) Store.put(f, "Paid", n(Store.num(f, "Paid") + Store.num(l, "PaidAmount")));
                    if (Store.num(l, "Concession") > 0) Store.put(f, "Concession", n(Store.num(f, "Concession") + Store.num(l, "Concession")));
                    JsonObject d = new JsonObject();
                    d.addProperty("FeePeriod", str(f, "InstallmentName"));
                    d.addProperty("FeeType", gst ? "GST" : str(f, "FeeType"));
                    d.add("InstallmentAmount", n(Store.num(l, "PaidAmount")));
                    details.add(d);
                } else if (str(l, "SchoolStoreSaleID") != null) {
                    JsonObject paid = new JsonObject();
                    paid.addProperty("PaymentModeID", 1);
                    paid.addProperty("PaymentMode", "Online Payment");
                    paid.addProperty("PaidDate", now("dd MMM yyyy"));
                    paid.addProperty("ReceiptNo", postData);
                    store.update("store_orders", where("SchoolStoreSaleID", str(l, "SchoolStoreSaleID")), paid);
                }
            }
            if ("Fee".equals(str(p, "Kind"))) {
                JsonObject t = new JsonObject();
                long id = store.nextId("fee_transactions", "TransactionID");
                t.addProperty("TransactionID", id);
                t.add("StudentEnrollmentID", Operations.value(student));
                t.add("AcademicYearID", Store.get(p, "AcademicYearID"));
                t.addProperty("MCBTransactionID", str(p, "OPTransactionID"));
                t.addProperty("ReceiptNo", String.format("RCPT-%05d", id));
                t.addProperty("PaymentMode", "Online");
                t.addProperty("PaymentModeID", 5);
                t.addProperty("PType", 1);
                t.addProperty("PaidDate", now("dd MMM yyyy"));
                t.add("PaidAmmount", n(Store.num(p, "Amount")));
                for (String k : new String[]{"BankName", "ChequeNo", "Date", "SWBankName", "MID", "TID", "SWDate", "NetDate"})
                    t.addProperty(k, "");
                t.addProperty("NetRemarks", "Paid online, " + str(p, "OPTransactionID"));
                t.add("TransactionDetailsData", details);
                store.insert("fee_transactions", t, null);
            }
            if (str(p, "CoursePaymentID") != null) {
                JsonObject pack = store.first("course_packs", where("PackID", str(p, "PackID")));
                java.util.Calendar till = java.util.Calendar.getInstance();
                till.add(java.util.Calendar.DAY_OF_MONTH, (int) Store.num(pack, "LicenseDays"));
                JsonObject s = new JsonObject();
                s.add("StudentEnrollmentID", Store.get(p, "StudentEnrollmentID"));
                s.add("PackID", Store.get(p, "PackID"));
                s.addProperty("SubscriptionStatus", 1);
                s.addProperty("SubscriptionDate", now("dd MMM yyyy"));
                s.addProperty("ValidTill", Dates.format(till.getTime(), "dd MMM yyyy"));
                s.addProperty("TransactionID", String.format("CP%06d", (long) Store.num(p, "CoursePaymentID")));
                s.add("PaidAmount", n(Store.num(p, "Amount")));
                s.addProperty("PaidDate", now("dd MMM yyyy"));
                store.insert("course_subscriptions", s, null);
            }
            return p;
        }
    }

    // ---------------------------------------------------------------------------------------
    // School store: items (store_items, one row per item, colour and size) grouped as each screen reads them

    static final String ITEM_KEYS = "IsEnableQtyModification,IsEnableItemSelection,FeeAccountID,SchoolStoreID,ItemDeliverySourceID,IsKit,"
            + "SchoolStoreItemGroupID,ImagePath,TaxValue,TaxType,SchoolStoreItemCategoryName,SchoolStoreItemCategoryID,ItemName,"
            + "AssignedItemPrice,AssignedItemQuantity,IsGenderSpecific,AssignedLeval,IsLanguage,IsDuringAcademicYear,SchoolStoreSizeTypeID";

    private static void schoolStore(Operations o) {
        o.def("GET_SchoolStoreSettings", "StudentEnrollmentID AcademicYearID", r -> {
            synchronized (r.store) {
                JsonObject res = new JsonObject();
                res.add("SchoolStoreKitDisplaySettinngs", Store.array(r.store.select("store_settings", r.where("AcademicYearID"))));
                return res.toString();
            }
        });
        o.def("GET_SchoolStore_StudentKits", "StudentEnrollmentID", r -> {
            synchronized (r.store) {
                List<JsonObject> years = r.store.select("store_kits", r.where("StudentEnrollmentID"));
                // a kit's figures are its items' (one row per size): how many, and their assigned quantities
                for (JsonObject year : years)
                    for (com.google.gson.JsonElement e : year.getAsJsonArray("data")) {
                        Map<String, Double> items = new LinkedHashMap<>();
                        for (JsonObject i : r.store.select("store_items", where("SchoolStoreItemGroupID", str(e.getAsJsonObject(), "SchoolStoreItemGroupID"))))
                            items.put(str(i, "SchoolStoreID"), Store.num(i, "AssignedItemQuantity"));
                        e.getAsJsonObject().addProperty("totalItems", items.size());
                        e.getAsJsonObject().add("kitwiseItemQuantity", n(items.values().stream().mapToDouble(q -> q).sum()));
                    }
                return Store.array(years).toString();
            }
        });
        o.def("GET_SchoolStore_StudentItemCategories", "StudentEnrollmentID", r -> {
            synchronized (r.store) {
                return categories(r.store.select("store_items", where("IsKit", "0"))).toString();
            }
        });
        o.def("GET_SchoolStoreItemCategoriesByKit", "OrganisationID BranchID StudentEnrollmentID ClassID AcademicYearID SaleAcademicYearID"
                + " AssignedLeval SchoolStoreItemGroupID", r -> {
            synchronized (r.store) {
                return categories(r.store.select("store_items", r.where("SchoolStoreItemGroupID"))).toString();
            }
        });
        o.def("GET_SchoolStore_ItemCatWiseItems", "OrganisationID BranchID StudentEnrollmentID ClassID AcademicYearID SaleAcademicYearID"
                + " SchoolStoreSubCategoryID", r -> {
            synchronized (r.store) {
                List<JsonObject> items = r.store.select("store_items", r.where("SchoolStoreSubCategoryID"));
                items.removeIf(i -> Store.num(i, "IsKit") == 1);  // items sold on their own, not in a kit
                return nest(items,
                        "SchoolStoreItemCategoryID,SchoolStoreItemCategoryName>Itemsdt",
                        "ItemName,FeeAccountID,SchoolStoreID,SchoolStoreSizeTypeID,IsGenderSpecific,ItemDeliverySourceID,IsKit,"
                                + "SchoolStoreItemGroupID,AssignedItemQuantity,AssignedLeval,IsLanguage>Colourdt",
                        "Colour>Sizedt").toString();
            }
        });
        o.def("GET_SchoolStoreItemsByKit", "OrganisationID BranchID StudentEnrollmentID ClassID AcademicYearID SaleAcademicYearID"
                + " AssignedLeval SchoolStoreItemGroupID", r -> {
            synchronized (r.store) {
                return nest(r.store.select("store_items", r.where("SchoolStoreItemGroupID")),
                        "SchoolStoreSubCategoryID,SchoolStoreSubCategoryName>schoolStoreItems", ITEM_KEYS + ">schoolStoreItemSizes").toString();
            }
        });
        o.def("GET_SchoolStoreItemsByKitCategory", "OrganisationID BranchID StudentEnrollmentID ClassID AcademicYearID SaleAcademicYearID"
                + " AssignedLeval SchoolStoreItemGroupID SchoolStoreSubCategoryID", r -> {
            synchronized (r.store) {
                return nest(r.store.select("store_items", r.where("SchoolStoreItemGroupID SchoolStoreSubCategoryID")),
                        "VendorID,VendorName>schoolStoreItems", ITEM_KEYS + ">schoolStoreItemSizes").toString();
            }
        });
        o.def("GET_LanguageSubjectsByKit", "SchoolStoreItemGroupID StudentEnrollmentID AcademicYearID", r -> {
            synchronized (r.store) {
                List<JsonObject> lang = r.store.select("store_items", r.where("SchoolStoreItemGroupID"));
                lang.removeIf(i -> Store.num(i, "IsLanguage") != 1);
                JsonArray out = nest(lang, "LanguageTypeID,LanguageTypeName>data");
                for (com.google.gson.JsonElement e : out) {
                    JsonObject g = e.getAsJsonObject();
                    List<JsonObject> its = new java.util.ArrayList<>();
                    for (com.google.gson.JsonElement i : g.getAsJsonArray("data")) its.add(i.getAsJsonObject());
                    JsonArray subs = new JsonArray();
                    for (com.google.gson.JsonElement se : nest(its, "SubjectID,SubjectName>items")) {
                        JsonObject sub = se.getAsJsonObject();
                        double qty = 0, price = 0, tax = 0;
                        JsonArray list = sub.getAsJsonArray("items");
                        for (com.google.gson.JsonElement i : list) {
                            JsonObject it = i.getAsJsonObject();
                            qty += Store.num(it, "AssignedItemQuantity");
                            price += Store.num(it, "ItemPrice") * Math.max(1, Store.num(it, "AssignedItemQuantity"));
                            tax = Store.num(it, "TaxValue");
                        }
                        sub.remove("items");
                        sub.addProperty("TotalItems", list.size());
                        sub.addProperty("ItemQuantity", (int) qty);
                        sub.addProperty("ItemGroupPrice", price);
                        sub.addProperty("TaxValue", tax);
                        subs.add(sub);
                    }
                    g.add("data", subs);
                }
                return out.toString();
            }
        });
        o.def("GET_Language_SchoolStore", "OrganisationID StudentEnrollmentID ClassID AcademicYearID", r -> {
            synchronized (r.store) {
                List<JsonObject> subs = r.store.select("store_language_subjects", r.where("ClassID"));
                List<JsonObject> rows = new java.util.ArrayList<>();
                for (JsonObject s : subs) {
                    JsonObject c = s.deepCopy();
                    boolean chosen = !r.store.select("student_languages", where("StudentEnrollmentID", r.s("StudentEnrollmentID"),
                            "AcademicYearID", r.s("AcademicYearID"), "LanguageTypeID", str(s, "LanguageTypeID"), "SubjectID", str(s, "SubjectID"))).isEmpty();
                    c.addProperty("Selected", chosen ? 1 : 0);
                    rows.add(c);
                }
                return nest(rows, "LanguageTypeID,LanguageTypeName>subs").toString();
            }
        });
        o.def("Update_SchoolStoreStudentLanguages", "StudentEnrollmentID AcademicYearID tabledata", r -> {
            synchronized (r.store) {
                r.store.delete("student_languages", r.where("StudentEnrollmentID AcademicYearID"));
                for (String pair : r.s("tabledata").split("/")) {
                    String[] p = pair.split(",");
                    if (p.length < 2) continue;
                    JsonObject l = new JsonObject();
                    l.add("StudentEnrollmentID", Operations.value(r.s("StudentEnrollmentID")));
                    l.add("AcademicYearID", Operations.value(r.s("AcademicYearID")));
                    l.add("LanguageTypeID", Operations.value(p[0].trim()));
                    l.add("SubjectID", Operations.value(p[1].trim()));
                    r.store.insert("student_languages", l, null);
                }
                return "Languages updated successfully.";
            }
        });

        o.def("Get_SchoolStore_CartItems", "StudentGUID StudentEnrollmentID", r -> {
            synchronized (r.store) {
                JsonArray out = new JsonArray();
                for (JsonObject c : r.store.select("store_cart", r.where("StudentEnrollmentID"))) {
                    JsonObject it = r.store.first("store_items", where("SchoolStoreItemID", str(c, "ItemId")));
                    if (it == null) continue;
                    JsonObject row = c.deepCopy();
                    for (String k : new String[]{"ItemName", "SchoolStoreItemCategoryID", "Size", "Colour", "MRP", "TaxValue", "TaxType", "ImagePath", "SchoolStoreID", "FeeAccountID"})
                        row.add(k, Store.get(it, k) == null ? com.google.gson.JsonNull.INSTANCE : Store.get(it, k).deepCopy());
                    row.add("Price", n(Store.num(it, "ItemPrice")));
                    out.add(row);
                }
                return out.toString();
            }
        });
        o.def("Save_SchoolStore_CartItems", "ItemID Quantity StudentEnrollmentID AcademicYearID", r -> {
            synchronized (r.store) {
                if (r.store.first("store_items", where("SchoolStoreItemID", r.s("ItemID"))) == null) return "Item not found.";
                Map<String, String> key = where("StudentEnrollmentID", r.s("StudentEnrollmentID"), "ItemId", r.s("ItemID"));
                if (r.i("Quantity") <= 0) {
                    r.store.delete("store_cart", key);
                    return "Item removed from cart.";
                }
                JsonObject q = new JsonObject();
                q.addProperty("Quantity", r.i("Quantity"));
                if (r.store.update("store_cart", key, q) == 0) {
                    JsonObject c = new JsonObject();
                    c.add("StudentEnrollmentID", Operations.value(r.s("StudentEnrollmentID")));
                    c.add("AcademicYearID", Operations.value(r.s("AcademicYearID")));
                    c.add("ItemId", Operations.value(r.s("ItemID")));
                    c.addProperty("Quantity", r.i("Quantity"));
                    r.store.insert("store_cart", c, "CartItemID");
                }
                return "Item added to cart successfully.";
            }
        });
        o.def("Delete_SchoolStore_CartItems", "CartItemID StudentGUID", r -> {
            synchronized (r.store) {
                JsonObject st = r.store.first("students", where("StudentGUID", r.s("StudentGUID")));
                Map<String, String> w = r.where("CartItemID");
                if (st != null) w.put("StudentEnrollmentID", str(st, "StudentEnrollmentID"));
                return r.store.delete("store_cart", w) > 0 ? "Item removed from cart." : "Item not found in cart.";
            }
        });
        o.def("GET_SchoolStore_CategorySizeChart_New", "OrganisationID AcademicYearID SchoolStoreID SchoolStoreItemCategoryID SchoolStoreItemID",
                rows("store_size_charts", "SchoolStoreItemCategoryID").first());
        o.def("Get_SchoolStore_StudentBaseLine", "StudentEnrollmentID", rows("store_baselines", "StudentEnrollmentID").first().ifEmpty("0"));
        o.def("GET_SchoolStore_SourceWiseDeliveryCharges", "OrganisationID BranchID AssignLevel", rows("store_delivery_charges", "OrganisationID BranchID AssignLevel"));
        o.def("Get_SchoolStoreIsCashDelivery", "SchoolStoreID", rows("store_cash_delivery", "SchoolStoreID"));

        o.def("GET_SchoolStoreStudentAddress", "StudentEnrollmentID",
                rows("store_addresses", "StudentEnrollmentID").order("SchoolStoreStudentAddressDetailsID").ifEmpty("0"));
        o.def("SAVE_SchoolStoreStudentAddress_New", "StudentEnrollmentID Address1 Address2 CityID StateId Pincode Mobile FirstName LastName"
                + " MiddleName IsDefault SchoolStoreStudentAddressDetailsID Locality Latitude Langitude AddressTitle selectedLocation", r -> {
            synchronized (r.store) {
                if (r.s("Address1").isEmpty() || r.s("Mobile").isEmpty()) return "Please enter the address and mobile number.";
                JsonObject a = r.row();
                if (r.i("IsDefault") == 1) {
                    JsonObject off = new JsonObject();
                    off.addProperty("IsDefault", 0);
                    r.store.update("store_addresses", r.where("StudentEnrollmentID"), off);
                }
                if (r.i("SchoolStoreStudentAddressDetailsID") > 0) {
                    return r.store.update("store_addresses", r.where("StudentEnrollmentID SchoolStoreStudentAddressDetailsID"), a) > 0
                            ? "Address updated successfully." : "Address not found.";
                }
                a.remove("SchoolStoreStudentAddressDetailsID");
                r.store.insert("store_addresses", a, "SchoolStoreStudentAddressDetailsID");
                return "Address saved successfully.";
            }
        });
        o.def("DeleteSchoolStoreStudentAddress", "StudentEnrollmentID SchoolStoreStudentAddressDetailsID", r ->
                r.store.delete("store_addresses", r.where("StudentEnrollmentID SchoolStoreStudentAddressDetailsID")) > 0
                        ? "Address deleted successfully." : "Address not found.");

        o.def("GET_SchoolStoreOrderDetails", "OrganisationID StudentEnrollmentID AcademicYearID",
                rows("store_orders", "StudentEnrollmentID AcademicYearID").order("-SchoolStoreSaleID"));
        o.def("GET_SchoolStoreOrderItemsByCat", "SchoolStoreSaleID", r -> {
            synchronized (r.store) {
                return nest(r.store.select("store_order_items", r.where("SchoolStoreSaleID")),
                        "SchoolStoreCategoryID,SchoolStoreCategoryName>venderitems").toString();
            }
        });
        o.def("Save_SchoolStore_Order_New", "Prefix SaleSourceID SaleTypeID OrganisationID UserID BranchID StudentEnrollmentID ClassID"
                + " AcademicYearID SaleAcademicYearID itemsjson Amountttl CouponValues WalletAmount SchoolstroeID FeeAccountID PaymentModeID"
                + " SchoolStoreStudentAddressDetailsID IsCashDelivery", Handlers::saveOrder);
        o.def("SAVE_SchoolStoreOrderAddressDetails", "StudentEnrollmentID SchoolStoreSaleID SchoolStoreStudentAddressDetailsID"
                + " SchoolStorePaymentID DeliverySourceID DeliveryCharges", r -> {
            synchronized (r.store) {
                JsonObject v = r.row();
                v.remove("StudentEnrollmentID");
                v.remove("SchoolStoreSaleID");
                return r.store.update("store_orders", r.where("SchoolStoreSaleID StudentEnrollmentID"), v) > 0
                        ? "Delivery details saved successfully." : "Order not found.";
            }
        });
        o.def("Cancel_SchoolStore_Order", "SchoolStoreSaleID UserID CancelledReason", r -> {
            synchronized (r.store) {
                JsonObject ord = r.store.first("store_orders", r.where("SchoolStoreSaleID"));
                if (ord == null) return "Order not found.";
                if ("Delivered".equalsIgnoreCase(str(ord, "SchoolStoreOrderStatus")) || Store.num(ord, "SchoolStoreOrderStatusID") <= 0
                        || Store.num(ord, "PaymentModeID") != 0)
                    return "This order cannot be cancelled.";
                Store.put(ord, "SchoolStoreOrderStatusID", 0);
                Store.put(ord, "SchoolStoreOrderStatus", "Cancelled");
                Store.put(ord, "CancelledReason", r.s("CancelledReason"));
                return "Order cancelled successfully.";
            }
        });
        o.def("Track_SchoolStore_Order", "SchoolStoreSaleID", r -> {
            synchronized (r.store) {
                JsonObject ord = r.store.first("store_orders", r.where("SchoolStoreSaleID"));
                JsonObject res = new JsonObject();
                if (ord == null || str(ord, "waybill") == null || str(ord, "waybill").isEmpty()) {
                    res.addProperty("Error", "No tracking information is available for this order yet.");
                    return res.toString();
                }
                JsonObject st = new JsonObject();
                st.addProperty("Status", str(ord, "TrackingStatus"));
                st.addProperty("Instructions", str(ord, "TrackingInstructions"));
                JsonObject sh = new JsonObject();
                sh.add("Status", st);
                sh.addProperty("AWB", str(ord, "waybill"));
                JsonObject d = new JsonObject();
                d.add("Shipment", sh);
                JsonArray a = new JsonArray();
                a.add(d);
                res.add("ShipmentData", a);
                return res.toString();
            }
        });
    }

    /** Distinct item sub-categories with the number of distinct items in each. */
    static JsonArray categories(List<JsonObject> items) {
        JsonArray out = nest(items, "SchoolStoreSubCategoryID,SchoolStoreSubCategoryName>items");
        for (com.google.gson.JsonElement e : out) {
            JsonObject c = e.getAsJsonObject();
            java.util.Set<String> names = new java.util.HashSet<>();
            for (com.google.gson.JsonElement i : c.getAsJsonArray("items")) names.add(str(i.getAsJsonObject(), "ItemName"));
            c.remove("items");
            c.addProperty("ItemsCount", names.size());
        }
        return out;
    }

    /**
     * Save_SchoolStore_Order_New: the order lines are itemsjson ([{ItemID, Quantity}]) or, when that
     * is empty, the student's cart; prices come from store_items; the cart is emptied. Answers
     * {"Status":1,"Message":...,"SchoolStoreSaleID":n,"OrderNo":...} (Status 0 with a message on error).
     */
    static String saveOrder(Req r) {
        synchronized (r.store) {
            List<JsonObject> lines = new java.util.ArrayList<>();
            String json = r.s("itemsjson");
            if (!json.isEmpty() && !json.equals("[]")) {
                try {
                    for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(json).getAsJsonArray()) {
                        JsonObject l = e.getAsJsonObject();
                        JsonObject c = new JsonObject();
                        c.addProperty("ItemId", str(l, "ItemID") != null ? str(l, "ItemID") : str(l, "SchoolStoreItemID"));
                        c.add("Quantity", n(Store.num(l, "Quantity")));
                        lines.add(c);
                    }
                } catch (RuntimeException e) {
                    return status(0, "Invalid order items.");
                }
            } else {
                lines = r.store.select("store_cart", r.where("StudentEnrollmentID"));
            }
            if (lines.isEmpty()) return status(0, "Your cart is empty.");
            long sale = r.store.nextId("store_orders", "SchoolStoreSaleID");
            double total = 0;
            for (JsonObject l : lines) {
                JsonObject it = r.store.first("store_items", where("SchoolStoreItemID", str(l, "ItemId")));
                if (it == null) return status(0, "Item " + str(l, "ItemId") + " is not available.");
                double qty = Store.num(l, "Quantity");
                total += qty * Store.num(it, "ItemPrice");
                JsonObject oi = new JsonObject();
                oi.addProperty("SchoolStoreSaleID", sale);
                oi.add("SchoolStoreItemID", Store.get(it, "SchoolStoreItemID"));
                oi.add("SchoolStoreCategoryID", Store.get(it, "SchoolStoreSubCategoryID"));
                oi.add("SchoolStoreCategoryName", Store.get(it, "SchoolStoreSubCategoryName"));
                for (String k : new String[]{"ItemName", "Colour", "Size", "SchoolStoreItemCategoryName", "ImagePath",
                        "ItemDescription", "IsLanguage", "ItemBrandName"})
                    oi.add(k, Store.get(it, k) == null ? com.google.gson.JsonNull.INSTANCE : Store.get(it, k).deepCopy());
                // IsGenderSpecific is 0/1 in the order items (the app reads it as an int)
                oi.addProperty("IsGenderSpecific", (int) Store.num(it, "IsGenderSpecific"));
                oi.addProperty("SaleQuantity", (int) qty);
                oi.add("SalePrice", n(Store.num(it, "ItemPrice")));
                r.store.insert("store_order_items", oi, null);
            }
            JsonObject ord = new JsonObject();
            ord.addProperty("SchoolStoreSaleID", sale);
            ord.addProperty("OrderNo", r.s("Prefix") + String.format("SO-%05d", sale));
            // the keys the app's order list reads
            ord.addProperty("MCBTransactionID", str(ord, "OrderNo"));
            ord.addProperty("SaleDate", now("dd MMM yyyy"));
            ord.add("SaleTotal", n(r.d("Amountttl") > 0 ? r.d("Amountttl") : total));
            ord.add("PaymentModeID", Operations.value(r.s("PaymentModeID")));
            ord.addProperty("SchoolStoreOrderStatusID", 1);
            ord.addProperty("SchoolStoreOrderStatus", "Ordered");
            ord.addProperty("IsCashOnDelivery", r.i("IsCashDelivery") == 1);
            ord.addProperty("IsKit", r.i("SaleTypeID") > 0);
            JsonObject addr = r.store.first("store_addresses", where("SchoolStoreStudentAddressDetailsID", r.s("SchoolStoreStudentAddressDetailsID")));
            if (addr != null)
                for (String k : new String[]{"AddressTitle", "FirstName", "LastName", "Address1", "Address2", "Mobile", "selectedLocation"})
                    if (Store.get(addr, k) != null) ord.add(k.equals("selectedLocation") ? "SelectedLocation" : k, Store.get(addr, k).deepCopy());
            ord.add("StudentEnrollmentID", Operations.value(r.s("StudentEnrollmentID")));
            ord.add("AcademicYearID", Operations.value(r.s("SaleAcademicYearID").isEmpty() || r.s("SaleAcademicYearID").equals("0")
                    ? r.s("AcademicYearID") : r.s("SaleAcademicYearID")));
            ord.add("UserID", Operations.value(r.s("UserID")));
            ord.addProperty("OrderDate", now("dd MMM yyyy"));
            ord.add("Amount", n(total));
            ord.addProperty("Status", r.i("IsCashDelivery") == 1 || r.i("PaymentModeID") != 0 ? "Ordered" : "Payment Pending");
            ord.add("SchoolStoreStudentAddressDetailsID", Operations.value(r.s("SchoolStoreStudentAddressDetailsID")));
            ord.add("IsCashDelivery", Operations.value(r.s("IsCashDelivery")));
            r.store.insert("store_orders", ord, null);
            r.store.delete("store_cart", r.where("StudentEnrollmentID"));
            JsonObject res = new JsonObject();
            res.addProperty("Status", 1);
            res.addProperty("Message", "Order placed successfully.");
            res.addProperty("SchoolStoreSaleID", sale);
            res.addProperty("OrderNo", str(ord, "OrderNo"));
            return res.toString();
        }
    }

    /** Keeps an uploaded file (base64) under /files/uploads/<folder>/ and returns its URL. */
    static String saveFile(Store store, String folder, String name, String base64) {
        if (name == null || name.isEmpty() || base64 == null || base64.isEmpty()) return "";
        String safe = name.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "uploads/" + folder + "/" + System.currentTimeMillis() + "_" + safe;
        try {
            store.files.put(path, java.util.Base64.getMimeDecoder().decode(base64));
        } catch (IllegalArgumentException e) {
            return "";
        }
        return SchoolServiceStandIn.BASE + "/files/" + path;
    }


    // ---------------------------------------------------------------------------------------
    // Profile: editable fields (values from the student row), master data, updates, identity cards

    private static void profile(Operations o) {
        o.def("Get_StudentEditSettings", "StudentEnrollmentID OrganisationID", r -> {
            synchronized (r.store) {
                JsonObject st = r.store.first("students", r.where("StudentEnrollmentID"));
                JsonArray out = new JsonArray();
                if (st == null) return out.toString();
                for (JsonObject f : r.store.select("edit_settings", r.where("OrganisationID"))) {
                    JsonObject c = f.deepCopy();
                    String v = lookup(r.store, str(f, "ColumnName"), str(st, str(f, "ColumnName")), true);
                    c.addProperty("ActualData", v == null ? "" : v);
                    out.add(c);
                }
                return out.toString();
            }
        });
        o.def("Get_MasterData_StudentEdit", "StudentEnrollmentID OrganisationID", r -> {
            synchronized (r.store) {
                JsonObject res = new JsonObject();
                for (String t : new String[]{"Religions", "Nationalities", "MotherTongue", "Caste", "BloodGroups"})
                    res.add(t, Store.array(r.store.table("master_" + t.toLowerCase())));
                return res.toString();
            }
        });
        o.def("Update_StudentData", "StudentEnrollmentID jsondata", r -> {
            synchronized (r.store) {
                JsonObject st = r.store.first("students", r.where("StudentEnrollmentID"));
                if (st == null) return "Student not found.";
                JsonArray fields;
                try {
                    fields = com.google.gson.JsonParser.parseString(r.s("jsondata")).getAsJsonArray();
                } catch (RuntimeException e) {
                    return "Invalid data.";
                }
                for (com.google.gson.JsonElement e : fields) {
                    JsonObject f = e.getAsJsonObject();
                    String col = str(f, "columnname"), file = str(f, "filename"), data = str(f, "columndata");
                    if (col == null || col.isEmpty()) continue;
                    if (file != null && !file.isEmpty()) {
                        String url = saveFile(r.store, "students", file, data);
                        if (!url.isEmpty()) Store.put(st, col, url.substring(SchoolServiceStandIn.BASE.length()));
                    } else if (!col.contains("Photo") || data != null && !data.isEmpty()) {
                        // a photo column sent without a new picture keeps the one it has
                        Store.put(st, col, data == null ? "" : lookup(r.store, col, data, false));
                    }
                }
                return "Profile details updated successfully.";
            }
        });
        o.def("UpdateParentdetails_App", "StudentEnrollmentID FatherPhone FatherEmailID MotherPhone MotherEmailID IsFather UserID", r -> {
            synchronized (r.store) {
                JsonObject v = new JsonObject();
                for (String k : new String[]{"FatherPhone", "FatherEmailID", "MotherPhone", "MotherEmailID"})
                    if (!r.s(k).isEmpty()) v.addProperty(k, r.s(k));
                int n = r.store.update("students", where("UserID", r.s("UserID")), v);
                r.store.update("accounts", where("UserID", r.s("UserID")), v);
                return n > 0 ? "Parent details updated successfully." : "Student not found.";
            }
        });
        o.def("GetStudentIdentifications", "StudentEnrollmentID AcademicYearID", rows("students", "StudentEnrollmentID").ifEmpty("0"));
    }

    /** The int lookup columns the student row holds by name: column, master table, name column. */
    private static final String[][] LOOKUPS = {{"BloodGroup", "master_bloodgroups", "BloodGroup1"}, {"Religion", "master_religions", "Religion1"},
            {"Nationality", "master_nationalities", "Nationality1"}, {"MotherTongue", "master_mothertongue", "MotherTongueName"}};

    /** A lookup column's value as its master row's id (toId) or name; other columns' values as they are. */
    private static String lookup(Store store, String col, String v, boolean toId) {
        for (String[] l : LOOKUPS) {
            JsonObject m = l[0].equalsIgnoreCase(col) && v != null ? store.first(l[1], where(toId ? l[2] : l[0] + "ID", v)) : null;
            if (m != null) return str(m, toId ? l[0] + "ID" : l[2]);
        }
        return v;
    }

    // ---------------------------------------------------------------------------------------
    // Concerns (service tickets)

    private static void concerns(Operations o) {
        o.def("Get_ConcernTypeCategories", "OrganisationID", rows("concern_categories", "OrganisationID"));
        o.def("Get_ServiceRequests_New", "OrganisationID ConcernTypeCategoryID",
                rows("service_requests", "OrganisationID ConcernTypeCategoryID=ConcernTypeCategoriesID"));
        o.def("Get_ServiceTicketStatus", "", rows("ticket_statuses", ""));
        o.def("Get_ServiceRequestReasons", "", rows("ticket_reasons", ""));
        o.def("Get_ServiceTicketsRaisings", "UserID StudentEnrollmentID StatusType",
                rows("service_tickets", "UserID StudentEnrollmentID StatusType=ServiceTicketStatusID").order("-ServiceRequestTicketID"));
        o.def("Save_ServiceTicket_New", "UserID StudentEnrollmentID OrganisationID BranchID ServiceRequestID ServiceReqText Message"
                + " NotifyUsers FileName FileBytes", r -> {
            synchronized (r.store) {
                JsonObject req = r.store.first("service_requests", r.where("ServiceRequestID"));
                if (req == null) return lowerStatus(0, "Please select a concern type.");
                if (r.s("Message").isEmpty()) return lowerStatus(0, "Please describe your concern.");
                JsonObject cat = r.store.first("concern_categories", where("ConcernTypeCategoriesID", str(req, "ConcernTypeCategoriesID")));
                JsonObject open = r.store.first("ticket_statuses", where("ServiceTicketStatusID", "1"));
                long id = r.store.nextId("service_tickets", "ServiceRequestTicketID");
                JsonObject t = new JsonObject();
                t.addProperty("ServiceRequestTicketID", id);
                t.addProperty("TicketNumber", String.format("TKT-%05d", id));
                t.add("UserID", Operations.value(r.s("UserID")));
                t.add("StudentEnrollmentID", Operations.value(r.s("StudentEnrollmentID")));
                t.add("ServiceRequestID", Operations.value(r.s("ServiceRequestID")));
                t.addProperty("ServiceName", str(req, "ServiceName"));
                t.addProperty("ConcernTypeCategory", cat == null ? "" : str(cat, "ConcernTypeCategory1"));
                t.addProperty("Message", r.s("Message"));
                t.addProperty("ServiceReqText", r.s("ServiceReqText"));
                t.addProperty("FileName", saveFile(r.store, "concerns", r.s("FileName"), r.s("FileBytes")));
                t.addProperty("IsZonal", false);
                t.addProperty("IsSatisfied", false);
                t.addProperty("ServiceTicketStatusID", 1);
                t.addProperty("Status", open == null ? "Open" : str(open, "Status"));
                t.addProperty("Remarks", "");
                t.addProperty("CreatedDate", now("dd MMM yyyy hh:mm a"));
                r.store.insert("service_tickets", t, null);
                return lowerStatus(1, "Your concern has been submitted. Ticket number " + str(t, "TicketNumber") + ".");
            }
        });
        o.def("Update_ServiceTicket", "UserID ServiceRequestTicketID IsSatisfied NotSatisfiedReason Remarks", r -> {
            synchronized (r.store) {
                JsonObject t = r.store.first("service_tickets", r.where("ServiceRequestTicketID"));
                if (t == null) return "Ticket not found.";
                boolean ok = r.i("IsSatisfied") == 1;
                String statusName = ok ? "Closed" : "Reopened";
                JsonObject st = r.store.first("ticket_statuses", where("Status", statusName));
                Store.put(t, "IsSatisfied", new com.google.gson.JsonPrimitive(ok));
                Store.put(t, "Status", statusName);
                if (st != null) Store.put(t, "ServiceTicketStatusID", st.get("ServiceTicketStatusID"));
                Store.put(t, "NotSatisfiedReason", r.s("NotSatisfiedReason"));
                Store.put(t, "Remarks", r.s("Remarks"));
                return ok ? "Thank you. Your ticket has been closed." : "Your ticket has been reopened.";
            }
        });
        o.def("Save_StudentReviewsRatings", "BranchID rating Email OrganisationID RatingGivenByName Phone comments", r -> {
            if (r.i("rating") < 1 || r.i("rating") > 5) return "Please give a rating from 1 to 5.";
            JsonObject v = r.row();
            v.addProperty("CreatedDate", now("dd MMM yyyy hh:mm a"));
            r.store.insert("reviews", v, "ReviewID");
            return "Thank you for your rating.";
        });
    }

    // ---------------------------------------------------------------------------------------
    // Dynamic forms

    private static void forms(Operations o) {
        o.def("Get_StudentDynamicForms", "StudentEnrollmentID OrganisationID", r -> {
            synchronized (r.store) {
                JsonArray out = new JsonArray();
                for (JsonObject f : r.store.select("dynamic_forms", r.where("OrganisationID"))) {
                    JsonObject c = f.deepCopy();
                    List<JsonObject> saved = r.store.select("dynamic_form_values", where("DynamicFormID", str(f, "DynamicFormID"),
                            "StudentEnrollmentID", r.s("StudentEnrollmentID")));
                    c.addProperty("IsSubmitted", !saved.isEmpty());
                    // DynamicForm (DynamicFormsFragment) reads FormFilled 1/0 and the EntryDate it was filled on
                    c.addProperty("FormFilled", saved.isEmpty() ? 0 : 1);
                    c.addProperty("EntryDate", saved.isEmpty() ? "" : str(saved.get(saved.size() - 1), "SavedOn"));
                    out.add(c);
                }
                return out.toString();
            }
        });
        o.def("Get_DynamicFormColumnsData", "StudentEnrollmentID FormID", r -> {
            synchronized (r.store) {
                JsonArray out = new JsonArray();
                List<JsonObject> cols = r.store.select("dynamic_form_columns", r.where("FormID=DynamicFormID"));
                Store.sort(cols, "DynamicFormColumnID");
                for (JsonObject col : cols) {
                    JsonObject c = col.deepCopy();
                    JsonObject v = r.store.first("dynamic_form_values", where("DynamicFormColumnID", str(col, "DynamicFormColumnID"),
                            "StudentEnrollmentID", r.s("StudentEnrollmentID")));
                    if (v != null) c.addProperty("DefaultValue", str(v, "Value"));
                    out.add(c);
                }
                return out.toString();
            }
        });
        // The saved answers as ViewDynamicFormActivity reads them (ColumnInfo): ColumnName, ColumnData, MTDataType1
        o.def("Get_StudentDynamicFormData", "StudentEnrollmentID BranchID AcademicYearID DynamicFormID", r -> {
            synchronized (r.store) {
                JsonArray out = new JsonArray();
                List<JsonObject> vs = r.store.select("dynamic_form_values", r.where("StudentEnrollmentID AcademicYearID DynamicFormID"));
                Store.sort(vs, "DynamicFormColumnID");
                for (JsonObject v : vs) {
                    JsonObject col = r.store.first("dynamic_form_columns", where("DynamicFormColumnID", str(v, "DynamicFormColumnID")));
                    JsonObject c = v.deepCopy();
                    String type = col == null ? "Text" : str(col, "ColumnDisplayText");
                    String data = str(v, "Value");
                    if (col != null && col.has("PickListData") && col.get("PickListData").isJsonArray())
                        for (com.google.gson.JsonElement e : col.getAsJsonArray("PickListData"))
                            if (str(e.getAsJsonObject(), "PickListValue").equals(data)) data = str(e.getAsJsonObject(), "PickListName");
                    if (col != null && col.has("RadioButtonListData") && col.get("RadioButtonListData").isJsonArray())
                        for (com.google.gson.JsonElement e : col.getAsJsonArray("RadioButtonListData"))
                            if (str(e.getAsJsonObject(), "RadioButtonValue").equals(data)) data = str(e.getAsJsonObject(), "RadioButtonName");
                    c.addProperty("ColumnName", col == null ? "" : str(col, "ColumnName"));
                    c.addProperty("ColumnData", data);
                    c.addProperty("MTDataType1", type);
                    out.add(c);
                }
                return out.toString();
            }
        });
        o.def("Save_StudentDynamicFormData", "StudentEnrollmentID OrganisationID AcademicYearID UserID Values", r -> {
            synchronized (r.store) {
                int n = 0;
                for (String part : r.s("Values").split(";")) {
                    int q = part.indexOf('?');
                    if (q < 0) continue;
                    String[] ids = part.substring(0, q).split("-");
                    if (ids.length < 2) continue;
                    Map<String, String> key = where("StudentEnrollmentID", r.s("StudentEnrollmentID"), "DynamicFormColumnID", ids[1]);
                    r.store.delete("dynamic_form_values", key);
                    JsonObject v = new JsonObject();
                    v.add("StudentEnrollmentID", Operations.value(r.s("StudentEnrollmentID")));
                    v.add("AcademicYearID", Operations.value(r.s("AcademicYearID")));
                    v.add("UserID", Operations.value(r.s("UserID")));
                    v.add("DynamicFormID", Operations.value(ids[0]));
                    v.add("DynamicFormColumnID", Operations.value(ids[1]));
                    v.addProperty("Value", part.substring(q + 1));
                    v.addProperty("SavedOn", now("dd MMM yyyy hh:mm a"));
                    r.store.insert("dynamic_form_values", v, null);
                    n++;
                }
                return n == 0 ? "No values to save." : "Form submitted successfully.";
            }
        });
    }

    // ---------------------------------------------------------------------------------------
    // Conversations: groups, topics (staff topics have IsStaffTopic 1), comments, likes, notification settings

    private static void conversations(Operations o) {
        o.def("GET_SchoolConversationGroups", "StudentEnrollmentID OrganisationID BranchID AcademicYearID", r -> {
            synchronized (r.store) {
                JsonArray out = new JsonArray();
                for (JsonObject g : r.store.select("conv_groups", r.where("OrganisationID AcademicYearID"))) {
                    JsonObject c = g.deepCopy();
                    String id = str(g, "SchoolChatGroupID");
                    int posts = 0, staff = 0;
                    for (JsonObject t : r.store.select("conv_topics", where("SchoolChatGroupID", id)))
                        if (Store.num(t, "IsStaffTopic") == 1) staff++; else posts++;
                    c.addProperty("NoOfPosts", posts);
                    c.addProperty("NoOfStaffPosts", staff);
                    boolean on = notifyOn(r.store, r.s("StudentEnrollmentID"), id, "0");
                    c.addProperty("IsNotificationEnabled", on);
                    c.addProperty("IsNotificationEnabled_All", on);
                    out.add(c);
                }
                return out.toString();
            }
        });
        o.def("GET_SchoolConversationTopics", "StudentEnrollmentID OrganisationID AcademicYearID SchoolChatGroupID",
                r -> topics(r, false));
        o.def("GET_SchoolConversationStaffTopics", "StudentEnrollmentID OrganisationID AcademicYearID SchoolChatGroupID",
                r -> topics(r, true));
        // The topic view: [the topic (as in the topic lists) with its "comments"], as Detailed-
        // ConversationActivity and StaffPostToStudentCommentsActivity read it (CommentItem).
        Operations.Handler view = r -> {
            synchronized (r.store) {
                JsonArray out = new JsonArray();
                JsonObject t = r.store.first("conv_topics", r.where("SchoolConversationTopicID"));
                if (t == null) return out.toString();
                JsonObject topic = t.deepCopy();
                String id = str(t, "SchoolConversationTopicID");
                topic.addProperty("NoOfLikes", r.store.select("conv_likes", where("SchoolConversationTopicID", id)).size());
                topic.addProperty("IsLiked", !r.store.select("conv_likes", where("SchoolConversationTopicID", id,
                        "StudentEnrollmentID", r.s("StudentEnrollmentID"))).isEmpty());
                topic.addProperty("IsNotificationEnabled", notifyOn(r.store, r.s("StudentEnrollmentID"), str(t, "SchoolChatGroupID"), id));
                JsonArray comments = new JsonArray();
                List<JsonObject> cs = r.store.select("conv_comments", r.where("SchoolConversationTopicID"));
                Store.sort(cs, "SchoolConversationCommentID");
                for (JsonObject cm : cs) {
                    JsonObject c = cm.deepCopy();
                    List<JsonObject> likes = r.store.select("conv_comment_likes", where("SchoolConversationCommentID", str(cm, "SchoolConversationCommentID")));
                    boolean mine = false;
                    for (JsonObject l : likes) mine |= Store.same(str(l, "StudentEnrollmentID"), r.s("StudentEnrollmentID"));
                    c.addProperty("NoOfCommentLikes", likes.size());
                    c.addProperty("IsStudentLiked_Comment", mine);
                    comments.add(c);
                }
                topic.addProperty("NoOfComments", comments.size());
                topic.add("comments", comments);
                out.add(topic);
                return out.toString();
            }
        };
        o.def("GET_SchoolConversationTopics_View", "StudentEnrollmentID OrganisationID AcademicYearID SchoolConversationTopicID", view);
        o.def("GET_SchoolConversationStaffTopics_View", "StudentEnrollmentID OrganisationID AcademicYearID SchoolConversationTopicID", view);
        o.def("GET_SchoolConversationLikes", "AcademicYearID SchoolConversationTopicID", r -> likers(r, "conv_likes", "SchoolConversationTopicID"));
        o.def("GET_SchoolConversationCommentLikes", "AcademicYearID SchoolConversationCommentID",
                r -> likers(r, "conv_comment_likes", "SchoolConversationCommentID"));
        o.def("SAVE_SchoolConversationLikes", "StudentEnrollmentID OrganisationID UserID SchoolConversationTopicID IsLike",
                r -> like(r, "conv_likes", "StudentEnrollmentID SchoolConversationTopicID"));
        o.def("SAVE_SchoolConversationCommentLikes", "StudentEnrollmentID OrganisationID UserID SchoolConversationTopicID"
                + " SchoolConversationCommentID IsLike", r -> like(r, "conv_comment_likes", "StudentEnrollmentID SchoolConversationCommentID"));
        o.def("SAVE_SchoolConversationNotificationSettings", "SchoolChatGroupID SchoolConversationTopicID EnableNotifications"
                + " StudentEnrollmentID AcademicYearID", r -> {
            synchronized (r.store) {
                r.store.delete("conv_notify", where("StudentEnrollmentID", r.s("StudentEnrollmentID"), "SchoolChatGroupID",
                        r.s("SchoolChatGroupID"), "SchoolConversationTopicID", r.s("SchoolConversationTopicID")));
                JsonObject n = r.row();
                r.store.insert("conv_notify", n, null);
                return "1";
            }
        });
    }

    /** Notification choice of a student for a group (topic "0") or a topic; on unless turned off. */
    static boolean notifyOn(Store store, String student, String group, String topic) {
        JsonObject n = store.first("conv_notify", where("StudentEnrollmentID", student, "SchoolChatGroupID", group,
                "SchoolConversationTopicID", topic));
        if (n == null && !topic.equals("0"))
            n = store.first("conv_notify", where("StudentEnrollmentID", student, "SchoolChatGroupID", group, "SchoolConversationTopicID", "0"));
        return n == null || Store.num(n, "EnableNotifications") == 1;
    }

    static String topics(Req r, boolean staff) {
        synchronized (r.store) {
            JsonArray out = new JsonArray();
            List<JsonObject> ts = r.store.select("conv_topics", r.where("SchoolChatGroupID"));
            Store.sort(ts, "-SchoolConversationTopicID");
            for (JsonObject t : ts) {
                if ((Store.num(t, "IsStaffTopic") == 1) != staff) continue;
                JsonObject c = t.deepCopy();
                String id = str(t, "SchoolConversationTopicID");
                c.addProperty("NoOfLikes", r.store.select("conv_likes", where("SchoolConversationTopicID", id)).size());
                c.addProperty("NoOfComments", r.store.select("conv_comments", where("SchoolConversationTopicID", id)).size());
                c.addProperty("IsLiked", !r.store.select("conv_likes", where("SchoolConversationTopicID", id,
                        "StudentEnrollmentID", r.s("StudentEnrollmentID"))).isEmpty());
                c.addProperty("IsNotificationEnabled", notifyOn(r.store, r.s("StudentEnrollmentID"), r.s("SchoolChatGroupID"), id));
                out.add(c);
            }
            return out.toString();
        }
    }

    /** Who liked a topic or comment: the likes with the students' names, classes and photos. */
    static String likers(Req r, String table, String by) {
        synchronized (r.store) {
            JsonArray out = new JsonArray();
            for (JsonObject l : r.store.select(table, r.where(by))) {
                JsonObject c = l.deepCopy();
                JsonObject st = r.store.first("students", where("StudentEnrollmentID", str(l, "StudentEnrollmentID")));
                if (st != null) {
                    for (String k : new String[]{"FullName", "ClassName", "Section", "PhotoUpload"}) c.addProperty(k, str(st, k));
                    c.addProperty("StudentName", str(st, "FullName"));
                    c.addProperty("CommentCreatedDate", str(l, "CreatedDate"));
                }
                out.add(c);
            }
            return out.toString();
        }
    }

    static String like(Req r, String table, String key) {
        synchronized (r.store) {
            r.store.delete(table, r.where(key));
            if (r.i("IsLike") == 1) {
                JsonObject l = r.row();
                l.addProperty("CreatedDate", now("dd MMM yyyy hh:mm a"));
                r.store.insert(table, l, null);
            }
            return "1";
        }
    }

    // ---------------------------------------------------------------------------------------
    // Gate passes and pick-up visits

    private static void gatePasses(Operations o) {
        o.def("GET_StudentGatePass", "StudentEnrollmentID AcademicYearID",
                rows("gate_passes", "StudentEnrollmentID AcademicYearID").order("-GatePassID"));
        o.def("GET_Today_StudentGatePass", "StudentEnrollmentID AcademicYearID", r -> {
            synchronized (r.store) {
                String today = now("MM/dd/yyyy");
                JsonArray visits = new JsonArray(), passes = new JsonArray();
                for (JsonObject v : r.store.select("pickup_visits", r.where("StudentEnrollmentID AcademicYearID")))
                    if (Dates.sameDay(str(v, "VisitDate"), today)) visits.add(v.deepCopy());
                String day = now("yyyyMMdd");
                for (JsonObject g : r.store.select("gate_passes", r.where("StudentEnrollmentID AcademicYearID"))) {
                    if (Store.num(g, "IsApproved") != 1) continue;
                    java.util.Date from = Dates.parse(str(g, "Date")), to = Dates.parse(str(g, "EndDate"));
                    if (from == null) continue;
                    String a = Dates.format(from, "yyyyMMdd"), z = Dates.format(to == null ? from : to, "yyyyMMdd");
                    if (a.compareTo(day) <= 0 && day.compareTo(z) <= 0) passes.add(g.deepCopy());
                }
                JsonObject res = new JsonObject();
                res.add("TodayPickups", visits);
                res.add("PreApprovedGatePasses", passes);
                return res.toString();
            }
        });
        o.def("Request_StudentGatePass", "StudentEnrollmentID AcademicYearID UserID UserName date time Reason Relation Goingwith Name"
                + " EndDate IsIOS IsBulk", r -> {
            synchronized (r.store) {
                if (r.s("Name").isEmpty() || r.s("date").isEmpty()) return "Please enter the name and date.";
                JsonObject st = r.store.first("students", r.where("StudentEnrollmentID"));
                JsonObject g = new JsonObject();
                g.add("StudentEnrollmentID", Operations.value(r.s("StudentEnrollmentID")));
                g.add("AcademicYearID", Operations.value(r.s("AcademicYearID")));
                g.add("UserID", Operations.value(r.s("UserID")));
                g.addProperty("Name", r.s("Name"));
                g.addProperty("FullName", st == null ? "" : str(st, "FullName"));
                g.addProperty("StudentPhoto", st == null ? "" : str(st, "PhotoUpload"));
                java.util.Date from = Dates.parse(r.s("date") + " " + r.s("time")), to = Dates.parse(r.s("EndDate") + " " + r.s("time"));
                if (from == null) from = Dates.parse(r.s("date"));
                if (from == null) return "Please enter a valid date.";
                if (to == null) to = Dates.parse(r.s("EndDate"));
                g.addProperty("Date", Dates.format(from, "dd MMM yyyy hh:mm a"));
                g.addProperty("EndDate", Dates.format(to == null ? from : to, "dd MMM yyyy hh:mm a"));
                g.addProperty("Time", r.s("time"));
                g.addProperty("Reason", r.s("Reason"));
                g.addProperty("Relationship", r.s("Relation"));
                g.addProperty("GoingWithParent", r.i("Goingwith") == 1);
                g.addProperty("PermissionGivenBy", r.s("UserName"));
                g.addProperty("PointOfContactNum", st == null ? "" : str(st, "FatherPhone"));
                g.addProperty("IsApproved", 0);
                g.addProperty("ApprovedByUser", "");
                g.addProperty("CreatedDate", now("dd MMM yyyy hh:mm a"));
                r.store.insert("gate_passes", g, "GatePassID");
                return "Gate pass requested successfully.";
            }
        });
        o.def("Request_StudentPickUp_Visits", "OrganisationID BranchID AcademicYearID StudentEnrollmentID Relationship VisitorName MobileNo"
                + " VisitorName1 MobileNo1 VisitorName2 MobileNo2 VisitorName3 MobileNo3 Remarks CreatedBy IsIOS", r -> {
            synchronized (r.store) {
                int n = 0;
                for (String sfx : new String[]{"", "1", "2", "3"}) {
                    String name = r.s("VisitorName" + sfx), mobile = r.s("MobileNo" + sfx);
                    if (name.isEmpty()) continue;
                    JsonObject v = new JsonObject();
                    long id = r.store.nextId("pickup_visits", "PickupVisitID");
                    v.addProperty("PickupVisitID", id);
                    v.add("StudentEnrollmentID", Operations.value(r.s("StudentEnrollmentID")));
                    v.add("AcademicYearID", Operations.value(r.s("AcademicYearID")));
                    v.addProperty("FullName", name);
                    v.addProperty("MobileNo", mobile);
                    v.addProperty("Relationship", r.s("Relationship"));
                    v.addProperty("Remarks", r.s("Remarks"));
                    v.addProperty("EntryTokenID", String.format("PV%05d", id));
                    v.addProperty("VisitorPhoto", "");
                    v.addProperty("VisitDate", now("MM/dd/yyyy"));
                    v.add("CreatedBy", Operations.value(r.s("CreatedBy")));
                    r.store.insert("pickup_visits", v, null);
                    n++;
                }
                return n == 0 ? "Please enter the visitor's name." : "Pickup request submitted successfully.";
            }
        });
    }

    // ---------------------------------------------------------------------------------------
    // Transport, health, library, anecdotes, discipline, online classes

    private static void studentLife(Operations o) {
        o.def("GetStudentTransportInfo_App", "StudentEnrollmentID ClassID", rows("transport", "StudentEnrollmentID"));
        o.def("GET_StudentHealthDetails", "StudentEnrollmentID AcademicYearID OrganisationID", rows("health_checks", "StudentEnrollmentID AcademicYearID"));
        o.def("GET_StudentHealthHistory", "StudentEnrollmentID AcademicYearID OrganisationID", rows("medical_history", "StudentEnrollmentID AcademicYearID"));
        o.def("GetBooksLog_App", "StudentEnrollmentID AcademicYearID OrganisationID", rows("library_books", "StudentEnrollmentID AcademicYearID"));
        o.def("Get_StudentAnecdotes", "StudentEnrollmentID BranchSectionID AcademicYearID",
                rows("anecdotes", "StudentEnrollmentID AcademicYearID").order("-ID"));
        o.def("GET_StudentCodeOfConduct", "OrganisationID AcademicYearID StudentEnrollmentID",
                rows("discipline", "AcademicYearID StudentEnrollmentID").order("-CocMainID"));
        o.def("GET_DiscipilineDetails", "DateOfIncident AcademicYearID StudentEnrollmentID CocMainID TransactionID", r -> {
            synchronized (r.store) {
                JsonObject res = new JsonObject();
                res.add("DisciplineDetails", Store.array(r.store.select("discipline_details", r.where("StudentEnrollmentID CocMainID TransactionID"))));
                return res.toString();
            }
        });
        o.def("Get_OnlineClassesIntegrationDetails_Student", "OrganisationID", rows("online_class_settings", "OrganisationID"));
        o.def("GET_StudentOnlineClasses_Zoom", "StudentEnrollmentID OrganisationID AcademicYearID",
                rows("online_classes", "StudentEnrollmentID AcademicYearID").order("ZoomOnlineClassID"));
        o.def("GET_StudentOnlineClasses_Zoom_ByDate", "StudentEnrollmentID OrganisationID AcademicYearID date", r -> {
            synchronized (r.store) {
                JsonArray out = new JsonArray();
                List<JsonObject> cs = r.store.select("online_classes", r.where("StudentEnrollmentID AcademicYearID"));
                Store.sort(cs, "ZoomOnlineClassID");
                for (JsonObject c : cs) if (r.s("date").isEmpty() || Dates.sameDay(str(c, "ClassDate"), r.s("date"))) out.add(c.deepCopy());
                return out.toString();
            }
        });
    }

    // ---------------------------------------------------------------------------------------
    // small helpers

    static String status(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", status);
        o.addProperty("Message", message);
        return o.toString();
    }

    /** Lower-case {"status":..,"message":..} as PayOnline_* and Save_ServiceTicket_New answer. */
    static String lowerStatus(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o.toString();
    }

    /** A row of table settings; the last row of that name wins, so a test can add one. */
    static String setting(Store store, String name, String def) {
        List<JsonObject> s = store.select("settings", where("Setting", name));
        return s.isEmpty() ? def : str(s.get(s.size() - 1), "Value");
    }

    /** Records a mail or SMS the service would send (table outbox). */
    static void mail(Store store, String to, String subject, String body) {
        JsonObject m = new JsonObject();
        m.addProperty("To", to);
        m.addProperty("Subject", subject);
        m.addProperty("Body", body);
        m.addProperty("SentOn", now("MM/dd/yyyy HH:mm:ss"));
        store.insert("outbox", m, "OutboxID");
    }
}
