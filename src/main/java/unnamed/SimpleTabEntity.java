/*
 * Immutable tab-bar entry for FlycoTabLayout: a title plus icons for the selected and unselected
 * states, returned exactly as given.
 */
package unnamed;

import com.flyco.tablayout.listener.CustomTabEntity;

public class SimpleTabEntity implements CustomTabEntity {

    public final String title;
    /**
     * Resource ids; the tab layout picks one by selection state.
     */
    public final int selectedIcon;
    public final int unselectedIcon;

    public SimpleTabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
