// Part of the backend stand-in (see DmsServer): the main screen's own paths, the notification list.
package stubserver;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class MainRoutes {
    static void register(DmsServer server) throws Exception {
        server.route("/Api/Mobile/Notify", request -> {
            // The device asking is remembered on its user, so pushes can reach it.
            request.user.put("device_token", request.body.optString("device_token"));
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject notification : DmsServer.list(server.records("notifications"))) {
                if (notification.optString("user_id").equals(request.user.getString("id"))) {
                    mine.add(0, new JSONObject(notification.toString()).put("created", notification.optString("created_at")));
                }
            }
            return DmsServer.ok(new JSONObject().put("notifications", DmsServer.page(mine, request.intParam("page", 1), request.intParam("limit", 20))));
        });
    }
}
