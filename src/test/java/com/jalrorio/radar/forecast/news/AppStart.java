package com.jalrorio.radar.forecast.news;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServers;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start: runs the app under Robolectric as its host, the way a phone would.
 * MyApplication is created from the manifest, the stand-in servers of stubs/ run on this
 * machine with the server setting pointing at them, and the launcher activity (or the one
 * named by -Dstart.activity, with -Dstart.extras=key=value,...) starts. It prints the texts the
 * screen shows and writes a PNG screenshot to -Dstart.png (default target/start.png).
 * Not part of the test run: `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("== Stand-in servers at " + StandInServers.start());
        String name = System.getProperty("start.activity",
                "com.jalrorio.radar.forecast.news.common.CommonMainActivity");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        String extras = System.getProperty("start.extras", "");
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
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
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // Frames come only as the clock moves on, so endless animations (the splash spinner)
        // don't keep the looper busy for ever.
        ShadowChoreographer.setPaused(true);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper(Long.parseLong(System.getProperty("start.wait", "3000")),
                java.util.concurrent.TimeUnit.MILLISECONDS);
        Activity activity = controller.get();
        Intent next = org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
        View root = activity.getWindow().getDecorView();
        System.out.println("== Screen of " + activity.getClass().getName());
        printTexts(root);
        if (next != null) {
            System.out.println("== It started " + next.getComponent());
        }
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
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
