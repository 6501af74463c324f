// Part of the backend stand-in (see DmsServer): contracts, their history, annexes, revenue shares,
// signing and the printed contract, the service packages they are sold from, and the check-ins
// made while deploying them.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Registers the contract routes on the given server, and each handler reads or changes the JSON
 * records the server holds under names such as contracts, history and users. Add and Update run
 * check before fill, so fill can read the customer, package and start date without testing for
 * their absence. price sets each package or feature line's total_price, and fill and Addannex sum
 * those totals into the contract's value. Most changing routes call record, which appends a
 * CONTRACT entry to the history list that History reads back in reverse of stored order. Print
 * joins contract fields into lines, and pdf writes them as a one-page PDF.
 */
class ContractRoutes {
    static void register(DmsServer server) throws Exception {
        server.route("/Api/Contract/List", request -> {
            JSONArray rows = new JSONArray();
            for (JSONObject contract : DmsServer.list(DmsServer.page(Filters.apply(server, "contracts", request.query, request.user),
                    request.intParam("page", 1), request.intParam("limit", 20)))) {
                rows.put(new JSONObject().put("id", contract.getString("id")).put("code", contract.optString("code")).put("name", contract.optString("code"))
                        .put("status", contract.optString("status")).put("date_start", contract.optString("date_start"))
                        .put("date_expired", contract.optString("date_expired")).put("item_type", contract.optString("item_type")).put("service_code", contract.optString("service_code"))
                        .put("websites", new JSONArray().put(new JSONObject().put("website", contract.optString("website")))));
            }
            return DmsServer.ok(new JSONObject().put("customer_filter_reponse", new JSONObject().put("contracts", rows)));
        });
        server.route("/Api/Contract/Getbyid", request -> {
            JSONObject contract = server.find("contracts", request.param("id"));
            if (contract == null) return DmsServer.error(404, "Không tìm thấy hợp đồng");
            return DmsServer.ok(new JSONObject().put("ccontract_view_reponse", view(server, contract)));
        });
        server.route("/Api/Contract/History", request -> {
            JSONArray histories = new JSONArray();
            List<JSONObject> entries = new ArrayList<>();
            for (JSONObject entry : DmsServer.list(server.records("history"))) {
                if (entry.optString("reference_type").equals("CONTRACT") && entry.optString("reference_id").equals(request.param("id"))) entries.add(0, entry);
            }
            for (JSONObject entry : DmsServer.list(DmsServer.page(entries, request.intParam("page", 1), request.intParam("limit", 20)))) {
                histories.put(new JSONObject().put("created_by", entry.optJSONObject("user")).put("date", entry.optString("created"))
                        .put("action", entry.optString("action")).put("msg", entry.optString("message")));
            }
            return DmsServer.ok(new JSONObject().put("contract_history_reponse", new JSONObject().put("histories", histories)));
        });
        server.route("/Api/Configuration/Getpackagebyservice", request -> {
            JSONArray data = new JSONArray();
            for (JSONObject item : DmsServer.list(server.seed.getJSONObject("config").getJSONArray("packages"))) {
                if (item.optString("service_id").equals(request.param("service_id"))) data.put(item);
            }
            return DmsServer.ok(new JSONObject().put("data", data));
        });
        server.route("/Api/Contract/Add", request -> {
            String error = check(request.body);
            if (error != null) return DmsServer.ok(new JSONObject().put("error", error));
            JSONObject contract = new JSONObject().put("type", "NEW").put("status", "DRAFT").put("condition_type", "NORMAL").put("is_effect", "NO").put("item_type", "SERVICE")
                    .put("roles", new JSONArray().put(role(request.user)));
            fill(server, contract, request.body);
            server.add("contracts", contract);
            contract.put("code", String.format("HD%04d", contract.getInt("id")));
            record(server, request.user, contract, "Tạo hợp đồng", contract.getString("code") + ": " + money(contract.getLong("total_price")));
            return answer(contract);
        });
        server.route("/Api/Contract/Update", request -> {
            JSONObject contract = server.find("contracts", request.param("id"));
            if (contract == null) return DmsServer.error(404, "Không tìm thấy hợp đồng");
            if (!isSale(contract, request.user)) return DmsServer.error(403, "Bạn không có quyền sửa hợp đồng này.");
            String error = check(request.body);
            if (error != null) return DmsServer.ok(new JSONObject().put("error", error));
            fill(server, contract, request.body);
            contract.put("modified_at", DmsServer.now());
            record(server, request.user, contract, "Cập nhật hợp đồng", money(contract.getLong("total_price")));
            return answer(contract);
        });
        server.route("/Api/Contract/Request", request -> {
            JSONObject contract = server.find("contracts", request.body.optString("reference_id"));
            if (contract == null) return DmsServer.error(404, "Không tìm thấy hợp đồng");
            JSONObject stored = server.add("contract_requests", new JSONObject(request.body.toString()).put("created_by", request.user.getString("id")));
            if (stored.optString("request_type").equals("EDIT")) {
                JSONObject sale = server.find("users", stored.optString("sale_id"));
                CustomerRoutes.record(server, request.user, "CONTRACT", contract.getString("id"), "Yêu cầu chỉnh sửa", "Nhân viên kinh doanh: " + (sale == null ? "" : sale.optString("full_name")));
            } else {
                CustomerRoutes.record(server, request.user, "CONTRACT", contract.getString("id"), "Yêu cầu xuất hóa đơn", "Khách hàng: " + stored.optString("customer_name"));
            }
            return DmsServer.ok(new JSONObject().put("id", stored.getString("id")));
        });
        server.route("/Api/Contract/Addannex", request -> {
            JSONObject parent = server.find("contracts", request.param("id"));
            if (parent == null) return DmsServer.error(404, "Không tìm thấy hợp đồng");
            JSONArray services = request.body.optJSONArray("value_added_services");
            if (services == null || services.length() == 0) return DmsServer.ok(new JSONObject().put("error", "Phụ lục chưa có tính năng nào."));
            int count = 1;
            for (JSONObject other : DmsServer.list(server.records("contracts"))) {
                if (other.optString("parent_id").equals(parent.getString("id"))) count++;
            }
            JSONObject annex = new JSONObject(parent.toString()).put("type", "APPENDIX").put("status", "DRAFT").put("parent_id", parent.getString("id"))
                    .put("code", parent.optString("code") + "-PL" + count).put("package", JSONObject.NULL).put("contract_invoices", new JSONArray())
                    .put("income_ratios", new JSONArray()).put("signed", "false").put("roles", new JSONArray().put(role(request.user)));
            annex.remove("created_at");
            long total = 0;
            for (JSONObject item : DmsServer.list(services)) total += item.put("total_price", price(item)).optLong("total_price");
            annex.put("value_added_services", services).put("total_price", total).put("total_money", total).put("package_title", "");
            server.add("contracts", annex);
            StringBuilder titles = new StringBuilder();
            for (JSONObject item : DmsServer.list(services)) titles.append(titles.length() > 0 ? ", " : "").append(item.optString("title"));
            record(server, request.user, parent, "Tạo phụ lục tính năng " + annex.getString("code"), titles + ": " + money(total));
            record(server, request.user, annex, "Tạo phụ lục tính năng", titles + ": " + money(total));
            return answer(annex);
        });
        server.route("/Api/Contract/Getincomeratio", request -> {
            JSONObject contract = server.find("contracts", request.param("id"));
            if (contract == null) return DmsServer.error(404, "Không tìm thấy hợp đồng");
            JSONArray ratios = new JSONArray();
            for (JSONObject user : DmsServer.list(server.records("users"))) {
                ratios.put(new JSONObject().put("user_id", user.getString("id")).put("name", user.optString("full_name"))
                        .put("department_title", department(server, user.optString("department_id"))));
            }
            JSONObject group = new JSONObject().put("name", "SALE").put("description", "Chia doanh số hợp đồng " + contract.optString("code")).put("ratios", ratios);
            return DmsServer.ok(new JSONObject().put("income_ratio", new JSONObject().put("groups", new JSONArray().put(group)))
                    .put("sales", contract.optJSONArray("income_ratios") == null ? new JSONArray() : contract.getJSONArray("income_ratios")));
        });
        server.route("/Api/Contract/Updateincomeratio", request -> {
            JSONObject contract = server.find("contracts", request.param("id"));
            if (contract == null) return DmsServer.error(404, "Không tìm thấy hợp đồng");
            JSONArray sales = new JSONArray();
            long sum = 0;
            StringBuilder message = new StringBuilder();
            for (JSONObject sale : DmsServer.list(request.body.optJSONArray("sales") == null ? new JSONArray() : request.body.getJSONArray("sales"))) {
                JSONObject user = server.find("users", sale.optString("user_id"));
                if (user == null) return DmsServer.ok(new JSONObject().put("error", "Nhân viên kinh doanh không tồn tại."));
                sum += sale.optLong("percent");
                sales.put(new JSONObject().put("id", user.getString("id")).put("title", user.optString("full_name")).put("percent", sale.optLong("percent")));
                message.append(message.length() > 0 ? ", " : "").append(user.optString("full_name")).append(" ").append(sale.optLong("percent")).append("%");
            }
            if (sum != 100) return DmsServer.ok(new JSONObject().put("error", "Tổng tỉ lệ doanh số phải bằng 100%."));
            contract.put("income_ratios", sales);
            record(server, request.user, contract, "Chia doanh số", message.toString());
            return DmsServer.ok(new JSONObject().put("income_ratios", sales));
        });
        server.route("/Api/Contract/Deleteinvoice", request -> {
            JSONObject contract = server.find("contracts", request.param("reference_id"));
            if (contract == null) return DmsServer.error(404, "Không tìm thấy hợp đồng");
            if (!isSale(contract, request.user)) return DmsServer.error(403, "Bạn không có quyền xóa biên lai này.");
            JSONArray invoices = contract.optJSONArray("contract_invoices");
            for (int i = 0; invoices != null && i < invoices.length(); i++) {
                if (invoices.getJSONObject(i).optString("id").equals(request.param("invoice_id"))) {
                    JSONObject invoice = (JSONObject) invoices.remove(i);
                    record(server, request.user, contract, "Xóa biên lai", invoice.optString("reason") + ": " + money(invoice.optLong("amount")));
                    return DmsServer.ok(new JSONObject());
                }
            }
            return DmsServer.error(404, "Không tìm thấy biên lai");
        });
        server.route("/Api/Contract/Sign", request -> {
            JSONObject contract = server.find("contracts", request.body.optString("contract_id"));
            if (contract == null) return DmsServer.error(404, "Không tìm thấy hợp đồng");
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(request.body.optString("signature_image"));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (image.length == 0) return DmsServer.error(500, "Chữ ký không hợp lệ");
            contract.put("signed", "true").put("signed_at", DmsServer.now()).put("signature", "uploads/contract/" + contract.getString("id") + "/signature.png");
            server.files.put(contract.getString("signature"), image);
            record(server, request.user, contract, "Khách hàng ký hợp đồng", "Chữ ký " + image.length + " byte");
            return DmsServer.ok(new JSONObject());
        });
        server.route("/Api/Contract/Print", request -> {
            JSONObject contract = server.find("contracts", request.body.optString("contract_id"));
            if (contract == null) return DmsServer.error(404, "Không tìm thấy hợp đồng");
            String template = "";
            for (JSONObject item : DmsServer.list(server.seed.getJSONObject("config").getJSONArray("contract_templates"))) {
                if (item.optString("id").equals(request.body.optString("template_id"))) template = item.optString("title");
            }
            if (template.isEmpty()) return DmsServer.error(404, "Không tìm thấy mẫu hợp đồng");
            List<String> lines = new ArrayList<>(List.of(template, "Hop dong so: " + contract.optString("code"),
                    "Khach hang: " + contract.optString("customer_name"), "Goi dich vu: " + contract.optString("package_title"),
                    "Hieu luc: " + contract.optString("date_start") + " - " + contract.optString("date_expired"),
                    "Tong gia tri: " + money(contract.optLong("total_price"))));
            JSONArray payments = request.body.optJSONArray("payment_time_durations");
            for (int i = 0; payments != null && i < payments.length(); i++) {
                lines.add("Thanh toan lan " + (i + 1) + ": " + money(payments.getJSONObject(i).optLong("amount")));
            }
            if (contract.optString("signed").equals("true")) lines.add("Da ky ngay " + contract.optString("signed_at"));
            record(server, request.user, contract, "In hợp đồng", template);
            return new DmsServer.Answer(200, pdf(lines), "application/pdf");
        });
        server.route("/Api/Contract/Workdeploymentcheckins", request -> {
            JSONArray rows = new JSONArray();
            for (JSONObject checkin : DmsServer.list(DmsServer.page(Filters.apply(server, "deployment_checkins", request.query, request.user),
                    request.intParam("page", 1), request.intParam("limit", 20)))) {
                JSONObject contract = server.find("contracts", checkin.optString("contract_id"));
                rows.put(new JSONObject(checkin.toString()).put("contract_code", contract == null ? "" : contract.optString("code")));
            }
            return DmsServer.ok(new JSONObject().put("response", new JSONObject().put("checkins", rows)));
        });
    }

