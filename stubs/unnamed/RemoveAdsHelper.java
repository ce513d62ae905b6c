package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.jalrorio.radar.forecast.news.pro.R;

/**
 * Stand-in for the billing service's remove-ads purchase (not rebuilt here). Every purchase
 * answers unpaid: the user is told, and AppFlags stays as it is.
 */
public final class RemoveAdsHelper {

    private static final RemoveAdsHelper INSTANCE = new RemoveAdsHelper();

    public static RemoveAdsHelper getInstance() {
        return INSTANCE;
    }

    public void startPurchase(Activity activity) {
        Toast.makeText(activity, R.string.billing_unavailable, Toast.LENGTH_SHORT).show();
    }
}
