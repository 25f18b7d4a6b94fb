package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the lists of one scan to the result screen through preferences, as JSON.
 */
public class ScanResultStore {

    public static void save(List<ScanItem> list, String key) {
        JSONArray array = new JSONArray();
        try {
            for (ScanItem item : list) {
                array.put(new JSONObject().put("package", item.packageName).put("name", item.name)
                        .put("info", item.info).put("id", item.id));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        PrefUtils.putString(key, array.toString());
    }

    /**
     * Reads the list back and clears it: the scan saves only lists that are not empty, so a list
     * left from an earlier scan must not show again.
     */
    public static List<ScanItem> take(String key) {
        List<ScanItem> list = new ArrayList<>();
        String saved = PrefUtils.getString(key, "");
        PrefUtils.putString(key, "");
        if (saved == null || saved.isEmpty()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                list.add(new ScanItem(o.getString("package"), o.optString("name"), o.optString("info"), o.getInt("id")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
