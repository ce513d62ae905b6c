/*
 * Immutable pair of one tab's Fragment and its tab-bar entry; both are set once in the constructor
 * and only read afterwards.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.listener.CustomTabEntity;

/** A main-screen tab: its page and its entry in the tab bar. */
public class TabItem {

    public final Fragment fragment;
    public final CustomTabEntity tabEntity;

    public TabItem(Fragment fragment, CustomTabEntity tabEntity) {
        this.fragment = fragment;
        this.tabEntity = tabEntity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public CustomTabEntity getTabEntity() {
        return tabEntity;
    }
}
