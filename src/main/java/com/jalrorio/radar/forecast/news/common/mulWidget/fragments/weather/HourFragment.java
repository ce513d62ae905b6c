/*
 * Draws an hourly temperature chart into a single bitmap and shows it in trendImage. loadData and
 * initViews both call loadTrend, which builds the bitmap on the calling thread and hands it back
 * through this fragment's own onBitmap or onEmpty. buildTrendBitmap reads the WeatherData
 * singleton. When it is ready, drawTrend plots up to 24 hours with a curve, thunder shading,
 * labels and icons; otherwise it draws five placeholder columns with "--" labels and a generic
 * icon. The bitmap lives in trendBitmap and is recycled in onDestroyView, and tapping either bound
 * view opens HourlyDetailActivity.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.weather;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorio.radar.forecast.news.common.details.hourly.HourlyDetailActivity;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.jalrorio.radar.forecast.news.pro.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.BaseScreenFragment;
import unnamed.CityData;
import unnamed.CityStore;
import unnamed.DensityUtil;
import unnamed.FallbackIconResolver;
import unnamed.ScreenUtil;
import unnamed.WeatherData;
import unnamed.WeatherPrefs;
import unnamed.WeatherUtils;

/**
 * Shows the coming hours' temperature curve, drawn into one bitmap that fills trendImage. The
 * fragment is its own BitmapCallback, so it receives the bitmap it builds.
 */
public class HourFragment extends BaseScreenFragment implements BaseScreenFragment.BitmapCallback{
    /**
     * Latest chart bitmap, overwritten by each successful drawTrend and recycled when the view is
     * destroyed.
     */
    public Bitmap trendBitmap;
    /**
     * mDetailInfo and trendImage are assigned by HourFragment_ViewBinding from the layout, so they
     * are null before binding and after unbind.
     */
    public TextView mDetailInfo;
    public ImageView trendImage;
    public CityStore cityStore;
    public CityData currentCity;

    @Override
    public int getLayoutId() {
        return R.layout.weather_fragment_hour_layout;
    }

    @Override
    public void loadData() {
        loadTrend();
    }

    /**
     * Delivers the chart to this fragment's own onBitmap, or to onEmpty when no bitmap is
     * available.
     */
    public void loadTrend(){
        loadBitmapAsync(this);
    }


