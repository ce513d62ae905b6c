/*
 * Thin overloads over SPUtils.getInstance(), so every value lands in the one default preference
 * file; the shared instance holds no state of its own.
 */
package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * Typed access to the app's default preferences (utilcodex SPUtils). The type of the default
 * picks the overload, so a (String) null default reads a string.
 */
public class PreferenceStore {
    /**
     * Created eagerly when the class loads.
     */
    public static final PreferenceStore instance = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return instance;
    }

    public void put(String key, long value) {
        SPUtils.getInstance().put(key, value);
    }

    public void put(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }

    public void put(String key, int value) {
        SPUtils.getInstance().put(key, value);
    }

    public void put(String key, boolean value) {
        SPUtils.getInstance().put(key, value);
    }

    public void put(String key, float value) {
        SPUtils.getInstance().put(key, value);
    }

    /**
     * Java picks the overload from the default's static type, so get("k", 0) uses the int getter
     * even when "k" was written with put("k", 5L); read a key with the same type it was written
     * with.
     */
    public long get(String key, long defaultValue) {
        return SPUtils.getInstance().getLong(key, defaultValue);
    }

    public String get(String key, String defaultValue) {
        return SPUtils.getInstance().getString(key, defaultValue);
    }

    public int get(String key, int defaultValue) {
        return SPUtils.getInstance().getInt(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return SPUtils.getInstance().getBoolean(key, defaultValue);
    }

    public float get(String key, float defaultValue) {
        return SPUtils.getInstance().getFloat(key, defaultValue);
    }
}
