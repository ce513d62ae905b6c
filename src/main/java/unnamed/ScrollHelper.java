/*
 * Static helpers that tell whether a WebView, AbsListView, RecyclerView, ScrollView or
 * BGAStickyNavLayout is scrolled to its top or bottom, and that post scroll-to-end actions on a
 * view. Every top or bottom check returns false for a null view, and each scroll action does
 * nothing for one. Inside a BGAStickyNavLayout, found through findStickyNavLayout, the list bottom
 * checks compare screen positions against that ancestor's bottom edge.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalrorio.radar.forecast.news.news.uikit.refreshlayout.BGAStickyNavLayout;

import java.lang.reflect.Field;

public class ScrollHelper {
    public static boolean isWebViewAtBottom(WebView webView) {
        if (webView == null) {
            return false;
        }
        // Content height is scaled by getScale before the exact comparison: content 1000 at scale
        // 1.5 is 1500, so with a measured height of 600 only scrollY 900 counts as the bottom.
        float contentHeight = webView.getContentHeight() * webView.getScale();
        int height = webView.getMeasuredHeight();
        int scrollY = webView.getScrollY();
        if (contentHeight == scrollY + height) {
            return true;
        }
        return false;
    }

    public static void scrollRecyclerToBottom(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() <= 0) {
            return;
        }
        // Posted so the scroll runs later on the view's thread; the item count is read again at
        // that moment to find the last index.
        recyclerView.post(new Runnable() {
            public void run() {
                recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
            }
        });
    }

    public static BGAStickyNavLayout findStickyNavLayout(View view) {
        // Starts at the parent, so the view itself is never returned; the nearest enclosing
        // BGAStickyNavLayout wins, and null means none.
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof BGAStickyNavLayout) {
                return (BGAStickyNavLayout) parent;
            }
        }
        return null;
    }

    /**
     * Returns the top of the mDecorInsets Rect, which isRecyclerAtTop subtracts along with margin
     * and padding.
     */
    public static int getDecorTop(RecyclerView.LayoutParams lp){
        try{
            // Reads the Rect in field mDecorInsets by reflection. Any failure, including a missing
            // field or a null Rect, yields 0.
            Field recyclerViewField = RecyclerView.LayoutParams.class.getDeclaredField("mDecorInsets");

            recyclerViewField.setAccessible(true);

            Rect rect = (Rect) recyclerViewField.get(lp);

            return rect.top;
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }

    }

    /**
     * 检查listview是否在顶部
     */
    public static boolean isListAtTop(AbsListView listView) {
        if (listView != null) {
            int top = 0;
            // With no children top stays 0, so an empty list at first position 0 counts as at top;
            // otherwise padding 8 and first child top 8 give 0 (at top), while child top -20 gives
            // -28.
            if (listView.getChildCount() > 0) {
                top = listView.getChildAt(0).getTop() - listView.getPaddingTop();
            }
            if (listView.getFirstVisiblePosition() == 0 && top == 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isListAtBottom(final AbsListView listView) {
        // The last adapter index must be visible before any edge is measured; an empty adapter or
        // no children gives false.
        if (listView != null
                && listView.getAdapter() != null
                && listView.getChildCount() > 0
                && listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1) {
            final View lastView = listView.getChildAt(listView.getChildCount() - 1);
            BGAStickyNavLayout layout = findStickyNavLayout(listView);
            // With a sticky layout, screen bottoms are compared: last child at y 1700, height 200,
            // plus padding 16 gives 1916, at or above a layout ending at 100 + 1820 = 1920, so
            // true; without one, the child's bottom must fit the list's height.
            if (layout != null) {
                int[] location = new int[2];
                lastView.getLocationOnScreen(location);
                final int bottom = location[1] + lastView.getMeasuredHeight();
                layout.getLocationOnScreen(location);
                final int target = location[1] + layout.getMeasuredHeight();
                return bottom + listView.getPaddingBottom() <= target;
            } else {
                return lastView.getBottom() <= listView.getMeasuredHeight();
            }
        }
        return false;
    }

    public static void scrollListToBottom(final AbsListView list) {
        if (list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0) {
            list.post(new Runnable() {
                public void run() {
                    list.setSelection(list.getAdapter().getCount() - 1);
                }
            });
        }
    }


    public static boolean isAtTop(View view) {
        return view != null && view.getScrollY() == 0;
    }


    public static boolean isRecyclerAtTop(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // do nothing for empty list
        if (layoutManager == null) {
            return true;
        }
        // No layout manager or no items counts as at top, the opposite of isRecyclerAtBottom,
        // which returns false in both cases.
        if (layoutManager.getItemCount() == 0) {
            return true;
        }

        if (layoutManager instanceof LinearLayoutManager) {

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            int top = 0;
            if (recyclerView.getChildCount() > 0) {
                final View firstView = recyclerView.getChildAt(0);
                // When the first child is at least as tall as the RecyclerView, only
                // canScrollVertically(-1) decides; below API 14 scrollY must also be 0 or less.
                if(firstView != null
                        && firstView.getMeasuredHeight() >= recyclerView.getMeasuredHeight()){
                    if (Build.VERSION.SDK_INT < 14) {
                        return !recyclerView.canScrollVertically(-1) && recyclerView.getScrollY() <= 0;
                    } else {
                        return !recyclerView.canScrollVertically(-1);
                    }
                }

                final View first = recyclerView.getChildAt(0);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) first.getLayoutParams();

                // top is the gap left above the first child: child top 16, top margin 4,
                // decoration inset 2 and padding 10 give 0.
                top = first.getTop() - params.topMargin
                        - getDecorTop(params)
                        - recyclerView.getPaddingTop();
            }
            // Below 1 covers position 0 and RecyclerView.NO_POSITION (-1), when no item is fully
            // visible; top must also be 0.
            if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() < 1 && top == 0) {
                return true;
            }

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            final int[] firstVisiblePositions = ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(null);
            // Only the first span's entry is checked.
            if (firstVisiblePositions[0] < 1) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRecyclerAtBottom(final RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // do nothing for empty list
        if (layoutManager == null) {
            return false;
        }
        if (layoutManager.getItemCount() == 0) {
            return false;
        }

        if (layoutManager instanceof LinearLayoutManager) {
            // getChildAt returns null when there are no children, which skips the tall-item
            // branch.
            final View lastView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            if(lastView != null && lastView.getMeasuredHeight() >= recyclerView.getMeasuredHeight()){
                if (Build.VERSION.SDK_INT < 14) {
                    return !recyclerView.canScrollVertically(1) && recyclerView.getScrollY() >= 0;
                } else {
                    return !recyclerView.canScrollVertically(1);
                }
            }

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            // The last adapter index must be completely visible; with a sticky layout its item's
            // screen bottom must also be at or above the layout's, and a missing view for that
            // position gives true.
            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {

                BGAStickyNavLayout navLayout = findStickyNavLayout(recyclerView);
                if(navLayout != null){
                    final View last = linearLayoutManager.findViewByPosition(linearLayoutManager.findLastCompletelyVisibleItemPosition());
                    if (last == null) {
                        return true;
                    }
                    int[] location = new int[2];
                    last.getLocationOnScreen(location);
                    final int bottom = location[1] + last.getMeasuredHeight();
                    navLayout.getLocationOnScreen(location);
                    final int target = location[1] + navLayout.getMeasuredHeight();
                    return bottom <= target;
                }
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            final int[] lastVisiblePositions = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null);
            final int last = (staggeredGridLayoutManager.getItemCount() - 1);
            // Any span whose last completely visible position is the final index makes the list
            // count as at bottom.
            for (int position : lastVisiblePositions) {
                if (position == last) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void scrollScrollViewToBottom(final ScrollView scrollView) {
        if (scrollView != null) {
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    public static boolean isScrollViewAtBottom(ScrollView scroll) {
        if (scroll == null) {
            return false;
        }
        // Visible height minus both paddings plus scrollY must equal the first child's height
        // exactly: child 2000, height 840 and paddings 20 each give 800, so scrollY must be 1200.
        return scroll.getScrollY() + scroll.getMeasuredHeight() - scroll.getPaddingTop() - scroll.getPaddingBottom() == scroll.getChildAt(0).getMeasuredHeight();
    }

    public static boolean isStickyNavAtTop(BGAStickyNavLayout stickyNavLayout) {

        // A null layout gives false through isAtTop before isContentAtTop is reached.
        return isAtTop(stickyNavLayout)
                && stickyNavLayout.isContentAtTop();
    }
}
