/*
 * Parses a JSON string into the requested type with the caller's Gson.
 */
package b;

import com.google.gson.Gson;

// JSON helpers.
public class JsonUtils {

    public static <T> T gsonDeserialize(final Gson gson, final String json, final Class<T> type) {
        return gson.fromJson(json, type);
    }
}
