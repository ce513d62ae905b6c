/*
 * Shows an outdoor-sport advice card for the current city. initViews sets which texts are hidden
 * and then calls loadAdvice, which loadData also calls; loadAdvice asks a SportAdvisor for advice
 * based on the shared weather data. The listener posts the result to the root view and writes the
 * description into it. A level from 1 to 3 then picks the title and both images through showLevel,
 * and any other level hides the card.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.sport;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorio.radar.forecast.news.pro.R;

import unnamed.BaseScreenFragment;
import unnamed.CityData;
import unnamed.CityStore;
import unnamed.SportAdvisor;
import unnamed.WeatherData;

public class SportFragment extends BaseScreenFragment {

    public TextView mGeneralCommentDescriptionText;

    public TextView mGeneralCommentTitleText;

    public ImageView mSportExpressionImg;

    public ImageView mSportTypeImg;

    public TextView mTextViewLimit;

    @Override
    public int getLayoutId() {
        return R.layout.weather_fragment_sport_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Runs before loadAdvice, so the description and limit texts have their visibility set
        // before any advice arrives.
        updateLimitVisibility();
        loadAdvice();
    }

    @Override
    public void loadData() {
        loadAdvice();
    }

    public final void loadAdvice() {
        CityData currentCity = new CityStore().getCurrentCity();
        WeatherData weatherData = WeatherData.getInstance();
        // With no city or no ready weather data, no advisor is created and the card is hidden.
        if (currentCity == null || weatherData == null || !weatherData.isReady()) {
            this.rootView.setVisibility(View.GONE);
        } else {
            new SportAdvisor(this.activityRef.get(), weatherData, currentCity.getCityId(), new SportAdvisor.AdviceListener() {
                @Override
                public void onAdviceReady(final String description, final int lookType) {
                    // An empty description leaves the card as it was. The advice comes from the
                    // advisor's worker thread, so the views change on the main thread.
                    if (!TextUtils.isEmpty(description)) {
                        SportFragment.this.rootView.post(() -> {
                            // The screen may have closed (views unbound) before this runs.
                            if (SportFragment.this.mGeneralCommentDescriptionText == null) {
                                return;
                            }
                            SportFragment.this.mGeneralCommentDescriptionText.clearComposingText();
                            SportFragment.this.mGeneralCommentDescriptionText.setText(description);
                            if (SportFragment.this.checkLevelValid(lookType)) {
                                SportFragment.this.showLevel(lookType);
                            } else {
                                SportFragment.this.rootView.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            });
        }
    }

    public final void updateLimitVisibility() {
        // The description is hidden only in an Arabic region, while the limit text is always
        // hidden.
        if (isArabicRegion(this.activityRef.get())) {
            this.mGeneralCommentDescriptionText.setVisibility(View.GONE);
        }
        this.mTextViewLimit.setVisibility(View.GONE);
    }

    public final boolean isArabicRegion(Context context) {
        // Only checks the locale before a fixed cutoff time; afterwards always false.
        if (System.currentTimeMillis() > 1467734400000L) {
            return false;
        }
        return context.getResources().getConfiguration().locale.getLanguage().contains("ar");
    }

    /**
     * Only 1 to 3 are accepted because showLevel indexes arrays of three items with level - 1.
     */
    public final boolean checkLevelValid(int level) {
        return 1 == level || 2 == level || 3 == level;
    }

    public final void showLevel(int level) {
        // Example: level 2 gives index 1, so the second sport_level title is shown upper-cased in
        // the default locale, with the good sport icon and emoji. The card is made visible only
        // here.
        this.mGeneralCommentTitleText.setText(getResources().getTextArray(R.array.sport_level)[level - 1].toString().toUpperCase());
        this.rootView.setVisibility(View.VISIBLE);
        this.mSportTypeImg.setImageDrawable(getResources().getDrawable(new int[]{R.drawable.ic_outdoorsport_bad, R.drawable.ic_outdoorsport_good, R.drawable.ic_outdoorsport_perfect}[level - 1]));
        this.mSportExpressionImg.setImageDrawable(getResources().getDrawable(new int[]{R.drawable.ic_bad_emoji, R.drawable.ic_good_emoji, R.drawable.ic_perfect_emoji}[level - 1]));
    }
}
