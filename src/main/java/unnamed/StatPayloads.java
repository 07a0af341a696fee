/*
 * Turns a batch of cached Stat records into one JSON upload body stamped with the given elapsed
 * time. Each record keeps its event name and time, and its stored properties string is parsed back
 * into an object. Any JSONException drops the whole batch instead of sending part of it.
 */
package unnamed;

import com.xm.ark.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the upload body for a batch of cached statistics.
 */
final class StatPayloads {
    private StatPayloads() {
    }

    /** {"created_at_elapsed": ..., "stats": [{"event", "time", "properties"}]}; null when a record is not JSON. */
    static JSONObject toJson(List<Stat> stats, long createdAtElapsed) {
        try {
            JSONArray array = new JSONArray();
            for (Stat stat : stats) {
                JSONObject item = new JSONObject();
                item.put("event", stat.getEventName());
                item.put("time", stat.getTime());
                String properties = stat.getProperties();
                // Null or empty properties become an empty object; anything else must parse as a
                // JSON object, or the catch below returns null.
                item.put("properties", properties == null || properties.isEmpty()
                        ? new JSONObject() : new JSONObject(properties));
                array.put(item);
            }
            JSONObject json = new JSONObject();
            json.put("created_at_elapsed", createdAtElapsed);
            json.put("stats", array);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }
}