    /**
     * Returns the trendBitmap field rather than drawTrend's result, so when both allocations fail
     * it is whatever the field held before, possibly null.
     */
    public final Bitmap buildTrendBitmap() {

        WeatherData weatherData = WeatherData.getInstance();
        // Ready data selects hourly mode, where the 0 is ignored; otherwise five placeholder
        // columns are drawn.
        if (weatherData.isReady()) {
            drawTrend(weatherData, 0, true);
        } else {
            drawTrend(weatherData, 5, false);
        }
        return trendBitmap;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the chart's pixels along with the view; the check skips a bitmap that was never
        // built or is already recycled.
        if (trendBitmap!=null && !trendBitmap.isRecycled()) {
            trendBitmap.recycle();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Both views open the hourly detail screen, using the activity held by the base class's
        // reference.
        mDetailInfo.setOnClickListener(v -> startActivity(new Intent(activityRef.get(), HourlyDetailActivity.class)));
        trendImage.setOnClickListener(v -> startActivity(new Intent(activityRef.get(), HourlyDetailActivity.class)));

        // The store and the city are created only once and kept across later initViews calls.
        if(cityStore==null){
            cityStore = new CityStore();
        }
        if(currentCity==null){
            currentCity = cityStore.getCurrentCity();
        }
        loadTrend();

    }

    /**
     * Whatever thread calls this also runs drawTrend, which resizes trendImage, so the view change
     * happens on the caller's thread.
     */
    public void loadBitmapAsync(final BaseScreenFragment.BitmapCallback callback) {
        // run() executes the work synchronously on the calling thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap  = buildTrendBitmap();
                // Null here means no bitmap has been built yet.
                if (bitmap!=null){
                    callback.onBitmap(bitmap);
                }else {
                    callback.onEmpty();
                }
            }
        }).run();
    }

    /**
     * howlong is the column count only when hourly is false. In hourly mode the count is
     * min(hours, 24). The image view is resized to the bitmap width before drawing.
     */
    public final Bitmap drawTrend(WeatherData data, int howlong, boolean hourly) {
        // hours stays null in placeholder mode, so every later use of it is guarded by hourly.
        ArrayList<WeatherData.Hour> hours = null;
        if (hourly) {
            hours = data.getHourForecast().getHours();
        }
        // Sentinels that the first real temperature replaces; in placeholder mode no temperatures
        // are read, so they stay as they are.
        int high = -9999;
        int low = 9999;
        // Column count: in hourly mode at most 24, so 30 forecast hours give 24 columns and 10
        // give 10.
        int days = 24;
        if (hourly) {
            if (hours.size() <= 24) {
                days = hours.size();
            } else {
                days = 24;
            }
        } else {
            days = howlong;
        }

        int[] temps = new int[days];
        if (hourly) {
            for (int i = 0; i < days; i++) {
                WeatherData.Hour hour = hours.get(i);
                // A null hour leaves its temperature at 0 and does not affect high or low.
                if (hour != null) {
                    int max = hour.getDisplayTemperature();
                    if (max > high) {
                        high = hour.getDisplayTemperature();
                    }

                    if (max < low) {
                        low = hour.getDisplayTemperature();
                    }
                    temps[i] = max;
                }
            }
        }
        int width = 0;
        if (hourly) {
            // Hourly columns are a fixed 38dp, so 24 of them exceed a phone's width; placeholder
            // columns split the screen width into five.
            width = DensityUtil.dp2px(38);
        } else {
            width = ScreenUtil.getScreenWidth() / 5;
        }
        // Total width, e.g. 24 columns of 38dp plus 8dp give 920dp; trendImage is resized to match
        // before anything is drawn.
        int parentWidth = width * days + (hourly ? DensityUtil.dp2px(8) : 1);
        ViewGroup.LayoutParams params = trendImage.getLayoutParams();
        params.width = parentWidth;
        trendImage.setLayoutParams(params);

         int parentHeight = DensityUtil.dp2px(153);

        // ARGB_4444 is tried first and RGB_565 on OutOfMemoryError; if that also fails the method
        // returns null and trendBitmap keeps its old value.
        try {
            trendBitmap = Bitmap.createBitmap(parentWidth, parentHeight, Bitmap.Config.ARGB_4444);
        } catch (OutOfMemoryError e) {
            try {
                trendBitmap = Bitmap.createBitmap(parentWidth, parentHeight, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError e2) {
                return null;
            }
        }
        final Canvas canvas = new Canvas(trendBitmap);

        // Paint画笔
        Paint paint = null;

        // 画笔颜色
        int paintColor = Color.parseColor("#ccffffff");

        int xstart = DensityUtil.dp2px(1);
        // 合理坐标位置
        Path p = new Path();
        float dev = 0;
        // dev is pixels per degree; equal high and low leave it 0, so every point then sits on the
        // lower dashed line.
        if (high != low) {
            // integer division: whole pixels per degree
            dev = parentHeight / (high - low);
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int padding = DensityUtil.dp2px(45);
        int leftSp = DensityUtil.dp2px(16);
        // Y of the lowest temperature; the highest sits at padding. With parentHeight 300, high 20
        // and low 10, dev is 30, so 10° maps to padding + 105 and 20° to padding.
        float verrCord = padding + parentHeight * 0.35f;
        int xPos = 0;
        if (hourly) {
            for (int i = 0; i < days; i++) {
                if (i == 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(paintColor);
                    // The first point only starts the path; segments are drawn from the second
                    // column on.
                    p.moveTo(leftSp, padding + (parentHeight - (temps[0] - low) * dev) * 0.35f);
                } else {
                    // Each point is placed 16dp into its column.
                    xPos = i * width + leftSp;

                    p.lineTo(xPos, padding + (parentHeight - (temps[i] - low) * dev) * 0.35f);

                    // p holds only the segment from the previous point, because it is reset after
                    // every column.
                    canvas.drawPath(p, paint);

                    // shade the hour below the curve when thunder is likely
                    boolean needShowbg = false;
                    // A null hour counts as 0% and is not shaded.
                    float thunderProbability = hours.get(i) != null ? hours.get(i).getProbabilityOfThunder() : 0;
                    // Thresholds stack, each higher one overriding the previous tint: 60% gets the
                    // second tint, 80% the third, and 15% or less none.
                    if (thunderProbability > 15) {
                        paint.setColor(Color.parseColor("#33249bff"));
                        needShowbg = true;
                    }
                    if (thunderProbability > 50) {
                        paint.setColor(Color.parseColor("#33a47eeb"));

                    }
                    if (thunderProbability > 75) {
                        paint.setColor(Color.parseColor("#33f9637e"));
                    }

                    if (needShowbg) {

                        // The path, still holding the curve segment, is extended into a closed
                        // area: down from the previous point to 40dp below the baseline, across to
                        // 1dp short of this point's x, and up to this point.
                        float temCord = padding + (parentHeight - (temps[i] - low) * dev) * 0.35f;
                        p.moveTo(xPos - width, padding + (parentHeight - (temps[i - 1] - low) * dev) * 0.35f);
                        p.lineTo(xPos - width, verrCord + DensityUtil.dp2px(40));
                        p.lineTo(xPos - xstart, verrCord + DensityUtil.dp2px(40));
                        p.lineTo(xPos - xstart, temCord);

                        paint.setStyle(Paint.Style.FILL_AND_STROKE);
                        if (needShowbg) {
                            int p_iconWidth = DensityUtil.dp2px(18);
                            int lCenterX = xPos - width + width / 2;
                            // The thunder icon is centred in the column between the two points,
                            // just above the midpoint between the curve and the bitmap's bottom,
                            // with the percentage text just below it.
                            float lCenterY = temCord + (parentHeight - temCord) / 2.0f;
                            float lStartX = lCenterX - p_iconWidth / 2;
                            float lEndY = lCenterY - p_iconWidth - DensityUtil.dp2px(2);
                            Rect rleft = new Rect(
                                    (int) (lStartX),
                                    (int) (lEndY),
                                    (int) (lStartX + p_iconWidth),
                                    (int) (lCenterY - DensityUtil.dp2px(2)));

                            canvas.drawPath(p, paint);

                            // The icon drawable is converted to a bitmap again for each shaded
                            // column.
                            Bitmap tBitmap = ImageUtils.drawable2Bitmap(ResourceUtils.getDrawable(R.drawable.weather_fragment_hourly_ic_thunder));
                            canvas.drawBitmap(tBitmap, null, rleft, paint);
                            // Colour and style change here for the text and are restored right
                            // after this branch, before the next segment.
                            paint.setColor(Color.WHITE);
                            int size = DensityUtil.dp2px(14);
                            paint.setTextSize(size);
                            canvas.drawText(hours.get(i).getProbabilityOfThunder() + "%",
                                    lStartX - DensityUtil.dp2px(2),
                                    lCenterY + p_iconWidth / 2, paint);
                        }

                    } else {
                        p.lineTo(xPos, padding + (parentHeight - (temps[i] - low) * dev) * 0.35f);
                        canvas.drawPath(p, paint);
                    }

                    paint.setColor(paintColor);
                    paint.setStyle(Paint.Style.STROKE);

                    // Starting a fresh path at this point stops later drawPath calls from
                    // redrawing or refilling earlier segments.
                    p.reset();
                    p.moveTo(xPos, padding + (parentHeight - (temps[i] - low) * dev) * 0.35f);
                }
            }

            // Dots reuse the stroke paint left after the loop and have a fixed 10px radius.
            for (int i = 0; i < days; i++) {
                canvas.drawCircle(i * width + leftSp, padding + (parentHeight - (temps[i] - low) * dev) * 0.35f, 10, paint);
            }
        }

        Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(Color.parseColor("#66ffffff"));
        dashPaint.setStrokeWidth(2);

        dashPaint.setPathEffect(new DashPathEffect(new float[]{4, 8}, 1));
        float maxLeftw = (padding + parentHeight * 0.35f);
        canvas.drawLine(0, maxLeftw, parentWidth, maxLeftw, dashPaint);
        canvas.drawLine(0, (padding), parentWidth, (padding), dashPaint);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#99ffffff"));
        paint.setStrokeWidth(2);
        canvas.drawLine(0, maxLeftw + DensityUtil.dp2px(40), parentWidth, maxLeftw + DensityUtil.dp2px(40), paint);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        int textsize = DensityUtil.dp2px(10);
        paint.setTextSize(textsize);

        // x轴
        for (int i = 0; i < days; i++) {
            // Columns whose index is at most WeatherUtils.getHoursSinceUpdate() are grey: a value
            // of 2 greys columns 0, 1 and 2.
            if (WeatherUtils.getHoursSinceUpdate() >= i) {
                paint.setColor(Color.parseColor("#aa999999"));
            } else {
                paint.setColor(Color.parseColor("#ffffffff"));
            }
            if (hourly) {
                try {
                    // Time labels sit 13dp below the shading floor; a failure on one column, such
                    // as a null hour, skips only that label.
                    canvas.drawText(hours.get(i).getDisplayTime(), (i) * width + leftSp - DensityUtil.dp2px(12), maxLeftw + DensityUtil.dp2px(53), paint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Placeholder labels are centred in their column using the measured text width.
                canvas.drawText("--", (i) * width + width / 2 - (int) paint.measureText("--") / 2, maxLeftw + DensityUtil.dp2px(53), paint);
            }
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        textsize = DensityUtil.dp2px(14);
        paint.setTextSize(textsize);
        for (int i = 0; i < days; i++) {
            if (hourly) {
                try {
                    // Temperatures are drawn 8dp above their point and 10dp left of its x.
                    canvas.drawText(hours.get(i).getDisplayTemperature() + "°", (i) * width + leftSp - DensityUtil.dp2px(10), padding + (parentHeight - (hours.get(i).getDisplayTemperature() - low) * dev) * 0.35f - DensityUtil.dp2px(8), paint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Bitmap bitmap = null;
        // The parse pattern follows the 24-hour preference, so getDisplayTime must use the same
        // pattern; a parse failure is caught and leaves iconResId at 0.
        SimpleDateFormat sdf = WeatherPrefs.get24HourFormat(0) ? new SimpleDateFormat("HH:mm", Locale.US) : new SimpleDateFormat("hh a", Locale.US);
        for (int i = 0; i < days; i++) {
            bitmap = null;
            int iconResId = 0;
            if (hourly) {
                try {
                    String code = hours.get(i).getWeatherIcon() + "";
                    boolean night = WeatherUtils.isNightTime(sdf.parse(hours.get(i).getDisplayTime()).getTime());
                    iconResId = FallbackIconResolver.resolve(code, night);
                } catch (final Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                }

            }

            if (!hourly) {

                iconResId = R.drawable.ic_unknown_small;
            }
            try {
                // A drawable that is not a BitmapDrawable, or any other failure here, is caught
                // and leaves that column without an icon.
                bitmap = ((BitmapDrawable) ResourceUtils.getDrawable(iconResId)).getBitmap();


                int finaliconwidth = DensityUtil.dp2px(20);
                int posx = 0;
                int half = 0;
                if (hourly) {
                    posx = (i) * width + leftSp;
                    half = DensityUtil.dp2px(10);
                } else {
                    posx = (i) * width + width / 2;
                    half = finaliconwidth / 2;
                }

                float posy = 0;

                if (hourly) {
                    // Icons are 20dp squares centred on the column's x, with their top 42dp above
                    // the curve point.
                    posy = padding + (parentHeight - (hours.get(i).getDisplayTemperature() - low) * dev) * 0.35f - DensityUtil.dp2px(42);
                } else {

                    // Placeholder icons are placed as if the temperature were 0.
                    posy = padding + (parentHeight - (0 - low) * dev) * 0.35f - DensityUtil.dp2px(42);
                }
                Rect rect = new Rect(posx - half, (int) posy, posx - half
                        + finaliconwidth, (int) (posy + finaliconwidth));
                canvas.drawBitmap(bitmap, null, rect, paint);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return trendBitmap;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // A recycled bitmap is skipped, since drawing it would throw.
        if (bitmap != null && !bitmap.isRecycled()) {
            trendImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Does nothing, so trendImage keeps whatever image it already had.
     */
    @Override
    public void onEmpty() {

    }


}
