// Part of the backend stand-in (see DmsServer): customers and accounts, their history, and the
// opportunities added to a customer (stored with the other opportunities). Customers are kept
// flat like leads ("company" "true"/"false", phone_mobile, region_id, ...) and shown in the
// nested customer_view_reponse shape that the app reads.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class CustomerRoutes {
    /** The fields that the customer forms send and the store keeps as they are. */
    static final String[] CUSTOMER_FIELDS = {"name", "title", "birthday", "phone_mobile", "email", "private_code", "job_tax",
            "private_place_id", "address", "region_id", "district_id", "ward_id", "trade_id", "description", "image_data"};
    static final String[] ACCOUNT_FIELDS = {"title", "name", "phone_mobile", "email", "company", "region_id", "district_id",
            "ward_id", "address", "category_id", "description"};

    static void register(DmsServer server) {
        server.route("/Api/Customer/List", request -> {
            JSONArray rows = new JSONArray();
            for (JSONObject customer : DmsServer.list(DmsServer.page(Filters.apply(server, "customers", request.query, request.user),
                    request.intParam("page", 1), request.intParam("limit", 20)))) {
                rows.put(new JSONObject().put("id", customer.getString("id")).put("name", customer.optString("name"))
                        .put("phones", phones(customer)));
            }
            return DmsServer.ok(new JSONObject().put("customer_filter_reponse", new JSONObject().put("customers", rows)));
        });
        server.route("/Api/Customer/Getbyid", request -> {
            JSONObject customer = server.find("customers", request.param("id"));
            if (customer == null) return DmsServer.error(404, "Không tìm thấy khách hàng");
            return DmsServer.ok(new JSONObject().put("customer_view_reponse", view(server, customer)));
        });
        server.route("/Api/Customer/History", request -> {
            JSONArray histories = new JSONArray();
            for (JSONObject entry : DmsServer.list(DmsServer.page(history(server, "CUSTOMER", request.param("id")),
                    request.intParam("page", 1), request.intParam("limit", 20)))) {
                histories.put(new JSONObject().put("created_by", new JSONObject().put("fullname", entry.getJSONObject("user").optString("fullname")))
                        .put("date", entry.optString("created")).put("action", entry.optString("action")).put("msg", entry.optString("message")));
            }
            return DmsServer.ok(new JSONObject().put("customer_history_reponse", new JSONObject().put("histories", histories)));
        });
        server.route("/Api/Customer/Add", request -> {
            String error = check(request.body);
            if (error != null) return DmsServer.ok(new JSONObject().put("error", error));
            JSONArray duplicates = duplicates(server, request.body, "");
            if (duplicates.length() > 0) return DmsServer.ok(new JSONObject().put("duplicated_customers", duplicates));
            JSONObject customer = server.add("customers", fill(new JSONObject(), request.body));
            customer.put("code", String.format("KH%04d", customer.getInt("id")));
            customer.put("roles", new JSONArray().put(role(request.user)));
            record(server, request.user, "CUSTOMER", customer.getString("id"), "Tạo khách hàng", customer.optString("name"));
            String subject = request.body.optString("opportunity_name").trim();
            if (!subject.isEmpty()) {
                addOpportunity(server, request.user, customer, subject, "");
            }
            return DmsServer.ok(new JSONObject().put("customer_view_reponse", view(server, customer)));
        });
        server.route("/Api/Customer/Update", request -> {
            JSONObject customer = server.find("customers", request.param("id"));
            if (customer == null) return DmsServer.error(404, "Không tìm thấy khách hàng");
            String error = check(request.body);
            if (error != null) return DmsServer.ok(new JSONObject().put("error", error));
            JSONArray duplicates = duplicates(server, request.body, customer.getString("id"));
            if (duplicates.length() > 0) return DmsServer.ok(new JSONObject().put("duplicated_customers", duplicates));
            fill(customer, request.body).put("modified_at", DmsServer.now());
            record(server, request.user, "CUSTOMER", customer.getString("id"), "Cập nhật khách hàng", customer.optString("name"));
            return DmsServer.ok(new JSONObject().put("customer_view_reponse", view(server, customer)));
        });
        server.route("/Api/Customer/Addopportunity", request -> {
            JSONObject customer = server.find("customers", request.body.optString("customer_id"));
            if (customer == null) return DmsServer.error(404, "Không tìm thấy khách hàng");
            if (request.body.optString("service_id").isEmpty()) {
                return DmsServer.ok(new JSONObject().put("error", "Sản phẩm/Dịch vụ chưa được chọn."));
            }
            JSONObject opportunity = addOpportunity(server, request.user, customer, request.body.optString("subject"), request.body.optString("service_id"));
            return DmsServer.ok(new JSONObject().put("id", opportunity.getString("id")).put("subject", opportunity.getString("subject")));
        });

        server.route("/Api/Account/List", request -> {
            JSONArray accounts = DmsServer.page(Filters.apply(server, "accounts", request.query, request.user),
                    request.intParam("page", 1), request.intParam("limit", 20));
            return DmsServer.ok(new JSONObject().put("response", new JSONObject().put("accounts", accounts)));
        });
        server.route("/Api/Account/Getbyid", request -> {
            JSONObject account = server.find("accounts", request.param("id"));
            if (account == null) return DmsServer.error(404, "Không tìm thấy account");
            JSONObject shown = new JSONObject(account.toString());
            JSONArray opportunities = new JSONArray();
            for (JSONObject opportunity : DmsServer.list(server.records("opportunities"))) {
                if (opportunity.optString("account_id").equals(account.getString("id"))) {
                    opportunities.put(new JSONObject().put("id", opportunity.getString("id")).put("subject", opportunity.optString("subject"))
                            .put("status", opportunity.optString("status")));
                }
            }
            shown.put("opportunities", opportunities).put("roles", account.optJSONArray("roles") == null ? new JSONArray() : account.getJSONArray("roles"));
            return DmsServer.ok(new JSONObject().put("crm_account", shown));
        });
        server.route("/Api/Account/Update", request -> {
            JSONObject account = server.find("accounts", request.param("id"));
            if (account == null) return DmsServer.error(404, "Không tìm thấy account");
            if (request.body.optString("name").trim().isEmpty()) {
                return DmsServer.ok(new JSONObject().put("error", "Tên account không được để trống."));
            }
            for (String field : ACCOUNT_FIELDS) {
                if (request.body.has(field)) account.put(field, request.body.optString(field).trim());
            }
            account.put("modified_at", DmsServer.now());
            record(server, request.user, "ACCOUNT", account.getString("id"), "Cập nhật account", account.optString("name"));
            return DmsServer.ok(new JSONObject().put("crm_account", account));
        });

        // One history route for every reference type (LEAD, ACCOUNT, CUSTOMER, ...).
        server.route("/Api/Index/Gethistory", request -> DmsServer.ok(new JSONObject().put("crm_histories",
                DmsServer.page(history(server, request.param("reference_type"), request.param("reference_id")),
                        request.intParam("page", 1), request.intParam("limit", 20)))));
    }

    /** The customer as Customer_Getbyid shows it: its phones, address, sales, opportunities, ... */
    static JSONObject view(DmsServer server, JSONObject customer) throws Exception {
        JSONObject view = new JSONObject();
        for (String field : new String[]{"id", "code", "name", "title", "private_code", "job_tax", "birthday", "private_place_id", "trade_id", "description"}) {
            view.put(field, customer.optString(field));
        }
        view.put("type", customer.optString("company").equals("true") ? "1" : "0");
        JSONArray emails = new JSONArray();
        if (!customer.optString("email").isEmpty()) emails.put(customer.getString("email"));
        view.put("properties", new JSONObject().put("phones", phones(customer)).put("emails", emails));
        view.put("addresses", new JSONArray().put(new JSONObject().put("address", customer.optString("address"))
                .put("region_id", customer.optString("region_id")).put("district_id", customer.optString("district_id")).put("ward_id", customer.optString("ward_id"))));
        for (JSONObject trade : DmsServer.list(server.seed.getJSONObject("config").getJSONArray("trade_types"))) {
            if (trade.optString("id").equals(customer.optString("trade_id"))) view.put("trade_title", trade.optString("title"));
        }
        JSONArray sales = new JSONArray();
        JSONArray roles = customer.optJSONArray("roles");
        for (int i = 0; roles != null && i < roles.length(); i++) {
            JSONObject role = roles.getJSONObject(i);
            sales.put(new JSONObject().put("id", role.optString("user_id")).put("fullname", role.optString("fullname")).put("department_id", role.optString("department_id")));
        }
        view.put("sales", sales);
        view.put("represents", customer.optJSONArray("represents") == null ? new JSONArray() : customer.getJSONArray("represents"));
        JSONArray opportunities = new JSONArray();
        for (JSONObject opportunity : DmsServer.list(server.records("opportunities"))) {
            if (opportunity.optString("customer_id").equals(customer.getString("id"))) {
                opportunities.put(new JSONObject().put("id", opportunity.getString("id")).put("subject", opportunity.optString("subject"))
                        .put("service_id", opportunity.optString("service_id")));
            }
        }
        view.put("opportunities", opportunities);
        JSONArray contracts = new JSONArray();
        for (JSONObject contract : DmsServer.list(server.records("contracts"))) {
            if (contract.optString("customer_id").equals(customer.getString("id"))) {
                contracts.put(new JSONObject().put("id", contract.getString("id")).put("code", contract.optString("code"))
                        .put("date_start", contract.optString("date_start")).put("date_expired", contract.optString("date_expired"))
                        .put("package_title", contract.optString("package_title")));
            }
        }
        view.put("contracts", contracts);
        view.put("care_logs", customer.optJSONArray("care_logs") == null ? new JSONArray() : customer.getJSONArray("care_logs"));
        return view;
    }

    static JSONArray phones(JSONObject customer) {
        JSONArray phones = new JSONArray();
        if (!customer.optString("phone_mobile").isEmpty()) phones.put(customer.optString("phone_mobile"));
        return phones;
    }

    /** The first rule a customer form breaks, or null. */
    static String check(JSONObject body) {
        if (body.optString("name").trim().isEmpty()) return "Tên khách hàng không được để trống.";
        if (body.optString("phone_mobile").trim().isEmpty()) return "Số điện thoại không được để trống.";
        return null;
    }

    /** Other customers with the same ID card number (a person) or tax code (an organisation). */
    static JSONArray duplicates(DmsServer server, JSONObject body, String exceptId) throws Exception {
        String key = body.optString("type").equals("1") ? "job_tax" : "private_code";
        String code = body.optString(key).trim();
        JSONArray found = new JSONArray();
        for (JSONObject customer : DmsServer.list(server.records("customers"))) {
            if (!code.isEmpty() && code.equals(customer.optString(key)) && !customer.getString("id").equals(exceptId)) {
                JSONObject row = view(server, customer);
                JSONArray sales = row.getJSONArray("sales");
                if (sales.length() > 0) {
                    JSONObject sale = sales.getJSONObject(0);
                    for (JSONObject department : DmsServer.list(server.seed.getJSONObject("config").getJSONArray("departments"))) {
                        if (department.optString("id").equals(sale.optString("department_id"))) sale.put("department_title", department.optString("title"));
                    }
                    row.put("sales", sale);
                }
                found.put(row);
            }
        }
        return found;
    }

    static JSONObject fill(JSONObject customer, JSONObject body) throws Exception {
        for (String field : CUSTOMER_FIELDS) {
            if (body.has(field)) customer.put(field, body.optString(field).trim());
        }
        customer.put("company", body.optString("type").equals("1") ? "true" : "false");
        customer.put("represents", body.optJSONArray("represents") == null ? new JSONArray() : body.getJSONArray("represents"));
        return customer;
    }

    static JSONObject role(JSONObject user) throws Exception {
        return new JSONObject().put("id", user.getString("id")).put("user_id", user.getString("id"))
                .put("fullname", user.optString("full_name")).put("department_id", user.optString("department_id"));
    }

    /** An opportunity of the customer, with the customer's contact and address. */
    static JSONObject addOpportunity(DmsServer server, JSONObject user, JSONObject customer, String subject, String serviceId) throws Exception {
        JSONObject opportunity = new JSONObject().put("subject", subject).put("service_id", serviceId).put("status", "NEW")
                .put("customer_id", customer.getString("id")).put("account_id", customer.optString("account_id"))
                .put("company", customer.optString("company")).put("category_id", customer.optString("trade_id"))
                .put("roles", new JSONArray().put(role(user))).put("labels", new JSONArray());
        for (String field : new String[]{"phone_mobile", "email", "address", "region_id", "district_id", "ward_id"}) {
            opportunity.put(field, customer.optString(field));
        }
        server.add("opportunities", opportunity);
        record(server, user, "CUSTOMER", customer.getString("id"), "Thêm cơ hội", subject);
        record(server, user, "LEAD", opportunity.getString("id"), "Tạo cơ hội cho khách hàng", customer.optString("name"));
        return opportunity;
    }

    /** Notes in the history what a user did to a record. */
    static void record(DmsServer server, JSONObject user, String type, String id, String action, String message) throws Exception {
        server.records("history").put(new JSONObject().put("reference_type", type).put("reference_id", id)
                .put("created_by", user.getString("id")).put("user", new JSONObject().put("fullname", user.optString("full_name")))
                .put("created", DmsServer.now()).put("action", action).put("message", message));
    }

    /** The history of one record, newest first. */
    static List<JSONObject> history(DmsServer server, String type, String id) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject entry : DmsServer.list(server.records("history"))) {
            if (entry.optString("reference_type").equals(type) && entry.optString("reference_id").equals(id)) out.add(0, entry);
        }
        return out;
    }
}
