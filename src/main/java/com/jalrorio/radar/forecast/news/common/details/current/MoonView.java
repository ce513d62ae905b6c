/*
 * Moon card that shows today's phase icon and description and the dates of the next new and full
 * moon. refreshData sets rotationOffset to 180 for southern-hemisphere cities, then updateMoonView
 * asks AstroCalculator for a MoonInfo. It maps the scaled phase percent to one of eight icon
 * bands, and the sign of that percent picks a rotation of 0 or 180 degrees on top of the offset.
 * The views are bound by ButterKnife through MoonView_ViewBinding once the layout is inflated.
 */
package com.jalrorio.radar.forecast.news.common.details.current;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrorio.radar.forecast.news.common.details.cardinterface.AmberCardView;
import com.jalrorio.radar.forecast.news.pro.R;

import unnamed.AstroCalculator;
import unnamed.CityData;
import unnamed.CityStore;
import unnamed.MoonInfo;

public class MoonView extends AmberCardView {
    public Context context;

    public TextView mNextFullDate;
    public TextView mNextNewDate;

    public TextView mTodayDesc;

    public ImageView mTodayMoonImg;

    /**
     * Added to every rotation setTodayRotation applies. It is 0 until refreshData sees a southern
     * latitude.
     */
    public int rotationOffset;

    public AstroCalculator moonCalculator;
    public MoonInfo moonInfo;

    public MoonView(Context context, String name) {
        super(context, name);
        this.context = context;

        View.inflate(this.context, R.layout.card_moon_view, this);

        // Must follow inflate, because the binding looks the views up inside this card's children.
        ButterKnife.bind(this);
    }

    @Override
    public void refreshData() {
        CityData entry = new CityStore().getCurrentCity();
        if (entry != null) {
            // Only latitudes in [-90, 0) count as southern. For example, -33.9 gives an offset of
            // 180, while the equator at 0 keeps the current value.
            if (entry.getLat() < 0.0 && entry.getLat() >= -90) {
                rotationOffset = 180;
            }
        }
        // Runs even when there is no current city, so the moon still updates with the offset left
        // as it was.
        updateMoonView();
    }

    public final void updateMoonView() {
        moonCalculator = new AstroCalculator(context);

        moonCalculator.calculate();
        moonInfo = moonCalculator.getMoonInfo();

        // Dividing by 100 and casting truncates toward zero, and the sign is captured before abs.
        // For example, a phase of -3000 gives -30, positiveFlag false and abs 30, which falls in
        // the 19–32 band: ic_moon_25 at 180 degrees plus the offset. Zero counts as not positive.
        int percent = (int) (moonInfo.getPhasePercent() / 100);
        boolean positiveFlag = percent > 0;
        percent = Math.abs(percent);

        // Each band is a separate if with non-overlapping limits, so at most one matches. Anything
        // above 100 matches none, and the icon and rotation stay as they were.
        if(percent == 0) {
            setTodayRotation(0);
            setTodayIcon(R.drawable.ic_moon_5);
        }

        if(percent == 100) {
            setTodayRotation(0);
            setTodayIcon(R.drawable.ic_moon_100);
        }

        if(percent > 0 && percent <= 5) {
            // Positive values draw at 0 degrees and negative ones at 180, each plus
            // rotationOffset. The same icon serves both sides of the cycle.
            if(positiveFlag) {
                setTodayRotation(0);
                setTodayIcon(R.drawable.ic_moon_5);
            } else {
                setTodayIcon(R.drawable.ic_moon_5);
                setTodayRotation(180);
            }
        }

        if(percent > 5 && percent <= 19) {
            if(positiveFlag) {
                setTodayRotation(0);
                setTodayIcon(R.drawable.ic_moon_15);
            } else {
                setTodayIcon(R.drawable.ic_moon_15);
                setTodayRotation(180);
            }
        }

        if(percent > 19 && percent <= 32) {
            if(positiveFlag) {
                setTodayRotation(0);
                setTodayIcon(R.drawable.ic_moon_25);
            } else {
                setTodayIcon(R.drawable.ic_moon_25);
                setTodayRotation(180);
            }
        }

        if(percent > 32 && percent <= 45) {
            if(positiveFlag) {
                setTodayRotation(0);
                setTodayIcon(R.drawable.ic_moon_35);
            } else {
                setTodayIcon(R.drawable.ic_moon_35);
                setTodayRotation(180);
            }
        }

        if(percent > 45 && percent <= 57) {
            if(positiveFlag) {
                setTodayRotation(0);
                setTodayIcon(R.drawable.ic_moon_50);
            } else {
                setTodayIcon(R.drawable.ic_moon_50);
                setTodayRotation(180);
            }
        }

        if(percent > 57 && percent <= 70) {
            if(positiveFlag) {
                setTodayRotation(0);
                setTodayIcon(R.drawable.ic_moon_65);
            } else {
                setTodayIcon(R.drawable.ic_moon_65);
                setTodayRotation(180);
            }
        }

        if(percent > 70 && percent <= 80) {
            if(positiveFlag) {
                setTodayRotation(0);
                setTodayIcon(R.drawable.ic_moon_75);
            } else {
                setTodayIcon(R.drawable.ic_moon_75);
                setTodayRotation(180);
            }
        }

        if(percent > 80 && percent <= 95) {
            if(positiveFlag) {
                setTodayRotation(0);
                setTodayIcon(R.drawable.ic_moon_85);
            } else {
                setTodayIcon(R.drawable.ic_moon_85);
                setTodayRotation(180);
            }
        }

        // 96 to 99 reuse the full-moon icon, the same as exactly 100.
        if(percent > 95 && percent < 100) {
            if(positiveFlag) {
                setTodayRotation(0);
                setTodayIcon(R.drawable.ic_moon_100);
            } else {
                setTodayIcon(R.drawable.ic_moon_100);
                setTodayRotation(180);
            }
        }

        mTodayDesc.setText(moonInfo.getTodayDesc());

        mNextNewDate.setText(moonInfo.getNextNewDate());
        mNextFullDate.setText(moonInfo.getNextFullDate());
    }

    // in degree
    private void setTodayRotation(float rotation) {
        // The null checks let these helpers run harmlessly if the image view was not bound.
        if(mTodayMoonImg != null) {
            mTodayMoonImg.setRotation(rotationOffset + rotation);
        }
    }

    private void setTodayIcon(int drawableId) {
        if(mTodayMoonImg != null) {
            mTodayMoonImg.setImageResource(drawableId);
        }
    }
}
