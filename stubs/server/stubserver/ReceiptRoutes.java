// Part of the backend stand-in (see DmsServer): receipts and transfer receipts, and the
// configuration lists of their forms and filters.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ReceiptRoutes {
    static void register(DmsServer server) throws Exception {
        server.route("/Api/Receipt/List", request -> {
            List<JSONObject> found = Filters.apply(server, "receipts", request.query, request.user);
            JSONArray rows = new JSONArray();
            for (JSONObject receipt : DmsServer.list(DmsServer.page(found, request.intParam("page", 1), limit(request, found)))) {
                rows.put(new JSONObject().put("id", receipt.getString("id")).put("receipt_code", receipt.optString("code"))
                        .put("website", website(server.find("contracts", receipt.optString("contract_id"))))
                        .put("total_money", receipt.optLong("total_money")).put("status", receipt.optString("status"))
                        .put("receipt_label", configItem(server, "receipt_labels", receipt.optString("receipt_label"))));
            }
            return DmsServer.ok(new JSONObject().put("response", new JSONObject().put("receipts", rows)));
        });
        server.route("/Api/Receipt/Add", request -> {
            JSONObject receipt = new JSONObject().put("status", "PENDING").put("creator_id", request.user.getString("id")).put("approver_id", "")
                    .put("attachment_files", new JSONArray()).put("date_income", DmsServer.now()).put("account_date", DmsServer.now());
            String error = fill(server, receipt, request.body);
            if (error != null) return DmsServer.ok(new JSONObject().put("error", error));
            receipt.put("modified_at", DmsServer.now());
            server.add("receipts", receipt);
            receipt.put("code", String.format("PT%04d", receipt.getInt("id")));
            history(server, request.user, "RECEIPT", receipt.getString("id"), "Tạo phiếu thu", "Số tiền: " + receipt.getLong("total_money"));
            return DmsServer.ok(new JSONObject().put("id", receipt.getString("id")).put("code", receipt.getString("code")));
        });
        server.route("/Api/Receipt/Update", request -> {
            JSONObject receipt = server.find("receipts", request.param("id"));
            if (receipt == null) return DmsServer.error(404, "Không tìm thấy phiếu thu");
            if (receipt.optString("status").equals("APPROVED") || !receipt.optString("creator_id").equals(request.user.getString("id"))) {
                return DmsServer.error(403, "Bạn không có quyền sửa phiếu thu này");
            }
            JSONObject changed = new JSONObject(receipt.toString());
            String error = fill(server, changed, request.body);
            if (error != null) return DmsServer.ok(new JSONObject().put("error", error));
            List<String> changes = new ArrayList<>();
            if (!changed.optString("title").equals(receipt.optString("title"))) changes.add("Lý do: " + changed.optString("title"));
            if (changed.optLong("total_money") != receipt.optLong("total_money")) changes.add("Số tiền: " + changed.optLong("total_money"));
            if (!changed.optString("type_money").equals(receipt.optString("type_money"))) changes.add("Hình thức: " + changed.optString("type_money"));
            for (String key : changed.keySet()) receipt.put(key, changed.get(key));
            receipt.put("modified_at", DmsServer.now());
            history(server, request.user, "RECEIPT", receipt.getString("id"), "Sửa phiếu thu", String.join("\n", changes));
            return DmsServer.ok(new JSONObject().put("id", receipt.getString("id")));
        });
        server.route("/Api/Receipt/Getbyid", request -> {
            JSONObject receipt = server.find("receipts", request.param("id"));
            if (receipt == null) return DmsServer.error(404, "Không tìm thấy phiếu thu");
            return DmsServer.ok(new JSONObject().put("receipt_view_reponse", new JSONObject().put("receipt", receiptView(server, receipt))
                    .put("contract", contractView(server, server.find("contracts", receipt.optString("contract_id")))).put("invoices", new JSONArray())));
        });
        server.route("/Api/Receipt/History", request -> DmsServer.ok(new JSONObject()
                .put("receipt_history_response", new JSONObject().put("histories", histories(server, request, "RECEIPT")))));

        server.route("/Api/TransferReceipt/List", request -> {
            // The filter screen's names: from/to for the creation dates, types[] and statuses[].
            Map<String, List<String>> params = new LinkedHashMap<>();
            Map<String, String> names = Map.of("from", "created_min", "to", "created_max", "types[]", "transaction_type", "statuses[]", "status");
            for (Map.Entry<String, List<String>> param : request.query.entrySet()) {
                if (!param.getKey().equals("query")) params.put(names.getOrDefault(param.getKey(), param.getKey()), param.getValue());
            }
            String text = Filters.plain(request.param("query"));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject transfer : Filters.apply(server, "transfer_receipts", params, request.user)) {
                if (Filters.plain(transfer.optString("transaction_description")).contains(text)) found.add(transfer);
            }
            JSONArray rows = new JSONArray();
            for (JSONObject transfer : DmsServer.list(DmsServer.page(found, request.intParam("page", 1), limit(request, found)))) {
                rows.put(new JSONObject().put("id", transfer.getString("id")).put("transaction_description", transfer.optString("transaction_description"))
                        .put("transaction_type", transfer.optString("transaction_type")).put("status", transfer.optString("status"))
                        .put("total_money", total(server, transfer)));
            }
            return DmsServer.ok(new JSONObject().put("response", new JSONObject().put("ar_receipts", rows)));
        });
        server.route("/Api/TransferReceipt/Getbyid", request -> {
            JSONObject transfer = server.find("transfer_receipts", request.param("id"));
            if (transfer == null) return DmsServer.error(404, "Không tìm thấy phiếu chuyển tiền");
            JSONArray internals = new JSONArray();
            for (String id : ids(transfer)) {
                JSONObject receipt = server.find("receipts", id);
                internals.put(new JSONObject().put("internal_id", receipt.getString("id")).put("internal_code", receipt.optString("code"))
                        .put("total_money", receipt.optLong("total_money")));
            }
            return DmsServer.ok(new JSONObject().put("ar_receipt_view_reponse", new JSONObject().put("id", transfer.getString("id"))
                    .put("total_money", total(server, transfer)).put("transaction_type", transfer.optString("transaction_type"))
                    .put("transaction_description", transfer.optString("transaction_description")).put("created", transfer.optString("created_at"))
                    .put("status", transfer.optString("status")).put("created_by", user(server, transfer.optString("creator_id")))
                    .put("internals", internals)));
        });
        server.route("/Api/TransferReceipt/History", request -> DmsServer.ok(new JSONObject()
                .put("ar_receipt_history_response", new JSONObject().put("histories", histories(server, request, "TRANSFER_RECEIPT")))));
        server.route("/Api/TransferReceipt/Update", request -> {
            JSONObject transfer = server.find("transfer_receipts", request.param("id"));
            if (transfer == null) return DmsServer.error(404, "Không tìm thấy phiếu chuyển tiền");
            if (!transfer.optString("status").equals("DRAFT")) return DmsServer.error(403, "Chỉ sửa được phiếu chuyển tiền nháp");
            JSONObject receipt = server.find("receipts", request.body.optString("internal_id"));
            if (receipt == null) return DmsServer.ok(new JSONObject().put("error", "Phiếu thu không tồn tại"));
            if (transferOf(server, receipt.getString("id")) != null) return DmsServer.ok(new JSONObject().put("error", "Phiếu thu đã thuộc phiếu chuyển tiền khác"));
            transfer.getJSONArray("internals").put(receipt.getString("id"));
            transfer.put("modified_at", DmsServer.now());
            history(server, request.user, "TRANSFER_RECEIPT", transfer.getString("id"), "Thêm phiếu thu", receipt.optString("code"));
            return DmsServer.ok(new JSONObject().put("id", transfer.getString("id")));
        });
        server.route("/Api/TransferReceipt/Sendemail", request -> {
            JSONObject transfer = server.find("transfer_receipts", request.param("id"));
            if (transfer == null) return DmsServer.error(404, "Không tìm thấy phiếu chuyển tiền");
            if (!List.of("DRAFT", "PENDING").contains(transfer.optString("status"))) return DmsServer.error(403, "Phiếu chuyển tiền đã xử lý");
            List<String> emails = new ArrayList<>();
            for (String email : request.body.optString("emails").split(",")) {
                if (!email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return DmsServer.ok(new JSONObject().put("error", "Email không hợp lệ: " + email.trim()));
                emails.add(email.trim());
            }
            history(server, request.user, "TRANSFER_RECEIPT", transfer.getString("id"), "Gửi email", String.join(", ", emails));
            return DmsServer.ok(new JSONObject());
        });

        server.route("/Api/Configuration/Getarreceiptinternals", request -> {
            JSONArray data = new JSONArray();
            for (JSONObject receipt : DmsServer.list(server.records("receipts"))) {
                if (transferOf(server, receipt.getString("id")) == null) {
                    data.put(new JSONObject().put("id", receipt.getString("id")).put("title", receipt.optString("title") + " [" + receipt.optString("code") + "]")
                            .put("total_money", receipt.optLong("total_money")));
                }
            }
            return DmsServer.ok(new JSONObject().put("data", data));
        });
        server.route("/Api/Configuration/Getarreceiptstatuses", request -> configList(server, "ar_receipt_statuses", null));
        server.route("/Api/Configuration/Getartransactiontypes", request -> configList(server, "ar_transaction_types", null));
        server.route("/Api/Configuration/Getfacemoneytypes", request -> configList(server, "face_money_types", null));
        server.route("/Api/Configuration/Getbanksbyfundid", request -> configList(server, "banks", request.param("fund_id")));
    }

    /**
     * Checks a receipt form (ReceiptForm in the app) and copies it into receipt; the first problem
     * found is returned, and null when there is none.
     */
    static String fill(DmsServer server, JSONObject receipt, JSONObject body) throws Exception {
        if (body.optString("title").trim().isEmpty()) return "Lý do thu không được để trống";
        if (configItem(server, "receipt_labels", body.optString("receipt_label")) == null) return "Loại doanh thu không hợp lệ";
        JSONObject contract = server.find("contracts", body.optString("contract_id"));
        if (contract == null) return "Hợp đồng không tồn tại";
        JSONArray lines = body.optJSONArray("line_item_payments");
        if (lines == null || lines.length() == 0) return "Phiếu thu chưa có dịch vụ thu tiền";
        long total = 0;
        for (int i = 0; i < lines.length(); i++) {
            long amount = lines.getJSONObject(i).optLong("amount");
            if (amount <= 0) return "Số tiền thu phải lớn hơn 0";
            total += amount;
        }
        String type_money = body.optString("type_money");
        if (configItem(server, "receipt_sources", type_money) == null) return "Hình thức thanh toán không hợp lệ";
        JSONObject face = configItem(server, "face_money_types", body.optString("face_money_type"));
        JSONObject bank = configItem(server, "banks", body.optString("bank_id"));
        if (type_money.equals("face") && face == null) return "Loại tiền mặt không hợp lệ";
        if (!type_money.equals("face") && bank == null) return "Ngân hàng không hợp lệ";
        boolean installment = type_money.equals("installment");
        if (installment && configItem(server, "installment_durations", body.optString("installment_duration")) == null) return "Kỳ hạn trả góp không hợp lệ";
        receipt.put("title", body.optString("title").trim()).put("receipt_label", body.optString("receipt_label"))
                .put("contract_id", contract.getString("id")).put("contract_code", contract.optString("code"))
                .put("type_bills", body.optJSONArray("type_bills") == null ? new JSONArray() : body.getJSONArray("type_bills"))
                .put("line_item_payments", lines).put("total_money", total).put("type_money", type_money)
                .put("face_money_type", type_money.equals("face") ? face.getString("id") : "")
                .put("bank_id", type_money.equals("face") ? "" : bank.getString("id"))
                .put("installment_duration", installment ? body.optString("installment_duration") : "")
                .put("bank_card", installment ? body.optString("bank_card") : "")
                .put("transaction_fee", type_money.equals("face") ? 0 : body.optLong("transaction_fee"))
                .put("installment_fee", installment ? body.optLong("installment_fee") : 0)
                .put("transfer_note", body.optString("transfer_note")).put("description", body.optString("description"));
        return null;
    }

    /** A receipt as Receipt_Getbyid shows it (ViewDetailReceiptDetail, EditReceiptActivity). */
    static JSONObject receiptView(DmsServer server, JSONObject receipt) throws Exception {
        String type_money = receipt.optString("type_money");
        JSONObject face = configItem(server, "face_money_types", receipt.optString("face_money_type"));
        JSONObject bank = configItem(server, "banks", receipt.optString("bank_id"));
        JSONObject label = configItem(server, "receipt_labels", receipt.optString("receipt_label"));
        JSONArray lines = new JSONArray(), info = new JSONArray();
        for (JSONObject line : DmsServer.list(receipt.optJSONArray("line_item_payments") == null ? new JSONArray() : receipt.getJSONArray("line_item_payments"))) {
            lines.put(new JSONObject(line.toString()).put("income_amount", line.optLong("amount")).put("total_price", line.optLong("amount")));
            info.put(new JSONObject().put("id", line.optString("line_item_id")).put("total_internal_amount", line.optLong("amount")));
        }
        long total = receipt.optLong("total_money");
        JSONObject view = new JSONObject().put("id", receipt.getString("id")).put("code", receipt.optString("code")).put("title", receipt.optString("title"))
                .put("status", receipt.optString("status")).put("account_date", receipt.optString("account_date", receipt.optString("created_at")))
                .put("date_income", receipt.optString("date_income", receipt.optString("created_at")))
                .put("approved_date", receipt.optString("approved_date")).put("approved_description", receipt.optString("approved_description"))
                .put("type_money", type_money).put("type_money_title", title(configItem(server, "receipt_sources", type_money)))
                .put("face_money_type", title(face)).put("face_money_type_id", receipt.optString("face_money_type"))
                .put("total_amount", total).put("total_income_amount", total - receipt.optLong("transaction_fee") - receipt.optLong("installment_fee"))
                .put("transaction_fee", receipt.optLong("transaction_fee")).put("transfer_note", receipt.optString("transfer_note"))
                .put("description", receipt.optString("description")).put("created_by", user(server, receipt.optString("creator_id")))
                .put("approved_user", user(server, receipt.optString("approver_id")))
                .put("receipt_tracking_code", new JSONObject().put("code", title(label))).put("receipt_label", label == null ? JSONObject.NULL : label)
                .put("fund", new JSONObject().put("title", (face != null ? face : bank) == null ? "" : (face != null ? face : bank).optString("fund_title")))
                .put("line_item_payments", lines).put("payment_line_item_info", info).put("type_bills", receipt.optJSONArray("type_bills") == null ? new JSONArray() : receipt.getJSONArray("type_bills"))
                .put("attachment_files", receipt.optJSONArray("attachment_files") == null ? new JSONArray() : receipt.getJSONArray("attachment_files"));
        if (bank != null) view.put("bank", new JSONObject(bank.toString()));
        if (type_money.equals("installment")) {
            JSONObject duration = configItem(server, "installment_durations", receipt.optString("installment_duration"));
            JSONObject card = configItem(server, "bank_cards", receipt.optString("bank_card"));
            view.put("receipt_installment", new JSONObject().put("bank_title", title(bank)).put("duration_id", receipt.optString("installment_duration"))
                    .put("duration_title", title(duration)).put("card_id", receipt.optString("bank_card")).put("card_title", title(card))
                    .put("fee", receipt.optLong("installment_fee")));
        }
        return view;
    }

    /** The contract a receipt belongs to, as the receipt detail shows it. */
    static JSONObject contractView(DmsServer server, JSONObject contract) throws Exception {
        if (contract == null) return new JSONObject();
        JSONObject customer = server.find("customers", contract.optString("customer_id"));
        JSONObject service = configItem(server, "services", contract.optString("service_id"));
        long price = contract.optLong("total_price", contract.optLong("total_money"));
        return new JSONObject().put("id", contract.getString("id")).put("code", contract.optString("code")).put("website", website(contract))
                .put("signed_date", contract.optString("date_start", contract.optString("created_at"))).put("total_price", price)
                .put("status", contract.optString("status")).put("approved_date", contract.optString("approved_date"))
                .put("customer", new JSONObject().put("customer_id_old", contract.optString("customer_id"))
                        .put("code", customer == null ? "" : customer.optString("code"))
                        .put("name", customer == null ? contract.optString("customer_name") : customer.optString("name")))
                .put("contract_service", new JSONObject().put("title", title(service)))
                .put("contract_service_package", new JSONObject().put("title", contract.optString("package_title", title(service))).put("total_price", price));
    }

    static String website(JSONObject contract) {
        if (contract == null) return "";
        JSONArray websites = contract.optJSONArray("websites");
        return websites != null && websites.length() > 0 ? websites.optJSONObject(0).optString("website") : contract.optString("website");
    }

    /** The transfer receipt that holds a receipt, or null. */
    static JSONObject transferOf(DmsServer server, String receiptId) throws Exception {
        for (JSONObject transfer : DmsServer.list(server.records("transfer_receipts"))) {
            if (ids(transfer).contains(receiptId)) return transfer;
        }
        return null;
    }

    static long total(DmsServer server, JSONObject transfer) throws Exception {
        long total = 0;
        for (String id : ids(transfer)) total += server.find("receipts", id).optLong("total_money");
        return total;
    }

    /** The ids of the receipts a transfer receipt holds. */
    static List<String> ids(JSONObject transfer) throws Exception {
        List<String> ids = new ArrayList<>();
        JSONArray internals = transfer.getJSONArray("internals");
        for (int i = 0; i < internals.length(); i++) ids.add(internals.getString(i));
        return ids;
    }

    static JSONObject user(DmsServer server, String id) throws Exception {
        JSONObject user = server.find("users", id);
        if (user == null) return new JSONObject();
        JSONObject department = configItem(server, "departments", user.optString("department_id"));
        return new JSONObject().put("id", id).put("fullname", user.optString("full_name")).put("department_title", title(department))
                .put("position", "Nhân viên").put("job_title", "Kinh doanh");
    }

    static JSONObject configItem(DmsServer server, String list, String id) throws Exception {
        for (JSONObject item : DmsServer.list(server.seed.getJSONObject("config").getJSONArray(list))) {
            if (!id.isEmpty() && item.optString("id").equals(id)) return item;
        }
        return null;
    }

    static String title(JSONObject item) {
        return item == null ? "" : item.optString("title");
    }

    static DmsServer.Answer configList(DmsServer server, String list, String fundId) throws Exception {
        JSONArray data = new JSONArray();
        for (JSONObject item : DmsServer.list(server.seed.getJSONObject("config").getJSONArray(list))) {
            if (fundId == null || item.optString("fund_id").equals(fundId)) data.put(item);
        }
        return DmsServer.ok(new JSONObject().put("data", data));
    }

    /** A limit of 0 (a refresh of an empty list) asks for all. */
    static int limit(DmsServer.Request request, List<JSONObject> found) {
        int limit = request.intParam("limit", 20);
        return limit > 0 ? limit : Math.max(1, found.size());
    }

    static void history(DmsServer server, JSONObject user, String type, String id, String action, String message) throws Exception {
        server.records("history").put(new JSONObject().put("reference_type", type).put("reference_id", id)
                .put("created_by", user.getString("id")).put("user", new JSONObject().put("fullname", user.optString("full_name")))
                .put("created", DmsServer.now()).put("action", action).put("message", message));
    }

    /** One page of a record's history, newest first, as ListReceiptHistoryAdapter reads it. */
    static JSONArray histories(DmsServer server, DmsServer.Request request, String type) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject entry : DmsServer.list(server.records("history"))) {
            if (entry.optString("reference_type").equals(type) && entry.optString("reference_id").equals(request.param("id"))) {
                found.add(0, new JSONObject().put("created_by", entry.optJSONObject("user")).put("date", entry.optString("created"))
                        .put("action", entry.optString("action")).put("msg", entry.optString("message")));
            }
        }
        return DmsServer.page(found, request.intParam("page", 1), limit(request, found));
    }
}
