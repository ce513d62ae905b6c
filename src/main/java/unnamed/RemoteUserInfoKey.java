/*
 * Key built from a package name, pid and uid, held as a platform
 * MediaSessionManager.RemoteUserInfo. Both equality and hashing delegate to that object, so two
 * keys match when their RemoteUserInfo values are equal.
 */
package unnamed;

import android.media.session.MediaSessionManager;

public final class RemoteUserInfoKey implements UserKey {
    private final MediaSessionManager.RemoteUserInfo userInfo;

    public RemoteUserInfoKey(String packageName, int pid, int uid) {
        this.userInfo = new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    @Override
    public boolean equals(Object rhsObj) {
        if (this == rhsObj) {
            return true;
        }
        // Only another RemoteUserInfoKey can be equal; any other UserKey implementation compares
        // false.
        if (!(rhsObj instanceof RemoteUserInfoKey)) {
            return false;
        }
        RemoteUserInfoKey key = (RemoteUserInfoKey) rhsObj;
        return this.userInfo.equals(key.userInfo);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hashCompat(this.userInfo);
    }
}
