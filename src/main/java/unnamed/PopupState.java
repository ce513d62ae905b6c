/*
 * Shared record of the current popup: status 1 means showing, type and time describe it, and time
 * doubles as the flag that ties open NewsPopActivity screens to it. Screens join through
 * addListener and leave through removeListener; reset closes the matching screen and clears
 * everything.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The popup that PopupManager last showed, and the popups open on screen. A popup stays "showing"
 * until it is dismissed through PopupManager or the popup carrying its flag closes.
 */
public class PopupState {

    public int status;
    public PopupManager.PopupType type = PopupManager.PopupType.NONE;
    public long time;
    public final List<NewsPopActivity> listeners = new ArrayList<>();

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(PopupManager.PopupType type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Tells one shown popup from another: the time it was shown.
     */
    public long getFlag() {
        return time;
    }

    public boolean isShowing() {
        // Any other status, including the 0 that reset and removeListener set, counts as not
        // showing.
        return status == 1;
    }

    public PopupManager.PopupType getType() {
        return type;
    }

    /**
     * Closes the open popup of the current flag and clears the state.
     */
    public void reset() {
        // Iterates over a copy so the list may change while close runs without disturbing the
        // loop.
        for (NewsPopActivity activity : new ArrayList<>(listeners)) {
            if (activity.getPopFlag() == getFlag()) {
                activity.close();
            }
        }
        status = 0;
        type = PopupManager.PopupType.NONE;
        time = 0;
    }

    public void addListener(NewsPopActivity activity) {
        listeners.add(activity);
    }

    /**
     * A closing popup leaves; when it is the current one, nothing shows any more.
     */
    public void removeListener(NewsPopActivity activity) {
        listeners.remove(activity);
        // Only the current popup's screen clears status and type; time stays, so getFlag returns
        // the old value until setTime or reset.
        if (activity.getPopFlag() == getFlag()) {
            status = 0;
            type = PopupManager.PopupType.NONE;
        }
    }
}
