// Stand-in for the sign-in library's property map, which is not fetched here:
// a plain map of property name to its values, with the JSON reader that the start hands to Gson.
package com.mojang.authlib.properties;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PropertyMap extends TreeMap<String, List<String>> {

    // Reads a JSON object of property name to a value or an array of values.
    public static class Serializer implements JsonDeserializer<PropertyMap> {
        @Override
        public PropertyMap deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) throws JsonParseException {
            final PropertyMap properties = new PropertyMap();
            for (final Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                final List<String> values = new ArrayList<String>();
                for (final JsonElement value : entry.getValue().isJsonArray() ? entry.getValue().getAsJsonArray() : Collections.singletonList(entry.getValue())) {
                    values.add(value.getAsString());
                }
                properties.put(entry.getKey(), values);
            }
            return properties;
        }
    }
}
