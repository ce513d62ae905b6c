/*
 * Keeps an insertion-ordered set of tag strings that addTags and removeTags edit and release
 * empties; keepAlive only starts LiveServiceO, and the tags have no effect on it.
 */
package unnamed;

import android.content.Context;

import com.jalrorio.radar.forecast.news.lib.applive.core.o.LiveServiceO;

import java.util.LinkedHashSet;
import java.util.Set;

/** Holds the keep-alive tags and restarts the keep-alive service. */
public class LiveManager {

    private final Context context;
    private final Set<String> tags = new LinkedHashSet<>();

    public LiveManager(Context context) {
        this.context = context;
    }

    public void addTags(String[] newTags) {
        // A null array throws, and duplicate tags collapse into a single entry.
        for (String tag : newTags) {
            tags.add(tag);
        }
    }

    public void removeTags(String[] oldTags) {
        for (String tag : oldTags) {
            tags.remove(tag);
        }
    }

    public void keepAlive() {
        LiveServiceO.start(context);
    }

    public void release() {
        tags.clear();
    }
}
