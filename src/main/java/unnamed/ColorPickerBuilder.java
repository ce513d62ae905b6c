package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;
import com.jalrorio.radar.forecast.news.pro.R;

/**
 * Builds a dialog holding a color wheel, optional lightness and alpha sliders,
 * an optional hex input and an optional color preview.
 */
public class ColorPickerBuilder {

    public AlertDialog.Builder dialogBuilder;
    public ColorPickerView pickerView;

    public LinearLayout root;
    public LightnessSlider lightnessSlider;
    public AlphaSlider alphaSlider;

    public EditText colorEdit;
    public LinearLayout colorPreview;

    public boolean showLightness = true;
    public boolean showAlpha = true;

    public boolean showEdit = false;
    public boolean showPreview = false;

    public int maxPreviewColors = 1;
    public int padding = 0;

    /**
     * Five fixed slots. A null slot ends the list for countColors, and setInitialColor fills only
     * slot 0.
     */
    public Integer[] initialColors = new Integer[5];

    /**
     * Creates a builder for the given context.
     */
    public static ColorPickerBuilder create(Context context) {
        return new ColorPickerBuilder(context);
    }

    public ColorPickerBuilder(Context context) {
        this(context, 0);
    }

    public ColorPickerBuilder(Context context, int theme) {

        // Resource dimensions are rounded to whole pixels. Left, right and bottom use the slider
        // margin; top uses the title gap.
        padding = getDimensionPixels(context, R.dimen.default_slider_margin);
        int paddingBottom = getDimensionPixels(context, R.dimen.default_slider_margin_btw_title);

        dialogBuilder = new AlertDialog.Builder(context, theme);

        // root container
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, paddingBottom, padding, padding);