    /** The first rule a contract form breaks, or null. */
    static String check(JSONObject body) {
        JSONObject customer = body.optJSONObject("customer");
        if (customer == null || customer.optString("name").trim().isEmpty()) return "Tên khách hàng không được để trống.";
        if (body.optJSONObject("package") == null) return "Gói dịch vụ chưa được chọn.";
        if (body.optString("date_start").isEmpty()) return "Ngày bắt đầu chưa được chọn.";
        if (body.optString("pay_type").isEmpty()) return "Hình thức thanh toán chưa được chọn.";
        return null;
    }

    /** Copies a contract form into the record and works out its value and expiry. */
    static void fill(DmsServer server, JSONObject contract, JSONObject body) throws Exception {
        for (String field : new String[]{"customer_id", "website", "pay_type", "installment_duration", "description", "date_signed", "service_id"}) {
            contract.put(field, body.optString(field));
        }
        JSONObject customer = body.getJSONObject("customer");
        JSONObject stored = server.find("customers", body.optString("customer_id"));
        customer.put("customer_id_old", body.optString("customer_id")).put("code", stored == null ? "" : stored.optString("code"));
        contract.put("customer", customer).put("customer_name", customer.optString("name"))
                .put("region_id", customer.optString("city_id")).put("district_id", customer.optString("district_id")).put("ward_id", customer.optString("ward_id"));
        String opportunityId = body.optString("opportunity_id");
        JSONObject opportunity = opportunityId.isEmpty() ? null : server.find("opportunities", opportunityId);
        contract.put("opportunity", opportunity == null ? JSONObject.NULL : new JSONObject().put("id", opportunityId).put("subject", opportunity.optString("subject")));
        JSONObject item = body.getJSONObject("package");
        JSONArray services = body.optJSONArray("value_added_services") == null ? new JSONArray() : body.getJSONArray("value_added_services");
        long total = item.put("total_price", price(item)).optLong("total_price");
        for (JSONObject line : DmsServer.list(services)) total += line.put("total_price", price(line)).optLong("total_price");
        contract.put("package", item).put("package_title", item.optString("title")).put("value_added_services", services).put("total_price", total).put("total_money", total);
        LocalDate start = LocalDate.parse(body.getString("date_start"));
        long months = Math.max(1, number(item.optString("time_number").isEmpty() ? item.optString("number_default") : item.optString("time_number")));
        contract.put("date_start", start + " 00:00:00").put("date_expired", start.plusMonths(months) + " 00:00:00");
        JSONArray payments = body.optJSONArray("payment_time_durations") == null ? new JSONArray() : body.getJSONArray("payment_time_durations");
        contract.put("payment_time_durations", payments);
    }

