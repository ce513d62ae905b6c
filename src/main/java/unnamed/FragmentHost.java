/*
 * Abstract host: subclasses supply view lookup by id and an attached flag, while instantiate
 * defaults to Fragment.instantiate with the given class name and arguments.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class FragmentHost {
    public abstract View findViewById(int id);

    public abstract boolean isAttached();

    @Deprecated
    public Fragment instantiate(Context context, String className, Bundle bundle) {
        return Fragment.instantiate(context, className, bundle);
    }
}
