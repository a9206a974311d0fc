// Part of the stand-in for the app's own server (see StubServer): its records, tables of rows kept in
// memory, first read from the seed data file. Each row is a JSON object; "id" is its key.
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Records {

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();

    /** Reads every .json file of the seed folder: each holds tables, {"name": [rows]}; a table in several files gets all their rows. */
    public Records(String seedFolder) throws IOException {
        File[] files = new File(seedFolder).listFiles((dir, name) -> name.endsWith(".json"));
        Arrays.sort(files);
        for (File file : files) {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            Map<String, List<Map<String, Object>>> read = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                    .create().fromJson(json, new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() {
                    }.getType());
            for (Map.Entry<String, List<Map<String, Object>>> entry : read.entrySet()) {
                table(entry.getKey()).addAll(entry.getValue());
            }
        }
    }

    public List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The rows of a table whose field holds the value (compared as text). */
    public synchronized List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The first row whose field holds the value, or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        List<Map<String, Object>> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a row under the next free numeric id and returns it. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        long next = 1;
        for (Map<String, Object> other : table(table)) {
            try {
                next = Math.max(next, Long.parseLong(String.valueOf(other.get("id"))) + 1);
            } catch (NumberFormatException ignored) {
                // ids that are not numbers take no part in numbering
            }
        }
        row.put("id", String.valueOf(next));
        table(table).add(row);
        return row;
    }
}