    /** A line's value: price x time x count, less its discount, plus its tax. */
    static long price(JSONObject item) throws Exception {
        String time = item.optString("time_number");
        long amount = item.optLong("price") * Math.max(1, number(time.isEmpty() ? item.optString("number_default") : time))
                * Math.max(1, number(item.optString("number")));
        JSONObject discount = item.optJSONArray("discounts") == null ? null : item.getJSONArray("discounts").optJSONObject(0);
        if (discount != null) {
            amount -= discount.optString("unit").equals("MONEY") ? discount.optLong("value") : amount * discount.optLong("value") / 100;
        }
        JSONObject tax = item.optJSONArray("taxes") == null ? null : item.getJSONArray("taxes").optJSONObject(0);
        if (tax != null) amount += amount * tax.optLong("tax") / 100;
        return amount;
    }

    static long number(String text) {
        try {
            return (long) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The contract as Contract_Getbyid shows it. */
    static JSONObject view(DmsServer server, JSONObject contract) throws Exception {
        JSONObject sale = contract.getJSONArray("roles").getJSONObject(0);
        JSONObject head = new JSONObject().put("sale", new JSONObject().put("user_id", sale.optString("user_id"))
                .put("fullname", sale.optString("fullname")).put("department_id", sale.optString("department_id")));
        for (String field : new String[]{"id", "code", "type", "status", "condition_type", "pay_type", "is_effect", "date_signed", "date_start",
                "date_expired", "total_price", "website", "installment_duration", "description", "signed", "parent_id"}) {
            head.put(field, contract.opt(field) == null ? "" : contract.get(field));
        }
        head.put("payment_time_durations", contract.optJSONArray("payment_time_durations") == null ? new JSONArray() : contract.getJSONArray("payment_time_durations"));
        JSONArray internals = new JSONArray();
        long collected = 0;
        for (JSONObject receipt : DmsServer.list(server.records("receipts"))) {
            // Only approved receipts are the contract's payments.
            if (receipt.optString("contract_id").equals(contract.getString("id")) && receipt.optString("status").equals("APPROVED")) {
                collected += receipt.optLong("total_money");
                internals.put(new JSONObject().put("internal_id", receipt.getString("id")).put("internal_code", receipt.optString("code"))
                        .put("total_money", receipt.optLong("total_money")).put("date_approver", receipt.optString("approved_date", receipt.optString("created_at"))));
            }
        }
        head.put("total_price_internal", collected);
        JSONObject view = new JSONObject().put("contract", head).put("internals", internals);
        view.put("language_websites", contract.optString("website").isEmpty() ? new JSONArray()
                : new JSONArray().put(new JSONObject().put("website", contract.optString("website")).put("title", contract.optString("website"))));
        for (String field : new String[]{"deployment_steps", "package", "customer", "opportunity"}) {
            view.put(field, contract.opt(field) == null ? JSONObject.NULL : contract.get(field));
        }
        for (String field : new String[]{"value_added_services", "domain_contracts", "contract_invoices"}) {
            view.put(field, contract.optJSONArray(field) == null ? new JSONArray() : contract.getJSONArray(field));
        }
        return view;
    }

    static DmsServer.Answer answer(JSONObject contract) throws Exception {
        return DmsServer.ok(new JSONObject().put("contract", new JSONObject().put("id", contract.getString("id")).put("code", contract.optString("code"))));
    }

    static JSONObject role(JSONObject user) throws Exception {
        return new JSONObject().put("user_id", user.getString("id")).put("fullname", user.optString("full_name")).put("department_id", user.optString("department_id"));
    }

    static boolean isSale(JSONObject contract, JSONObject user) throws Exception {
        return Filters.hasRole(contract, "user_id", user.getString("id"));
    }

    static String department(DmsServer server, String id) throws Exception {
        for (JSONObject item : DmsServer.list(server.seed.getJSONObject("config").getJSONArray("departments"))) {
            if (item.optString("id").equals(id)) return item.optString("title");
        }
        return "";
    }

    /** Notes in the contract's history what a user did to it. */
    static void record(DmsServer server, JSONObject user, JSONObject contract, String action, String message) throws Exception {
        server.records("history").put(new JSONObject().put("reference_type", "CONTRACT").put("reference_id", contract.getString("id"))
                .put("created_by", user.getString("id")).put("user", new JSONObject().put("fullname", user.optString("full_name")))
                .put("created", DmsServer.now()).put("action", action).put("message", message));
    }

    static String money(long value) {
        return String.format("%,d", value).replace(',', '.') + " Đ";
    }

    /** A one-page PDF holding the lines as text (Helvetica, so without Vietnamese accents). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td 18 TL");
        for (String line : lines) {
            String plain = Normalizer.normalize(line, Normalizer.Form.NFD).replaceAll("\\p{M}", "").replace('đ', 'd').replace('Đ', 'D');
            text.append(" (").append(plain.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }
}
