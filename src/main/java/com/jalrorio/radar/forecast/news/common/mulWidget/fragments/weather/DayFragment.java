/*
 * Draws a seven-day temperature trend chart into an offscreen bitmap and shows it in an image
 * view, which, like the detail text, opens DailyDetailActivity on tap. initViews (and loadData)
 * call loadTrend, which runs loadBitmapAsync. Its runnable calls captureBitmap, then
 * buildTrendBitmap, which chooses data or placeholder mode from WeatherData.isReady() and has
 * drawTrendChart replace trendBitmap. The bitmap then reaches onBitmap, which sets it on
 * trendImage. trendBitmap is shared between the builder and onDestroyView, which recycles it.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.weather;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.jalrorio.radar.forecast.news.common.details.daily.DailyDetailActivity;
import com.blankj.utilcode.util.ResourceUtils;
import com.jalrorio.radar.forecast.news.pro.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.BaseScreenFragment;
import unnamed.CityData;
import unnamed.CityStore;
import unnamed.DensityUtil;
import unnamed.FallbackIconResolver;
import unnamed.WeatherData;
import unnamed.WeatherUtils;

public class DayFragment extends BaseScreenFragment implements BaseScreenFragment.BitmapCallback {
    public CityData currentCity;
    public CityStore cityStore;
    /**
     * The chart most recently created by drawTrendChart. It is replaced on each build and recycled
     * when the view is destroyed.
     */
    public Bitmap trendBitmap;
    public TextView mDetailInfo;
    public LinearLayout mRainfallProbabilityLayout;
    public ImageView trendImage;


    /**
     * Static entry used by the runnable in loadBitmapAsync. It returns whatever trendBitmap holds
     * after the build, which may be an older bitmap if drawing failed before a new one was
     * created.
     */
    public static Bitmap captureBitmap(DayFragment fragment) {
        return fragment.buildTrendBitmap();
    }

    @Override
    public int getLayoutId() {
        return R.layout.weather_fragment_day_layout;
    }

    @Override
    public void loadData() {
        loadTrend();
    }

    public final void loadTrend() {
        loadBitmapAsync(this);
    }

    /**
     * Always asks for seven columns. With data ready the real forecast is drawn; otherwise
     * placeholder columns with "--" text and the unknown icon are drawn.
     */
    public final Bitmap buildTrendBitmap() {
        WeatherData weatherData = WeatherData.getInstance();
        if (weatherData.isReady()) {
            this.drawTrendChart(weatherData, 7, true);
        } else {
            this.drawTrendChart(weatherData, 7, false);
        }
        return trendBitmap;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRecycled guard keeps a bitmap from being recycled twice if the view is torn down
        // again. onBitmap checks isRecycled before display for the same reason.
        if (trendBitmap != null && !trendBitmap.isRecycled()) {
            trendBitmap.recycle();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {


        // Both the chart and the detail text open the same daily detail screen, using the activity
        // held by activityRef.
        trendImage.setOnClickListener(v -> startActivity(new Intent(activityRef.get(), DailyDetailActivity.class)));

        mDetailInfo.setOnClickListener(v -> startActivity(new Intent(activityRef.get(), DailyDetailActivity.class)));

        // The store is created only once per fragment. currentCity is filled from it only when both
        // were unset, so a city assigned beforehand is kept.
        if (cityStore == null) {
            cityStore = new CityStore();
            if (currentCity == null) {
                currentCity = cityStore.getCurrentCity();
            }
        }
        // The chart is built only after the views are bound, because onBitmap needs trendImage to
        // display the result.
        loadTrend();
    }


    /**
     * run() is invoked directly rather than start(), so the runnable executes on the calling
     * thread. The callback therefore touches trendImage on that same thread and finishes before
     * loadBitmapAsync returns. A null or recycled result goes to onEmpty instead.
     */
    public final void loadBitmapAsync(final BitmapCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = captureBitmap(DayFragment.this);
                if (bitmap != null && !bitmap.isRecycled()) {
                    callback.onBitmap(bitmap);
                } else {
                    callback.onEmpty();
                }
            }
        }).run();
    }

    /**
     * Each day gets a column of width widthPixels/days, drawn top to bottom: weekday, date,
     * weather icon, high label, high dot, low dot, low label, umbrella and precipitation text. The
     * band between the high and low curves is filled last. Any exception or OutOfMemoryError stops
     * drawing and is only printed, leaving trendBitmap as far as it got.
     */
    public final void drawTrendChart(WeatherData weatherData, int days, boolean hasData) {
        try {

            // A time tag of 0 hides the rainfall probability row, and nothing here makes it
            // visible again.
            if (weatherData.getTimeTag() == 0)
                mRainfallProbabilityLayout.setVisibility(View.GONE);


            WeatherData.Day todayForecast;
            ArrayList<WeatherData.Day> dailyForecast;
            int count;
            // These start values lie outside any real temperature, so the first day sets both
            // extremes.
            int topTemp = -999;
            int bottomTemp = 999;
            int[] highTemps;
            int[] lowTemps;
            int[] precipitations;

            if (hasData) {
                dailyForecast = weatherData.getDayForecast().getDays();
                // The last forecast entry is left out, so eight entries give seven columns and
                // five give four. An empty list gives -1, and the negative array size below
                // throws, ending the draw through the catch.
                count = dailyForecast.size() - 1;
            } else {
                dailyForecast = null;
                count = days;
            }
            // With no data, count equals days, so seven placeholder columns remain and the
            // temperature arrays stay all zero.
            if (days > count)
                days = count;

            highTemps = new int[days];
            lowTemps = new int[days];
            precipitations = new int[days];

            if (hasData) {
                for (int i = 0; i < days; ++i) {
                    todayForecast = dailyForecast.get(i);
                    WeatherData.Day.DayTime todayDay = todayForecast.getDayTime();
                    int highTemp = todayDay.getHighTemperatureConverted();
                    if (highTemp > topTemp)
                        topTemp = highTemp;
                    int lowTemp = todayDay.getLowTemperatureConverted();
                    if (lowTemp < bottomTemp)
                        bottomTemp = lowTemp;
                    highTemps[i] = highTemp;
                    lowTemps[i] = lowTemp;
                    // The value stored here is printed later with a percent sign under the
                    // umbrella.
                    precipitations[i] = todayForecast.getWeatherIcon();
                }
            }

            int width = Utils.getApp().getResources().getDisplayMetrics().widthPixels;
            int height = DensityUtil.dpToPx(220);    //天气走势图高度
            // For example, a 1080-pixel-wide screen and seven days give 154-pixel columns. The
            // integer cast can leave a few pixels unused at the right edge.
            int itemWidth = (int) (width * 1.0 / days);
            // ARGB_4444 uses half the memory per pixel of ARGB_8888, at the cost of colour depth.
            trendBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(trendBitmap);

            Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bgPaint.setColor(0x99FFFFFF);

            int lineN = 0x64FFFFFF;
            Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            gridPaint.setColor(lineN);
            gridPaint.setStrokeWidth(DensityUtil.dpToPx(2));
            gridPaint.setStyle(Paint.Style.STROKE);

            int colorPeriod = 0x29FFFFFF;
            Paint periodPaint = new Paint();
            periodPaint.setAntiAlias(true);
            periodPaint.setStyle(Paint.Style.FILL);
            periodPaint.setColor(colorPeriod);

            Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            iconPaint.setAlpha(-1);

            Paint textPaint = new Paint();
            textPaint.setAntiAlias(true);

            Paint dashPaint = new Paint();
            dashPaint.setAntiAlias(true);
            dashPaint.setStyle(Paint.Style.STROKE);
            dashPaint.setColor(0x4DFFFFFF);
            dashPaint.setPathEffect(new DashPathEffect(new float[]{DensityUtil.dpToPx(2), DensityUtil.dpToPx(2), DensityUtil.dpToPx(2), DensityUtil.dpToPx(2)}, 0));

            Path highCurvePath = new Path();
            Path gridPath = new Path();
            final int topLineSpace = DensityUtil.dpToPx(13);
            final int textSizeCir = DensityUtil.dpToPx(14);
            final int circleY = topLineSpace + textSizeCir + DensityUtil.dpToPx(7);
            final int textSize_xz = DensityUtil.dpToPx(11);
            final int iconMargin = DensityUtil.dpToPx(14);
            final int iconH = DensityUtil.dpToPx(20);
            final int textSize_temp_b = DensityUtil.dpToPx(6);
            final int textSize_temp = DensityUtil.dpToPx(13);
            final int precipitationSize = DensityUtil.dpToPx(13);     //降雨概率百分比和雨伞的大小
            final int textSize_temp_t = DensityUtil.dpToPx(6);
            final int textSize_recipitation = DensityUtil.dpToPx(11);   //降雨概率文字大小
            final int bottomHeight = DensityUtil.dpToPx(8);

            // Vertical layout in dp: the weekday baseline is at 27, the date baseline at 45, and
            // b0 at 104. b0 is the y of the highest temperature, and the icon and high label sit
            // above it.
            final int dateY = circleY + textSize_xz;
            final int b0 = dateY + iconMargin + iconH + textSize_temp_b * 2 + textSize_temp;
            // k is the height left for the temperature range: 220 minus 173 reserved for labels,
            // the icon and the umbrella row. The curves therefore span about 47dp.
            double k = height - (textSize_temp_b * 2 + b0 + textSize_temp + textSize_temp_t * 2 + precipitationSize + textSize_recipitation + bottomHeight);

            // Pixels per degree, truncated to an int. With k of 141 pixels, a top of 30 and a
            // bottom of 10, delY is 7, so a 25-degree high sits 35 pixels below b0.
            int delY = (int) (k * 1.0 / (topTemp - bottomTemp));
            highCurvePath.moveTo(itemWidth / 2, b0 + (topTemp - highTemps[0]) * delY);
            // Draws a border along the top edge. The second drawPath repaints that line together
            // with the added bottom edge.
            gridPath.moveTo(0, 0);
            gridPath.lineTo(width, 0);
            canvas.drawPath(gridPath, gridPaint);
            gridPath.moveTo(0, height);
            gridPath.lineTo(width, height);
            canvas.drawPath(gridPath, gridPaint);
            for (int i = 0; i < days; ++i) {
                String weekDay = "--";
                String date = "--";
                WeatherData.Day.DayTime dayInfo = null;
                if (hasData) {

                    WeatherData.Day todayForecast1 = dailyForecast.get(i);
                    dayInfo = todayForecast1.getDayTime();
                    String dayName = todayForecast1.getDayName();
                    // Forecast day names are parsed as yyyy-MM-dd. A ParseException aborts the
                    // rest of the chart through the outer catch.
                    Date dayDate = new SimpleDateFormat("yyyy-MM-dd").parse(dayName);
                    // The date uses the pattern from WeatherUtils in the default locale, and the
                    // weekday is its short name.
                    date = new SimpleDateFormat(WeatherUtils.getDateFormatPattern(activityRef.get()), Locale.getDefault()).format(dayDate);
                    weekDay = new SimpleDateFormat("EEE").format(dayDate);
                }
                /*****************画星期显示**********************/
                int txtColor = 0xffffffff;
                textPaint.setColor(txtColor);
                textPaint.setTextSize(textSizeCir);
                // Left edge of column i. Every element below is centred relative to it.
                final int x_0 = itemWidth * i;
                canvas.drawText(weekDay, (float) (x_0 + 1.0 * (itemWidth - textPaint.measureText(weekDay)) / 2), topLineSpace + textSizeCir, textPaint);

                /*****************画日期**************************/
                txtColor = 0x54ffffff;
                textPaint.setColor(txtColor);
                textPaint.setTextSize(textSize_xz);
                canvas.drawText(date, (float) (x_0 + (itemWidth - textPaint.measureText(date)) / 2.0), dateY, textPaint);

                /*******************高温曲线上的点*************************/
                final float x = (float) (itemWidth / 2.0 + x_0);
                final int y = b0 + (topTemp - highTemps[i]) * delY;
                if (hasData) {
                    // The radius is 10 raw pixels, not dp. The umbrella step lowers the shared
                    // paint's alpha, so it is reset to full as for the low circle.
                    iconPaint.setAlpha(0xFF);
                    canvas.drawCircle(x, y, 10, iconPaint);
                }
                // The curve path already starts at the first point, so only later days add
                // segments. Dashed separators are drawn at the left edge of every column after the
                // first.
                if (i != 0) {
                    highCurvePath.lineTo(x, y);
                    gridPath.reset();
                    gridPath.moveTo(x_0, 0);
                    gridPath.lineTo(x_0, height);
                    canvas.drawPath(gridPath, dashPaint);
                }

                /*********************画最高温度温度*********************/
                txtColor = 0xffECC926;
                textPaint.setColor(txtColor);
                textPaint.setTextSize(textSize_temp);
                final String text2 = highTemps[i] + "\u00B0";
                final float top_height = textPaint.measureText(text2);
                final float x2 = (float) (x_0 + 1.0 * (itemWidth - top_height) / 2);
                // The high label's baseline is 6dp above the dot.
                final float top_text_y = y - textSize_temp_b;
                if (hasData) {
                    canvas.drawText(text2, x2, top_text_y, textPaint);
                }

                /*********************画天气示意图*************************/
                final float xpic = (float) ((itemWidth - iconH) / 2.0 + x_0);
                // The icon sits above the high label, offset by a 6dp gap plus the text size, so
                // it rises and falls with the day's high temperature.
                final float ypic = top_text_y - textSize_temp_b - textSize_temp - iconH;
                Rect rect = new Rect((int) xpic, (int) ypic, (int) (xpic + iconH), (int) (iconH + ypic));
                // Placeholder mode uses the generic unknown icon. Otherwise the day's icon code is
                // turned into a string and resolved by FallbackIconResolver. A drawable that is
                // not a BitmapDrawable fails the cast and aborts the draw.
                BitmapDrawable iconDrawable = (BitmapDrawable) ResourceUtils
                        .getDrawable(hasData
                                ? FallbackIconResolver.resolve("" + (hasData ? dayInfo.getWeatherIcon() : 0), false)
                                : R.drawable.ic_unknown_small);
                Bitmap icon = iconDrawable != null ? iconDrawable.getBitmap() : null;
                if (icon != null) {
                    iconPaint.setAlpha(0xFF);// 普通icon
                    canvas.drawBitmap(icon, null, rect, iconPaint);
                }

                /*********************画最低温度温度及曲线*************************/
                final int y3 = b0 + (topTemp - lowTemps[i]) * delY;
                if (hasData) {
                    // The alpha is still 0xFF here, left by the high dot or the icon step.
                    canvas.drawCircle(x, y3, 10, iconPaint);
                }

                txtColor = 0xff75E1FF;
                textPaint.setColor(txtColor);
                textPaint.setTextSize(textSize_temp);
                final String text4 = lowTemps[i] + "\u00B0";
                // The x position that centres the low label in its column.
                final float top_text_x2 = (float) ((float) x_0 + (itemWidth - textPaint.measureText(text4)) * 1.0 / 2);
                // The low label's baseline sits 6dp below the dot plus one text height, mirroring
                // the high label above its dot.
                final float top_text_y3 = textSize_temp_b + y3 + textSize_temp;
                if (hasData) {
                    canvas.drawText(text4, top_text_x2, top_text_y3, textPaint);
                }

                /*********************画下方降雨概率*************************/
                txtColor = 0xC8ffffff;
                textPaint.setColor(txtColor);
                textPaint.setTextSize(textSize_recipitation);
                final String text5 = hasData ? precipitations[i] + "%" : "--";
                // The precipitation text and umbrella are anchored to the bottom edge, not to the
                // curves: the text baseline is at 212dp and the umbrella top at 182dp.
                final float top_text_y4 = height - bottomHeight;
                final float top_text_x4 = (float) ((float) x_0 + (itemWidth - textPaint.measureText(hasData
                        ? precipitations[i] + "%"
                        : "--")) * 1.0 / 2);
                canvas.drawText(text5, top_text_x4, top_text_y4, textPaint);

                /*********************画雨伞*************************/
                final float xpic2 = (float) (x_0 + (itemWidth - precipitationSize) / 2.0);
                final float ypic2 = height - bottomHeight - textSize_recipitation - textSize_temp_t - precipitationSize;
                Rect rect2 = new Rect((int) xpic2, (int) ypic2, (int) (xpic2 + precipitationSize), (int) (precipitationSize + ypic2));
                BitmapDrawable precipitationDrawable = (BitmapDrawable) ResourceUtils
                        .getDrawable(R.drawable.ic_umbrella);
                Bitmap rainIcon = precipitationDrawable != null ? precipitationDrawable.getBitmap() : null;
                if (rainIcon != null) {
                    // The umbrella is drawn at about one third opacity. The next column resets the
                    // alpha before drawing its dot.
                    iconPaint.setAlpha(0x54);// 透明icon
                    canvas.drawBitmap(rainIcon, null, rect2, iconPaint);
                }
            }
            /*********************沿最低温度倒序闭合曲线并填充*************************/
            for (int i = days - 1; i >= 0; --i) {
                highCurvePath.lineTo((float) (itemWidth * i + itemWidth / 2.0), b0 + (topTemp - lowTemps[i]) * delY);
            }
            highCurvePath.close();
            canvas.drawPath(highCurvePath, periodPaint);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the bitmap from loadBitmapAsync. A recycled bitmap is skipped because it can no
     * longer be drawn.
     */
    @Override
    public void onBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            trendImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Nothing is shown when no bitmap was produced, so the image view keeps its previous content.
     */
    @Override
    public void onEmpty() {

    }


}
