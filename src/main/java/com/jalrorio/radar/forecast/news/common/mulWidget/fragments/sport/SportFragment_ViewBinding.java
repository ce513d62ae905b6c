/*
 * Binds the sport fragment's five views from its layout and releases them on unbind. After
 * unbinding, fragment code sees these fields as null, which is why the advice callback checks the
 * description text before it writes to it.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.fragments.sport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.utils.base.BaseFragment_ViewBinding;
import com.jalrorio.radar.forecast.news.pro.R;

import butterknife.internal.Utils;

public class SportFragment_ViewBinding extends BaseFragment_ViewBinding {
    public SportFragment target;

    public SportFragment_ViewBinding(SportFragment target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup throws, naming the field, if the id is missing or has another view type, so
        // every field is set to a view once the constructor returns.
        target.mGeneralCommentDescriptionText = Utils.findRequiredViewAsType(source, R.id.text_sport_words_description, "field 'mGeneralCommentDescriptionText'", TextView.class);
        target.mGeneralCommentTitleText = Utils.findRequiredViewAsType(source, R.id.text_sport_words_title, "field 'mGeneralCommentTitleText'", TextView.class);
        target.mSportExpressionImg = Utils.findRequiredViewAsType(source, R.id.img_sport_look, "field 'mSportExpressionImg'", ImageView.class);
        target.mSportTypeImg = Utils.findRequiredViewAsType(source, R.id.img_sport_type, "field 'mSportTypeImg'", ImageView.class);
        target.mTextViewLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit_day, "field 'mTextViewLimit'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second call throws because target is already null. Every bound field is nulled before
        // super.unbind(), so the fragment keeps no view references after unbinding.
        SportFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mGeneralCommentDescriptionText = null;
        target.mGeneralCommentTitleText = null;
        target.mSportExpressionImg = null;
        target.mSportTypeImg = null;
        target.mTextViewLimit = null;
        super.unbind();
    }
}
