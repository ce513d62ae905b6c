/*
 * Reports that a JavaScript engine could not be obtained: run hands the callback's a method a zzwe
 * carrying that message, then calls c on the engine.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaoj;
import com.google.android.gms.internal.ads.zzaom;
import com.google.android.gms.internal.ads.zzvs;
import com.google.android.gms.internal.ads.zzwe;
import com.google.android.gms.internal.ads.zzwq;

public final class EngineFailureTask implements zzaom {
    public final zzaoj engineCallback;
    public final zzvs engine;

    /**
     * The owner argument is accepted but not stored.
     */
    public EngineFailureTask(zzwq owner, zzaoj engineCallback, zzvs engine) {
        this.engineCallback = engineCallback;
        this.engine = engine;
    }

    @Override
    public final void run() {
        this.engineCallback.a(new zzwe("Unable to obtain a JavascriptEngine."));
        this.engine.c();
    }
}
