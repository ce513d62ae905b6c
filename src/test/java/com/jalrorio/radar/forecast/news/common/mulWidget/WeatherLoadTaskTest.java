/*
 * Robolectric tests of the locating step that runs when the first widget is placed through
 * WidgetProvider.onEnabled. setUp clears the preferences and the static CityStore.cityList, grants
 * fine location, and gives the shadow geocoder a single Paris address, so every fix resolves to
 * that address. Each test then sets the LocationManager shadow's providers and fixes before
 * calling run. A successful locate stores city id 0 with the geocoded names and the fix's
 * coordinates, records the locate time and starts UpdateWeatherDataService; without a fix nothing
 * is stored.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.blankj.utilcode.util.SPUtils;
import com.jalrorio.radar.forecast.news.common.mulWidget.data.UpdateWeatherDataService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.CityData;
import unnamed.CityStore;
import unnamed.LocationHelper;

/**
 * The first widget's load: locate, keep the place as the current city (slot 0), refresh it.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherLoadTaskTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager holds the providers, fixes and location requests that the tests
     * set and read.
     */
    private final LocationManager manager = app.getSystemService(LocationManager.class);

    @Before
    public void setUp() {
        SPUtils.getInstance().clear(true);
        // cityList is static, so it survives from one test to the next unless it is cleared here.
        CityStore.cityList.clear();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Address address = new Address(Locale.US);
        address.setLocality("Paris");
        address.setSubLocality("Louvre");
        address.setAddressLine(0, "Rue de Rivoli, 75001 Paris, France");
        // Every reverse lookup returns this one address, whatever the coordinates, including the
        // southern-hemisphere fix in laterFixIsWaitedFor.
        shadowOf(LocationHelper.getGeocoder(app)).setFromLocation(Collections.singletonList(address));
    }

    /** The first widget is placed. */
    private void run() {
        new WidgetProvider().onEnabled(app);
    }

    /** Whether the refresh service was started (the app's start starts others too). */
    private boolean refreshStarted() {
        // Takes the recorded service starts one at a time until null and returns true at the first
        // refresh service; the starts it takes are used up, so a second call sees only later ones.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (UpdateWeatherDataService.class.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void locatedPlaceBecomesTheCurrentCity() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8606);
        fix.setLongitude(2.3376);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With GPS enabled and a last known fix carrying the current time, the location is
        // available without waiting for an update.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        run();
        CityData city = new CityStore().getCurrentCity();
        assertEquals(0, city.getCityId());
        assertEquals("Paris", city.getCityName());
        // The shown name joins the sub-locality and the locality: "Louvre" + ", " + "Paris".
        assertEquals("Louvre, Paris", city.getShownAddressName());
        assertEquals("Rue de Rivoli, 75001 Paris, France", city.getLongName());
        assertEquals(48.8606, city.getLat(), 1e-9);
        assertEquals(2.3376, city.getLon(), 1e-9);
        assertTrue(LocationHelper.getLastLocateTime() > 0);
        assertTrue(refreshStarted());
    }

    /**
     * A fix that comes only after the request is waited for, from a provider that locates: a
     * phone lists the passive provider first, and that one makes no fix of its own.
     */
    @Test
    @Config(shadows = PassiveFirst.class)
    public void laterFixIsWaitedFor() {
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        run();
        // No fix exists yet, so nothing is stored right after run.
        assertNull(new CityStore().getCurrentCity());
        // The passive provider, listed first, must get no request; GPS must get one.
        assertTrue(shadowOf(manager).getLocationRequests(LocationManager.PASSIVE_PROVIDER).isEmpty());
        assertFalse(shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-33.87);
        fix.setLongitude(151.21);
        // simulateLocation hands the fix to the registered listeners, and idling the main looper
        // lets the city be stored before the check.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(-33.87, new CityStore().getCurrentCity().getLat(), 1e-9);
    }

    /** The location manager of a phone, which lists the passive provider first. */
    @Implements(LocationManager.class)
    public static class PassiveFirst extends ShadowLocationManager {
        @Implementation
        @Override
        protected List<String> getProviders(boolean enabledOnly) {
            List<String> providers = super.getProviders(enabledOnly);
            // remove returns false when passive is absent, and then the list is returned in its
            // original order.
            if (providers.remove(LocationManager.PASSIVE_PROVIDER)) {
                providers.add(0, LocationManager.PASSIVE_PROVIDER);
            }
            return providers;
        }
    }

    /** Without a location provider nothing is stored and nothing refreshed. */
    @Test
    public void noProviderStoresNothing() {
        // Disables every provider the manager knows, passive included, so no fix can be had.
        for (String provider : manager.getAllProviders()) {
            shadowOf(manager).setProviderEnabled(provider, false);
        }
        run();
        assertNull(new CityStore().getCurrentCity());
        // With nothing located, the refresh service must not be started.
        assertFalse(refreshStarted());
    }
}
