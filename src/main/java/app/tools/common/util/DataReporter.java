package app.tools.common.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Reads JSON text into the type that a TypeToken names.
 */
public final class DataReporter {
    public static <T> T parse(String json, TypeToken<T> typeToken) {
        // The TypeToken keeps generic arguments, e.g. List<String>, that a Class would lose. Null
        // JSON gives null.
        return new Gson().fromJson(json, typeToken.getType());
    }
}
