/*
 * startDrag hands over the holder being dragged. The three move methods report which group change
 * a finished move made, with both positions.
 */
package unnamed;

/** Channel grid events, in adapter positions. */
public interface ChannelDragCallback {

    void startDrag(BaseViewHolder viewHolder);

    /** Two selected channels swapped by a drag. */
    void onItemSwapped(int fromPosition, int toPosition);

    /** An unselected channel moved into the selected group. */
    void onItemDragged(int fromPosition, int toPosition);

    /** A selected channel moved into the unselected group. */
    void onItemMoved(int fromPosition, int toPosition);
}
