/*
 * Base LinearLayout for the detail cards. It stores a card name and height, and provides
 * refreshData, init and setTypeface as empty defaults that subclasses override or leave as no-ops.
 */
package com.jalrorio.radar.forecast.news.common.details.cardinterface;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.CardNamed;
import unnamed.CardRefreshable;
import unnamed.CardSized;
import unnamed.TypefaceSettable;

public class AmberCardView extends LinearLayout implements CardRefreshable, CardNamed, CardSized, TypefaceSettable {

    public int cardHeight;
    public String cardName;

    /**
     * Only this constructor sets cardName. The two inflation constructors leave it null.
     */
    public AmberCardView(Context context, String name) {
        super(context);
        init(context);
        setCardName(name);
    }

    public int getCardHeight() {
        return cardHeight;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardHeight(int height) {
        cardHeight = height;
    }

    public void setCardName(String name) {
        cardName = name;
    }


    public AmberCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AmberCardView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        init(context);
    }

    /**
     * Empty default. Each card subclass puts its loading here, and AqiCardView still calls it
     * first through super.
     */
    public void refreshData() {

    }

    /**
     * Final and empty, and every constructor calls it before any name is set. Subclasses cannot
     * hook in here, so they do their view setup in their own constructors after super returns.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void init(Context context) {

    }

    @Override
    public void setTypeface(Typeface typeface) {

    }


}
