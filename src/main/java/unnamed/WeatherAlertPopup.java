/*
 * Popup that shows one weather alert read from the "popData" parcelable in its extras. initViews
 * sets the layout, initListeners looks up the views and wires the close button, and initWithBundle
 * fills the views in, so the views must be found before initWithBundle runs. Both closing and
 * tapping the alert cancel the alert notification first.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorio.radar.forecast.news.common.mulWidget.FragmentManagerActivity;
import com.jalrorio.radar.forecast.news.pro.R;

public class WeatherAlertPopup extends NewsPopActivity {

    public TextView appNameView;
    public ImageView appIconView;
    public TextView titleView;
    public TextView descriptionView;
    public TextView timeView;
    public ImageView alertIcon;

    @Override
    public void initWithBundle(Bundle extras) {
        final ParcelableEntry entry = extras.getParcelable("popData");
        // With no entry, the views keep their layout content and no click listener is set on the
        // alert content; only the close button acts.
        if (null != entry) {
            appNameView.setText(R.string.app_name);
            appIconView.setImageResource(R.drawable.app_icon);
            // For a label of Paris, the title reads "Paris - " followed by the weather_alert
            // string.
            titleView.setText(entry.getLabel() + " - " + getString(R.string.weather_alert));
            descriptionView.setText(entry.getValue());
            timeView.setText(WeatherUtils.getCurrentTimeText());
            // The entry's count is used as the tint color for the alert icon.
            alertIcon.setColorFilter(entry.getCount());
            findView(R.id.pop_alert_content_layout_container)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelNotification(WarningNotifier.NOTIFICATION_ID);

                            // Opens FragmentManagerActivity with the alert's city label and the
                            // weather_warn flag set, then closes this popup.
                            Intent intent = new Intent(WeatherAlertPopup.this, FragmentManagerActivity.class);
                            intent.setPackage(getPackageName());
                            intent.putExtra("weather_warn_city", entry.getLabel());
                            intent.putExtra("weather_warn", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                            close();
                        }
                    });
        }
    }

    @Override
    public void initViews() {
        setPopLayout(R.layout.pop_warning_layout);
    }

    @Override
    public void initListeners() {
        appNameView = (TextView) findView(R.id.pop_alert_content_app_name);
        appIconView = (ImageView) findView(R.id.pop_alert_content_icon);
        titleView = (TextView) findView(R.id.pop_alert_content_title);
        descriptionView = (TextView) findView(R.id.pop_alert_content_desc);
        timeView = (TextView) findView(R.id.pop_alert_content_time);
        alertIcon = (ImageView) findView(R.id.pop_alert_content_layout_ic_alert);

        // Only the notification is cancelled here; no other screen is opened.
        findView(R.id.pop_alert_content_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelNotification(WarningNotifier.NOTIFICATION_ID);
                        close();
                    }
                });
    }
}
