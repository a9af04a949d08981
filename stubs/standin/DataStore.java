package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's in-memory state, loaded from a JSON data file. Every top-level array becomes a
 * table (a list of records, each a map); every top-level object is a settings block. Numbers keep
 * their integer form (86 stays 86, not 86.0). Callers synchronize on the store.
 */
public final class DataStore {

    static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls()
            .disableHtmlEscaping()
            .create();

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> settings = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static DataStore load(File json) throws IOException {
        DataStore store = new DataStore();
        if (json == null || !json.exists()) {
            return store;
        }
        String text = new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8);
        Map<String, Object> root = GSON.fromJson(text, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        if (root == null) {
            return store;
        }
        for (Map.Entry<String, Object> e : root.entrySet()) {
            Object v = e.getValue();
            if (v instanceof List) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Object row : (List<Object>) v) {
                    if (row instanceof Map) {
                        rows.add(new LinkedHashMap<>((Map<String, Object>) row));
                    }
                }
                store.tables.put(e.getKey(), rows);
            } else if (v instanceof Map) {
                store.settings.put(e.getKey(), new LinkedHashMap<>((Map<String, Object>) v));
            }
        }
        return store;
    }

    /** The named table, created empty when the data file has none. */
    public List<Map<String, Object>> list(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** The named settings block, empty when the data file has none. */
    public Map<String, Object> settings(String name) {
        return settings.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** The first record of the table whose field equals value (compared as text), or null. */
    public Map<String, Object> find(String table, String field, String value) {
        if (value == null) {
            return null;
        }
        for (Map<String, Object> row : list(table)) {
            if (value.equals(text(row.get(field)))) {
                return row;
            }
        }
        return null;
    }

    /** All records of the table whose field equals value (compared as text). */
    public List<Map<String, Object>> findAll(String table, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : list(table)) {
            if (value == null || value.equals(text(row.get(field)))) {
                out.add(row);
            }
        }
        return out;
    }

    /** A value as the text a person wrote in the data file: 1 rather than 1.0, "" for null. */
    static String text(Object v) {
        if (v == null) {
            return "";
        }
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v) && !((Double) v).isInfinite()) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }

    static int intValue(Object v, int dflt) {
        try {
            return Integer.parseInt(text(v).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
