package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.RectF;

import java.util.List;

/**
 * Stand-in for MagicIndicator's IPagerIndicator (the library is not served here): the mark
 * under the titles, given the titles' bounds and the pager's scroll position.
 */
public interface IPagerIndicator {

    /**
     * The library's interface also has onPageSelected and onPageScrollStateChanged, takes the
     * offset in pixels, and receives PositionData rather than RectF bounds.
     */
    void onPageScrolled(int position, float positionOffset);

    void onPositionDataProvide(List<RectF> titleBounds);
}
