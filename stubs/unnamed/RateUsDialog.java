package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.jalrorio.radar.forecast.news.pro.R;

/**
 * Stand-in for the app store's rate-us prompt (not rebuilt here): a dialog whose button opens
 * the app's store listing, if a store app is there to open it.
 */
public final class RateUsDialog {

    public static void show(final Activity activity, int iconRes) {
        new AlertDialog.Builder(activity)
                .setIcon(iconRes)
                .setTitle(R.string.app_name)
                .setMessage(R.string.rate_us_message)
                .setPositiveButton(R.string.rate_us_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + activity.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                })
                .show();
    }
}
