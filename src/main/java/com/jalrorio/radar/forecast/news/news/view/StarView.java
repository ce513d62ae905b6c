package com.jalrorio.radar.forecast.news.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrorio.radar.forecast.news.pro.R;

/**
 * Row of five star images, tinted to show a rating.
 */
public class StarView extends LinearLayout {

    public Context context;
    public ImageView star1Img;
    public ImageView star2Img;
    public ImageView star3Img;
    public ImageView star4Img;
    public ImageView star5Img;
    public int starColor;

    public StarView(Context context) {
        super(context);
        init(context);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        inflateViews();
    }

    public final void inflateViews() {
        View.inflate(context, R.layout.view_star, this);

        star1Img = findViewById(R.id.star_1_img);
        star2Img = findViewById(R.id.star_2_img);
        star3Img = findViewById(R.id.star_3_img);
        star4Img = findViewById(R.id.star_4_img);
        star5Img = findViewById(R.id.star_5_img);
    }

    /**
     * A zero defaultColor leaves the current tints alone. The color is only stored here and is
     * applied by setStarNum.
     */
    public void setColor(int color, int defaultColor) {
        if (defaultColor != 0) {
            star1Img.setColorFilter(defaultColor);
            star2Img.setColorFilter(defaultColor);
            star3Img.setColorFilter(defaultColor);
            star4Img.setColorFilter(defaultColor);
            star5Img.setColorFilter(defaultColor);
        }
        starColor = color;
    }

    public void setStarNum(float starNum) {
        // Zero means no color was set, so a fixed yellow is used.
        if (starColor == 0) starColor = 0xfffecd49;
        // The fifth star needs exactly 5. Fractions round down, so 4.5 tints four stars. Stars are
        // only ever tinted, never reset, so a lower count later leaves the earlier tints in place.
        if (starNum == 5) {
            star5Img.setColorFilter(starColor);
        }
        if (starNum >= 4) {
            star4Img.setColorFilter(starColor);
        }
        if (starNum >= 3) {
            star3Img.setColorFilter(starColor);
        }
        if (starNum >= 2) {
            star2Img.setColorFilter(starColor);
        }
        if (starNum >= 1) {
            star1Img.setColorFilter(starColor);
        }
    }
}
