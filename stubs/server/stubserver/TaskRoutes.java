// Part of the backend stand-in (see DmsServer): tasks, the interactions logged with a lead,
// opportunity (reference_type LEAD) or contract (CONTRACT): calls, chats, e-mails, meetings,
// tasks and check-ins; their lists, done and not done, edits, and the e-mail templates filled in
// for a record. Only the record's sales (its roles) may add or change its tasks.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class TaskRoutes {
    static void register(DmsServer server) {
        server.route("/Api/Task/List", request -> {
            Map<String, List<String>> params = new LinkedHashMap<>(request.query);
            params.remove("filter");
            params.remove("closed");
            List<JSONObject> tasks = Filters.apply(server, "tasks", params, request.user);
            tasks.removeIf(task -> !inFilter(task, request.param("filter"), request.user.optString("id")));
            if (!request.param("closed").isEmpty()) {
                tasks.removeIf(task -> closed(task) != request.param("closed").equals("1"));
            }
            int limit = request.intParam("limit", 20);
            return tasks(limit == 0 ? new JSONArray(tasks) : DmsServer.page(tasks, request.intParam("page", 1), limit));
        });
        server.route("/Api/Task/Getbyid", request -> {
            JSONObject task = server.find("tasks", request.param("id"));
            if (task == null) return DmsServer.error(404, "Không tìm thấy tương tác");
            JSONObject shown = new JSONObject(task.toString());
            JSONObject record = reference(server, task.optString("reference_type"), task.optString("reference_id"));
            if (record != null) {
                shown.put("reference_object", new JSONObject().put("name", name(record)).put("code", record.optString("code")));
            }
            return DmsServer.ok(new JSONObject().put("crm_task", shown));
        });
        server.route("/Api/Task/Toggle", request -> {
            JSONObject task = server.find("tasks", request.param("id"));
            if (task == null) return DmsServer.error(404, "Không tìm thấy tương tác");
            if (!allowed(server, request, task)) return DmsServer.error(403, "Bạn không có quyền với tương tác này");
            setClosed(task, request.body.optString("closed").equals("true"));
            return DmsServer.ok(new JSONObject().put("crm_task", task));
        });
        server.route("/Api/Task/Update", request -> {
            JSONObject task = server.find("tasks", request.param("id"));
            if (task == null) return DmsServer.error(404, "Không tìm thấy tương tác");
            if (!allowed(server, request, task)) return DmsServer.error(403, "Bạn không có quyền với tương tác này");
            JSONObject body = request.body;
            for (String key : List.of("subject", "description", "location", "priority", "result", "result_description", "owner_id")) {
                if (body.has(key)) task.put(key, text(body, key));
            }
            if (body.has("closed")) setClosed(task, body.optString("closed").equals("true"));
            if (!body.optString("date_appointment").isEmpty()) {
                String due = task.optString("due_date");
                task.put("due_date", body.optString("date_appointment") + " " + time(body.optString("time_appointment"), due.length() >= 19 ? due.substring(11) : "00:00:00"));
            }
            task.put("modified_at", DmsServer.now());
            return DmsServer.ok(new JSONObject().put("crm_task", task));
        });
        server.route("/Api/Task/Calllog", request -> {
            JSONObject body = request.body;
            JSONObject call = new JSONObject().put("description", text(body, "description")).put("result", text(body, "call_result"))
                    .put("call_action_type", text(body, "call_action_type")).put("reference_phone", text(body, "reference_phone")).put("closed", "true");
            return create(server, request, "CALL", 409, call);
        });
        server.route("/Api/Task/Chat", request -> {
            JSONObject body = request.body;
            JSONObject chat = new JSONObject().put("description", text(body, "description")).put("result", text(body, "result"))
                    .put("chat_channel", text(body, "chat_channel")).put("closed", "true");
            return create(server, request, "CHAT", 409, chat);
        });
        server.route("/Api/Task/Meeting", request -> {
            JSONObject body = request.body;
            JSONObject meeting = new JSONObject().put("description", text(body, "description")).put("location", text(body, "location"))
                    .put("due_date", body.optString("date_appointment") + " " + time(body.optString("time_appointment"), "00:00:00"));
            return create(server, request, "MEETING", 403, meeting);
        });
        server.route("/Api/Task/Task", request -> {
            JSONObject body = request.body;
            JSONObject task = new JSONObject().put("description", text(body, "description")).put("priority", text(body, "priority"))
                    .put("due_date", body.optString("due_date") + " 00:00:00");
            if (!text(body, "owner_id").isEmpty()) task.put("owner_id", text(body, "owner_id"));
            return create(server, request, "TASK", 409, task);
        });
        server.route("/Api/Task/Advancedemail", request -> {
            JSONObject body = request.body;
            JSONObject email = new JSONObject().put("description", text(body, "body")).put("to", text(body, "to")).put("cc", text(body, "cc"))
                    .put("bcc", text(body, "bcc")).put("template_id", text(body, "template_id")).put("closed", "true");
            return create(server, request, "EMAIL", 409, email);
        });
        server.route("/Api/Task/Getreplacementemailtemplate", request -> {
            JSONObject record = reference(server, request.param("reference_type"), request.param("reference_id"));
            for (JSONObject template : DmsServer.list(server.seed.getJSONObject("config").getJSONArray("task_email_templates"))) {
                if (template.optString("ID").equals(request.param("template_id"))) {
                    return DmsServer.ok(new JSONObject().put("replacement", new JSONObject().put("cc", fill(template.optString("cc"), record))
                            .put("subject", fill(template.optString("subject"), record)).put("content", fill(template.optString("body"), record))));
                }
            }
            return DmsServer.error(404, "Không tìm thấy mẫu email");
        });
        server.route("/Api/Task/Filtercheckin", request -> {
            List<JSONObject> checkins = Filters.apply(server, "tasks", Filters.parse("reference_id=" + request.param("reference_id")
                    + "&reference_type=" + request.param("reference_type") + "&type=CHECKIN"), request.user);
            return tasks(DmsServer.page(checkins, request.intParam("page", 1), request.intParam("limit", 10)));
        });
    }

    static DmsServer.Answer tasks(JSONArray tasks) throws Exception {
        return DmsServer.ok(new JSONObject().put("crm_tasks", new JSONObject().put("tasks", tasks)));
    }

    /** Stores a task of a type with the given fields for the record that the body names. */
    static DmsServer.Answer create(DmsServer server, DmsServer.Request request, String type, int refused, JSONObject fields) throws Exception {
        JSONObject body = request.body;
        JSONObject record = reference(server, body.optString("reference_type"), body.optString("reference_id"));
        if (record == null || !Filters.hasRole(record, "user_id", request.user.optString("id"))) {
            return DmsServer.error(refused, "Bạn không có quyền với đối tượng này");
        }
        String now = DmsServer.now();
        JSONObject task = new JSONObject().put("type", type).put("reference_id", body.optString("reference_id")).put("reference_type", body.optString("reference_type"))
                .put("owner_id", request.user.optString("id")).put("subject", text(body, "subject")).put("description", "").put("priority", "")
                .put("result", "").put("result_description", "").put("location", "").put("closed", "false").put("due_date", now).put("created", now);
        for (String key : fields.keySet()) task.put(key, fields.get(key));
        setClosed(task, closed(task));
        server.add("tasks", task);
        CustomerRoutes.record(server, request.user, task.getString("reference_type"), task.getString("reference_id"), "Thêm tương tác", task.getString("subject"));
        // A call or chat may ask for a follow-up task on a chosen day.
        if (body.optBoolean("is_log_task") && !body.optString("log_task_custom_date").isEmpty()) {
            JSONObject next = new JSONObject(task.toString()).put("type", "TASK").put("result", "").put("closed", "false").put("created", now)
                    .put("due_date", body.optString("log_task_custom_date") + " 00:00:00");
            next.remove("id");
            server.add("tasks", next);
        }
        return DmsServer.ok(new JSONObject().put("crm_task", task));
    }

    static boolean inFilter(JSONObject task, String filter, String userId) {
        String due = task.optString("due_date");
        String today = DmsServer.now().substring(0, 10);
        switch (filter) {
            case "mine": return task.optString("owner_id").equals(userId);
            case "today": return due.startsWith(today);
            case "overdue": return !closed(task) && !due.isEmpty() && due.compareTo(today) < 0;
            case "completed_within_last_7_days": return closed(task) && task.optString("closed_at").compareTo(Filters.daysAgo(7)) >= 0;
            default: return true;
        }
    }

    static boolean allowed(DmsServer server, DmsServer.Request request, JSONObject task) throws Exception {
        JSONObject record = reference(server, task.optString("reference_type"), task.optString("reference_id"));
        return task.optString("owner_id").equals(request.user.optString("id")) || (record != null && Filters.hasRole(record, "user_id", request.user.optString("id")));
    }

    static boolean closed(JSONObject task) {
        return task.optString("closed").equals("true");
    }

    static void setClosed(JSONObject task, boolean closed) throws Exception {
        task.put("closed", String.valueOf(closed));
        if (!closed) task.remove("closed_at");
        else if (!task.has("closed_at")) task.put("closed_at", DmsServer.now());
    }

    /** The lead or opportunity (LEAD) or contract (CONTRACT) that a task belongs to. */
    static JSONObject reference(DmsServer server, String type, String id) throws Exception {
        if (type.equals("CONTRACT")) return server.find("contracts", id);
        if (!type.equals("LEAD")) return null;
        JSONObject lead = server.find("leads", id);
        return lead != null ? lead : server.find("opportunities", id);
    }

    static String name(JSONObject record) {
        return record.optString("name", record.optString("subject"));
    }

    /** A body value; a missing value and the text "null" both count as empty. */
    static String text(JSONObject body, String key) {
        String value = body.optString(key);
        return value.equals("null") ? "" : value;
    }

    /** "9:5" or "09:05:00" → "09:05:00"; anything else gives the fallback. */
    static String time(String text, String fallback) {
        Matcher m = Pattern.compile("(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?").matcher(text.trim());
        if (!m.matches()) return fallback;
        return String.format("%02d:%02d:%02d", Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
    }

    /** A template text with each {field} replaced by that field of the record. */
    static String fill(String text, JSONObject record) {
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String value = record == null ? "" : m.group(1).equals("name") ? name(record) : record.optString(m.group(1));
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        return m.appendTail(out).toString();
    }
}
