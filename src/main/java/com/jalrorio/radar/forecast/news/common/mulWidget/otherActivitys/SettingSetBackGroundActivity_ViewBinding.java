/*
 * Connects the background-style layout to SettingSetBackGroundActivity. It fills the activity's
 * three radio images, color row, OK view and preview, and attaches a debouncing click listener to
 * six views that all forward to the single onClick, which tells them apart by id. Each clicked
 * view is also kept here so unbind can remove its listener. unbind nulls the activity fields,
 * detaches the listeners and then calls the base unbind, and may run only once.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.utils.base.BaseActivity_ViewBinding;
import com.jalrorio.radar.forecast.news.pro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingSetBackGroundActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SettingSetBackGroundActivity target;

  public View viewSelectColor;

  public View viewOk;

  public View viewPhoto;

  public View viewColor;

  public View viewPhotoPro;

  public View viewCancel;

  /**
   * A missing id, or a view of the wrong type, throws IllegalStateException while binding, with
   * the description string naming the field or method.
   */
  public SettingSetBackGroundActivity_ViewBinding(SettingSetBackGroundActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mImageViewColor = Utils.findRequiredViewAsType(source, R.id.setting_set_background_radio_button_color, "field 'mImageViewColor'", ImageView.class);
    target.mImageViewPhoto = Utils.findRequiredViewAsType(source, R.id.setting_set_background_radio_button_photo, "field 'mImageViewPhoto'", ImageView.class);
    target.mImageViewPro = Utils.findRequiredViewAsType(source, R.id.setting_set_background_radio_button_photo_pro, "field 'mImageViewPro'", ImageView.class);
    // The color row and OK view are stored in the activity as plain Views and also get listeners,
    // so they appear both in activity fields and in this binding's view fields.
    view = Utils.findRequiredView(source, R.id.setting_set_background_layout_select_color, "field 'mLayoutSelectColor' and method 'onClick'");
    target.mLayoutSelectColor = view;
    viewSelectColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_set_background_item_ok, "field 'mOk' and method 'onClick'");
    target.mOk = view;
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only as a field: the activity paints its background, but it has no listener.
    target.mPreviewColor = Utils.findRequiredViewAsType(source, R.id.setting_set_background_item_preview, "field 'mPreviewColor'", TextView.class);
    // The photo, color and pro rows are not stored in the activity; onClick identifies them by id
    // to set backgroundMode to 0, 2 or 3.
    view = Utils.findRequiredView(source, R.id.setting_set_background_layout_photo, "method 'onClick'");
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_set_background_layout_color, "method 'onClick'");
    viewColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_set_background_layout_photo_pro, "method 'onClick'");
    viewPhotoPro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cancel closes the screen through onClick without writing anything.
    view = Utils.findRequiredView(source, R.id.setting_set_background_item_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. Afterwards the
   * activity's view fields are null, so updateBackgroundMode or the picker callback would fail if
   * run after it.
   */
  @Override
  public void unbind() {
    SettingSetBackGroundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewColor = null;
    target.mImageViewPhoto = null;
    target.mImageViewPro = null;
    target.mLayoutSelectColor = null;
    target.mOk = null;
    target.mPreviewColor = null;

    // Removing the listeners drops the views' hold on the activity, which the anonymous listeners
    // captured from the constructor parameter.
    viewSelectColor.setOnClickListener(null);
    viewSelectColor = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewColor.setOnClickListener(null);
    viewColor = null;
    viewPhotoPro.setOnClickListener(null);
    viewPhotoPro = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    super.unbind();
  }
}
