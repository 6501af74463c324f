// Part of the backend stand-in (see DmsServer): leads and what is done on them (status, labels,
// rating, photos, website, sales, freeing and pulling back a dead lead), the change-status
// reasons, customer profiles, the notes of a record, and turning a lead into an opportunity; what
// is done goes into the history that CustomerRoutes serves. Only a sales of the lead (a user in
// its roles) may change its status, labels, rating or photos, or free it; a user's "permissions"
// allow changing sales and A1 conversion.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class LeadRoutes {
    /** Fields that the app may not set by posting a lead. */
    static final List<String> KEPT = List.of("id", "status", "roles", "labels", "rating", "classify", "images", "created_at", "image_data");
    static final String[] CONTACTS = {"phone_mobile", "phone_home", "phone_work", "phone_other", "email", "email2"};

    static void register(DmsServer server) {
        server.route("/Api/Lead/List", request -> {
            List<JSONObject> leads = Filters.apply(server, "leads", request.query, request.user);
            JSONArray page = DmsServer.page(leads, request.intParam("page", 1), request.intParam("limit", 20));
            return DmsServer.ok(new JSONObject().put("response", new JSONObject().put("leads", page)));
        });
        server.route("/Api/Lead/Getbyid", request -> {
            JSONObject lead = server.find("leads", request.param("id"));
            return lead == null ? DmsServer.error(404, "Không tìm thấy đầu mối") : DmsServer.ok(new JSONObject().put("crm_lead", lead));
        });
        server.route("/Api/Lead/Add", request -> {
            String invalid = invalid(request.body);
            if (invalid != null) return DmsServer.ok(new JSONObject().put("error", invalid));
            JSONObject duplicate = duplicate(server, request.body);
            if (duplicate != null) return new DmsServer.Answer(409, new JSONObject().put("duplicate", duplicate));
            JSONObject lead = server.add("leads", fill(server, new JSONObject(), request.body)
                    .put("status", "NEW").put("labels", new JSONArray()).put("images", new JSONArray())
                    .put("roles", new JSONArray().put(role(request.user))));
            if (!request.body.optString("image_data").isEmpty()) addImage(server, lead, "", request.body.getString("image_data"));
            CustomerRoutes.record(server, request.user, "LEAD", lead.getString("id"), "Tạo đầu mối", lead.optString("name"));
            return DmsServer.ok(new JSONObject().put("crm_lead", new JSONObject().put("id", lead.getString("id")).put("name", lead.optString("name"))));
        });
        server.route("/Api/Lead/Update", request -> {
            JSONObject lead = server.find("leads", request.param("id"));
            if (lead == null) return DmsServer.error(404, "Không tìm thấy đầu mối");
            String invalid = invalid(request.body);
            if (invalid != null) return DmsServer.ok(new JSONObject().put("error", invalid));
            fill(server, lead, request.body);
            CustomerRoutes.record(server, request.user, "LEAD", lead.getString("id"), "Sửa đầu mối", lead.optString("name"));
            return DmsServer.ok(new JSONObject().put("crm_lead", lead));
        });
        server.route("/Api/Lead/Pull", request -> {
            JSONObject lead = server.find("leads", request.param("id"));
            if (lead == null) return DmsServer.error(404, "Không tìm thấy đầu mối");
            if (!lead.optString("status").equals("DEAD") || lead.optJSONArray("roles") != null && lead.getJSONArray("roles").length() > 0) {
                return DmsServer.ok(new JSONObject().put("error", "Đầu mối này không còn thả nổi."));
            }
            String invalid = invalid(request.body);
            if (invalid != null) return DmsServer.ok(new JSONObject().put("error", invalid));
            fill(server, lead, request.body).put("status", "NEW").put("roles", new JSONArray().put(role(request.user)));
            CustomerRoutes.record(server, request.user, "LEAD", lead.getString("id"), "Nhận đầu mối thả nổi", lead.optString("name"));
            return DmsServer.ok(new JSONObject().put("crm_lead", new JSONObject().put("id", lead.getString("id")).put("name", lead.optString("name"))));
        });
        server.route("/Api/Lead/UpdateStatus", request -> {
            JSONObject lead = server.find("leads", request.param("id"));
            if (lead == null) return DmsServer.error(404, "Không tìm thấy đầu mối");
            if (!isSales(lead, request.user)) return DmsServer.error(403, "Bạn không phải sales của đầu mối này");
            String status = request.body.optString("status");
            JSONObject title = item(server.seed.getJSONObject("config").getJSONArray("lead_statuses"), status);
            if (title == null) return DmsServer.ok(new JSONObject().put("error", "Trạng thái không hợp lệ"));
            JSONObject missing = missingProfile(server, lead.getString("id"), "LEAD");
            if (status.equals("QUALIFIED") && missing.length() > 0) {
                return new DmsServer.Answer(422, new JSONObject().put("data_error", new JSONObject().put("errors", missing)));
            }
            lead.put("status", status).put("modified_at", DmsServer.now());
            String reason = request.body.optString("reason_title");
            lead.put("status_reason_code", request.body.optString("reason_code")).put("status_reason", reason);
            CustomerRoutes.record(server, request.user, "LEAD", lead.getString("id"), "Cập nhật trạng thái", title.getString("title") + (reason.isEmpty() ? "" : " (" + reason + ")"));
            return DmsServer.ok(new JSONObject());
        });
        server.route("/Api/Lead/Updatelabels", request -> {
            JSONObject lead = server.find("leads", request.param("id"));
            if (lead == null || !isSales(lead, request.user)) return DmsServer.error(409, "Bạn không có quyền gắn nhãn");
            JSONArray labels = new JSONArray();
            for (String id : request.body.optString("str_label_ids").split(",")) {
                JSONObject label = item(server.seed.getJSONObject("config").getJSONArray("lead_labels"), id.trim());
                if (label != null) labels.put(new JSONObject().put("label_id", label.getString("id")).put("title", label.getString("title")).put("color", label.getString("color")));
            }
            lead.put("labels", labels).put("modified_at", DmsServer.now());
            CustomerRoutes.record(server, request.user, "LEAD", lead.getString("id"), "Gắn nhãn", titles(labels));
            return DmsServer.ok(new JSONObject());
        });
        server.route("/Api/Lead/Updaterating", request -> {
            JSONObject lead = server.find("leads", request.param("id"));
            if (lead == null || !isSales(lead, request.user)) return DmsServer.error(409, "Bạn không có quyền đánh giá");
            JSONObject rating = item(server.seed.getJSONObject("config").getJSONArray("lead_ratings"), request.body.optString("rating_id"));
            if (rating == null) return DmsServer.ok(new JSONObject().put("error", "Đánh giá không hợp lệ"));
            lead.put("rating", new JSONObject().put("rating_id", rating.getString("id")).put("title", rating.getString("title")).put("color", rating.getString("color")));
            CustomerRoutes.record(server, request.user, "LEAD", lead.getString("id"), "Đánh giá", rating.getString("title"));
            return DmsServer.ok(new JSONObject());
        });
        server.route("/Api/Lead/Free", request -> {
            JSONObject lead = server.find("leads", request.param("id"));
            if (lead == null || !isSales(lead, request.user)) return DmsServer.error(403, "Bạn không có quyền thả nổi đầu mối này");
            lead.put("status", "DEAD").put("roles", new JSONArray()).put("modified_at", DmsServer.now());
            CustomerRoutes.record(server, request.user, "LEAD", lead.getString("id"), "Thả nổi đầu mối", lead.optString("name"));
            return DmsServer.ok(new JSONObject());
        });
        server.route("/Api/Lead/Addimage", request -> {
            JSONObject lead = server.find("leads", request.body.optString("lead_id"));
            if (lead == null || !isSales(lead, request.user)) return DmsServer.error(403, "Bạn không có quyền thêm ảnh");
            if (request.body.optString("image_data").isEmpty() || lead.optJSONArray("images") != null && lead.getJSONArray("images").length() >= 3) {
                return DmsServer.error(500, "Không thể thêm ảnh");
            }
            addImage(server, lead, request.body.optString("description"), request.body.getString("image_data"));
            CustomerRoutes.record(server, request.user, "LEAD", lead.getString("id"), "Thêm ảnh", request.body.optString("description"));
            return DmsServer.ok(new JSONObject());
        });
        server.route("/Api/Lead/Deleteimage", request -> {
            JSONObject lead = server.find("leads", request.body.optString("lead_id"));
            if (lead == null || !isSales(lead, request.user)) return DmsServer.error(403, "Bạn không có quyền xóa ảnh này");
            JSONArray images = lead.optJSONArray("images");
            for (int i = 0; images != null && i < images.length(); i++) {
                if (images.getJSONObject(i).optString("id").equals(request.body.optString("image_id"))) {
                    images.remove(i);
                    CustomerRoutes.record(server, request.user, "LEAD", lead.getString("id"), "Xóa ảnh", "");
                    return DmsServer.ok(new JSONObject());
                }
            }
            return DmsServer.error(404, "Không tìm thấy ảnh");
        });
        server.route("/Api/Lead/Updatewebsite", request -> {
            JSONObject lead = server.find("leads", request.param("id"));
            if (lead == null) return DmsServer.error(404, "Không tìm thấy đầu mối");
            String website = request.body.optString("website").trim();
            if (website.isEmpty()) return DmsServer.ok(new JSONObject().put("error", "Website chưa được nhập."));
            lead.put("website", website).put("modified_at", DmsServer.now());
            CustomerRoutes.record(server, request.user, "LEAD", lead.getString("id"), "Thêm website", website);
            return DmsServer.ok(new JSONObject());
        });
        server.route("/Api/Lead/Changesales", request -> changeSales(server, request, "leads"));
        server.route("/Api/Customer/Changesales", request -> changeSales(server, request, "customers"));
        server.route("/Api/User/Haschangeleadsale", request -> allowed(request.user, "change_lead_sale"));
        server.route("/Api/User/Hasroleconverttoa1", request -> allowed(request.user, "convert_to_a1"));
        server.route("/Api/Configuration/Getchangestatusreasons", request -> {
            JSONArray reasons = new JSONArray();
            for (JSONObject reason : DmsServer.list(server.seed.getJSONObject("config").getJSONArray("change_status_reasons"))) {
                if (reason.getString("status").equals(request.param("status"))) reasons.put(new JSONObject().put("id", reason.getString("id")).put("title", reason.getString("title")));
            }
            return DmsServer.ok(new JSONObject().put("response", reasons));
        });
        server.route("/Api/Customerprofile/Getformdata", request -> {
            JSONObject profile = profile(server, request.param("reference_id"), request.param("reference_type"));
            JSONArray groups = new JSONArray(server.seed.getJSONObject("config").getJSONArray("customer_profile_items").toString());
            for (JSONObject group : DmsServer.list(groups)) {
                for (JSONObject item : DmsServer.list(group.getJSONArray("items"))) {
                    JSONObject answer = profile.getJSONObject("answers").optJSONObject(item.getString("id"));
                    item.put("value", answer == null ? new JSONArray() : answer.getJSONArray("value"));
                    item.put("extra_value", answer == null ? "" : answer.optString("extra_value"));
                }
            }
            JSONObject form = new JSONObject().put("id", profile.getString("id")).put("profile_items", groups);
            return DmsServer.ok(new JSONObject().put("customer_profile_form_data", new JSONObject().put("profile", form)));
        });
        server.route("/Api/Customerprofile/Update", request -> {
            JSONObject profile = server.find("customer_profiles", request.body.optString("id"));
            if (profile == null) return DmsServer.error(500, "Không tìm thấy chân dung khách hàng");
            for (JSONObject item : DmsServer.list(request.body.optJSONArray("items") == null ? new JSONArray() : request.body.getJSONArray("items"))) {
                Object value = item.opt("value");
                JSONArray values = value instanceof JSONArray ? (JSONArray) value : new JSONArray(String.valueOf(value));
                profile.getJSONObject("answers").put(item.getString("id"), new JSONObject().put("value", values).put("extra_value", item.optString("extra_value")));
            }
            CustomerRoutes.record(server, request.user, profile.getString("reference_type"), profile.getString("reference_id"), "Cập nhật chân dung khách hàng", "");
            return DmsServer.ok(new JSONObject());
        });
        server.route("/Api/Note/Filter", request -> {
            JSONArray notes = new JSONArray();
            for (JSONObject note : DmsServer.list(server.records("notes"))) {
                if (note.optString("reference_id").equals(request.param("reference_id")) && note.optString("reference_type").equals(request.param("reference_type"))) notes.put(note);
            }
            return DmsServer.ok(new JSONObject().put("crm_notes", new JSONObject().put("notes", notes)));
        });
        server.route("/Api/Note/Add", request -> {
            JSONObject body = request.body;
            if (body.optString("title").trim().isEmpty() || body.optString("body").trim().isEmpty()) {
                return DmsServer.ok(new JSONObject().put("error", "Chủ đề và nội dung ghi chú không được để trống."));
            }
            JSONObject note = server.add("notes", new JSONObject().put("reference_id", body.optString("reference_id")).put("reference_type", body.optString("reference_type"))
                    .put("title", body.optString("title")).put("body", body.optString("body")).put("created_by", request.user.getString("id")));
            CustomerRoutes.record(server, request.user, note.getString("reference_type"), note.getString("reference_id"), "Thêm ghi chú", note.getString("title"));
            return DmsServer.ok(new JSONObject());
        });
        server.route("/Api/Account/Checkduplicate", request -> {
            JSONArray accounts = new JSONArray();
            for (JSONObject account : DmsServer.list(server.records("accounts"))) {
                for (String field : CONTACTS) {
                    String value = request.param(field);
                    if (!value.isEmpty() && (value.equals(account.optString("phone_mobile")) || value.equals(account.optString("email")))) {
                        accounts.put(new JSONObject().put("id", account.getString("id")).put("name", account.optString("name")));
                        break;
                    }
                }
            }
            return DmsServer.ok(new JSONObject().put("response", new JSONObject().put("duplicated", accounts.length() > 0 ? "true" : "false").put("duplicated_accounts", accounts)));
        });
        server.route("/Api/Opportunity/Convertfromlead", request -> {
            JSONObject body = request.body;
            JSONObject lead = server.find("leads", body.optString("lead_id"));
            if (lead == null || !isSales(lead, request.user)) return DmsServer.error(403, "Bạn không có quyền chuyển đầu mối này");
            String accountId = body.optString("account_id");
            if (accountId.equals("0")) {
                accountId = newAccount(server, lead, body.optString("account_name"));
            } else if (server.find("accounts", accountId) == null) {
                return DmsServer.ok(new JSONObject().put("error", "Không tìm thấy account"));
            }
            JSONObject opportunity = convert(server, request.user, lead, body.optString("subject"), accountId);
            opportunity.put("service_id", body.optString("service_id")).put("category_id", body.optString("category_id"));
            return DmsServer.ok(new JSONObject().put("id", opportunity.getString("id")).put("subject", opportunity.getString("subject")));
        });
        server.route("/Api/Opportunity/Converttoa1", request -> {
            JSONObject lead = server.find("leads", request.param("lead_id"));
            if (lead == null || !may(request.user, "convert_to_a1")) {
                return DmsServer.error(403, "Không thể chuyển đầu mối này lên cơ hội A1");
            }
            JSONObject opportunity = convert(server, request.user, lead, lead.optString("name"), newAccount(server, lead, lead.optString("name")));
            opportunity.put("level", "A1");
            return DmsServer.ok(new JSONObject().put("id", opportunity.getString("id")).put("subject", opportunity.getString("subject")));
        });
    }

    /** The message for a posted lead without a phone, or null; a lead may have no name. */
    static String invalid(JSONObject body) {
        return body.optString("phone_mobile").trim().isEmpty() ? "Số điện thoại chưa được nhập." : null;
    }

    /** Copies the posted fields onto the lead; classify_id becomes the classify object. */
    static JSONObject fill(DmsServer server, JSONObject lead, JSONObject body) throws Exception {
        for (String key : body.keySet()) {
            if (!KEPT.contains(key)) lead.put(key, body.get(key));
        }
        JSONObject classify = item(server.seed.getJSONObject("config").getJSONArray("lead_classifies"), body.optString("classify_id"));
        if (classify != null) lead.put("classify", new JSONObject().put("id", classify.getString("id")).put("title", classify.getString("title")));
        return lead.put("modified_at", DmsServer.now());
    }

    /**
     * The leads and opportunities that share a phone or email with the posted lead, as the 409
     * answer names them: dead leads first (they may be pulled back), then live leads, then
     * opportunities. Null when there is none.
     */
    static JSONObject duplicate(DmsServer server, JSONObject body) throws Exception {
        String[] types = {"DEAD_LEAD", "NORMAL_LEAD", "NORMAL_OPPORTUNITY"};
        for (String type : types) {
            JSONArray found = new JSONArray();
            for (JSONObject record : DmsServer.list(server.records(type.equals("NORMAL_OPPORTUNITY") ? "opportunities" : "leads"))) {
                boolean dead = record.optString("status").equals("DEAD");
                if (!shares(record, body) || type.equals("DEAD_LEAD") && !dead || type.equals("NORMAL_LEAD") && dead) continue;
                JSONArray roles = new JSONArray();
                for (JSONObject role : DmsServer.list(record.optJSONArray("roles") == null ? new JSONArray() : record.getJSONArray("roles"))) {
                    JSONObject department = item(server.seed.getJSONObject("config").getJSONArray("departments"), role.optString("department_id"));
                    roles.put(new JSONObject().put("fullname", role.optString("fullname")).put("department_title", department == null ? "" : department.getString("title")));
                }
                found.put(new JSONObject().put("id", record.getString("id")).put("name", record.optString("name", record.optString("subject")))
                        .put("status", record.optString("status")).put("service_id", record.optString("service_id")).put("roles", roles));
            }
            if (found.length() > 0) return new JSONObject().put("duplicate_type", type).put("crm_leads", found);
        }
        return null;
    }

    static boolean shares(JSONObject record, JSONObject body) {
        for (String field : CONTACTS) {
            String value = body.optString(field).trim();
            if (value.isEmpty()) continue;
            for (String other : CONTACTS) {
                if (value.equalsIgnoreCase(record.optString(other).trim())) return true;
            }
        }
        return false;
    }

    static void addImage(DmsServer server, JSONObject lead, String description, String data) throws Exception {
        JSONArray images = lead.optJSONArray("images");
        if (images == null) lead.put("images", images = new JSONArray());
        int next = 1;
        for (JSONObject image : DmsServer.list(images)) next = Math.max(next, image.optInt("id") + 1);
        images.put(new JSONObject().put("id", String.valueOf(next)).put("description", description)
                .put("url", server.url() + "/" + server.keep("uploads/lead/" + lead.getString("id") + "/" + next + ".jpg", data)));
    }

    static DmsServer.Answer changeSales(DmsServer server, DmsServer.Request request, String kind) throws Exception {
        if (!may(request.user, "change_lead_sale")) return DmsServer.error(403, "Bạn không có quyền đổi sales");
        JSONObject record = server.find(kind, request.param("id"));
        JSONObject sale = server.find("users", request.body.optString("user_id"));
        if (record == null || sale == null) return DmsServer.ok(new JSONObject().put("error", "Sales chưa được chọn."));
        record.put("roles", new JSONArray().put(role(sale))).put("modified_at", DmsServer.now());
        CustomerRoutes.record(server, request.user, DmsServer.referenceType(kind), record.getString("id"), "Đổi sales", sale.optString("full_name"));
        return DmsServer.ok(new JSONObject());
    }

    static DmsServer.Answer allowed(JSONObject user, String permission) throws Exception {
        return may(user, permission) ? DmsServer.ok(new JSONObject()) : DmsServer.error(403, "Không có quyền");
    }

    static boolean may(JSONObject user, String permission) {
        JSONArray permissions = user.optJSONArray("permissions");
        for (int i = 0; permissions != null && i < permissions.length(); i++) {
            if (permissions.optString(i).equals(permission)) return true;
        }
        return false;
    }

    static boolean isSales(JSONObject lead, JSONObject user) throws Exception {
        return Filters.hasRole(lead, "user_id", user.getString("id"));
    }

    static JSONObject role(JSONObject user) throws Exception {
        return new JSONObject().put("user_id", user.getString("id")).put("fullname", user.optString("full_name")).put("department_id", user.optString("department_id"));
    }

    static JSONObject item(JSONArray items, String id) throws Exception {
        for (JSONObject item : DmsServer.list(items)) {
            if (!id.isEmpty() && item.optString("id").equals(id)) return item;
        }
        return null;
    }

    static String titles(JSONArray items) throws Exception {
        List<String> titles = new ArrayList<>();
        for (JSONObject item : DmsServer.list(items)) titles.add(item.optString("title"));
        return String.join(", ", titles);
    }

    /** The stored profile answers of a record, made empty on first use. */
    static JSONObject profile(DmsServer server, String referenceId, String referenceType) throws Exception {
        for (JSONObject profile : DmsServer.list(server.records("customer_profiles"))) {
            if (profile.getString("reference_id").equals(referenceId) && profile.getString("reference_type").equals(referenceType)) return profile;
        }
        return server.add("customer_profiles", new JSONObject().put("reference_id", referenceId).put("reference_type", referenceType).put("answers", new JSONObject()));
    }

    /** The required profile items that have no answer yet: lower-case item code → title. */
    static JSONObject missingProfile(DmsServer server, String referenceId, String referenceType) throws Exception {
        JSONObject answers = profile(server, referenceId, referenceType).getJSONObject("answers");
        JSONObject missing = new JSONObject();
        for (JSONObject group : DmsServer.list(server.seed.getJSONObject("config").getJSONArray("customer_profile_items"))) {
            for (JSONObject item : DmsServer.list(group.getJSONArray("items"))) {
                JSONObject answer = answers.optJSONObject(item.getString("id"));
                boolean empty = answer == null || answer.getJSONArray("value").length() == 0 || answer.getJSONArray("value").optString(0).trim().isEmpty();
                if (item.optString("required").equals("true") && empty) missing.put(item.getString("item_code").toLowerCase(), item.getString("title"));
            }
        }
        return missing;
    }

    static String newAccount(DmsServer server, JSONObject lead, String name) throws Exception {
        JSONObject account = new JSONObject().put("name", name);
        for (String field : new String[]{"phone_mobile", "email", "address", "company", "birthdate", "category_id", "region_id", "district_id", "ward_id"}) {
            account.put(field, lead.optString(field));
        }
        return server.add("accounts", account.put("roles", lead.optJSONArray("roles"))).getString("id");
    }

    /** Moves the lead to the opportunities, where it keeps its id, history and notes. */
    static JSONObject convert(DmsServer server, JSONObject user, JSONObject lead, String subject, String accountId) throws Exception {
        JSONArray leads = server.records("leads");
        for (int i = 0; i < leads.length(); i++) {
            if (leads.getJSONObject(i) == lead) leads.remove(i);
        }
        JSONObject opportunity = new JSONObject(lead.toString()).put("subject", subject).put("account_id", accountId)
                .put("status", "NEW").put("created_at", DmsServer.now()).put("modified_at", DmsServer.now());
        server.records("opportunities").put(opportunity);
        CustomerRoutes.record(server, user, "LEAD", lead.getString("id"), "Chuyển thành cơ hội", subject);
        return opportunity;
    }
}
