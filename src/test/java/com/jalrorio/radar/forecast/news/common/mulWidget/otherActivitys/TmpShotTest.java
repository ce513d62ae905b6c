package com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import com.jalrorio.radar.forecast.news.pro.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpShotTest {
    static void shot(View root, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/settings/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test public void shots() throws Exception {
        SettingSetBackGroundActivity a = Robolectric.setupActivity(SettingSetBackGroundActivity.class);
        SettingActivityTest.click(a, R.id.setting_set_background_layout_color);
        shot(a.getWindow().getDecorView(), "bg");
        SettingActivityTest.click(a, R.id.setting_set_background_layout_select_color);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        System.out.println("DIALOG " + d.getWidth() + "x" + d.getHeight());
        shot(d, "picker");
        AdWidgetAcitivity w = Robolectric.setupActivity(AdWidgetAcitivity.class);
        shot(w.getWindow().getDecorView(), "adw");
    }
}
