/*
 * Pages through the channel fragments, holding the list by reference; the titles come from a
 * second list in the same order and of the same length. Only the page on screen is moved to the
 * resumed state.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.jalrorio.radar.forecast.news.news.ui.fragment.NewsListFragment;

import java.util.List;

/**
 * One page per channel fragment. Each fragment keeps its own item id wherever it moves, and pages
 * are always looked up again on notifyDataSetChanged, so channel edits show at once.
 */
public class NewsPagerAdapter extends FragmentPagerAdapter {

    public final List<NewsListFragment> fragments;
    public final List<String> titles;

    public NewsPagerAdapter(List<NewsListFragment> fragments, List<String> titles, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags each fragment by this id, so an id tied to the fragment object
        // lets a fragment that moved be found again instead of another being shown in its place.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager drop and re-add every page on each notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }
}
