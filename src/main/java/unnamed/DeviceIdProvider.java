/*
 * Provides the install's id, which is created lazily on the first read and reused afterwards.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;

import java.util.UUID;

/**
 * The id this install sends as its user id, made once and kept in WeatherPrefs.
 */
public class DeviceIdProvider {

    /**
     * context is unused. The id is a random UUID rather than a hardware value, so an empty stored
     * value causes a fresh one to be made and saved.
     */
    public static String getDeviceId(Context context) {
        String deviceId = WeatherPrefs.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            WeatherPrefs.setDeviceId(deviceId);
        }
        return deviceId;
    }

    /**
     * Independent of getDeviceId: it returns the system ANDROID_ID through utilcode and stores
     * nothing.
     */
    public static String getAndroidId(Context context) {
        return DeviceUtils.getAndroidID();
    }
}
