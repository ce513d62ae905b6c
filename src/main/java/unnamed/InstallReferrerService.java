/*
 * Client side of a Binder interface with one call, which sends an optional Bundle and gets an
 * optional Bundle back. Stub.asInterface returns the binder's local object when it is of this
 * type, and otherwise wraps the binder in Proxy. Proxy marshals the call into a Parcel, runs
 * transaction 1, and reads back any remote exception and the result.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {
    
    abstract class Stub extends Binder implements InstallReferrerService {

        public static final class Proxy implements InstallReferrerService {
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final Bundle getInstallReferrer(Bundle data) throws RemoteException {
                Bundle bundle = null;
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must match the descriptor the receiving side checks; it is the
                    // same string asInterface queries.
                    request.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                    // A 1 or 0 flag says whether a Bundle follows; the reply result is read with
                    // the same flag layout.
                    if (data != null) {
                        request.writeInt(1);
                        data.writeToParcel(request, 0);
                    } else {
                        request.writeInt(0);
                    }
                    // Flag 0 makes this a blocking two-way call that returns once the reply is
                    // filled.
                    this.remote.transact(1, request, reply, 0);
                    // Rethrows an exception the remote side wrote into the reply, before any
                    // result is read.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(reply);
                    }
                    return bundle;
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }
        }

        public static InstallReferrerService asInterface(IBinder iBinder) {
            // A null binder gives null instead of a proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof InstallReferrerService)) ? new InstallReferrerService.Stub.Proxy(iBinder) : (InstallReferrerService) queryLocalInterface;
        }
    }

    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
}
