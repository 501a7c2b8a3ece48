package tv.mejor.mejortv.Classes;

import org.json.JSONObject;

/**
 * Reads values of the session answer; a null answer (not JSON) or a missing key gives null.
 */
public class ParserSession {

    public static String parseValueString(JSONObject jsonObject, String key) {
        // isNull is true both for a missing key and for a JSON null, so neither becomes the text
        // "null".
        if (jsonObject == null || jsonObject.isNull(key)) return null;
        return jsonObject.optString(key);
    }

    public static JSONObject parseValueJson(JSONObject jsonObject, String key) {
        if (jsonObject == null) return null;
        // null when the key is missing or its value is not an object.
        return jsonObject.optJSONObject(key);
    }
}
