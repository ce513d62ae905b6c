/*
 * Deprecated holder for ad-request targeting options; its constructor accepts birthday, gender,
 * keywords, child flag and location but keeps none of them.
 */
package unnamed;

import android.location.Location;

import java.util.Date;
import java.util.Set;

@Deprecated
public class AdRequestOptions {
	public AdRequestOptions(Date birthday, Gender gender, Set<String> keywords, boolean isChild, Location location) {}
}
