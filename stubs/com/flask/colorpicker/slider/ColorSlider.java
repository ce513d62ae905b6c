package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;

/**
 * Part of the colour picker stand-in (the library is not served here): a horizontal bar drawn
 * as a gradient, with a handle at the value a touch sets (0 at the left, 1 at the right).
 */
abstract class ColorSlider extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected ColorPickerView colorPicker;
    protected int color = Color.WHITE;
    protected float value = 1f;

    ColorSlider(Context context) {
        super(context);
    }

    public void setColorPicker(ColorPickerView colorPicker) {
        this.colorPicker = colorPicker;
    }

    public void setColor(int color) {
        this.color = color;
        value = valueOf(color);
        invalidate();
    }

    /** The slider's value for a colour. */
    abstract float valueOf(int color);

    /** The gradient's colours at the left and right ends for the current colour. */
    abstract int[] ends();

    /** Hands a new value to the picker. */
    abstract void onValueChanged(float value);

    @Override
    protected void onDraw(Canvas canvas) {
        float half = getHeight() / 2f;
        int[] ends = ends();
        paint.setShader(new LinearGradient(half, 0, getWidth() - half, 0, ends[0], ends[1], Shader.TileMode.CLAMP));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(half, half / 2, getWidth() - half, half * 1.5f, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(half / 4);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(half + (getWidth() - 2 * half) * value, half, half * 0.75f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float half = getHeight() / 2f;
        float width = getWidth() - 2 * half;
        if (width > 0) {
            value = Math.max(0f, Math.min(1f, (event.getX() - half) / width));
            if (colorPicker != null) {
                onValueChanged(value);
            }
            invalidate();
        }
        return true;
    }
}
