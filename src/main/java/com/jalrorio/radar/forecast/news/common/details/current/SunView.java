/*
 * Card wrapper that inflates a layout containing a SunCanvasView and forwards refreshData to it,
 * so all loading and drawing happen in the canvas view.
 */
package com.jalrorio.radar.forecast.news.common.details.current;

import android.content.Context;
import android.view.View;

import com.jalrorio.radar.forecast.news.common.details.cardinterface.AmberCardView;
import com.jalrorio.radar.forecast.news.pro.R;

public class SunView extends AmberCardView{
    public Context context;
    public SunCanvasView sunCanvas;

    public SunView(Context context, String name) {
        super(context, name);
        this.context = context;

        initViews();
    }

    public final void initViews() {
        View.inflate(context, R.layout.card_sun_view, this);
        sunCanvas = findViewById(R.id.sun_canvas_view);
    }

    @Override
    public void refreshData() {
        sunCanvas.refreshData();
    }
}
