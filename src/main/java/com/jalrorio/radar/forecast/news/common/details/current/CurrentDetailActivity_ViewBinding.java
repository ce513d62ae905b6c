/*
 * Binding class that looks up the activity's background image, content container and toolbar by id
 * and writes them into its public fields. unbind nulls them again.
 */
package com.jalrorio.radar.forecast.news.common.details.current;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.utils.base.BaseActivity_ViewBinding;
import com.jalrorio.radar.forecast.news.pro.R;

import butterknife.internal.Utils;

public class CurrentDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    public CurrentDetailActivity target;

    /**
     * Each lookup passes the target field name as its description string.
     */
    public CurrentDetailActivity_ViewBinding(CurrentDetailActivity target, View source) {
        // The base binding runs first. findRequiredViewAsType throws when an id is missing or the
        // view has the wrong type, so layout changes must keep these ids and types.
        super(target, source);
        this.target = target;

        target.backgroundImg = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'backgroundImg'", ImageView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    /**
     * A second call throws because target is cleared on the first. The fields are nulled before
     * the base class unbinds.
     */
    @Override
    public void unbind() {
        CurrentDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.backgroundImg = null;
        target.contentView = null;
        target.mToolbar = null;

        super.unbind();
    }
}