        // color picker view
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);

        // Height 0 with weight 1 lets the wheel take whatever height the sliders, edit box and
        // preview added later leave free.
        params.weight = 1;
        pickerView = new ColorPickerView(context);
        root.addView(pickerView, params);

        // set the custom dialog layout
        dialogBuilder.setView(root);
    }

    /**
     * Build the ColorPickerDialog.
     */
    public AlertDialog build() {
        Context context = dialogBuilder.getContext();

        // Initial colours are applied here, not in the constructor, so setInitialColor calls made
        // before build take effect.
        pickerView.setInitialColors(this.initialColors, this.countColors(this.initialColors));


        // Views are appended in this order: lightness, alpha, edit, preview. The addView order
        // fixes their order on screen below the wheel.
        if (showLightness) {
            // lightness slider
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, getDimensionPixels(context, R.dimen.default_slider_height));

            lightnessSlider = new LightnessSlider(context);
            lightnessSlider.setLayoutParams(params);
            root.addView(lightnessSlider);
            // The slider is linked to the picker before its colour is set.
            pickerView.setLightnessSlider(lightnessSlider);
            lightnessSlider.setColor(getFirstColor(initialColors));
        }

        if (showAlpha) {
            // alpha slider
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, getDimensionPixels(context, R.dimen.default_slider_height));

            alphaSlider = new AlphaSlider(context);
            alphaSlider.setLayoutParams(params);
            root.addView(alphaSlider);
            pickerView.setAlphaSlider(alphaSlider);
            alphaSlider.setColor(getFirstColor(initialColors));
        }

        if (showEdit) {
            // color edit (hex)
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            colorEdit = (EditText) View.inflate(context, R.layout.picker_edit, null);
            colorEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            colorEdit.setSingleLine();
            colorEdit.setVisibility(View.GONE);

            // 9 leaves room for a hash and eight hex digits with alpha; 7 for a hash and six
            // without.
            int maxLength = showAlpha ? 9 : 7;
            colorEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(maxLength)});


            root.addView(colorEdit, params);
            colorEdit.setText(ColorUtils.toHexString(getFirstColor(initialColors), showAlpha));
            pickerView.setColorEdit(colorEdit);
        }

        if (showPreview) {
            // preview
            colorPreview = (LinearLayout) View.inflate(context, R.layout.color_preview, null);

            colorPreview.setVisibility(View.GONE);
            root.addView(colorPreview);
            // Preview frames are drawn for at most maxPreviewColors slots, stopping at the first
            // null; the default of 1 shows only slot 0.
            if (initialColors.length != 0) {
                // draw and add initial colors preview frames
                for (int i = 0; i < initialColors.length; i++) {
                    if (i < maxPreviewColors && initialColors[i] != null) {
                        LinearLayout previewFrame = (LinearLayout) View.inflate(context, R.layout.color_selector, null);
                        ImageView image = (ImageView) previewFrame.findViewById(R.id.image_preview);
                        image.setImageDrawable(new ColorDrawable(initialColors[i]));
                        colorPreview.addView(previewFrame);
                    } else {
                        break;
                    }
                }
            } else {
                // default white frame
                ImageView image = (ImageView) View.inflate(context, R.layout.color_selector, null);
                image.setImageDrawable(new ColorDrawable(Color.WHITE));
            }
            // Made visible only after all frames are in place.
            colorPreview.setVisibility(View.VISIBLE);
            pickerView.setColorPreview(colorPreview, countColors(initialColors));
        }

        // Each build call appends new slider, edit and preview views to the same root.
        return dialogBuilder.create();
    }

    /**
     * Stops at the first null, so an empty array or a null first slot gives 0. With three colours,
     * the last i is 2, giving (2+1)/2 = 1.
     */
    public final Integer countColors(Integer[] array) {
        Integer count = 0;
        for (int i = 0; i < array.length; i++) {
            if (array[i] == null) {
                break;
            }
            count = (i + 1) / 2;
        }
        return count;
    }

    /**
     * Set the title for the dialog.
     *
     * @param titleRes String resource ID
     */
    public ColorPickerBuilder setTitleRes(int titleRes) {
        dialogBuilder.setTitle(titleRes);
        return this;
    }

    /**
     * Disable both the lightness and alpha sliders.
     */
    public ColorPickerBuilder disableSliders() {
        showLightness = false;
        showAlpha = false;
        return this;
    }

    /**
     * Set the density of the color wheel.
     *
     * @param value the density
     */
    public ColorPickerBuilder setDensity(int value) {
        pickerView.setDensity(value);
        return this;
    }

    /**
     * Model of the wheel to use.
     *
     * @param renderer the type of the color wheel
     */
    public ColorPickerBuilder setRenderer(ColorPickerView.WHEEL_TYPE renderer) {
        ColorWheelRenderer wheel = ColorWheelFactory.createWheel(renderer);
        pickerView.setRenderer(wheel);
        return this;
    }

    /**
     * Show only the alpha slider.
     */
    public ColorPickerBuilder showAlphaOnly() {
        showLightness = false;
        showAlpha = true;
        return this;
    }

    /**
     * Show only the lightness slider.
     */
    public ColorPickerBuilder showLightnessOnly() {
        showLightness = true;
        showAlpha = false;
        return this;
    }

    /**
     * Indexes the array with countColors. With only slot 0 set, the count is 0 and slot 0 is
     * returned; with no colour set, white.
     */
    public final int getFirstColor(Integer[] array) {
        Integer index = countColors(array);
        if (index == null || array[index] == null) {
            return Color.WHITE;
        } else {
            return array[index];
        }
    }

    /**
     * Set the first initial color of the wheel.
     */
    public ColorPickerBuilder setInitialColor(int color) {
        initialColors[0] = color;
        return this;
    }

    public static int getDimensionPixels(Context context, int id) {
        // Adding 0.5 before truncating rounds a positive dimension to the nearest pixel: 10.6
        // becomes 11, 10.4 becomes 10.
        return (int) (context.getResources().getDimension(id) + 0.5f);
    }

    /**
     * Set the title for the dialog.
     *
     * @param title the title text
     */
    public ColorPickerBuilder setTitle(String title) {
        dialogBuilder.setTitle(title);
        return this;
    }

    /**
     * Set the positive button text and listener for the dialog.
     *
     * @param positiveButtonRes
     * @param listenerInterface
     */
    public ColorPickerBuilder setPositiveButton(int positiveButtonRes, final ColorPickerClickListener listenerInterface) {
        // The colour is read from the picker when the button is clicked, not when the button is
        // set up.
        dialogBuilder.setPositiveButton(positiveButtonRes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                notifyListener(dialog, listenerInterface);
            }
        });
        return this;
    }

    /**
     * Set the positive button text and listener for the dialog.
     *
     * @param positiveButtonText
     * @param listenerInterface
     */
    public ColorPickerBuilder setPositiveButton(CharSequence positiveButtonText, final ColorPickerClickListener listenerInterface) {
        dialogBuilder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                notifyListener(dialog, listenerInterface);
            }
        });
        return this;
    }

    /**
     * Set the negative button text and listener for the dialog.
     *
     * @param negativeButtonRes
     * @param listener
     */
    public ColorPickerBuilder setNegativeButton(int negativeButtonRes, DialogInterface.OnClickListener listener) {
        dialogBuilder.setNegativeButton(negativeButtonRes, listener);
        return this;
    }

    /**
     * Set the negative button text and listener for the dialog.
     *
     * @param negativeButtonText
     * @param listener
     */
    public ColorPickerBuilder setNegativeButton(CharSequence negativeButtonText, DialogInterface.OnClickListener listener) {
        dialogBuilder.setNegativeButton(negativeButtonText, listener);
        return this;
    }

    public final void notifyListener(DialogInterface dialog,
                                ColorPickerClickListener listenerInterface) {
        // Read at call time, so the listener gets the current selection and every colour the
        // picker holds.
        int selectedColor = pickerView.getSelectedColor();
        Integer[] colors = pickerView.getAllColors();
        listenerInterface.onClick(dialog, selectedColor, colors);
    }
}
