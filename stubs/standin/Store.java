// Stand-in of the school's service: the one in-memory store (tables of JSON rows), seeded from stubs/standin/data/*.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

/**
 * Tables of JSON rows. Every data file is a JSON object {"table": [rows], ...}; rows of the same
 * table from several files are appended in file-name order. Column names are matched ignoring
 * case. All access is synchronized on the store.
 */
public final class Store {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Path dataDir;
    private final Map<String, List<JsonObject>> tables = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** Uploaded and seeded files served under /files/, by path below /files/. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Store(Path dataDir) {
        this.dataDir = dataDir;
        reset();
    }

    /** The data folder: -Dstandin.data, else stubs/standin/data from the working directory or one of its parents. */
    static Path findDataDir() {
        String prop = System.getProperty("standin.data");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        Path dir = Paths.get("").toAbsolutePath();
        for (Path d = dir; d != null; d = d.getParent()) {
            Path p = d.resolve("stubs/standin/data");
            if (Files.isDirectory(p)) return p;
        }
        throw new IllegalStateException("stand-in data folder stubs/standin/data not found from " + dir
                + " (set -Dstandin.data=...)");
    }

    /** Drops every change and loads the seed data again. */
    public synchronized void reset() {
        tables.clear();
        files.clear();
        List<Path> jsons = new ArrayList<>();
        try (Stream<Path> s = Files.list(dataDir)) {
            s.filter(p -> p.toString().endsWith(".json")).sorted().forEach(jsons::add);
        } catch (IOException e) {
            throw new IllegalStateException("cannot list " + dataDir, e);
        }
        for (Path p : jsons) {
            try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
                load(JsonParser.parseReader(r).getAsJsonObject());
            } catch (Exception e) {
                throw new IllegalStateException("bad data file " + p + ": " + e.getMessage(), e);
            }
        }
        Path fileDir = dataDir.resolve("files");
        if (Files.isDirectory(fileDir)) {
            try (Stream<Path> s = Files.walk(fileDir)) {
                s.filter(Files::isRegularFile).forEach(p -> {
                    try {
                        files.put(fileDir.relativize(p).toString().replace('\\', '/'), Files.readAllBytes(p));
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                });
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Adds the tables of one data object ({"table": [rows]}); keys starting with "_" are comments. */
    public synchronized void load(JsonObject data) {
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (e.getKey().startsWith("_")) continue;
            List<JsonObject> t = table(e.getKey());
            for (JsonElement row : e.getValue().getAsJsonArray()) t.add(row.getAsJsonObject());
        }
    }

    /** The live rows of a table (created empty when missing). Callers hold the store's lock. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<String> tableNames() {
        return new ArrayList<>(tables.keySet());
    }

    /** Rows of the table for which every (column, value) pair matches (see {@link #matches}). */
    public synchronized List<JsonObject> select(String table, Map<String, String> where) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) if (matches(row, where)) out.add(row);
        return out;
    }

    public synchronized JsonObject first(String table, Map<String, String> where) {
        for (JsonObject row : table(table)) if (matches(row, where)) return row;
        return null;
    }

    /** Adds a row; when idColumn is given and the row has no value there, the next free id goes in. */
    public synchronized JsonObject insert(String table, JsonObject row, String idColumn) {
        if (idColumn != null && str(row, idColumn) == null) row.addProperty(idColumn, nextId(table, idColumn));
        table(table).add(row);
        return row;
    }

    /** Sets the given columns on every matching row; returns how many rows changed. */
    public synchronized int update(String table, Map<String, String> where, JsonObject values) {
        int n = 0;
        for (JsonObject row : table(table)) {
            if (!matches(row, where)) continue;
            for (Map.Entry<String, JsonElement> e : values.entrySet()) put(row, e.getKey(), e.getValue());
            n++;
        }
        return n;
    }

    public synchronized int delete(String table, Map<String, String> where) {
        List<JsonObject> t = table(table);
        int before = t.size();
        t.removeIf(row -> matches(row, where));
        return before - t.size();
    }

    /** One more than the largest numeric value in the column (1 for an empty table). */
    public synchronized long nextId(String table, String column) {
        long max = 0;
        for (JsonObject row : table(table)) {
            String v = str(row, column);
            if (v == null) continue;
            try {
                max = Math.max(max, new BigDecimal(v).longValue());
            } catch (NumberFormatException ignored) {
            }
        }
        return max + 1;
    }

    // ---- row helpers (columns matched ignoring case) ----

    /** The key under which the row holds the column, or null. */
    public static String key(JsonObject row, String column) {
        if (row.has(column)) return column;
        for (String k : row.keySet()) if (k.equalsIgnoreCase(column)) return k;
        return null;
    }

    public static JsonElement get(JsonObject row, String column) {
        String k = key(row, column);
        return k == null ? null : row.get(k);
    }

    /** The column as text (JSON text for arrays/objects), or null when missing or JSON null. */
    public static String str(JsonObject row, String column) {
        JsonElement e = get(row, column);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static double num(JsonObject row, String column) {
        String s = str(row, column);
        if (s == null || s.trim().isEmpty()) return 0;
        if (s.equalsIgnoreCase("true")) return 1;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Sets a column, keeping the key spelling the row already has. */
    public static void put(JsonObject row, String column, JsonElement value) {
        String k = key(row, column);
        row.add(k == null ? column : k, value);
    }

    public static void put(JsonObject row, String column, String value) {
        put(row, column, value == null ? com.google.gson.JsonNull.INSTANCE : new JsonPrimitive(value));
    }

    public static void put(JsonObject row, String column, Number value) {
        put(row, column, new JsonPrimitive(value));
    }

    /**
     * A row matches when, for each (column, value): the value is null (no condition), or the row
     * has no such column (a row for everybody), or the row's value equals it (numbers by value,
     * text ignoring case).
     */
    public static boolean matches(JsonObject row, Map<String, String> where) {
        if (where == null) return true;
        for (Map.Entry<String, String> w : where.entrySet()) {
            if (w.getValue() == null) continue;
            JsonElement e = get(row, w.getKey());
            if (e == null) continue;
            String v = e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
            if (!same(v, w.getValue())) return false;
        }
        return true;
    }

    public static boolean same(String a, String b) {
        if (a == null || b == null) return a == b;
        a = a.trim();
        b = b.trim();
        try {
            return new BigDecimal(a).compareTo(new BigDecimal(b)) == 0;
        } catch (NumberFormatException e) {
            return a.equalsIgnoreCase(b);
        }
    }

    /** Sorts by a column, numbers by value; "-Column" sorts descending. */
    public static void sort(List<JsonObject> rows, String spec) {
        boolean desc = spec.startsWith("-");
        String col = desc ? spec.substring(1) : spec;
        Comparator<JsonObject> c = (x, y) -> compare(str(x, col), str(y, col));
        rows.sort(desc ? c.reversed() : c);
    }

    static int compare(String a, String b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        try {
            return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim()));
        } catch (NumberFormatException e) {
            return a.compareToIgnoreCase(b);
        }
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r.deepCopy());
        return a;
    }

    /** where("A", "1", "B", "2") as an ordered map. */
    public static Map<String, String> where(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    static JsonElement parse(InputStream in) throws IOException {
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
}
