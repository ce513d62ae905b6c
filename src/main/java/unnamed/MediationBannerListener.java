/*
 * Deprecated callback that receives a loaded mediation banner adapter together with its event
 * listener.
 */
package unnamed;

import com.google.ads.mediation.MediationBannerAdapter;

@Deprecated
public interface MediationBannerListener {

    void onAdapterLoaded(MediationBannerAdapter<?, ?> mediationBannerAdapter, AdEventListener adEventListener);

}
