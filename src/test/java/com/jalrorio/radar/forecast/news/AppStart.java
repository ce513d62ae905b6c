/*
 * Drives one run of the app end to end inside a single test method. start prepares the location
 * and the launch intent, and launch opens a screen and waits in real time while advancing the main
 * looper. Each tap is followed by answerPermissions and follow, which may replace the current
 * activity. The variable activity therefore holds the screen in front, and the final text dump and
 * screenshot are taken from it. Every setting is a system property with a default, so a run
 * without any shows the default activity after three seconds.
 */
package com.jalrorio.radar.forecast.news;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Locale;

import unnamed.LocationHelper;

/**
 * The program's start: runs the app under Robolectric as its host, the way a phone would.
 * MyApplication is created from the manifest, the stand-in servers of stubs/ run on this
 * machine with the server setting pointing at them, and the launcher activity (or the one
 * named by -Dstart.activity, with -Dstart.extras=key=value,...) starts; -Dstart.location=lat,lon,name
 * puts the phone there with location allowed, and -Dstart.tap=id,... taps those views (the system
 * answering what they ask, the next screen coming up). It prints the texts the
 * screen shows and writes a PNG screenshot to -Dstart.png (default target/start.png).
 * Not part of the test run: `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("== Stand-in servers at " + StandInServers.start());
        String place = System.getProperty("start.location", "");
        // The place is set before anything starts, so the first screen already finds location
        // allowed and a position available.
        if (!place.isEmpty()) {
            givePlace(place.split(","));
        }
        String name = System.getProperty("start.activity",
                "com.jalrorio.radar.forecast.news.common.CommonMainActivity");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        String extras = System.getProperty("start.extras", "");
        // start.extras=a=1,b=true,c=x gives int 1, boolean true and String "x". A value keeps any
        // further '=', so k=a=b gives "a=b". A digit string too long for an int throws and ends
        // the run.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            // This skips pieces without '=' or with an empty key, including the single empty piece
            // of an unset property.
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (value.matches("-?\\d+")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        // Frames come only as the clock moves on, so endless animations (the splash spinner)
        // don't keep the looper busy for ever.
        ShadowChoreographer.setPaused(true);
        Activity activity = launch(intent);
        // the user taps the views named by -Dstart.tap, the system answers the permissions asked
        for (String tap : System.getProperty("start.tap", "").split(",")) {
            // getIdentifier gives 0 for a name the app lacks. Such names and empty pieces are
            // skipped without error.
            int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
            View view = tap.isEmpty() || id == 0 ? null : activity.findViewById(id);
            if (view != null) {
                view.performClick();
                answerPermissions(activity);
                // activity may now be another screen, so later tap names are looked up there.
                activity = follow(activity);
                // as between a user's taps, the main looper runs (ButterKnife takes clicks again)
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
        }
        // Peeking does not consume the record. A start that follow did not act on, such as one
        // into another package, is reported here.
        Intent next = Shadows.shadowOf(activity).peekNextStartedActivity();
        View root = activity.getWindow().getDecorView();
        System.out.println("== Screen of " + activity.getClass().getName());
        printTexts(root);
        if (next != null) {
            System.out.println("== It started " + next.getComponent());
        }
        // A window never laid out has size 0, so the screenshot falls back to 1080 by 1920.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        // the frames are paused: one layout pass places what came since the last one
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The parent directory must already exist, or FileOutputStream throws and no screenshot is
        // written.
        File png = new File(System.getProperty("start.png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: " + png.getAbsolutePath());
    }

    /** Starts the activity of the intent and lets it run for -Dstart.wait ms. */
    private static Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // the servers answer on other threads: wait for them in real time while the clock runs on
        long end = System.currentTimeMillis() + Long.parseLong(System.getProperty("start.wait", "3000"));
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        return activity;
    }

    /** As the system: the permissions asked are granted where the phone allows them. */
    private static void answerPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
        if (asked == null) {
            return;
        }
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // checkSelfPermission returns PERMISSION_GRANTED only for permissions already granted,
            // such as the location ones givePlace grants. Every other permission is answered as
            // denied.
            results[i] = activity.checkSelfPermission(asked.requestedPermissions[i]);
        }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // Runs what the activity posted in reply to the result before follow looks for a new
        // screen.
        ShadowLooper.idleMainLooper();
    }

    /** When the activity opened a screen of the app and closed itself, that screen comes up. */
    private static Activity follow(Activity activity) throws Exception {
        Intent next = Shadows.shadowOf(activity).peekNextStartedActivity();
        // Only a finishing activity that started a screen of its own package is followed, and only
        // one step. launch then waits start.wait again for the new screen.
        if (activity.isFinishing() && next != null && next.getComponent() != null
                && next.getComponent().getPackageName().equals(activity.getPackageName())) {
            return launch(next);
        }
        return activity;
    }

    /**
     * The phone's place, as -Dstart.location=lat,lon,name gives it: location allowed, a GPS fix
     * there, and the geocoder naming it.
     */
    private static void givePlace(String[] parts) {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // Fewer than two parts throws ArrayIndexOutOfBoundsException, and a non-number throws
        // NumberFormatException.
        fix.setLatitude(Double.parseDouble(parts[0]));
        fix.setLongitude(Double.parseDouble(parts[1]));
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Enabling GPS and setting its last known location lets code that reads the last location
        // see this place.
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.US);
        // Without a name, the locality is the coordinates themselves, so 52.5,13.4 is named
        // "52.5,13.4". Parts after the third are ignored.
        address.setLocality(parts.length > 2 ? parts[2] : parts[0] + "," + parts[1]);
        // Every reverse lookup through that geocoder now answers with this one address.
        Shadows.shadowOf(LocationHelper.getGeocoder(app)).setFromLocation(Collections.singletonList(address));
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // Texts are printed depth first in child order, one per line with two spaces in
                // front.
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
