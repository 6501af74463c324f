// Part of the backend stand-in (see DmsServer): the list filters that the app's filter screens
// and the dashboard build as "a=b&c[]=d" strings, applied to the stored records.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns a query string into a parameter map and keeps the records of a kind that every parameter
 * accepts, skipping empty values and the paging keys. parse splits on "&" and URL-decodes each key
 * and value, keeping repeated keys in order. apply strips "[]" from each key and asks keeps, which
 * handles named keys first: text search over accent-free lower case, ownership through the
 * record's roles, labels, rating, classify, due tasks and records untouched for 30 days. Any other
 * key is matched by suffix: "_min"/"_from" is a lower bound, "_max"/"_to" is checked against the
 * date's first ten characters, and anything else needs an equal value unless the record lacks the
 * field. Records are put in front as they are kept, so the result runs in reverse store order.
 */
class Filters {
    /** Fields that the free-text "query" searches. */
    static final String[] TEXT_FIELDS = {"name", "subject", "code", "phone_mobile", "email", "title", "website", "customer_name"};
    /** Parameters that are paging or display settings, not filters. */
    static final List<String> NOT_FILTERS = List.of("page", "limit", "id");

    static Map<String, List<String>> parse(String query) throws Exception {
        Map<String, List<String>> params = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return params;
    }

    /** The records of a kind that every filter in params keeps, newest first. */
    static List<JSONObject> apply(DmsServer server, String kind, Map<String, List<String>> params, JSONObject user) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject record : DmsServer.list(server.records(kind))) {
            boolean keep = true;
            for (Map.Entry<String, List<String>> param : params.entrySet()) {
                List<String> values = new ArrayList<>();
                for (String value : param.getValue()) if (!value.isEmpty()) values.add(value);
                if (values.isEmpty() || NOT_FILTERS.contains(param.getKey())) continue;
                if (!keeps(server, kind, record, param.getKey().replace("[]", ""), values, user)) {
                    keep = false;
                    break;
                }
            }
            if (keep) out.add(0, record);
        }
        return out;
    }

    static boolean keeps(DmsServer server, String kind, JSONObject record, String key, List<String> values, JSONObject user) throws Exception {
        String first = values.get(0);
        switch (key) {
            case "query":
                String text = plain(first);
                for (String field : TEXT_FIELDS) {
                    if (plain(record.optString(field)).contains(text)) return true;
                }
                return false;
            case "mode":
                return !first.equals("my") || hasRole(record, "user_id", user.getString("id"));
            case "sale_id":
                return hasRole(record, "user_id", first);
            case "department_id":
                for (String value : values) if (hasRole(record, "department_id", value)) return true;
                return false;
            case "search_label_id":
                JSONArray labels = record.optJSONArray("labels");
                for (int i = 0; labels != null && i < labels.length(); i++) {
                    if (values.contains(labels.getJSONObject(i).optString("label_id"))) return true;
                }
                return false;
            case "search_rating_id":
                return record.optJSONObject("rating") != null && values.contains(record.getJSONObject("rating").optString("rating_id"));
            case "search_classify_id":
                return record.optJSONObject("classify") != null && values.contains(record.getJSONObject("classify").optString("id"));
            case "due_activity":
                return hasDueTask(server, kind, record);
            case "dead_warning":
                return !List.of("DEAD", "WON").contains(record.optString("status")) && record.optString("modified_at", record.optString("created_at")).compareTo(daysAgo(30)) < 0;
            default:
                if (key.endsWith("_min") || key.endsWith("_from")) {
                    return record.optString(dateField(key)).compareTo(first) >= 0;
                }
                if (key.endsWith("_max") || key.endsWith("_to")) {
                    return record.optString(dateField(key)).substring(0, Math.min(10, record.optString(dateField(key)).length())).compareTo(first) <= 0;
                }
                return !record.has(key) || values.contains(record.optString(key));
        }
    }

    /** created_min → created_at, date_income_from → date_income. */
    static String dateField(String key) {
        String field = key.replaceAll("_(min|max|from|to)$", "");
        return field.equals("created") || field.equals("modified") ? field + "_at" : field;
    }

    static boolean hasRole(JSONObject record, String field, String value) throws Exception {
        JSONArray roles = record.optJSONArray("roles");
        for (int i = 0; roles != null && i < roles.length(); i++) {
            if (roles.getJSONObject(i).optString(field).equals(value)) return true;
        }
        return false;
    }

    /** An open task of the record that is due today or earlier. */
    static boolean hasDueTask(DmsServer server, String kind, JSONObject record) throws Exception {
        String type = DmsServer.referenceType(kind);
        String today = new SimpleDateFormat("yyyy-MM-dd 23:59:59").format(Calendar.getInstance().getTime());
        for (JSONObject task : DmsServer.list(server.records("tasks"))) {
            if (task.optString("reference_id").equals(record.optString("id")) && task.optString("reference_type").equals(type) && !task.optString("closed").equals("true")
                    && !task.optString("due_date").isEmpty() && task.optString("due_date").compareTo(today) <= 0) {
                return true;
            }
        }
        return false;
    }

    static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
    }

    /** Lower case without Vietnamese accents, for text search. */
    static String plain(String text) {
        return Normalizer.normalize(text.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{M}", "").replace('đ', 'd');
    }
}
