/*
 * Gets one location per request. It takes the freshest cached fix among the enabled providers
 * other than the passive one; failing that, it waits for one live update from the first such
 * provider, bounded by a timeout on the main looper. deliver stamps the time and builds a
 * LocatedPlace; for a full request it also names the place from the first geocoder result, with
 * the current-location text as the fallback. A single geocoder is created on first use and shared.
 * Each request ends in one onSuccess or one onFailure call carrying an ERROR_ code.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jalrorio.radar.forecast.news.pro.R;

import java.util.List;
import java.util.Locale;

/**
 * Locates the device with Android's LocationManager and names the place with its Geocoder.
 */
public class LocationHelper {
    /**
     * Codes passed to onFailure: no enabled provider that makes fixes, a SecurityException from
     * missing location permission, or no fix within TIMEOUT_MILLIS.
     */
    public static final int ERROR_NO_PROVIDER = 1;
    public static final int ERROR_NO_PERMISSION = 2;
    public static final int ERROR_TIMEOUT = 3;
    /**
     * 30000 ms, so a live update request gives up after 30 seconds.
     */
    public static final long TIMEOUT_MILLIS = 30000L;

    public static Geocoder geocoder;

    public static synchronized Geocoder getGeocoder(Context context) {
        if (geocoder == null) {
            // Built on the application context so the shared instance holds no activity; its
            // locale is fixed when it is first created, so a later locale change does not reach
            // it.
            geocoder = new Geocoder(context.getApplicationContext(), Locale.getDefault());
        }
        return geocoder;
    }

    /**
     * Time of the last fix, or -1 before the first.
     */
    public static long getLastLocateTime() {
        return WeatherPrefs.getLatLongLastUpdate();
    }

    /**
     * Takes the newest last known fix of the enabled providers that locate (not the passive one),
     * or waits on the main looper for the first new one (failing after TIMEOUT_MILLIS). A quick
     * request gives only the coordinates; otherwise the Geocoder names the place.
     */
    public static void requestLocation(final Context context, String tag, final boolean quick, final LocationListener listener) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Only enabled providers are listed; e.g. with gps, network and passive enabled, two
            // remain after the next line.
            List<String> providers = manager.getProviders(true);
            // The passive provider makes no fix of its own.
            providers.remove(LocationManager.PASSIVE_PROVIDER);
            if (providers.isEmpty()) {
                listener.onFailure(ERROR_NO_PROVIDER);
                return;
            }
            Location best = null;
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the newest fix by time: a network fix at 1000 and a gps fix at 2000 pick
                // gps, and on a tie the provider listed first wins.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                deliver(context, best, quick, listener);
                return;
            }
            // A main-looper handler, so the timeout runs on the same thread as the location
            // callback and the two run one after the other.
            final Handler handler = new Handler(Looper.getMainLooper());
            final android.location.LocationListener updates = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // One fix is enough: updates stop and the pending timeout is cancelled before
                    // delivery, so onFailure(ERROR_TIMEOUT) cannot follow a success.
                    manager.removeUpdates(this);
                    handler.removeCallbacksAndMessages(null);
                    deliver(context, location, quick, listener);
                }
            };
            // Only the first remaining provider is asked; a minimum time of 0 and a distance of 0
            // let the first fix through as soon as it exists.
            manager.requestLocationUpdates(providers.get(0), 0L, 0F, updates, Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Removing updates here means a fix that arrives late can no longer reach
                    // deliver after the failure has been reported.
                    manager.removeUpdates(updates);
                    listener.onFailure(ERROR_TIMEOUT);
                }
            }, TIMEOUT_MILLIS);
        } catch (SecurityException e) {
            // Any permission refusal, whether from listing providers, reading cached fixes or
            // requesting updates, ends here; each is thrown before postDelayed, so no timeout is
            // left pending.
            listener.onFailure(ERROR_NO_PERMISSION);
        }
    }

    /**
     * Fills the item: city name = locality, shown address name, long name = the address line,
     * lat and lon. Names the Geocoder cannot give read "current location".
     */
    public static void deliver(Context context, Location location, boolean quick, LocationListener listener) {
        // Stores the current time, not the fix's own time, so a cached fix from hours ago still
        // counts as located now.
        WeatherPrefs.setLatLongLastUpdate(System.currentTimeMillis());
        LocatedPlace item = new LocatedPlace();
        item.setLat(location.getLatitude());
        item.setLon(location.getLongitude());
        if (!quick) {
            // The fallback names are set first, so a geocoder failure or an empty result still
            // leaves every name filled.
            String fallback = context.getString(R.string.current_location);
            item.setCityName(fallback);
            item.setShownAddressName(fallback);
            item.setLongName(fallback);
            try {
                // getFromLocation blocks the calling thread, which is the main thread when the fix
                // came from live updates.
                List<Address> addresses = getGeocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    // The locality falls back to the admin area, e.g. an address with no city but
                    // the admin area "Bavaria" is named Bavaria.
                    String locality = TextUtils.isEmpty(address.getLocality()) ? address.getAdminArea() : address.getLocality();
                    if (!TextUtils.isEmpty(locality)) {
                        item.setCityName(locality);
                        item.setShownAddressName(TextUtils.isEmpty(address.getSubLocality()) ? locality : address.getSubLocality() + ", " + locality);
                    }
                    // getMaxAddressLineIndex is -1 when the address has no lines, and then the
                    // fallback long name stays.
                    if (address.getMaxAddressLineIndex() >= 0) {
                        item.setLongName(address.getAddressLine(0));
                    }
                }
            } catch (Exception e) {
                // A geocoder error keeps the fallback names, and the listener still receives
                // onSuccess.
                e.printStackTrace();
            }
        }
        listener.onSuccess(item);
    }
}
