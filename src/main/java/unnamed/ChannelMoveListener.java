package unnamed;

/**
 * Channel editor moves, in positions of the selected and unselected lists (headers left out).
 */
public interface ChannelMoveListener {

    /** An unselected channel joins the selected ones. */
    void onChannelMoved(int fromPosition, int toPosition);

    /** A selected channel goes back to the unselected ones. */
    void onChannelSwapped(int fromPosition, int toPosition);

    /** Two selected channels change places. */
    void onItemsSwapped(int fromPosition, int toPosition);
}
