// Part of the backend stand-in (see DmsServer): sign-in, the signed-in user, the configuration
// lists and the dashboard counts. Each area's records are served by its own *Routes class.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class Routes {
    static void register(DmsServer server) throws Exception {
        ContractRoutes.register(server);
        MainRoutes.register(server);
        ReportRoutes.register(server);
        LeadRoutes.register(server);
        TaskRoutes.register(server);
        CheckinRoutes.register(server);
        CustomerRoutes.register(server);
        OpportunityRoutes.register(server);
        ReceiptRoutes.register(server);
        server.openRoute("/Api/XAuth", request -> {
            JSONObject user = findUser(server, request.body.optString("username"));
            if (user == null || !user.optString("password").equals(request.body.optString("password"))) {
                return DmsServer.ok(new JSONObject().put("error", "Tên đăng nhập hoặc mật khẩu không đúng"));
            }
            return signedIn(server, user);
        });
        server.openRoute("/Api/XAuth/Google", request -> {
            // The id token stands for the Google account's e-mail here; a real check is Google's.
            JSONObject user = findUser(server, request.body.optString("id_token"));
            if (user == null) {
                return DmsServer.error(401, "Tài khoản Google chưa được đăng ký");
            }
            return signedIn(server, user);
        });
        server.openRoute("/Api/Login/Getpass", request -> {
            JSONObject user = findUser(server, request.body.optString("email"));
            if (user == null) {
                // The app opens its "check your mail" screen on any 200, so an unknown account is a 404.
                return DmsServer.error(404, "Tài khoản không tồn tại");
            }
            server.records("password_resets").put(new JSONObject().put("user_id", user.getString("id")).put("created_at", DmsServer.now()));
            return DmsServer.ok(new JSONObject().put("message", "Đã gửi email đặt lại mật khẩu"));
        });
        server.route("/Api/User/Getbyid", request -> {
            JSONObject user = server.find("users", request.param("id"));
            if (user == null) return DmsServer.error(404, "Không tìm thấy người dùng");
            JSONObject shown = new JSONObject(user.toString());
            shown.remove("password");
            return DmsServer.ok(new JSONObject().put("user", shown));
        });
        server.route("/Api/Configuration/Get", request -> {
            String name = request.param("name");
            JSONArray items;
            if (name.equals("users") || name.equals("users_working")) {
                items = new JSONArray();
                for (JSONObject user : DmsServer.list(server.records("users"))) {
                    items.put(new JSONObject().put("id", user.getString("id")).put("title", user.getString("full_name")).put("department_id", user.optString("department_id")));
                }
            } else {
                items = server.seed.getJSONObject("config").optJSONArray(name);
                if (items == null) return DmsServer.error(404, "Không có danh mục " + name);
            }
            JSONArray data = new JSONArray();
            for (JSONObject item : DmsServer.list(items)) {
                if (matches(request, item, "parent_id") && matches(request, item, "department_id") && matches(request, item, "id") && matches(request, item, "type")) {
                    data.put(item);
                }
            }
            return DmsServer.ok(new JSONObject().put("data", data));
        });
        server.route("/Api/Dashboard/Count", request -> {
            JSONObject counts = new JSONObject();
            counts.put("due_activity_leads", count(server, "leads", "due_activity=1", request));
            counts.put("due_activity_opportunities", count(server, "opportunities", "due_activity=1", request));
            counts.put("dead_warning_leads", count(server, "leads", "dead_warning=1", request));
            counts.put("dead_warning_opportunities", count(server, "opportunities", "dead_warning=1", request));
            counts.put("new_contracts", count(server, "contracts", "created_min=" + monthStart(), request));
            counts.put("new_leads", count(server, "leads", "created_min=" + monthStart(), request));
            long income = 0;
            for (JSONObject receipt : DmsServer.list(server.records("receipts"))) {
                if (receipt.optString("created_at").compareTo(monthStart()) >= 0) income += receipt.optLong("total_money");
            }
            counts.put("income", income);
            return DmsServer.ok(new JSONObject().put("dashboard_count_response", counts));
        });
    }

    static JSONObject findUser(DmsServer server, String account) throws Exception {
        for (JSONObject user : DmsServer.list(server.records("users"))) {
            if (!account.isEmpty() && (user.optString("username").equals(account) || user.optString("email").equals(account))) return user;
        }
        return null;
    }

    static DmsServer.Answer signedIn(DmsServer server, JSONObject user) throws Exception {
        return DmsServer.ok(new JSONObject()
                .put("access_token", server.signIn(user))
                .put("user_id", user.getString("id"))
                .put("client_configs", server.seed.getJSONObject("client_configs")));
    }

    static boolean matches(DmsServer.Request request, JSONObject item, String field) throws Exception {
        String wanted = request.param(field);
        return wanted.isEmpty() || item.optString(field).equals(wanted);
    }

    /** A dashboard figure: how many records the list filter in params keeps, and the filter. */
    static JSONObject count(DmsServer server, String kind, String params, DmsServer.Request request) throws Exception {
        int count = Filters.apply(server, kind, Filters.parse(params), request.user).size();
        return new JSONObject().put("count", count).put("params", params);
    }

    static String monthStart() {
        return new SimpleDateFormat("yyyy-MM-01").format(new Date());
    }
}
