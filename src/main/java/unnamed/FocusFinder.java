package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Focus search over items of any type: FORWARD/BACKWARD walks a position-sorted list, arrow
 * directions score candidate rectangles against the focused one.
 */
public class FocusFinder {
    public static class SequentialFocusComparator<T> implements Comparator<T> {
        /**
         * Both rects are reused by every compare() call, so one comparator must not serve two
         * sorts at once.
         */
        public final Rect mFirstRect = new Rect();
        public final Rect mOtherRect = new Rect();
        public final boolean mIsLayoutRtl;
        public final RectProvider<T> mRectProvider;

        public SequentialFocusComparator(boolean isLayoutRtl, RectProvider<T> rectProvider) {
            mIsLayoutRtl = isLayoutRtl;
            mRectProvider = rectProvider;
        }

        @Override
        public int compare(T first, T second) {
            final Rect firstRect = mFirstRect;
            final Rect otherRect = mOtherRect;
            mRectProvider.getRect(first, firstRect);
            mRectProvider.getRect(second, otherRect);
            // Order is top, then left, then bottom, then right; left and right are reversed in
            // RTL. Example: same top, lefts 0 and 100 sort 0 first in LTR and 100 first in RTL.
            if (firstRect.top < otherRect.top) {
                return -1;
            } else if (firstRect.top > otherRect.top) {
                return 1;
            } else if (firstRect.left < otherRect.left) {
                return mIsLayoutRtl ? 1 :
                        -1;
            } else if (firstRect.left > otherRect.left) {
                return mIsLayoutRtl ? -1 :
                        1;
            } else if (firstRect.bottom < otherRect.bottom) {
                return -1;
            } else if (firstRect.bottom > otherRect.bottom) {
                return 1;
            } else if (firstRect.right < otherRect.right) {
                return mIsLayoutRtl ? 1 :
                        -1;
            } else if (firstRect.right > otherRect.right) {
                return mIsLayoutRtl ? -1 :
                        1;
            } else {
                // The view are identical, which is a degenerate case.
                return 0;
            }
        }

    }

    /**
     * Steps back from the first occurrence of focused. A null focused starts past the end and
     * gives the last item; an item not in the list gives the last item with wrap and null without.
     * An empty list always gives null.
     */
    public static <T> T getPreviousItem(T focused, ArrayList<T> items, boolean wrap) {
        final int count = items.size();
        int previousIndex = focused == null ? count : items.indexOf(focused);
        previousIndex--;
        if (previousIndex >= 0) return items.get(previousIndex);
        if (wrap && count > 0) return items.get(count - 1);
        return null;
    }

