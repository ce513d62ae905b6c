/*
 * A one-method contract that reports whether something is available for a given context.
 */
package unnamed;

import android.content.Context;

public interface AvailabilityCheck {

    boolean isAvailable(Context context);

}
