/*
 * Lays its wheel out again on every draw and touch, and keeps the picked colour only in its own
 * fields. The library view's colour-changed and colour-selected listeners are absent here, so a
 * pick reaches other code only through the sliders, the text field, the preview and getAllColors.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

import java.util.List;

import unnamed.ColorPoint;
import unnamed.ColorWheelFactory;
import unnamed.DrawState;
import unnamed.ColorWheelRenderer;

/**
 * Stand-in for the colour picker library's ColorPickerView (not served here): a wheel of colour
 * dots, hue by angle and saturation by distance from the centre, in rings as many as the density.
 * The renderer (unnamed.ColorWheelRenderer) holds the dots the view lays out and draws; a touch picks
 * the nearest dot, and the lightness and alpha sliders set the value and alpha of the picked colour.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorWheelRenderer renderer = ColorWheelFactory.createWheel(WHEEL_TYPE.FLOWER);
    private int density = 10;
    private float lightness = 1f;
    private int alpha = 0xFF;
    private float[] selectedHsv = {0f, 0f, 1f};
    private Integer[] initialColors = {null, null, null, null, null};
    private int colorSelection;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;
    private EditText colorEdit;
    private LinearLayout colorPreview;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View; the library's view also reads its density, wheel type and
     * slider settings from them.
     */
    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitialColors(Integer[] colors, int selectedColor) {
        this.initialColors = colors;
        this.colorSelection = selectedColor;
        Integer color = colors[selectedColor];
        if (color != null) {
            setColor(color);
        }
    }

    private void setColor(int color) {
        Color.colorToHSV(color, selectedHsv);
        lightness = selectedHsv[2];
        alpha = Color.alpha(color);
        invalidate();
    }

    public void setLightnessSlider(LightnessSlider lightnessSlider) {
        this.lightnessSlider = lightnessSlider;
        lightnessSlider.setColorPicker(this);
    }

    public void setAlphaSlider(AlphaSlider alphaSlider) {
        this.alphaSlider = alphaSlider;
        alphaSlider.setColorPicker(this);
    }

    public void setColorEdit(EditText colorEdit) {
        this.colorEdit = colorEdit;
        // Only shows the field; the library's view also listens to it so that typed hex colours
        // move the picker, which cannot happen here.
        colorEdit.setVisibility(VISIBLE);
    }

    public void setColorPreview(LinearLayout colorPreview, Integer selectedColor) {
        this.colorPreview = colorPreview;
        this.colorSelection = selectedColor == null ? 0 : selectedColor;
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    /** Called by the lightness slider: 0 is black, 1 the full colour. */
    public void setLightness(float lightness) {
        this.lightness = lightness;
        onColorChanged();
    }

    /** Called by the alpha slider: 0 is transparent, 1 opaque. */
    public void setAlphaValue(float alpha) {
        this.alpha = Math.round(alpha * 255);
        onColorChanged();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(alpha, new float[]{selectedHsv[0], selectedHsv[1], lightness});
    }

    public Integer[] getAllColors() {
        return initialColors;
    }

    private void onColorChanged() {
        int color = getSelectedColor();
        if (colorSelection >= 0 && colorSelection < initialColors.length) {
            initialColors[colorSelection] = color;
        }
        if (lightnessSlider != null) {
            lightnessSlider.setColor(color);
        }
        if (alphaSlider != null) {
            alphaSlider.setColor(color);
        }
        if (colorEdit != null) {
            colorEdit.setText(String.format("#%08X", color));
        }
        if (colorPreview != null && colorSelection < colorPreview.getChildCount()) {
            colorPreview.getChildAt(colorSelection).setBackgroundColor(color);
        }
        invalidate();
    }

    /**
     * Lays the wheel's dots out in the renderer for the view's size: rings as many as the density,
     * hue by angle and saturation by distance from the centre, in the coordinates of the largest
     * centred square. The renderer's state gets the canvas, that square, the dot radius and the
     * picked colour.
     */
    private float layoutWheel(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float dotRadius = size / (4f * density);
        float radius = size / 2f - dotRadius;
        DrawState state = new DrawState();
        state.canvas = canvas;
        state.right = size;
        state.bottom = size;
        state.strokeWidth = dotRadius;
        state.color = getSelectedColor();
        renderer.setCurrent(state);
        renderer.clear();
        List<ColorPoint> points = renderer.getItems();
        for (int ring = 0; ring < density; ring++) {
            float ringRadius = radius * ring / (density - 1);
            int dots = ring == 0 ? 1 : (int) Math.max(6, Math.PI * ringRadius / dotRadius);
            for (int i = 0; i < dots; i++) {
                double angle = 2 * Math.PI * i / dots;
                float[] hsv = {(float) Math.toDegrees(angle), ringRadius / radius, 1f};
                points.add(new ColorPoint(size / 2f + (float) (Math.cos(angle) * ringRadius),
                        size / 2f - (float) (Math.sin(angle) * ringRadius), hsv));
            }
        }
        return dotRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        canvas.save();
        canvas.translate((getWidth() - size) / 2f, (getHeight() - size) / 2f);
        float dotRadius = layoutWheel(canvas);
        paint.setStyle(Paint.Style.FILL);
        for (ColorPoint point : renderer.getItems()) {
            paint.setColor(Color.HSVToColor(alpha, point.getHsvWithValue(lightness)));
            canvas.drawCircle(point.getX(), point.getY(), dotRadius, paint);
        }
        float radius = size / 2f - dotRadius;
        float selectedRadius = radius * selectedHsv[1];
        double angle = Math.toRadians(selectedHsv[0]);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dotRadius / 3);
        paint.setColor(lightness > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(size / 2f + (float) (Math.cos(angle) * selectedRadius),
                size / 2f - (float) (Math.sin(angle) * selectedRadius), dotRadius * 1.4f, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return true;
        }
        layoutWheel(null);
        float x = event.getX() - (getWidth() - size) / 2f;
        float y = event.getY() - (getHeight() - size) / 2f;
        ColorPoint nearest = null;
        double best = Double.MAX_VALUE;
        for (ColorPoint point : renderer.getItems()) {
            double distance = point.distanceSquared(x, y);
            if (distance < best) {
                best = distance;
                nearest = point;
            }
        }
        if (nearest != null) {
            selectedHsv = nearest.getHsv().clone();
            onColorChanged();
        }
        return true;
    }
}
