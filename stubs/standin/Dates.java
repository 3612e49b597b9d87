// Stand-in of the school's service: reading the dates and versions the app sends.
package standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

final class Dates {

    private Dates() {
    }

    /** The formats the app sends and the data uses. */
    static final String[] FORMATS = {"MM/dd/yyyy hh:mm:ss a", "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy hh:mm a", "MM/dd/yyyy",
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd MMM yyyy hh:mm a", "dd MMM yyyy", "dd-MMM-yyyy hh:mm a",
            "dd-MMM-yyyy", "dd MMMM yyyy", "dd/MM/yyyy", "MMM dd yyyy hh:mma", "MMM dd yyyy"};

    static Date parse(String s) {
        if (s == null) return null;
        s = s.trim();
        for (String f : FORMATS) {
            SimpleDateFormat p = new SimpleDateFormat(f, Locale.US);
            p.setLenient(false);
            try {
                return p.parse(s);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    static boolean sameDay(String a, String b) {
        Date x = parse(a), y = parse(b);
        if (x == null || y == null) return false;
        return format(x, "yyyyMMdd").equals(format(y, "yyyyMMdd"));
    }

    static String format(Date d, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(d);
    }

    /** The date's calendar field (Calendar.MONTH is 1-based here), or -1. */
    static int field(String date, int field) {
        Date d = parse(date);
        if (d == null) return -1;
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return field == Calendar.MONTH ? c.get(Calendar.MONTH) + 1 : c.get(field);
    }

    /** True when version a ("1.2.3") is lower than version b. */
    static boolean olderVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
