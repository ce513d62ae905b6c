/*
 * Implements ItemTouchHelper.Callback: getMovementFlags allows only type-3 holders to move, onMove
 * checks the target and forwards accepted swaps to dragCallback, and swiping is disabled.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag rules of the channel grid: only selected channels (type 3) are dragged, and only onto other
 * selected channels. Drags are started by the adapter, not by a long press here.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Receives the two adapter positions of each accepted swap; moving the underlying data is up
     * to it.
     */
    public final ChannelDragCallback dragCallback;

    public ItemTouchCallback(ChannelDragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Any other view type returns 0, which disables both drag and swipe for that holder.
        if (viewHolder.getItemViewType() != 3) {
            return 0;
        }
        // All four directions are allowed because a grid moves items across columns as well as
        // rows. The swipe flags are 0.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Refuses a target of another view type; returning false leaves the dragged item where it
        // is.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // Returning true tells ItemTouchHelper the move took place, so the callback must have
        // swapped the data by then.
        dragCallback.onItemSwapped(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
