/*
 * Shows an air-quality alert popup. It sets its layout, binds the views, then fills them from an
 * AirQuality in the launch bundle, the current city and the current time. initWithBundle uses the
 * fields bound in initListeners, so binding must come first or those views are null. The content
 * area opens the current-conditions detail screen before the popup cancels its notification and
 * closes.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorio.radar.forecast.news.common.details.current.CurrentDetailActivity;
import com.jalrorio.radar.forecast.news.pro.R;

public class AqiAlertPopup extends NewsPopActivity {

    public ImageView bgLayout;
    public ImageView iconImage;
    public ImageView alertIcon;

    public TextView appNameText;
    public TextView titleText;
    public TextView descText;
    public TextView timeText;

    @Override
    public void initViews() {
        // Sets the popup's content layout; the ids looked up in initListeners belong to it.
        setPopLayout(R.layout.pop_aqi_layout);
    }

    @Override
    public void initListeners() {
        // Only binds views to fields; the click listeners are attached later, in initWithBundle.
        appNameText = (TextView) findView(R.id.pop_alert_content_app_name);
        iconImage = (ImageView) findView(R.id.pop_alert_content_icon);
        titleText = (TextView) findView(R.id.pop_alert_content_title);
        descText = (TextView) findView(R.id.pop_alert_content_desc);
        timeText = (TextView) findView(R.id.pop_alert_content_time);
        bgLayout = (ImageView) findView(R.id.pop_alert_content_layout_bg);
        alertIcon = (ImageView) findView(R.id.pop_alert_content_layout_ic_alert);
    }

    @Override
    public void initWithBundle(Bundle bundle) {
        final AirQuality airQuality = bundle.getParcelable("popData");
        // With no AirQuality under popData, no view is filled, no click handler is set and
        // showNews is not called.
        if (airQuality != null) {
            appNameText.setText(R.string.app_name);
            iconImage.setImageResource(R.drawable.app_icon);

            CityStore cityStore = new CityStore();
            CityData cityData = cityStore.getCurrentCity();

            titleText.setText(cityData.getCityName() + " - "
                    + getResources().getString(R.string.aqi_alert_title));
            // The description, background color and alert icon are all derived from the same aqi
            // value through AqiCalculator.
            descText.setText(getResources().getString(AqiCalculator.getLevelDescription(airQuality.aqi)));

            bgLayout.setBackgroundColor(AqiCalculator.getColor(airQuality.aqi));

            alertIcon.setImageResource(AqiCalculator.getIconResId(airQuality.aqi));

            // The shown time is when the popup is filled, not when the air-quality reading was
            // taken.
            long time = System.currentTimeMillis();
            timeText.setText(WeatherPrefs.formatMonthDate(time));

            findView(R.id.pop_alert_content_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both close paths cancel the AQI alert notification.
                    cancelNotification(AqiPopupShower.NOTIFICATION_ID);
                    close();
                }
            });

            findView(R.id.pop_alert_content_layout_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen is started before the notification is cancelled and the
                    // popup closes, with the string aqi_push passed along.
                    CurrentDetailActivity.start(AqiAlertPopup.this, "aqi_push");
                    cancelNotification(AqiPopupShower.NOTIFICATION_ID);
                    close();
                }
            });

            showNews("aqi_pop_window");
        }

    }

    @Override
    public void onNewsOpened() {
        super.onNewsOpened();
    }
}
