/*
 * Renders one day card of the time-machine strip: initViews inflates the card layout into this
 * LinearLayout, tints its icons white and picks a style from index, then showDay fills the date,
 * weekday, high and low temperatures and precipitation share from a DayData. Index 3 gets bold
 * text, a visible background image and another center-line drawable, and indexes 2, 3 and 6 lose
 * the divider line. Styling happens inside initViews, so index must already hold its value when
 * the constructor runs, and a later setIndex changes only the stored number.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.timeMachine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorio.radar.forecast.news.pro.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.DayData;
import unnamed.ForecastUtils;
import unnamed.WeatherUtils;

public class DayItemView extends LinearLayout {

    public TextView highTempView;
    public TextView lowTempView;
    public TextView monthView;
    public TextView precipPercentView;
    public TextView weekView;

    /**
     * Position in the strip, 0 to 6 as created by the fragment; the single-argument and attribute
     * constructors leave it 0, so those cards get the plain style.
     */
    public int index;
    public String dateText, weekText;
    public int whiteColor;

    public DayItemView(Context context) {
        super(context);
        initViews(context);
    }

    public DayItemView(Context context, int day) {
        super(context);
        // Assigned before initViews because that method reads index to choose the style.
        index = day;
        initViews(context);
    }

    public DayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_time_machine_day, this);
        whiteColor = context.getResources().getColor(R.color.white);
        monthView = findViewById(R.id.card_time_machine_day_month);
        weekView = findViewById(R.id.card_time_machine_day_week);
        highTempView = findViewById(R.id.card_time_machine_day_high_temp);
        lowTempView = findViewById(R.id.card_time_machine_day_low_temp);
        precipPercentView = findViewById(R.id.card_time_machine_day_pric_percent);
        ImageView lineView = findViewById(R.id.card_time_machine_day_line);
        ImageView backgroundImage = findViewById(R.id.card_time_machine_day_background_image);
        backgroundImage.setColorFilter(whiteColor);
        TextView centerLine = findViewById(R.id.card_time_machine_day_center_line);
        ImageView tempCenterLine = findViewById(R.id.card_time_machine_day_temp_center_line);
        ImageView rainIcon = findViewById(R.id.img_rain_icon);
        if (index == 3){
            backgroundImage.setVisibility(VISIBLE);
            centerLine.setVisibility(GONE);
            monthView.getPaint().setFakeBoldText(true);
            weekView.getPaint().setFakeBoldText(true);
            highTempView.getPaint().setFakeBoldText(true);
            lowTempView.getPaint().setFakeBoldText(true);
            precipPercentView.getPaint().setFakeBoldText(true);
            tempCenterLine.setImageResource(R.drawable.card_time_machine_line2);
        }else {
            backgroundImage.setVisibility(GONE);
            centerLine.setVisibility(VISIBLE);
        }
        tempCenterLine.setColorFilter(whiteColor);
        rainIcon.setColorFilter(whiteColor);
        lineView.setColorFilter(whiteColor);
        if (index == 6 || index == 3 || index==2){
            lineView.setVisibility(GONE);
        }
    }

    /**
     * Formats the time, in epoch milliseconds, with the app's date pattern into dateText, and maps
     * Date.getDay(), 0 for Sunday through 6 in the default time zone, to a short weekday name in
     * weekText; showDay reads both right after the call.
     */
    public final void bindDate(Long time) {
        Date timeObj = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat(WeatherUtils.getDateFormatPattern(getContext()));
        this.dateText = dateFormat.format(timeObj);
        this.weekText = ForecastUtils.getShortWeekday(timeObj.getDay());
    }

    public int getIndex() {
        return index;
    }

    /**
     * Ignores its argument and only requests a redraw; the card text is set by showDay.
     */
    public void setDayData(DayData day) {
        invalidate();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void showDay(DayData day){
        //init temperature unit
        boolean celsius = day.isCelsius();
        //init day time
        bindDate(day.getTime());
        monthView.setText(dateText);
        weekView.setText(weekText);

        //init temp
        int highTemp,lowTemp;
        // The cast truncates before conversion, so a high of 21.9 becomes 21 and only then goes
        // through celsiusToFahrenheit when the day is not flagged Celsius.
        highTemp = convertTemp(celsius, (int)day.getHighTemp());
        lowTemp = convertTemp(celsius, (int)day.getLowTemp());
        String highTempString = highTemp + "°";
        String lowTempString = lowTemp + "°";

        highTempView.setText(highTempString);
        lowTempView.setText(lowTempString);

        // Dividing as float keeps the fraction: 2 precipitation samples out of 7 give 2 / 7 * 100
        // = 28.57, which the int cast then truncates to 28.
        float percentInFloat = (float) day.getPrecipCount() / day.getTotalCount() * 100;
        int percentInInt = (int) percentInFloat;
        String percentString = "" + percentInInt + "%";

        precipPercentView.setText(percentString);
    }

    /**
     * Input temperatures are treated as Celsius; only a day not flagged Celsius is converted.
     */
    public final int convertTemp(boolean celsius, int temperature) {
        if (!celsius) {
            temperature = WeatherUtils.celsiusToFahrenheit(temperature);
        }
        return temperature;
    }

}
