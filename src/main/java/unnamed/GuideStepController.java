/*
 * Runs a first-open guide as a forward-only state machine over step values: -1 before start, then
 * 0, 2, 5 and 6, and Integer.MAX_VALUE once finished. show() and dismiss() pick the next step and
 * setStep applies it. setStep first notifies the listener about the step being left, then stores
 * the new step and runs that step's action. Step 0 inflates the process view and starts loading a
 * popup, step 2 inflates a location prompt inside that view, step 5 reports to the callback, and
 * step 6 shows the popup if it has loaded. Most actions end by calling show() again, so the guide
 * advances through nested setStep calls.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrorio.radar.forecast.news.pro.R;

public class GuideStepController extends ProcessPanel {

    /**
     * Only ever increases, because setStep ignores any value that is not larger.
     */
    public int step = -1;

    public View processView;

    public View locationView;

    /**
     * Set once the location prompt is inflated; reported to the listener when leaving step 2.
     */
    public boolean locationShown;

    /**
     * Set by the popup load started at step 0 and read at step 6.
     */
    public boolean pendingShow = false;

    public GuideStepController(Context context, ProcessCallback callback) {
        super(context, callback);
    }

    @Override
    public boolean isShowing() {
        // Showing means started but not yet at the final Integer.MAX_VALUE step.
        return step != -1 && step != Integer.MAX_VALUE;
    }

    @Override
    public void show() {
        int newStep;
        // For example, from 0 the guide goes to 2, or straight to 5 when the
        // has_show_privacy_dialog preference is true. Steps 2 and 3 go to 5, 5 goes to 6, and any
        // other step, such as 6, goes to Integer.MAX_VALUE.
        if (step == -1) {
            newStep = 0;
        } else if (step == 0) {
            boolean hasPrivacy = PreferenceStore.getInstance().get("has_show_privacy_dialog", false);
            if (hasPrivacy) {
                newStep = getPrivacyStep();
            } else {
                newStep = 2;
            }
        } else if (step == 2) {
            newStep = getPrivacyStep();
        } else if (step == 3) {
            newStep = getPrivacyStep();
        } else if (step == 5) {
            newStep = 6;
        } else {
            newStep = Integer.MAX_VALUE;
        }

        setStep(newStep);
    }

    @Override
    public void dismiss() {
        // Dismissing the current step advances exactly as show() does.
        show();
    }


    /**
     * Runs once as step 2 because steps only increase. It needs processView from step 0, since the
     * location stub lives inside it.
     */
    public final void showLocationGuide() {
        locationShown = true;
        ViewStub locationStub = processView.findViewById(R.id.view_stub_location);
        locationView = locationStub.inflate();
        ImageView iconImageView = locationView.findViewById(R.id.location_iv_icon);
        TextView nameTextView = locationView.findViewById(R.id.location_tv_name);
        TextView permsTextView = locationView.findViewById(R.id.location_tv_permissions);
        Button requestButton = locationView.findViewById(R.id.location_btn_request);
        String appName = context.getString(R.string.app_name);
        // An empty app name leaves the layout's own text in the name view.
        if (!TextUtils.isEmpty(appName)) {
            nameTextView.setText(appName);
        }
        iconImageView.setImageResource(R.drawable.app_icon);
        String desc = appName + " " + context.getString(R.string.first_open_guide_desc_p1);
        permsTextView.setText(desc);

        requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recording this makes a later pass from step 0 skip step 2 and go straight to 5.
                PreferenceStore.getInstance().put("has_show_privacy_dialog", true);
                Activity activity = (Activity) context;
                int apiLevel = Build.VERSION.SDK_INT;
                // Below API 23 permissions come with installation and requestPermissions is
                // missing, so the guide advances here. On newer versions this listener does not
                // advance it. The cast requires the context to be an Activity.
                if (apiLevel < Build.VERSION_CODES.M) {
                    show();
                    return;
                }
                activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            }
        });

        // With step 2 this calls listener.onDismiss.
        notifyProgress(step);
    }


    /**
     * Step 5 action; it ends by advancing to step 6 through show().
     */
    public final void finishStep() {
        callback.onShow();
        notifyProgress(step);
        show();
    }

    public final void showAnimatedGuide() {
        // If the popup has not finished loading, no popup is shown and show() moves from 6 to
        // Integer.MAX_VALUE.
        if (pendingShow) {
            GuidePopup.show(context, 0, new GuidePopupCallback() {
                @Override
                public void onClosed(int messageId) {
                    // Closing the popup finishes the guide by moving from 6 to Integer.MAX_VALUE.
                    show();
                }

                @Override
                public void onLoaded() {
                    GuidePopupCallbackDefaults.onLoaded(this);
                }

                @Override
                public void onShown() {
                    GuidePopupCallbackDefaults.onShown(this);
                }

                @Override
                public void onClicked() {
                    GuidePopupCallbackDefaults.onClicked(this);
                }

                @Override
                public void onFailed() {
                    GuidePopupCallbackDefaults.onFailed(this);
                }
            });
        } else {
            show();
        }

    }

    public final void showProcessGuide() {
        // Inflated without a parent; the callback is handed the view to place it.
        processView = LayoutInflater.from(context).inflate(R.layout._layout_process_all, null);
        callback.onAddProcessView(processView);

        GuidePopup.load(true, context, 0, new GuidePopupCallback() {
            @Override
            public void onLoaded() {
                // Only marks the popup as ready; showing waits until step 6.
                pendingShow = true;
            }

            @Override
            public void onShown() {
                GuidePopupCallbackDefaults.onShown(this);
            }

            @Override
            public void onClosed(int i) {
                GuidePopupCallbackDefaults.onClosed(this, i);
            }

            @Override
            public void onClicked() {
                GuidePopupCallbackDefaults.onClicked(this);
            }

            @Override
            public void onFailed() {
                GuidePopupCallbackDefaults.onFailed(this);
            }
        });
        // This runs while setStep(0) still holds the lock. Java monitors are reentrant and step
        // already holds 0, so the nested call moves on to 2 or 5.
        show();
    }

    @Override
    public int getViewType() {
        return step;
    }

    /**
     * Called with the newly entered step: 0 reports onProcessStart and 2 reports onFinish.
     */
    public final void notifyListener(int currentViewType) {
        if (listener == null) {
            return;
        }
        if (currentViewType == 0) {
            listener.onProcessStart();
        } else if (currentViewType == 2) {
            listener.onFinish();
        }
    }

    /**
     * Called with the step being left, before step changes; leaving 2 reports whether the location
     * prompt was shown.
     */
    public final void notifyVisibility(int viewType, boolean shown) {
        if (listener != null) {
            if (viewType == 2) {
                listener.onVisibilityChanged(shown);
            } else if (viewType == Integer.MAX_VALUE) {
                listener.onClose();
            }
        }
    }

    public final void notifyProgress(int viewType) {
        if (listener != null) {
            if (viewType == 2) {
                listener.onDismiss();
            }
        }
    }

    /**
     * Detaches the location prompt when leaving step 2, so it does not stay over later steps.
     */
    public final void removeLocationView(int viewType) {
        if (viewType == 2 && locationView != null) {
            ViewGroup parent = (ViewGroup) locationView.getParent();
            parent.removeView(locationView);
        }
    }

    /**
     * For example, setStep(2) while step is 5 does nothing. step is stored before the action runs
     * because each action may call show(), which reads it.
     */
    public final synchronized void setStep(int newStep) {
        if (step < newStep) {
            int oldStep = step;
            notifyVisibility(step, locationShown);
            removeLocationView(oldStep);
            step = newStep;
            notifyListener(step);
            if (step == 0) {
                showProcessGuide();
            } else if (step == 2) {
                showLocationGuide();
            } else if (step == 5) {
                finishStep();
            } else if (step == 6) {
                showAnimatedGuide();
            }

        }
    }

    public final int getPrivacyStep() {
        return 5;
    }
}
