// Stand-in of the school's service: the dispatcher (operation -> declared parameters -> handler) and the generic row queries.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every SOAP operation the app sends: its wire parameters (all required) and what it does. Most
 * operations are a {@link Query} (rows of one table selected by request parameters) or a small
 * write; the rest are lambdas in {@link Handlers}.
 */
final class Operations {

    interface Handler {
        String handle(Req r) throws Soap.Fault;
    }

    /** One request: its operation, parameters and the store. */
    static final class Req {
        final String op;
        final Map<String, String> params;
        final Store store;

        Req(String op, Map<String, String> params, Store store) {
            this.op = op;
            this.params = params;
            this.store = store;
        }

        /** The parameter's text ("" when absent or nil). */
        String s(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        int i(String name) {
            try {
                return (int) Double.parseDouble(s(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double d(String name) {
            try {
                return Double.parseDouble(s(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * A condition map from "Param Param2=Column ...": each parameter's value, put under the
         * column name; a value of "", "0" or "-1" sets no condition (the app sends those for "all").
         */
        Map<String, String> where(String spec) {
            Map<String, String> w = new LinkedHashMap<>();
            if (spec == null) return w;
            for (String t : spec.trim().split("[\\s,]+")) {
                if (t.isEmpty()) continue;
                String param = t, col = t;
                int eq = t.indexOf('=');
                if (eq > 0) {
                    param = t.substring(0, eq);
                    col = t.substring(eq + 1);
                }
                String v = s(param);
                if (v.isEmpty() || v.equals("0") || v.equals("-1")) continue;
                w.put(col, v);
            }
            return w;
        }

        /** All parameters but apikey as a row (numeric text as numbers). */
        JsonObject row() {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase("apikey")) continue;
                o.add(e.getKey(), value(e.getValue()));
            }
            return o;
        }
    }

    /** "12" -> 12, "abc" -> "abc" (ids and counts come back as numbers, phone numbers stay text). */
    static JsonElement value(String v) {
        if (v == null) return com.google.gson.JsonNull.INSTANCE;
        if (v.matches("-?(0|[1-9][0-9]{0,8})")) return new JsonPrimitive(Long.parseLong(v));
        return new JsonPrimitive(v);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    private static final class Op {
        final String name;
        final String[] params;
        final Handler handler;

        Op(String name, String[] params, Handler handler) {
            this.name = name;
            this.params = params;
            this.handler = handler;
        }
    }

    final Store store;
    private final Map<String, Op> ops = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    Operations(Store store) {
        this.store = store;
        Handlers.define(this);
    }

    /** Declares an operation: its wire parameters (apikey is added) and its handler. */
    void def(String op, String params, Handler h) {
        List<String> ps = new ArrayList<>();
        for (String p : params.trim().split("[\\s,]+")) if (!p.isEmpty()) ps.add(p);
        if (!ps.contains("apikey")) ps.add("apikey");
        if (ops.put(op, new Op(op, ps.toArray(new String[0]), h)) != null)
            throw new IllegalStateException("operation defined twice: " + op);
    }

    /** "Op(param, param, ...)" for every operation, by name. */
    List<String> names() {
        List<String> out = new ArrayList<>();
        for (Op op : ops.values()) out.add(op.name + "(" + String.join(", ", op.params) + ")");
        return out;
    }

    /** Runs one call; an unknown operation or a missing parameter is a client fault. */
    String call(Soap.Call c) throws Soap.Fault {
        Op op = ops.get(c.op);
        if (op == null) throw new Soap.Fault("soap:Client", "Unknown operation: " + c.op);
        for (String p : op.params)
            if (!c.params.containsKey(p))
                throw new Soap.Fault("soap:Client", "Missing parameter " + p + " for " + op.name);
        try {
            return op.handler.handle(new Req(op.name, c.params, store));
        } catch (Soap.Fault f) {
            throw f;
        } catch (RuntimeException e) {
            throw new Soap.Fault("soap:Server", op.name + ": " + e);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Generic queries

    /** Rows of a table selected by request parameters ("Param Param2=Column"), see {@link Req#where}. */
    static Query rows(String table, String by) {
        return new Query(table, by);
    }

    static final class Query implements Handler {
        final String table, by;
        private String order;
        private String pageCol, minParam, maxParam;
        private int pageSize = 20;
        private String empty;
        private boolean first, status;
        private final Map<String, String> fixed = new LinkedHashMap<>();

        Query(String table, String by) {
            this.table = table;
            this.by = by;
        }

        /** Sort by a column ("-Col" descending). */
        Query order(String spec) {
            order = spec;
            return this;
        }

        /**
         * Paging by id as the app asks for it: minParam > 0 gives the page of ids below it (older),
         * maxParam > 0 the ids above it (newer), neither the newest page; newest first.
         */
        Query page(String idColumn, String minParam, String maxParam) {
            pageCol = idColumn;
            this.minParam = minParam;
            this.maxParam = maxParam;
            order = "-" + idColumn;
            return this;
        }

        /** A fixed condition besides the request's parameters. */
        Query where(String column, String value) {
            fixed.put(column, value);
            return this;
        }

        /** The text sent when nothing matches (the app checks "0" for some operations). */
        Query ifEmpty(String text) {
            empty = text;
            return this;
        }

        /** The first matching row as an object instead of an array. */
        Query first() {
            first = true;
            return this;
        }

        /** {"Status":1,"Message":"<rows as JSON text>"}, or Status 0 with a message when empty. */
        Query status() {
            status = true;
            return this;
        }

        List<JsonObject> select(Req r) {
            Map<String, String> w = r.where(by);
            w.putAll(fixed);
            List<JsonObject> rows = r.store.select(table, w);
            if (order != null) Store.sort(rows, order);
            if (pageCol != null) {
                long min = (long) r.d(minParam), max = (long) r.d(maxParam);
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject row : rows) {
                    double id = Store.num(row, pageCol);
                    if (min > 0 && id >= min) continue;
                    if (max > 0 && id <= max) continue;
                    out.add(row);
                    if (out.size() == pageSize) break;
                }
                rows = out;
            }
            return rows;
        }

        @Override
        public String handle(Req r) {
            synchronized (r.store) {
                List<JsonObject> rows = select(r);
                if (rows.isEmpty() && empty != null) return empty;
                String json = first ? (rows.isEmpty() ? "{}" : rows.get(0).toString()) : Store.array(rows).toString();
                if (!status) return json;
                JsonObject o = new JsonObject();
                o.addProperty("Status", rows.isEmpty() ? 0 : 1);
                o.addProperty("Message", rows.isEmpty() ? "No records found." : json);
                return o.toString();
            }
        }
    }
}