    /**
     * Distance from the edge of {@code first} facing {@code direction} to the nearest edge of
     * {@code second}. Note: this value may be negative. Use
     * {@link #getMajorDistance(int, Rect, Rect)} to get a value greater than or equal to 0.
     */
    public static int getRawMajorDistance(int direction, Rect first, Rect second) {
        switch (direction) {
            case View.FOCUS_LEFT:
                // Example for FOCUS_LEFT: first.left 100 and second.right 80 give 20; overlapping
                // rects give a negative value.
                return first.left - second.right;
            case View.FOCUS_UP:
                return first.top - second.bottom;
            case View.FOCUS_RIGHT:
                return second.left - first.right;
            case View.FOCUS_DOWN:
                return second.top - first.bottom;
            default:
                throw new IllegalArgumentException("direction must be one "
                        + "of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Same as {@link #getRawMajorDistance(int, Rect, Rect)}, but never negative.
     */
    public static int getMajorDistance(int direction, Rect first, Rect second) {
        return Math.max(0, getRawMajorDistance(direction, first, second));
    }

    /**
     * Distance from the edge of {@code first} facing {@code direction} to the far edge of
     * {@code second}. Note: this value may be negative. Use
     * {@link #getMinorDistance(int, Rect, Rect)} to get a value of at least 1.
     */
    public static int getRawMinorDistance(int direction, Rect first, Rect second) {
        switch (direction) {
            case View.FOCUS_LEFT:
                // Example for FOCUS_LEFT: first.left 100 and second.left 10 give 90; a second.left
                // beyond 100 gives a negative value.
                return first.left - second.left;
            case View.FOCUS_UP:
                return first.top - second.top;
            case View.FOCUS_RIGHT:
                return second.right - first.right;
            case View.FOCUS_DOWN:
                return second.bottom - first.bottom;
            default:
                throw new IllegalArgumentException("direction must be one "
                        + "of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Same as {@link #getRawMinorDistance(int, Rect, Rect)}, but at least 1.
     */
    public static int getMinorDistance(int direction, Rect first, Rect second) {
        // Example: raw values of -5 or 0 both become 1.
        return Math.max(1, getRawMinorDistance(direction, first, second));
    }

    /**
     * Distance between the centers of the two rectangles along the axis perpendicular to
     * {@code direction}.
     */
    public static int getMinorOffset(int direction, Rect first, Rect second) {
        switch (direction) {
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                // Integer division rounds centers down. Example: left 0 width 100 and left 30
                // width 40 both center at 50, giving 0.
                return Math.abs(first.left + (first.width() / 2) - (second.left + (second.width() / 2)));
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                return Math.abs(first.top + (first.height() / 2) - (second.top + (second.height() / 2)));
            default:
                throw new IllegalArgumentException("direction must be one "
                        + "of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * The score of a candidate: 13 times the squared major axis distance plus the squared
     * minor axis offset. A smaller score is better.
     */
    public static int getScore(int major, int minor) {
        // Weight 13 makes distance along the direction dominate: major 2, minor 5 gives 77, while
        // major 3, minor 0 gives 117. Major distances above about 12,850 exceed int range.
        return 13 * major * major + minor * minor;
    }

    /**
     * Whether candidate1Rect beats candidate2Rect because it lies in the direction beam of
     * sourceRect while candidate2Rect does not.
     *
     * @param direction    The focus direction is up, down, left and right.
     * @param sourceRect     The rectangle the focus search starts from.
     * @param candidate1Rect The first candidate rectangle.
     * @param candidate2Rect The second candidate rectangle, which is to be compared against the
     *                     first one.
     */
    public static boolean isCandidateCloser(int direction, Rect sourceRect,
                                             Rect candidate1Rect, Rect candidate2Rect) {

        final boolean candidate1InBeam = isInDirectionBeam(direction, sourceRect, candidate1Rect);
        final boolean candidate2InBeam = isInDirectionBeam(direction, sourceRect, candidate2Rect);
        // Only candidate1 in the beam with candidate2 outside of it can win.
        if (candidate2InBeam || !candidate1InBeam) {
            return false;
        }
        // candidate2 is not in the direction at all.
        if (!isInDirection(direction, sourceRect, candidate2Rect)) {
            return true;
        }
        // Horizontal moves always favor the candidate in the beam; vertical ones only if it is
        // nearer than the far edge of candidate2.
        final int majorDist1 = getMajorDistance(direction, sourceRect, candidate1Rect);
        // Example moving up: candidate1 80 away in the beam loses here if candidate2's far edge is
        // only 60 away.
        if ((direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) && majorDist1 >= getMinorDistance(direction, sourceRect, candidate2Rect)) {
            return false;
        }
        return true;
    }

    /**
     * Whether candidate is a better focus target than currentBest when moving in direction
     * from source.
     */
    public static boolean isBetterCandidate(int direction, Rect source, Rect candidate,
                                             Rect currentBest) {
        // A rect that is not a candidate is never better; any candidate beats a non-candidate.
        if (!isCandidate(source, candidate, direction)) return false;
        if (!isCandidate(source, currentBest, direction)) return true;
        // A beam win outranks the score comparison below, even when the beam candidate's score is
        // larger.
        if (isCandidateCloser(direction, source, candidate, currentBest)) return true;
        if (isCandidateCloser(direction, source, currentBest, candidate)) return false;
        // The smaller score is better.
        int candidateScore =
                getScore(getMajorDistance(direction, source, candidate), getMinorOffset(
                        direction, source, candidate));
        int recordedScore =
                getScore(getMajorDistance(direction, source, currentBest), getMinorOffset(
                        direction, source, currentBest));
        // if it's a tie, keep the old one
        return candidateScore < recordedScore;
    }

    /**
     * Steps forward from the last occurrence of focused, so with duplicates it moves past all
     * copies. A null focused, or one not in the list, gives the first item regardless of wrap; an
     * empty list gives null.
     */
    public static <T> T getNextItem(T focused, ArrayList<T> items, boolean wrap) {
        final int count = items.size();
        int nextIndex = focused == null ? -1 : items.lastIndexOf(focused);
        nextIndex++;
        if (nextIndex < count) return items.get(nextIndex);
        if (wrap && count > 0) return items.get(0);
        return null;
    }

    /**
     * Whether candidate lies entirely on the {@code direction} side of source.
     */
    public static boolean isInDirection(int direction, Rect source, Rect candidate) {
        // Touching edges count: for FOCUS_LEFT, source.left 100 and candidate.right 100 is in
        // direction.
        switch (direction) {
            case View.FOCUS_LEFT:
                return (source.left >= candidate.right);
            case View.FOCUS_UP:
                return (source.top >= candidate.bottom);
            case View.FOCUS_RIGHT:
                return (source.right <= candidate.left);
            case View.FOCUS_DOWN:
                return (source.bottom <= candidate.top);
            default:
                throw new IllegalArgumentException("direction must be one "
                        + "of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Whether candidate is a possible focus target when moving in direction from source.
     */
    public static boolean isCandidate(Rect source, Rect candidate, int direction) {
        switch (direction) {
            case View.FOCUS_LEFT:
                // The candidate's leading edge must lie strictly beyond the source's, and its
                // trailing edge beyond the source's trailing edge or past the source entirely.
                // Example for FOCUS_LEFT with source 100..200: 50..150 qualifies, 50..250 does
                // not.
                return (source.right > candidate.right || source.left >= candidate.right)
                        && source.left > candidate.left;
            case View.FOCUS_UP:
                return (source.bottom > candidate.bottom || source.top >= candidate.bottom)
                        && source.top > candidate.top;
            case View.FOCUS_RIGHT:
                return (source.left < candidate.left || source.right <= candidate.left)
                        && source.right < candidate.right;
            case View.FOCUS_DOWN:
                return (source.top < candidate.top || source.bottom <= candidate.top)
                        && source.bottom < candidate.bottom;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, "
                        + "FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Whether destRect overlaps the beam of srcRect extended in {@code direction}.
     *
     * @param srcRect The source rectangle.
     * @param destRect The destination rectangle.
     */
    public static boolean isInDirectionBeam(int direction, Rect srcRect, Rect destRect) {
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                // Edges are inclusive: a rect whose bottom equals the source's top still counts as
                // in the beam.
                return !(destRect.bottom < srcRect.top || destRect.top > srcRect.bottom);
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return !(destRect.right < srcRect.left || destRect.left > srcRect.right);
            default:
                throw new IllegalArgumentException("direction must be one "
                        + "of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Find the next item in <code>items</code> in sequential order, starting from the
     * previously focused item.
     *
     * @param root The root object associated with the <code>items</code>.
     * @param itemAccessor Gets items from the <code>root</code>.
     * @param rectProvider Gets a Rect for an item.
     * @param previouslyFocusedItem The item that was previously focused. This may be null.
     * @param direction FOCUS_FORWARD or FOCUS_BACKWARD.
     * @param isLayoutRtl Whether the layout direction is RTL.
     * @param hasWrapAround Whether to continue at the other end of the list.
     * @return The next item to focus. May return null if there are no items to target for this
     * navigation type.
     */
    public static <L, T> T findNextFocus(L root, ItemAccessor<L, T> itemAccessor,
                                         RectProvider<T> rectProvider, T previouslyFocusedItem, int direction, boolean isLayoutRtl, boolean hasWrapAround) {
        // The focused item is located with equals() through indexOf or lastIndexOf, unlike the
        // identity check in findNextFocusFromRect.
        final int count = itemAccessor.getCount(root);
        final ArrayList<T> focusables = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            focusables.add(itemAccessor.getItem(root, i));
        }
        // Collections.sort is stable, so items with identical rects keep accessor order.
        Collections.sort(focusables, new SequentialFocusComparator<>(isLayoutRtl, rectProvider));

        switch (direction) {
            case View.FOCUS_FORWARD:
                return getNextItem(previouslyFocusedItem, focusables, hasWrapAround);
            case View.FOCUS_BACKWARD:
                return getPreviousItem(previouslyFocusedItem, focusables, hasWrapAround);
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_FORWARD, FOCUS_BACKWARD}.");
        }
    }

    /**
     * Find the next focusable item in a direction using beam searching logic.
     */
    public static <L, T> T findNextFocusFromRect(L root, ItemAccessor<L, T> itemAccessor,
                                                  RectProvider<T> rectProvider, T previouslyFocusedItem, Rect previouslyFocusedRect,
                                                  int direction) {
        // The starting best is the source shifted one past its own size against the direction, so
        // it is never a candidate and the first real candidate replaces it. Example for
        // FOCUS_LEFT: source 100..150 becomes 151..201.
        Rect bestCandidateRect = new Rect(previouslyFocusedRect);
        T best = null;
        // Offset the bestCandidateRect to the opposite side to initialize.
        switch (direction) {
            case View.FOCUS_LEFT:
                bestCandidateRect.offset(previouslyFocusedRect.width() + 1, 0);
                break;
            case View.FOCUS_RIGHT:
                bestCandidateRect.offset(-(previouslyFocusedRect.width() + 1), 0);
                break;
            case View.FOCUS_UP:
                bestCandidateRect.offset(0, previouslyFocusedRect.height() + 1);
                break;
            case View.FOCUS_DOWN:
                bestCandidateRect.offset(0, -(previouslyFocusedRect.height() + 1));
                break;
            default:
                throw new IllegalArgumentException("direction must be one "
                        + "of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        final int count = itemAccessor.getCount(root);
        // Position of item on screen.
        Rect candidateRect = new Rect();
        for (int i = 0; i < count; ++i) {
            final T item = itemAccessor.getItem(root, i);
            // Skips the focused item by identity, not equals().
            if (item == previouslyFocusedItem) continue;
            rectProvider.getRect(item, candidateRect);
            if (isBetterCandidate(direction, previouslyFocusedRect,
                    candidateRect, bestCandidateRect)) {
                // Copied because candidateRect is refilled on the next iteration.
                bestCandidateRect.set(candidateRect);
                best = item;
            }
        }
        // Null when no item is a candidate in this direction.
        return best;
    }

    /**
     * Accessor for arbitrary objects containing items.
     */
    public interface ItemAccessor<T, V> {
        /**
         * Get the number of items in <code>root</code>.
         */
        int getCount(T root);

        /**
         * Get the item at <code>index</code> in <code>root</code>.
         */
        V getItem(T root, int index);
    }

    /**
     * Provides a bounding rectangle for an item.
     */
    public interface RectProvider<T> {
        /**
         * Get a Rect for the <code>item</code>.
         *
         * @param item The item to get the rectangle for
         * @param outRect The output rectangle where the bounds are set.
         */
        void getRect(T item, Rect outRect);
    }
}
