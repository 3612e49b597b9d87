/*
 * Keeps a local SQLite cache of students and of each student's messages, lunch/staff diary
 * entries, assignments, announcements and achievements. Each table is built from one column array,
 * which also fixes the order of the insert arguments and of the query projections. A row belongs
 * to a student through its userId and enrollmentId columns, which the clear and select helpers
 * filter on. The database is opened lazily on the first read or write, and changing any schema
 * array only takes effect through a version bump or reset().
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The app's local store: the students of the logged-in parent accounts and the cached lists of
 * each student (messages, lunch/staff diary, assignments, announcements, achievements). Every
 * table keeps its columns in the argument order of its insert method, and the queries return
 * them in that order, because the callers read the cursors by position.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "parent_app.db";
    /**
     * SQLiteOpenHelper runs onCreate only for a new database file, so a changed column array
     * reaches existing installs only when this number rises; onUpgrade then drops every table, and
     * all cached rows with it.
     */
    public static final int DATABASE_VERSION = 1;

    public static final String TABLE_STUDENTS = "students";
    public static final String TABLE_MESSAGES = "messages";
    public static final String TABLE_LUNCH = "lunch_details";
    public static final String TABLE_ASSIGNMENTS = "assignments";
    public static final String TABLE_ANNOUNCEMENTS = "announcements";
    public static final String TABLE_ACHIEVEMENTS = "achievements";

    /** Column order of the students table: the argument order of insertStudent. */
    public static final String[] STUDENT_COLUMNS = {
            "fullName", "locationName", "organisationName", "branchName", "branchAddress",
            "section", "className", "academicYear", "enrollmentCode", "dateOfBirth",
            "gender", "transportInfo", "fatherName", "motherName", "fatherPhone",
            "fatherEmail", "motherPhone", "motherEmail", "studentReferencesCode", "classGroupName",
            "address", "photoPath", "userId", "enrollmentId", "academicYearId",
            "classId", "branchSectionId", "username", "password", "organisationId",
            "locationId", "branchId", "busNo", "busDriver", "teacherName",
            "referencesCode", "aadhaarNumber", "bloodGroup", "userTypeId", "studentGuid",
            "branchGuid"};

    /**
     * Each array is a table's full schema: every name becomes a TEXT column, and the matching
     * insert method passes its values in exactly this order, so adding or moving a name means
     * changing that method's arguments too.
     */
    public static final String[] MESSAGE_COLUMNS = {
            "messageId", "subject", "message", "createdDate", "status", "userId", "enrollmentId"};

    public static final String[] LUNCH_COLUMNS = {
            "recordNo", "category", "message", "createdDate", "userId", "enrollmentId", "month", "year"};

    public static final String[] ASSIGNMENT_COLUMNS = {
            "assignmentId", "title", "description", "assignmentDate", "subjectName", "submissionDate",
            "status", "maxMarks", "categoryName", "fileStatus", "userId", "enrollmentId"};

    public static final String[] ANNOUNCEMENT_COLUMNS = {
            "announcementId", "title", "message", "announcementDate", "extra1", "extra2",
            "startDate", "endDate", "userId", "enrollmentId"};

    public static final String[] ACHIEVEMENT_COLUMNS = {
            "achievementId", "activityName", "description", "achievementDate", "remarks", "file",
            "externalId", "userId", "enrollmentId"};

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables get no primary key or unique constraint, so inserting the same item twice stores
        // two rows; the clear methods are the only way to drop old copies.
        db.execSQL(createTable(TABLE_STUDENTS, STUDENT_COLUMNS));
        db.execSQL(createTable(TABLE_MESSAGES, MESSAGE_COLUMNS));
        db.execSQL(createTable(TABLE_LUNCH, LUNCH_COLUMNS));
        db.execSQL(createTable(TABLE_ASSIGNMENTS, ASSIGNMENT_COLUMNS));
        db.execSQL(createTable(TABLE_ANNOUNCEMENTS, ANNOUNCEMENT_COLUMNS));
        db.execSQL(createTable(TABLE_ACHIEVEMENTS, ACHIEVEMENT_COLUMNS));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no migration: any version change discards all cached data and recreates the
        // empty schema.
        dropTables(db);
        onCreate(db);
    }

    private static String createTable(String table, String[] columns) {
        // For example, createTable("lunch_details", LUNCH_COLUMNS) yields "CREATE TABLE
        // lunch_details (recordNo TEXT, category TEXT, ... month TEXT, year TEXT)"; the first
        // column gets no leading comma.
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table).append(" (");
        for (int i = 0; i < columns.length; i++) {
            sql.append(i == 0 ? "" : ", ").append(columns[i]).append(" TEXT");
        }
        return sql.append(")").toString();
    }

    private static void dropTables(SQLiteDatabase db) {
        // Lists all six tables; a new table must be added here as well as in onCreate, or reset()
        // and onUpgrade would leave it in place and the following CREATE would fail on the
        // existing table.
        for (String table : new String[]{TABLE_STUDENTS, TABLE_MESSAGES, TABLE_LUNCH,
                TABLE_ASSIGNMENTS, TABLE_ANNOUNCEMENTS, TABLE_ACHIEVEMENTS}) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
    }

    /** Empties the whole store by recreating every table. */
    public void reset() {
        SQLiteDatabase db = getWritableDatabase();
        // Dropping and recreating, rather than deleting rows, also rebuilds the schema from the
        // current column arrays.
        dropTables(db);
        onCreate(db);
    }

    /**
     * Pairs values with columns by index, so values must have at least as many entries as columns.
     * Any value that is neither an Integer nor a String throws ClassCastException; a null passes
     * the String cast and is stored as NULL.
     */
    private void insert(String table, String[] columns, Object... values) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < columns.length; i++) {
            // Only insertMessage passes an int (status). Because every column has TEXT affinity,
            // SQLite stores a status of 1 as the text "1", so readers get a string either way.
            if (values[i] instanceof Integer) {
                row.put(columns[i], (Integer) values[i]);
            } else {
                row.put(columns[i], (String) values[i]);
            }
        }
        // Insert failures are not thrown here: SQLiteDatabase.insert returns -1 and that result is
        // dropped, so a failed row vanishes silently.
        getWritableDatabase().insert(table, null, row);
    }

    private void clear(String table, String userId, String enrollmentId) {
        // Both ids must match; rows of the same student under another user id are left in place.
        getWritableDatabase().delete(table, "userId = ? AND enrollmentId = ?",
                new String[]{userId, enrollmentId});
    }

    private Cursor select(String table, String[] columns, String where, String... args) {
        // Returns the cursor open; the caller must close it. With where null and no args, every
        // row of the table is returned.
        return getReadableDatabase().query(table, columns, where, args, null, null, null);
    }

    // ---- students / accounts ----

    public void insertStudent(String fullName, String locationName, String organisationName, String branchName,
                              String branchAddress, String section, String className, String academicYear,
                              String enrollmentCode, String dateOfBirth, String gender, String transportInfo,
                              String fatherName, String motherName, String fatherPhone, String fatherEmail,
                              String motherPhone, String motherEmail, String studentReferencesCode,
                              String classGroupName, String address, String photoPath, String userId,
                              String enrollmentId, String academicYearId, String classId, String branchSectionId,
                              String username, String password, String organisationId, String locationId,
                              String branchId, String busNo, String busDriver, String teacherName,
                              String referencesCode, String aadhaarNumber, String bloodGroup, String userTypeId,
                              String studentGuid, String branchGuid) {
        // The password is replaced by its hash before storing, so accountExists can compare hashes
        // without the plain password ever being written.
        insert(TABLE_STUDENTS, STUDENT_COLUMNS, fullName, locationName, organisationName, branchName,
                branchAddress, section, className, academicYear, enrollmentCode, dateOfBirth, gender,
                transportInfo, fatherName, motherName, fatherPhone, fatherEmail, motherPhone, motherEmail,
                studentReferencesCode, classGroupName, address, photoPath, userId, enrollmentId,
                academicYearId, classId, branchSectionId, username, passwordHash(username, password),
                organisationId, locationId,
                branchId, busNo, busDriver, teacherName, referencesCode, aadhaarNumber, bloodGroup,
                userTypeId, studentGuid, branchGuid);
    }

    /** Every stored student, of every login. */
    public Cursor getAccounts() {
        return select(TABLE_STUDENTS, STUDENT_COLUMNS, null);
    }

    /** The students stored under one parent user id. */
    public Cursor getAccounts(String userId) {
        return select(TABLE_STUDENTS, STUDENT_COLUMNS, "userId = ?", userId);
    }

    /** One row per stored login (username, password hash). */
    public Cursor getLoggedInUsers() {
        // The distinct flag collapses the rows of one login's several students into a single
        // username/password pair.
        return getReadableDatabase().query(true, TABLE_STUDENTS, new String[]{"username", "password"},
                null, null, null, null, null, null);
    }

    public boolean accountExists(String username, String password) {
        // Hashes the candidate password with the same username salt, so a match is an exact
        // comparison of stored and computed strings.
        Cursor cursor = select(TABLE_STUDENTS, new String[]{"username"}, "username = ? AND password = ?",
                username, passwordHash(username, password));
        // The cursor is closed before returning; the count alone decides, so two students under
        // one login still give true.
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    /**
     * The password as the table holds it: a PBKDF2 hash salted with the username, so the file
     * keeps no password, and the students of one login share one value.
     */
    private static String passwordHash(String username, String password) {
        try {
            // Iterations and key length must stay fixed: changing either changes every hash, and
            // stored logins would stop matching. 256 bits gives 32 bytes, which Base64 without
            // line breaks turns into 44 characters.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(),
                    username.getBytes(StandardCharsets.UTF_8), 10000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A missing PBKDF2 algorithm is treated as a platform fault, and the error is thrown
            // unchecked to the caller.
            throw new IllegalStateException(e);
        }
    }

    public Cursor getProfile(String userId, String enrollmentId) {
        // Returns all student columns, so the cursor can be read by the STUDENT_COLUMNS positions.
        return select(TABLE_STUDENTS, STUDENT_COLUMNS, "userId = ? AND enrollmentId = ?", userId, enrollmentId);
    }

    /** Removes the student with this enrollment id; true when a row was removed. */
    public boolean deleteAccount(String enrollmentId) {
        // Matches on enrollment id alone, so every row with that id is removed, whichever user id
        // it has; the cached lists of that student are not touched.
        return getWritableDatabase().delete(TABLE_STUDENTS, "enrollmentId = ?", new String[]{enrollmentId}) > 0;
    }

    public void clearAccounts() {
        // Deletes student rows only; messages, diary and other lists stay until cleared or reset.
        getWritableDatabase().delete(TABLE_STUDENTS, null, null);
    }

    public void updateParentContacts(String userId, String fatherPhone, String fatherEmail,
                                     String motherPhone, String motherEmail) {
        ContentValues row = new ContentValues();
        row.put("fatherPhone", fatherPhone);
        row.put("fatherEmail", fatherEmail);
        row.put("motherPhone", motherPhone);
        row.put("motherEmail", motherEmail);
        // Updates every student row of the parent user, so siblings under one login keep the same
        // parent contacts.
        getWritableDatabase().update(TABLE_STUDENTS, row, "userId = ?", new String[]{userId});
    }

    // ---- messages ----

    public void insertMessage(String messageId, String subject, String message, String createdDate,
                              int status, String userId, String enrollmentId) {
        insert(TABLE_MESSAGES, MESSAGE_COLUMNS, messageId, subject, message, createdDate, status,
                userId, enrollmentId);
    }

    /** Columns: 0 message id, 1 subject, 2 message, 3 created date, 4 status. */
    public Cursor getMessages(String userId, String enrollmentId) {
        // Returns all seven columns, so positions 5 and 6 carry userId and enrollmentId after the
        // documented five.
        return select(TABLE_MESSAGES, MESSAGE_COLUMNS, "userId = ? AND enrollmentId = ?", userId, enrollmentId);
    }

    public void deleteMessages(String userId, String enrollmentId) {
        // Same deletion as clearMessages: both go through clear with the two ids.
        clear(TABLE_MESSAGES, userId, enrollmentId);
    }

    public void clearMessages(String userId, String enrollmentId) {
        clear(TABLE_MESSAGES, userId, enrollmentId);
    }

    // ---- lunch / staff diary ----

    public void insertLunchDetail(String recordNo, String category, String message, String createdDate,
                                  String userId, String enrollmentId, String month, String year) {
        insert(TABLE_LUNCH, LUNCH_COLUMNS, recordNo, category, message, createdDate, userId, enrollmentId,
                month, year);
    }

    /** Columns: 0 record no, 1 category, 2 message, 3 created date, 4 month, 5 year. */
    public Cursor getLunchDetails(String userId, String enrollmentId, String month, String year) {
        // This projection leaves out userId and enrollmentId, so month and year sit at positions 4
        // and 5 rather than 6 and 7 as in LUNCH_COLUMNS.
        return select(TABLE_LUNCH, new String[]{"recordNo", "category", "message", "createdDate", "month", "year"},
                "userId = ? AND enrollmentId = ? AND month = ? AND year = ?", userId, enrollmentId, month, year);
    }

    public void clearLunchDetails(String userId, String enrollmentId, String month, String year) {
        // Scoped to one month and year, so replacing one month's diary leaves other months of the
        // same student cached.
        getWritableDatabase().delete(TABLE_LUNCH, "userId = ? AND enrollmentId = ? AND month = ? AND year = ?",
                new String[]{userId, enrollmentId, month, year});
    }

    // ---- assignments, announcements, achievements ----

    public void insertAssignment(String assignmentId, String title, String description, String assignmentDate,
                                 String subjectName, String submissionDate, String status, String maxMarks,
                                 String categoryName, String fileStatus, String userId, String enrollmentId) {
        // The assignment, announcement and achievement tables get no query method here; their
        // cached rows can only be inserted and cleared through this class.
        insert(TABLE_ASSIGNMENTS, ASSIGNMENT_COLUMNS, assignmentId, title, description, assignmentDate,
                subjectName, submissionDate, status, maxMarks, categoryName, fileStatus, userId, enrollmentId);
    }

    public void clearAssignments(String userId, String enrollmentId) {
        // Deletes every cached assignment of the student before fresh rows are inserted for it.
        clear(TABLE_ASSIGNMENTS, userId, enrollmentId);
    }

    public void insertAnnouncement(String announcementId, String title, String message, String announcementDate,
                                   String extra1, String extra2, String startDate, String endDate,
                                   String userId, String enrollmentId) {
        // extra1 and extra2 are stored as given, in the announcement's column order.
        insert(TABLE_ANNOUNCEMENTS, ANNOUNCEMENT_COLUMNS, announcementId, title, message, announcementDate,
                extra1, extra2, startDate, endDate, userId, enrollmentId);
    }

    public void clearAnnouncements(String userId, String enrollmentId) {
        clear(TABLE_ANNOUNCEMENTS, userId, enrollmentId);
    }

    public void insertAchievement(String achievementId, String activityName, String description,
                                  String achievementDate, String remarks, String file, String externalId,
                                  String userId, String enrollmentId) {
        // The file argument is stored as text only; no file is read or written here.
        insert(TABLE_ACHIEVEMENTS, ACHIEVEMENT_COLUMNS, achievementId, activityName, description,
                achievementDate, remarks, file, externalId, userId, enrollmentId);
    }

    public void clearAchievements(String userId, String enrollmentId) {
        // Like the other clear methods, both ids must match for a row to go.
        clear(TABLE_ACHIEVEMENTS, userId, enrollmentId);
    }
}
