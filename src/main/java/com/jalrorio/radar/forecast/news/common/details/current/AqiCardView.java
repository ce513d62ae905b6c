/*
 * Air-quality card that stays hidden until a positive AQI value arrives. refreshData takes the
 * current city and passes its id to loadAqi, which reads a string from preferences and hands it to
 * an async query. On success the result is posted to the main-thread handler and updateUi fills
 * the title, description and progress animation. Errors are ignored, so the card just stays gone.
 */
package com.jalrorio.radar.forecast.news.common.details.current;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrorio.radar.forecast.news.common.details.cardinterface.AmberCardView;
import com.jalrorio.radar.forecast.news.common.mulWidget.aqi.widget.AqiProgressView;
import com.jalrorio.radar.forecast.news.pro.R;

import unnamed.AirQualityApi;
import unnamed.AqiCalculator;
import unnamed.CityData;
import unnamed.CityStore;
import unnamed.AirQuality;
import unnamed.WeatherPrefs;

public class AqiCardView extends AmberCardView {
    public Context context;

    /**
     * Bound to the main looper so that updateUi touches views on the UI thread, whichever thread
     * the query listener calls back on.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public LinearLayout contentLayout;
    public TextView titleView;
    public TextView descView;

    public AqiProgressView progressView;

    public AqiCardView(Context context, String name) {
        super(context, name);
        this.context = context;

        // Starts GONE, and only updateUi with aqi above zero shows it. A missing city, an empty
        // string, a query error or a zero AQI all leave the card hidden.
        setVisibility(GONE);

        initViews();
    }

    public final void initViews() {
        View.inflate(context, R.layout.card_view_aqi, this);
        contentLayout = findViewById(R.id.card_view_aqi_content);
        titleView = findViewById(R.id.card_view_aqi_title);
        descView = findViewById(R.id.card_view_aqi_desc);
        progressView = findViewById(R.id.aqiProgressView);
    }

    @Override
    public void refreshData() {
        super.refreshData();

        CityData city = new CityStore().getCurrentCity();
        if (city != null) {
            loadAqi(city.getCityId());
        }
    }

    /**
     * TextUtils.isEmpty covers both null and "", and in either case no request is made.
     */
    public final void loadAqi(int cityId) {
        String url = WeatherPrefs.getAqiDataJson(cityId);
        if (!TextUtils.isEmpty(url)) {
            AirQualityApi.queryAsync(context, url, new AirQualityApi.AirQualityListener() {
                @Override
                public void onSuccess(final AirQuality data) {
                    handler.post(() -> updateUi(data));
                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    /**
     * Values of zero or below change nothing, so a card shown earlier keeps its old content.
     */
    public final void updateUi(AirQuality data) {
        if (data.aqi > 0.0f) {
            setVisibility(VISIBLE);

            titleView.setText(AqiCalculator.getLevelName(data.aqi));
            descView.setText(AqiCalculator.getLevelDescription(data.aqi));

            progressView.setMaxProgress(data.aqi);
            progressView.startProgressAnimation();
            progressView.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The content is made visible at alpha 0 and faded to 1 over 500 ms, so it
                    // appears as the progress animation starts instead of popping in.
                    contentLayout.setVisibility(VISIBLE);
                    contentLayout.setAlpha(0.0f);
                    contentLayout.animate().alpha(1.0f).setDuration(500L).start();
                }
            });
        }
    }
}
