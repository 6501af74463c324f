// Part of the backend stand-in (see DmsServer): opportunities. An opportunity keeps the id of the
// lead it came from, so its tasks, notes and history are kept under reference_type LEAD.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

class OpportunityRoutes {
    /** The fields that the edit screen may change; the rest of the posted record is ignored. */
    static final String[] EDITABLE = {"subject", "website", "description", "service_id", "package_code", "preferred_service_code", "category_id"};

    static void register(DmsServer server) {
        server.route("/Api/Opportunity/List", request -> {
            List<JSONObject> found = Filters.apply(server, "opportunities", request.query, request.user);
            JSONArray page = DmsServer.page(found, request.intParam("page", 1), request.intParam("limit", 20));
            return DmsServer.ok(new JSONObject().put("response", new JSONObject().put("crm_opportunities", page)));
        });
        server.route("/Api/Opportunity/Getbyid", request -> {
            JSONObject opportunity = server.find("opportunities", request.param("id"));
            if (opportunity == null) return DmsServer.error(404, "Không tìm thấy cơ hội");
            return DmsServer.ok(new JSONObject().put("crm_opportunity", opportunity));
        });
        server.route("/Api/Opportunity/Update", request -> {
            JSONObject opportunity = server.find("opportunities", request.param("id"));
            if (opportunity == null) return DmsServer.error(404, "Không tìm thấy cơ hội");
            if (!isSale(opportunity, request)) return DmsServer.error(403, "Bạn không có quyền sửa cơ hội này");
            String subject = request.body.optString("subject").trim();
            for (JSONObject other : DmsServer.list(server.records("opportunities"))) {
                if (other != opportunity && other.optString("subject").trim().equalsIgnoreCase(subject)) {
                    return DmsServer.error(409, "Cơ hội đã bị trùng");
                }
            }
            StringBuilder changed = new StringBuilder();
            for (String field : EDITABLE) {
                String value = request.body.optString(field);
                if (request.body.has(field) && !value.equals(opportunity.optString(field))) {
                    opportunity.put(field, value);
                    changed.append(changed.length() > 0 ? ", " : "").append(field).append(": ").append(value);
                }
            }
            history(server, request, opportunity, "Sửa cơ hội", changed.toString());
            return DmsServer.ok(new JSONObject());
        });
        server.route("/Api/Opportunity/UpdateStatus", request -> {
            JSONObject opportunity = server.find("opportunities", request.param("id"));
            if (opportunity == null) return DmsServer.error(404, "Không tìm thấy cơ hội");
            if (!isSale(opportunity, request)) return DmsServer.error(403, "Bạn không có quyền cập nhật trạng thái cơ hội này");
            JSONObject status = config(server, "opportunity_statuses", request.body.optString("status"));
            if (status == null) return DmsServer.error(500, "Trạng thái không hợp lệ");
            opportunity.put("status", status.getString("id"));
            String reason = request.body.optString("reason_title");
            opportunity.put("reason_code", request.body.optString("reason_code")).put("reason_title", reason);
            history(server, request, opportunity, "Cập nhật trạng thái", status.getString("title") + (reason.isEmpty() ? "" : " (" + reason + ")"));
            return DmsServer.ok(new JSONObject());
        });
        server.route("/Api/Opportunity/Updatelabels", request -> {
            JSONObject opportunity = server.find("opportunities", request.param("id"));
            if (opportunity == null) return DmsServer.error(404, "Không tìm thấy cơ hội");
            if (!isSale(opportunity, request)) return DmsServer.error(409, "Bạn không có quyền gắn nhãn cơ hội này");
            JSONArray labels = new JSONArray();
            StringBuilder titles = new StringBuilder();
            for (String id : request.body.optString("str_label_ids").split(",")) {
                JSONObject label = config(server, "lead_labels", id.trim());
                if (label == null) continue;
                labels.put(new JSONObject().put("label_id", label.getString("id")).put("title", label.getString("title")).put("color", label.optString("color")));
                titles.append(titles.length() > 0 ? ", " : "").append(label.getString("title"));
            }
            opportunity.put("labels", labels);
            history(server, request, opportunity, "Gắn nhãn", titles.toString());
            return DmsServer.ok(new JSONObject());
        });
        server.route("/Api/Opportunity/Updaterating", request -> {
            JSONObject opportunity = server.find("opportunities", request.param("id"));
            if (opportunity == null) return DmsServer.error(404, "Không tìm thấy cơ hội");
            if (!isSale(opportunity, request)) return DmsServer.error(409, "Bạn không có quyền đánh giá cơ hội này");
            JSONObject rating = config(server, "lead_ratings", request.body.optString("rating_id"));
            if (rating == null) return DmsServer.error(500, "Đánh giá không hợp lệ");
            opportunity.put("rating", new JSONObject().put("rating_id", rating.getString("id")).put("title", rating.getString("title")).put("color", rating.optString("color")));
            history(server, request, opportunity, "Đánh giá", rating.getString("title"));
            return DmsServer.ok(new JSONObject());
        });
    }

    /** Only a sales of the opportunity (one of its roles) may change it. */
    static boolean isSale(JSONObject opportunity, DmsServer.Request request) throws Exception {
        return Filters.hasRole(opportunity, "user_id", request.user.getString("id"));
    }

    static JSONObject config(DmsServer server, String name, String id) throws Exception {
        for (JSONObject item : DmsServer.list(server.seed.getJSONObject("config").getJSONArray(name))) {
            if (item.optString("id").equals(id)) return item;
        }
        return null;
    }

    /** Records what was done in the history that Index_Gethistory (CustomerRoutes) shows. */
    static void history(DmsServer server, DmsServer.Request request, JSONObject opportunity, String action, String message) throws Exception {
        opportunity.put("modified_at", DmsServer.now());
        CustomerRoutes.record(server, request.user, DmsServer.referenceType("opportunities"), opportunity.getString("id"), action, message);
    }
}
