/*
 * Converts between objects and JSON strings through one shared Gson instance.
 */
package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON 与对象互转（Gson）
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /** 按泛型类型解析（TypeToken 的 type） */
    public static <T> T fromLocalJson(String json, Type type) {
        // Takes a Type so that generic targets, such as a list of some class, can be parsed; a
        // Class argument cannot express them.
        return GSON.fromJson(json, type);
    }
}
