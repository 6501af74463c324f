// Part of the backend stand-in (see DmsServer): the reports, computed from the stored contracts
// of the asked date range and filter. A contract with item_type PRODUCT is hardware; any other is
// software.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ReportRoutes {
    static void register(DmsServer server) {
        server.route("/Api/Report/Hardware", request -> {
            JSONObject report = revenue(server, contracts(server, request, true));
            return DmsServer.ok(new JSONObject().put("report_hardware_revenue_response", report));
        });
        server.route("/Api/Report/Software", request -> {
            List<JSONObject> contracts = contracts(server, request, false);
            contracts.removeIf(contract -> !contract.optString("type").equals(request.param("type")));
            return DmsServer.ok(new JSONObject().put("report_software_revenue_response", revenue(server, contracts)));
        });
        server.route("/Api/Report/Merchant", request -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JSONObject contract : contracts(server, request, null)) {
                String name = contract.optString("package_name", contract.optString("package_code", "Khác"));
                counts.merge(name, 1, Integer::sum);
            }
            JSONArray data = new JSONArray();
            for (Map.Entry<String, Integer> count : counts.entrySet()) {
                data.put(new JSONObject().put("package_name", count.getKey()).put("count", count.getValue()));
            }
            return DmsServer.ok(new JSONObject().put("report_merchant_response", new JSONObject().put("data", data)));
        });
    }

    /** The contracts that the report's filter keeps (null hardware: both kinds). */
    static List<JSONObject> contracts(DmsServer server, DmsServer.Request request, Boolean hardware) throws Exception {
        Map<String, List<String>> params = new LinkedHashMap<>(request.query);
        params.remove("type");
        params.put("created_min", params.getOrDefault("date_income_from", List.of()));
        params.put("created_max", params.getOrDefault("date_income_to", List.of()));
        params.remove("date_income_from");
        params.remove("date_income_to");
        List<JSONObject> contracts = Filters.apply(server, "contracts", params, request.user);
        if (hardware != null) {
            contracts.removeIf(contract -> contract.optString("item_type").equals("PRODUCT") != hardware);
        }
        return contracts;
    }

    /** Total money of the contracts and its split by the department of each contract's sales. */
    static JSONObject revenue(DmsServer server, List<JSONObject> contracts) throws Exception {
        Map<String, Long> byDepartment = new LinkedHashMap<>();
        long total = 0;
        for (JSONObject contract : contracts) {
            JSONArray roles = contract.optJSONArray("roles");
            String department = roles != null && roles.length() > 0 ? roles.getJSONObject(0).optString("department_id") : "";
            byDepartment.merge(department, contract.optLong("total_money"), Long::sum);
            total += contract.optLong("total_money");
        }
        JSONArray data = new JSONArray();
        for (Map.Entry<String, Long> department : byDepartment.entrySet()) {
            String title = "Khác";
            for (JSONObject item : DmsServer.list(server.seed.getJSONObject("config").getJSONArray("departments"))) {
                if (item.optString("id").equals(department.getKey())) title = item.getString("title");
            }
            data.put(new JSONObject().put("department_title", title).put("revenue", department.getValue()));
        }
        return new JSONObject().put("total_revenue", total).put("data", data);
    }
}
