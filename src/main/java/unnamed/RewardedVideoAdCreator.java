/*
 * Obtains a rewarded-video object for a context and config in two ways. a() returns the result of
 * zzjr.f(service).a(context, config) when that is non-null. Otherwise it calls zzjr.a(service,
 * context, "rewarded_video") and returns a new zzmo. a(zzld) asks the given creator directly,
 * passing the wrapped context, the config and a fixed number.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzagz;
import com.google.android.gms.internal.ads.zzjr;
import com.google.android.gms.internal.ads.zzld;
import com.google.android.gms.internal.ads.zzmo;
import com.google.android.gms.internal.ads.zzxn;

public final class RewardedVideoAdCreator extends zzjr.a {
    public final zzjr service;
    public final Context context;
    public final zzxn config;

    public RewardedVideoAdCreator(zzjr service, Context context, zzxn config) {
        service.super();
        this.service = service;
        this.context = context;
        this.config = config;
    }

    @Override
    public final Object a() throws RemoteException {
        zzagz generator = zzjr.f(service).a(context, config);
        if (generator != null) return generator;
        zzjr.a(service, context, "rewarded_video");
        return new zzmo();
    }

    @Override
    public final Object a(zzld creator) throws RemoteException {
        return creator.createRewardedVideoAd(ObjectWrapper.a(context), config,
                12451000);
    }
}
