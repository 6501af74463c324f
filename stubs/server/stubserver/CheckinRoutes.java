// Part of the backend stand-in (see DmsServer): check-ins and the map look-ups behind them. A
// check-in is kept in "checkins" (place, time, who) and logged as a CHECKIN task of its lead or
// contract, so it shows in the record's interactions. The map look-ups answer in the Google
// Places / Geocoding shapes from the seeded "places", by distance from the coordinates sent.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class CheckinRoutes {
    /** A place farther than this from the point asked about is not near it. */
    static final double NEAR_METERS = 20000;
    /** Parameters of Checkin/Filter that are settings, not filters. */
    static final List<String> NOT_FILTERS = List.of("page", "limit", "type", "sort_by", "sort_type");

    static void register(DmsServer server) {
        server.route("/Api/Task/Checkin", request -> {
            JSONObject body = request.body;
            if (body.optString("latitude").isEmpty() || body.optString("longitude").isEmpty()) {
                return DmsServer.error(500, "Thiếu vị trí check-in");
            }
            JSONObject task = new JSONObject().put("subject", body.optString("address")).put("description", body.optString("description"))
                    .put("latitude", body.optString("latitude")).put("longitude", body.optString("longitude")).put("closed", "true");
            DmsServer.Answer answer = TaskRoutes.create(server, request, "CHECKIN", 500, task);
            if (answer.code != 200) return answer;
            JSONObject checkin = new JSONObject().put("task_id", answer.json.getJSONObject("crm_task").getString("id")).put("user_id", request.user.getString("id"));
            for (String key : List.of("reference_id", "reference_type", "latitude", "longitude", "address", "district", "city", "country",
                    "region_id", "district_id", "ward_id", "description")) {
                checkin.put(key, TaskRoutes.text(body, key));
            }
            server.add("checkins", checkin);
            if (!body.optString("image_data").isEmpty()) {
                checkin.put("image", server.keep("uploads/checkin/" + checkin.getString("id") + ".jpg", body.getString("image_data")));
            }
            return answer;
        });
        server.route("/Api/Checkin/Filter", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject checkin : DmsServer.list(server.records("checkins"))) {
                JSONObject row = row(server, checkin);
                if (keeps(server, row, request)) rows.add(row);
            }
            boolean asc = request.param("sort_type").equals("asc");
            rows.sort(Comparator.comparing((JSONObject row) -> row.optString("reference_created")));
            if (!asc) Collections.reverse(rows);
            JSONArray page = DmsServer.page(rows, request.intParam("page", 1), request.intParam("limit", 20));
            return DmsServer.ok(new JSONObject().put("count", rows.size()).put("response", new JSONObject().put("response", page)));
        });
        server.route("/Api/Maps/Nearbysearch", request -> {
            List<JSONObject> near = near(server, request);
            if (near.isEmpty()) return DmsServer.ok(new JSONObject().put("status", "ZERO_RESULTS").put("results", new JSONArray()));
            // As Google does, the area around the point comes first, then the places by distance.
            JSONArray results = new JSONArray().put(new JSONObject().put("place_id", "AREA-" + near.get(0).getString("place_id"))
                    .put("name", near.get(0).getString("district")).put("types", new JSONArray().put("sublocality")));
            for (JSONObject place : near) {
                results.put(new JSONObject().put("place_id", place.getString("place_id")).put("name", place.getString("name"))
                        .put("vicinity", place.getString("vicinity")).put("types", new JSONArray().put("store")));
            }
            return DmsServer.ok(new JSONObject().put("status", "OK").put("results", results));
        });
        server.route("/Api/Maps/PlaceDetails", request -> {
            String id = request.param("place_id");
            JSONObject place = null;
            for (JSONObject candidate : DmsServer.list(server.records("places"))) {
                if (candidate.getString("place_id").equals(id.replaceFirst("^AREA-", ""))) place = candidate;
            }
            if (place == null) return DmsServer.ok(new JSONObject().put("status", "NOT_FOUND"));
            String vicinity = id.startsWith("AREA-") ? place.getString("district") : place.getString("vicinity");
            return DmsServer.ok(new JSONObject().put("status", "OK").put("result", new JSONObject().put("place_id", id).put("vicinity", vicinity)
                    .put("address_components", components(place))));
        });
        server.route("/Api/Maps/GetLocation", request -> {
            List<JSONObject> near = near(server, request);
            if (near.isEmpty()) return DmsServer.ok(new JSONObject().put("status", "ZERO_RESULTS"));
            JSONObject place = near.get(0);
            String address = place.getString("vicinity") + ", " + place.getString("city") + ", Việt Nam";
            return DmsServer.ok(new JSONObject().put("status", "OK").put("response", new JSONObject().put("address", address)
                    .put("address_components", components(place))
                    .put("geometry", new JSONObject().put("location", new JSONObject().put("lat", place.get("lat")).put("lng", place.get("lng"))))));
        });
    }

    /** A check-in as the lists show it: with its record's name, phones and business form and its author. */
    static JSONObject row(DmsServer server, JSONObject checkin) throws Exception {
        JSONObject row = new JSONObject(checkin.toString());
        JSONObject record = TaskRoutes.reference(server, checkin.optString("reference_type"), checkin.optString("reference_id"));
        if (record == null) record = new JSONObject();
        boolean opportunity = checkin.optString("reference_type").equals("LEAD") && server.find("leads", checkin.optString("reference_id")) == null
                && server.find("opportunities", checkin.optString("reference_id")) != null;
        if (opportunity) row.put("reference_type", "OPPORTUNITY");
        String name = checkin.optString("reference_type").equals("CONTRACT") ? record.optString("customer_name", record.optString("code")) : TaskRoutes.name(record);
        JSONObject user = server.find("users", checkin.optString("user_id"));
        row.put("reference_name", name).put("name", name).put("subject", checkin.optString("address"))
                .put("reference_phones", new JSONArray().put(record.optString("phone_mobile", record.optJSONObject("customer") == null ? "" : record.getJSONObject("customer").optString("phone"))))
                .put("reference_business_form_now", businessFormNow(server, record.optString("business_form_now")))
                .put("reference_created", checkin.optString("created_at"))
                .put("created_by_user_name", user == null ? "" : user.optString("full_name"))
                .put("roles", new JSONArray().put(new JSONObject().put("user_id", checkin.optString("user_id")).put("department_id", user == null ? "" : user.optString("department_id"))));
        for (String key : List.of("region_id", "district_id", "ward_id")) {
            if (row.optString(key).isEmpty()) row.put(key, record.optString(key));
        }
        for (String key : List.of("service_id", "package_code", "item_type", "category_id", "time_sale")) {
            row.put(key, record.optString(key));
        }
        row.put("business_form_now", row.getString("reference_business_form_now"));
        return row;
    }

    /** The business form's title: the record may hold its id or its title. */
    static String businessFormNow(DmsServer server, String value) throws Exception {
        for (JSONObject form : DmsServer.list(server.seed.getJSONObject("config").getJSONArray("business_forms_now"))) {
            if (form.optString("id").equals(value)) return form.optString("title");
        }
        return value;
    }

    /** The list filters: user_ids[] names the authors, created_from/created_to the days, the rest as the other lists filter. */
    static boolean keeps(DmsServer server, JSONObject row, DmsServer.Request request) throws Exception {
        for (Map.Entry<String, List<String>> param : request.query.entrySet()) {
            List<String> values = new ArrayList<>();
            for (String value : param.getValue()) if (!value.isEmpty()) values.add(value);
            String key = param.getKey().replace("[]", "");
            if (values.isEmpty() || NOT_FILTERS.contains(key)) continue;
            if (key.equals("user_ids")) {
                if (!values.contains(row.optString("user_id"))) return false;
            } else if (key.equals("reference_type")) {
                // An opportunity is a lead that went on: a LEAD filter keeps it.
                if (!values.contains(row.optString("reference_type")) && !(values.contains("LEAD") && row.optString("reference_type").equals("OPPORTUNITY"))) return false;
            } else if (!Filters.keeps(server, "checkins", row, key, values, request.user)) {
                return false;
            }
        }
        return true;
    }

    /** The seeded places near the lat/lng asked about, nearest first. */
    static List<JSONObject> near(DmsServer server, DmsServer.Request request) throws Exception {
        double lat = Double.parseDouble(request.param("lat")), lng = Double.parseDouble(request.param("lng"));
        List<JSONObject> near = new ArrayList<>();
        for (JSONObject place : DmsServer.list(server.records("places"))) {
            if (distance(lat, lng, place.getDouble("lat"), place.getDouble("lng")) <= NEAR_METERS) near.add(place);
        }
        near.sort(Comparator.comparingDouble(place -> distance(lat, lng, place.optDouble("lat"), place.optDouble("lng"))));
        return near;
    }

    /** Metres between two points on the earth (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static JSONArray components(JSONObject place) throws Exception {
        return new JSONArray()
                .put(component(place.getString("district"), "administrative_area_level_2"))
                .put(component(place.getString("city"), "administrative_area_level_1"))
                .put(component(place.getString("country"), "country"));
    }

    static JSONObject component(String name, String type) throws Exception {
        return new JSONObject().put("long_name", name).put("types", new JSONArray().put(type).put("political"));
    }
}
