/* Stand-in for the app's backends (test scope): small JSON helpers shared by the handlers. */
package com.OBRERIO.traderonline.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Builders and lenient readers over Gson's tree model. */
final class Json {

    private Json() {
    }

    /** An object from alternating keys and values; null values are left out. */
    static JsonObject o(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                object.add((String) keysAndValues[i], tree(keysAndValues[i + 1]));
            }
        }
        return object;
    }

    static JsonArray a(Collection<?> values) {
        JsonArray array = new JsonArray();
        for (Object value : values) {
            array.add(tree(value));
        }
        return array;
    }

    static JsonElement tree(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement element) {
            return element;
        } else if (value instanceof String string) {
            return new JsonPrimitive(string);
        } else if (value instanceof Number number) {
            return new JsonPrimitive(number);
        } else if (value instanceof Boolean bool) {
            return new JsonPrimitive(bool);
        } else if (value instanceof Collection<?> collection) {
            return a(collection);
        } else if (value instanceof Map<?, ?> map) {
            JsonObject object = new JsonObject();
            map.forEach((k, v) -> object.add(String.valueOf(k), tree(v)));
            return object;
        }
        return new JsonPrimitive(String.valueOf(value));
    }

    /** The body as an object; an empty object for a blank or non-object body. */
    static JsonObject parseObject(String text) {
        try {
            JsonElement element = JsonParser.parseString(text == null ? "" : text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /**
     * The member {@code key}, or its snake_case spelling (the account service's Gson writes model
     * fields that way), or null.
     */
    static JsonElement get(JsonObject object, String key) {
        if (object == null) {
            return null;
        }
        JsonElement value = object.get(key);
        if (value == null) {
            value = object.get(snakeName(key));
        }
        return value == null || value.isJsonNull() ? null : value;
    }

    /** A member as text (numbers and booleans too); null when absent. */
    static String s(JsonObject object, String key) {
        JsonElement value = get(object, key);
        if (value == null) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** A member as text, "" when absent. */
    static String text(JsonObject object, String key) {
        String value = s(object, key);
        return value == null ? "" : value;
    }

    static double d(JsonObject object, String key) {
        try {
            String value = s(object, key);
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long l(JsonObject object, String key) {
        return (long) d(object, key);
    }

    static boolean b(JsonObject object, String key) {
        return "true".equalsIgnoreCase(s(object, key));
    }

    static JsonObject obj(JsonObject object, String key) {
        JsonElement value = get(object, key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    /** An array member (created empty when absent, so callers may add to it). */
    static JsonArray arr(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || !value.isJsonArray()) {
            value = new JsonArray();
            object.add(key, value);
        }
        return value.getAsJsonArray();
    }

    /** The objects of an array member. */
    static List<JsonObject> objects(JsonObject object, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement value = get(object, key);
        if (value != null && value.isJsonArray()) {
            value.getAsJsonArray().forEach(e -> list.add(e.getAsJsonObject()));
        }
        return list;
    }

    /** The texts of an array member, or of a comma-joined text member. */
    static List<String> strings(JsonObject object, String key) {
        List<String> list = new ArrayList<>();
        JsonElement value = get(object, key);
        if (value != null && value.isJsonArray()) {
            value.getAsJsonArray().forEach(e -> list.add(e.getAsString()));
        } else if (value != null) {
            for (String part : value.getAsString().split(",")) {
                if (!part.isBlank()) {
                    list.add(part.trim());
                }
            }
        }
        return list;
    }

    /**
     * A copy with every object key in snake_case, as Gson's LOWER_CASE_WITH_UNDERSCORES policy
     * names fields: an underscore before each upper-case letter, then lower case ("deviceOS" ->
     * "device_o_s"). For model objects only: map keys must not be renamed.
     */
    static JsonElement snake(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            element.getAsJsonObject().entrySet().forEach(e -> copy.add(snakeName(e.getKey()), snake(e.getValue())));
            return copy;
        } else if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            element.getAsJsonArray().forEach(e -> copy.add(snake(e)));
            return copy;
        }
        return element;
    }

    static List<JsonElement> snakeAll(Collection<JsonObject> objects) {
        List<JsonElement> list = new ArrayList<>();
        objects.forEach(o -> list.add(snake(o)));
        return list;
    }

    static String snakeName(String name) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c) && out.length() > 0) {
                out.append('_');
            }
            out.append(Character.toLowerCase(c));
        }
        return out.toString();
    }

    /** The error body the services use: {"error": {"code", "message"}}. */
    static JsonObject error(String code, String message) {
        return o("error", o("code", code, "message", message));
    }
}
