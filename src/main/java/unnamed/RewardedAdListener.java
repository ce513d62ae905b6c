/*
 * Forwards an ad event to the listener it carries by calling B(), and does nothing when that
 * listener is null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzahe;

public final class RewardedAdListener implements AdEventListener {
  /**
   * The factory argument is not stored or used.
   */
  public RewardedAdListener(AdEventListenerFactory factory) {
  }

  @Override
  public final void onAdEvent(AdEvent event) throws RemoteException {
    zzahe rewardedAdListener = event.adListener;
    if (rewardedAdListener != null) {
      rewardedAdListener.B();
    }
  }
}
