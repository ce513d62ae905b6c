/*
 * Runs one setup step for a zzx service and reports any exception back through zzx.a with the
 * flags true and false. It clears the service's list and keeps the app id and name only when zzx.a
 * accepts them. It then obtains a delegate and, when one exists, passes it a zzv built from the
 * chosen version, the kept values and the bundle.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzv;
import com.google.android.gms.internal.measurement.zzx;

import java.util.ArrayList;

public final class InitTask extends zzx.a {
    public final String appId;
    public final String appName;
    public final Context context;
    public final Bundle params;
    public final zzx service;

    public InitTask(zzx outer, String appId, String appName, Context context, Bundle bundle) {
        // zzx.a is an inner class, so the enclosing zzx instance must be bound with a qualified
        // super call.
        outer.super();
        this.service = outer;
        this.appId = appId;
        this.appName = appName;
        this.context = context;
        this.params = bundle;
    }

    @Override
    public final void a() {
        try {
            zzx.a(this.service, new ArrayList());
            String resolvedId = null;
            String serviceInfo = null;
            String resolvedName = null;
            if (zzx.a(this.service, this.appId, this.appName)) {
                resolvedName = this.appName;
                resolvedId = this.appId;
                serviceInfo = zzx.b(this.service);
            }
            zzx.c(this.context);
            boolean useMaxVersion = zzx.f() || resolvedId != null;
            zzx.a(this.service, this.service.a(this.context, useMaxVersion));
            if (zzx.c(this.service) == null) {
                zzx.b(this.service);
                return;
            }
            int firstVersion = zzx.d(this.context);
            int secondVersion = zzx.e(this.context);
            boolean firstChosen = false;
            int version = 0;
            // In max mode, first 5 and second 3 give version 5 with firstChosen true, while equal
            // values give firstChosen false; otherwise a positive first wins, and a zero or
            // negative first falls back to second.
            if (useMaxVersion) {
                version = Math.max(firstVersion, secondVersion);
                firstChosen = secondVersion < firstVersion;
            } else if (firstVersion > 0) {
                version = firstVersion;
                firstChosen = true;
            } else {
                version = secondVersion;
            }
            zzv config = new zzv(21028L, version, firstChosen, serviceInfo, resolvedId, resolvedName, this.params);
            zzx.c(this.service).initialize(ObjectWrapper.a(this.context), config, this.a);
        } catch (Exception e) {
            zzx.a(this.service, e, true, false);
        }
    }
}
