/*
 * Fills a popup with a push message's place, title, text, time and icon. It wires the close button
 * and the body so that both cancel that push's notification before closing. Views are looked up in
 * initListeners and filled in initWithBundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorio.radar.forecast.news.common.details.hourly.HourlyDetailActivity;
import com.jalrorio.radar.forecast.news.pro.R;

/**
 * The weather-condition popup: shows the PushMessage of "popData"; a tap opens the hourly detail
 * screen. Both a tap and close cancel the push's notification.
 */
public class WeatherPopupActivity extends NewsPopActivity {

    public TextView titleView;
    public TextView descriptionView;
    public TextView timeView;
    public ImageView alertIcon;

    @Override
    public void initViews() {
        setPopLayout(R.layout.pop_warning_layout);
    }

    @Override
    public void initListeners() {
        // initWithBundle reads these fields, so it depends on this method having run first.
        titleView = (TextView) findView(R.id.pop_alert_content_title);
        descriptionView = (TextView) findView(R.id.pop_alert_content_desc);
        timeView = (TextView) findView(R.id.pop_alert_content_time);
        alertIcon = (ImageView) findView(R.id.pop_alert_content_layout_ic_alert);
    }

    @Override
    public void initWithBundle(Bundle bundle) {
        final PushMessage push = bundle.getParcelable("popData");
        if (push == null) {
            // Without a message, the popup keeps the layout's own texts, gets no click handlers,
            // and skips showNews.
            return;
        }
        ((TextView) findView(R.id.pop_alert_content_app_name)).setText(R.string.app_name);
        ((ImageView) findView(R.id.pop_alert_content_icon)).setImageResource(R.drawable.app_icon);
        titleView.setText(push.getAddress() + " - " + push.getTitle());
        descriptionView.setText(push.getContent());
        timeView.setText(push.getTime());
        alertIcon.setImageResource(push.getIcon());
        findView(R.id.pop_alert_content_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling by the push's own id removes exactly the notification this popup came
                // from.
                cancelNotification(push.getId());
                close();
            }
        });
        findView(R.id.pop_alert_content_layout_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is started while this activity is still open to serve as its
                // context, and only then does the popup close.
                HourlyDetailActivity.launch(WeatherPopupActivity.this, "weather_condition_push");
                cancelNotification(push.getId());
                close();
            }
        });
        showNews("alert_pop_window");
    }
}
