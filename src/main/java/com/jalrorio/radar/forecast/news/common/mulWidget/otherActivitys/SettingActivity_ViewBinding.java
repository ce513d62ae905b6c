/*
 * Connects the settings screen's layout to SettingActivity. The constructor looks up each required
 * view in the source hierarchy and stores the text views and toolbar into the activity's fields.
 * It also attaches a debouncing click listener that forwards to one of four activity handlers:
 * onClick, presunitOnClickListener, internalOnclickLister or windunitOnclickLister. Each view that
 * gets a listener is also kept in a field of this binding so unbind can detach the listener later.
 * unbind must run after construction and at most once; it clears the activity's fields, removes
 * the listeners and then lets the base binding release its own part.
 */
package com.jalrorio.radar.forecast.news.common.mulWidget.otherActivitys;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.utils.base.BaseActivity_ViewBinding;
import com.jalrorio.radar.forecast.news.pro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity that receives the views. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  public SettingActivity target;

  /**
   * Each View field below holds a view a listener was set on, so unbind can call
   * setOnClickListener(null) on exactly those views, whether or not the activity also has a field
   * for them.
   */
  public View viewReportMorOff;

  public View viewReportMorOn;

  public View viewReportNigOff;

  public View viewReportNigOn;

  public View viewTv12Hour;

  public View viewTv24Hour;

  public View viewMapDarkSky;

  public View viewMapWindy;

  public View viewTempC;

  public View viewTempF;

  public View viewClosePushNo;

  public View viewClosePushYes;

  /**
   * The six pressure-unit views are bound here only for clicks; the activity reaches them as a
   * group through presunitTextview, which is filled at the end of the constructor.
   */
  public View viewPresUnit1;

  public View viewPresUnit2;

  public View viewPresUnit3;

  public View viewPresUnit4;

  public View viewPresUnit5;

  public View viewPresUnit6;

  /**
   * Refresh options are numbered 1, 2, 3, 4 and 6 with no 5; the same five ids, in that order,
   * make up internalTextview.
   */
  public View viewRefresh1;

  public View viewRefresh2;

  public View viewRefresh3;

  public View viewRefresh4;

  public View viewRefresh6;

  /**
   * Five wind-speed unit views, matched in the same order by windunitTextview.
   */
  public View viewWindUnit1;

  public View viewWindUnit2;

  public View viewWindUnit3;

  public View viewWindUnit4;

  public View viewWindUnit5;

  /**
   * Row views for rate, language, background, help and ad blocking, all routed to the activity's
   * onClick.
   */
  public View viewRateUs;

  public View viewChangeLanguage;

  public View viewBackgroundLayout;

  public View viewHelp;

  public View viewBlockAd;

  /**
   * Runs the base binding first, then binds view by view. If an id is missing from source, or a
   * view has the wrong type, findRequiredView or castView throws an IllegalStateException whose
   * description string names the field or method. So a layout change that drops or retypes one of
   * these ids fails when the screen is bound rather than on a later click.
   */
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    super(target, source);

    // Stored so unbind can reach the activity. The listeners below read the constructor parameter,
    // not this field, so removing them in unbind is what drops the views' references to the
    // activity.
    this.target = target;

    View view;
    // Pattern for a view with both a field and a handler: look it up once, cast it to TextView for
    // the activity field, remember the raw view for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_close_moring_report_yes, "field 'mReportMorOff' and method 'onClick'");
    target.mReportMorOff = Utils.castView(view, R.id.tv_close_moring_report_yes, "field 'mReportMorOff'", TextView.class);
    viewReportMorOff = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled and clicks are re-enabled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view, so onClick must tell the report, time, map, temperature and
        // push toggles and the row views apart by the view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_moring_report_no, "field 'mReportMorOn' and method 'onClick'");
    target.mReportMorOn = Utils.castView(view, R.id.tv_close_moring_report_no, "field 'mReportMorOn'", TextView.class);
    viewReportMorOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_night_report_yes, "field 'mReportNigOff' and method 'onClick'");
    target.mReportNigOff = Utils.castView(view, R.id.tv_close_night_report_yes, "field 'mReportNigOff'", TextView.class);
    viewReportNigOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_night_report_no, "field 'mReportNigOn' and method 'onClick'");
    target.mReportNigOn = Utils.castView(view, R.id.tv_close_night_report_no, "field 'mReportNigOn'", TextView.class);
    viewReportNigOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only as a field; it gets no listener here, so this binding keeps no view for it to
    // clear in unbind.
    target.mTextBackgroundSetting = Utils.findRequiredViewAsType(source, R.id.setting_background_text, "field 'mTextBackgroundSetting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_time_12h_textview, "field 'mTv12Hour' and method 'onClick'");
    target.mTv12Hour = Utils.castView(view, R.id.setting_time_12h_textview, "field 'mTv12Hour'", TextView.class);
    viewTv12Hour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_time_24h_textview, "field 'mTv24Hour' and method 'onClick'");
    target.mTv24Hour = Utils.castView(view, R.id.setting_time_24h_textview, "field 'mTv24Hour'", TextView.class);
    viewTv24Hour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name mTvMapDarkSkyp is used as it stands; renaming it in the activity requires the
    // same change on this line and in unbind.
    view = Utils.findRequiredView(source, R.id.setting_map_darksky, "field 'mTvMapDarkSkyp' and method 'onClick'");
    target.mTvMapDarkSkyp = Utils.castView(view, R.id.setting_map_darksky, "field 'mTvMapDarkSkyp'", TextView.class);
    viewMapDarkSky = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_map_windy, "field 'mTvMapWindy' and method 'onClick'");
    target.mTvMapWindy = Utils.castView(view, R.id.setting_map_windy, "field 'mTvMapWindy'", TextView.class);
    viewMapWindy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_temp_c_textview, "field 'mTvTempC' and method 'onClick'");
    target.mTvTempC = Utils.castView(view, R.id.setting_temp_c_textview, "field 'mTvTempC'", TextView.class);
    viewTempC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_temp_f_textview, "field 'mTvTempF' and method 'onClick'");
    target.mTvTempF = Utils.castView(view, R.id.setting_temp_f_textview, "field 'mTvTempF'", TextView.class);
    viewTempF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_push_no, "field 'tvClosePushNo' and method 'onClick'");
    target.tvClosePushNo = Utils.castView(view, R.id.tv_close_push_no, "field 'tvClosePushNo'", TextView.class);
    viewClosePushNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_push_yes, "field 'tvClosePushYes' and method 'onClick'");
    target.tvClosePushYes = Utils.castView(view, R.id.tv_close_push_yes, "field 'tvClosePushYes'", TextView.class);
    viewClosePushYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Fetched as the AndroidX appcompat Toolbar; any other class at this id fails the type check
    // and throws.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // From here on, views are bound only for a handler: the result of findRequiredView is not cast
    // or stored in the activity, only kept here for unbind.
    view = Utils.findRequiredView(source, R.id.setting_pres_unit_1_textview, "method 'presunitOnClickListener'");
    viewPresUnit1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six pressure views share one handler, which receives the clicked view to work out
        // which unit was picked.
        target.presunitOnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_pres_unit_2_textview, "method 'presunitOnClickListener'");
    viewPresUnit2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.presunitOnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_pres_unit_3_textview, "method 'presunitOnClickListener'");
    viewPresUnit3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.presunitOnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_pres_unit_4_textview, "method 'presunitOnClickListener'");
    viewPresUnit4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.presunitOnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_pres_unit_5_textview, "method 'presunitOnClickListener'");
    viewPresUnit5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.presunitOnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_pres_unit_6_textview, "method 'presunitOnClickListener'");
    viewPresUnit6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.presunitOnClickListener(v);
      }
    });
    // The refresh views go to internalOnclickLister. Each id is looked up again when
    // internalTextview is built, which yields the same view objects from source.
    view = Utils.findRequiredView(source, R.id.setting_refresh_1_textview, "method 'internalOnclickLister'");
    viewRefresh1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.internalOnclickLister(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_refresh_2_textview, "method 'internalOnclickLister'");
    viewRefresh2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.internalOnclickLister(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_refresh_3_textview, "method 'internalOnclickLister'");
    viewRefresh3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.internalOnclickLister(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_refresh_4_textview, "method 'internalOnclickLister'");
    viewRefresh4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.internalOnclickLister(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_refresh_6_textview, "method 'internalOnclickLister'");
    viewRefresh6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.internalOnclickLister(v);
      }
    });
    // Wind-speed units go to windunitOnclickLister, the third separate handler.
    view = Utils.findRequiredView(source, R.id.setting_windspeed_unit_1_textview, "method 'windunitOnclickLister'");
    viewWindUnit1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.windunitOnclickLister(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_windspeed_unit_2_textview, "method 'windunitOnclickLister'");
    viewWindUnit2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.windunitOnclickLister(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_windspeed_unit_3_textview, "method 'windunitOnclickLister'");
    viewWindUnit3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.windunitOnclickLister(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_windspeed_unit_4_textview, "method 'windunitOnclickLister'");
    viewWindUnit4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.windunitOnclickLister(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_windspeed_unit_5_textview, "method 'windunitOnclickLister'");
    viewWindUnit5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.windunitOnclickLister(v);
      }
    });
    // The remaining rows are looked up only as plain Views, so any View subclass works in the
    // layout. They all share the activity's onClick with the toggles above.
    view = Utils.findRequiredView(source, R.id.ll_rate_us, "method 'onClick'");
    viewRateUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_language, "method 'onClick'");
    viewChangeLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_background_layout, "method 'onClick'");
    viewBackgroundLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_help, "method 'onClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_block_ad, "method 'onClick'");
    viewBlockAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Builds the refresh group. arrayFilteringNull removes null entries, but
    // findRequiredViewAsType throws instead of returning null, so the array always has five
    // elements: indexes 0 to 4 match ids 1, 2, 3, 4 and 6.
    target.internalTextview = Utils.arrayFilteringNull(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.setting_refresh_1_textview, "field 'internalTextview'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.setting_refresh_2_textview, "field 'internalTextview'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.setting_refresh_3_textview, "field 'internalTextview'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.setting_refresh_4_textview, "field 'internalTextview'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.setting_refresh_6_textview, "field 'internalTextview'", TextView.class)});
    // Six pressure-unit views, where index i holds setting_pres_unit_(i+1)_textview; for example,
    // index 0 is unit 1 and index 5 is unit 6.
    target.presunitTextview = Utils.arrayFilteringNull(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.setting_pres_unit_1_textview, "field 'presunitTextview'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.setting_pres_unit_2_textview, "field 'presunitTextview'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.setting_pres_unit_3_textview, "field 'presunitTextview'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.setting_pres_unit_4_textview, "field 'presunitTextview'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.setting_pres_unit_5_textview, "field 'presunitTextview'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.setting_pres_unit_6_textview, "field 'presunitTextview'", TextView.class)});
    // Five wind-speed views in the same id order, with index 0 being unit 1.
    target.windunitTextview = Utils.arrayFilteringNull(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.setting_windspeed_unit_1_textview, "field 'windunitTextview'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.setting_windspeed_unit_2_textview, "field 'windunitTextview'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.setting_windspeed_unit_3_textview, "field 'windunitTextview'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.setting_windspeed_unit_4_textview, "field 'windunitTextview'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.setting_windspeed_unit_5_textview, "field 'windunitTextview'", TextView.class)});
  }

  /**
   * Releases everything the constructor set up. A second call throws IllegalStateException because
   * target was already nulled. Afterwards the activity's bound fields are null, so activity code
   * that touches them later gets a NullPointerException.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that, if a later step throws, the binding still counts as
    // released and a repeat call throws instead of redoing the work.
    this.target = null;

    // Every activity field assigned in the constructor is reset, including the three arrays; views
    // bound only for a handler have no activity field to clear.
    target.mReportMorOff = null;
    target.mReportMorOn = null;
    target.mReportNigOff = null;
    target.mReportNigOn = null;
    target.mTextBackgroundSetting = null;
    target.mTv12Hour = null;
    target.mTv24Hour = null;
    target.mTvMapDarkSkyp = null;
    target.mTvMapWindy = null;
    target.mTvTempC = null;
    target.mTvTempF = null;
    target.tvClosePushNo = null;
    target.tvClosePushYes = null;
    target.mToolbar = null;
    target.internalTextview = null;
    target.presunitTextview = null;
    target.windunitTextview = null;

    // Each listener-bearing view has its listener removed before its reference is dropped; a view
    // skipped here would keep its listener, and through it the activity, after unbind.
    viewReportMorOff.setOnClickListener(null);
    viewReportMorOff = null;
    viewReportMorOn.setOnClickListener(null);
    viewReportMorOn = null;
    viewReportNigOff.setOnClickListener(null);
    viewReportNigOff = null;
    viewReportNigOn.setOnClickListener(null);
    viewReportNigOn = null;
    viewTv12Hour.setOnClickListener(null);
    viewTv12Hour = null;
    viewTv24Hour.setOnClickListener(null);
    viewTv24Hour = null;
    viewMapDarkSky.setOnClickListener(null);
    viewMapDarkSky = null;
    viewMapWindy.setOnClickListener(null);
    viewMapWindy = null;
    viewTempC.setOnClickListener(null);
    viewTempC = null;
    viewTempF.setOnClickListener(null);
    viewTempF = null;
    viewClosePushNo.setOnClickListener(null);
    viewClosePushNo = null;
    viewClosePushYes.setOnClickListener(null);
    viewClosePushYes = null;
    viewPresUnit1.setOnClickListener(null);
    viewPresUnit1 = null;
    viewPresUnit2.setOnClickListener(null);
    viewPresUnit2 = null;
    viewPresUnit3.setOnClickListener(null);
    viewPresUnit3 = null;
    viewPresUnit4.setOnClickListener(null);
    viewPresUnit4 = null;
    viewPresUnit5.setOnClickListener(null);
    viewPresUnit5 = null;
    viewPresUnit6.setOnClickListener(null);
    viewPresUnit6 = null;
    viewRefresh1.setOnClickListener(null);
    viewRefresh1 = null;
    viewRefresh2.setOnClickListener(null);
    viewRefresh2 = null;
    viewRefresh3.setOnClickListener(null);
    viewRefresh3 = null;
    viewRefresh4.setOnClickListener(null);
    viewRefresh4 = null;
    viewRefresh6.setOnClickListener(null);
    viewRefresh6 = null;
    viewWindUnit1.setOnClickListener(null);
    viewWindUnit1 = null;
    viewWindUnit2.setOnClickListener(null);
    viewWindUnit2 = null;
    viewWindUnit3.setOnClickListener(null);
    viewWindUnit3 = null;
    viewWindUnit4.setOnClickListener(null);
    viewWindUnit4 = null;
    viewWindUnit5.setOnClickListener(null);
    viewWindUnit5 = null;
    viewRateUs.setOnClickListener(null);
    viewRateUs = null;
    viewChangeLanguage.setOnClickListener(null);
    viewChangeLanguage = null;
    viewBackgroundLayout.setOnClickListener(null);
    viewBackgroundLayout = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewBlockAd.setOnClickListener(null);
    viewBlockAd = null;

    // The base binding is released last, after this class has finished using target.
    super.unbind();
  }
}
