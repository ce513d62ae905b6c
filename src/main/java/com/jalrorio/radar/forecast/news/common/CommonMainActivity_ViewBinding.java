/*
 * Binds the rl_process RelativeLayout into CommonMainActivity.mRlView and clears it on unbind. The
 * constructor fails through findRequiredViewAsType if that view is missing or of another type.
 * Unbind may run only once; a second call throws IllegalStateException.
 */
package com.jalrorio.radar.forecast.news.common;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.utils.base.BaseActivity_ViewBinding;
import com.jalrorio.radar.forecast.news.pro.R;

import butterknife.internal.Utils;

public class CommonMainActivity_ViewBinding extends BaseActivity_ViewBinding {
    public CommonMainActivity target;

    public CommonMainActivity_ViewBinding(CommonMainActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mRlView = Utils.findRequiredViewAsType(source, R.id.rl_process, "field 'mRlView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CommonMainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind take the already-cleared branch.
        this.target = null;
        target.mRlView = null;
        super.unbind();
    }
}
