/*
 * Drives a channel-management grid with four item types: the selected-section title (1), the
 * unselected-section title (2), selected channels (3) and unselected channels (4). The selected
 * title's edit control toggles editMode, which shows delete icons on selected channels except the
 * recommended one; a long press or a timed drag also enters edit mode and hands the holder to
 * ChannelDragCallback. Moving a channel between sections retypes it and reports the move to the
 * callback. When the target cell is on screen, a bitmap snapshot of the cell is animated to it.
 * recyclerView is captured in onCreateViewHolder, so the helpers need a created holder first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.jalrorio.radar.forecast.news.news.model.entity.Channel;
import com.jalrorio.radar.forecast.news.pro.R;

import java.util.List;

/**
 * 频道管理适配器
 */
public class ChannelAdapter extends BaseMultiItemAdapter<Channel, BaseViewHolder> {
    /**
     * 编辑标题holder
     */
    public BaseViewHolder titleHolder;
    /**
     * 拖拽监听
     */
    public ChannelDragCallback dragCallback;
    /**
     * 是否是编辑模式
     */
    public boolean editMode = false;
    /**
     * 频道RecyclerView
     */
    public RecyclerView recyclerView;
    /**
     * pressTime 当前时间
     */
    public long pressTime;
    /**
     * 动画时长
     */
    public int animDuration = 360;

    /**
     * Types 1 and 2 share the title layout and types 3 and 4 share the channel layout; convert
     * tells them apart by view type, not by layout.
     */
    public ChannelAdapter(List<Channel> data) {
        super(data);
        addItemType(1, R.layout.item_channel_title);
        addItemType(3, R.layout.item_channel);
        addItemType(2, R.layout.item_channel_title);
        addItemType(4, R.layout.item_channel);
    }


    /**
     * 统计已选频道的数量
     */
    public int countSelected() {
        // Counts type-3 items across the whole data list, so the result is the size of the
        // selected section; header views are not in data and are not counted.
        int num = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == 3) {
                num++;
            }
        }
        return num;
    }

    /**
     * 查找最后一个选中的item的position
     */
    public final int findLastSelectedIndex() {
        // Scans from the end, so the first type-3 hit is the last selected channel; returns a data
        // index, or -1 when nothing is selected.
        for (int i = data.size() - 1; i > -1; i--) {
            if (3 == data.get(i).getItemType()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 查找第一个未选中频道的index
     *
     * @return int 返回第一个未选中频道的index
     */
    public final int findFirstUnselectedIndex() {
        // Returns the data index of the first type-4 item, or -1 when the unselected section is
        // empty.
        for (int i = 0; i < data.size(); i++) {
            if (4 == data.get(i).getItemType()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 更新删除图标
     *
     */
    public final void updateDeleteIcons(boolean editMode) {
        // Stored first so items bound later by convert use the same mode. Only attached children
        // are touched; cells scrolled out of view get their icon state from convert when rebound.
        this.editMode = editMode;
        // 刷新ChildView
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            ImageView ivDeleteIcon = view.findViewById(R.id.ivDelete);
            if (ivDeleteIcon != null) {
                // Only icons tagged true can show, and the recommended channel never shows a delete
                // icon.
                // The tag is set when a selected channel is bound.
                ivDeleteIcon.setVisibility(
                        ivDeleteIcon.getTag() != null
                                && (Boolean) ivDeleteIcon.getTag()
                                && editMode
                                && !data.get(recyclerView.getChildAdapterPosition(view) - getHeaderLayoutCount()).title.equals(StringUtils.getString(R.string.channel_recommended))
                                ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent passed here is the RecyclerView itself; keeping it lets the click handlers
        // reach sibling cells and the layout manager.
        recyclerView = (RecyclerView) parent;
        return super.onCreateViewHolder(parent, viewType);
    }

    public void setDragCallback(ChannelDragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    @Override
    public void convert(BaseViewHolder holder, Channel channel) {
        switch (holder.getItemViewType()) {
            // 已选频道标题
            case 1:
                // Kept so a long press on a selected channel can relabel this title's button when
                // it enters edit mode.
                titleHolder = holder;
                holder.setText(R.id.tvTitle, channel.title);
                holder.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips editMode through updateDeleteIcons and swaps the button label
                        // between its two texts to match.
                        if (editMode) {
                            updateDeleteIcons(false);
                            holder.setText(R.id.tvEdit, "编辑");
                        } else {
                            updateDeleteIcons(true);
                            holder.setText(R.id.tvEdit, "完成");
                        }
                    }
                });
                break;

            // 未选频道标题
            case 2:
                holder.setText(R.id.tvTitle, channel.title);
                // Disabled so only the selected section's title can toggle edit mode.
                holder.setEnabled(R.id.tvEdit, false);
                break;

            // 已选频道
            case 3:
                // 编辑模式下显示删除图标
                holder.setVisible(R.id.ivDelete, editMode && !channel.title.equals(StringUtils.getString(R.string.channel_recommended)));

                // Entering edit mode here also relabels the title button, which relies on
                // titleHolder having been set by binding the type-1 item. Returning true consumes
                // the long press so no click follows.
                holder.setOnLongClickListener(R.id.rlItemView, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!editMode) {
                            updateDeleteIcons(true);
                            titleHolder.setText(R.id.tvEdit, "完成");
                        }
                        if (dragCallback != null) {
                            dragCallback.startDrag(holder);
                        }
                        return true;
                    }
                });
                // In edit mode, a move arriving more than 100 ms after the press starts a drag;
                // for example, a press at 0 ms and a move at 150 ms gives 150 > 100. Returning
                // false leaves the event to the long-press and click listeners.
                holder.setOnTouchListener(R.id.tvChannel, new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (editMode) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    pressTime = System.currentTimeMillis();
                                    break;

                                case MotionEvent.ACTION_MOVE:
                                    if (System.currentTimeMillis() - pressTime > 100
                                            && dragCallback != null) {
                                        dragCallback.startDrag(holder);
                                    }
                                    break;

                                case MotionEvent.ACTION_CANCEL:
                                case MotionEvent.ACTION_UP:
                                    pressTime = 0;
                                    break;
                            }
                        }
                        return false;
                    }
                });
                // The true tag marks this icon as belonging to a selected channel;
                // updateDeleteIcons only shows tagged icons.
                holder.getView(R.id.ivDelete).setTag(true);
                holder.setText(R.id.tvChannel, channel.title);
                holder.setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editMode) {
                            // Adapter position minus header count gives the data index. The target
                            // passed on is lastIndex - 1: in [title, A, B, title, X], deleting A
                            // gives lastIndex 4 and target 3.
                            int index = holder.getAdapterPosition() - getHeaderLayoutCount();
                            int lastIndex = findFirstUnselectedIndex();
                            View lastView = recyclerView.getLayoutManager().findViewByPosition(lastIndex);
                            View curView = recyclerView.getLayoutManager().findViewByPosition(index);

                            // 动画效果
                            if (recyclerView.indexOfChild(lastView) < 0 || lastIndex == -1) {
                                channel.setItemType(4);
                                if (lastIndex == -1) {
                                    lastIndex = data.size();
                                }
                                if (dragCallback != null) {
                                    dragCallback.onItemMoved(index, lastIndex - 1);
                                }
                                return;
                            }
                            // The fly-to point is the first unselected cell's top-left.
                            // countSelected still includes this channel, so a remainder of 1 means
                            // it sat alone on the last selected row, which disappears: with 4
                            // spans and 5 selected, 5 % 4 = 1 and toTop moves up by one cell
                            // height.
                            int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
                            int toLeft = lastView.getLeft();
                            int toTop = lastView.getTop();
                            if (countSelected() % spanCount == 1) {
                                toTop -= lastView.getHeight();
                            }
                            // Retyped before the callback so the moved item binds as an unselected
                            // channel.
                            channel.setItemType(4);
                            if (dragCallback != null) {
                                dragCallback.onItemMoved(index, lastIndex - 1);
                            }
                            animateItemMove(curView, toLeft, toTop);
                        }
                    }
                });
                break;

            // 未选频道
            case 4:
                holder.setText(R.id.tvChannel, channel.title);
                holder.setVisible(R.id.ivDelete, false);
                holder.setOnClickListener(R.id.tvChannel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new channel goes right after the last selected one, at lastIndex +
                        // 1.
                        int lastIndex = findLastSelectedIndex();
                        int index = holder.getAdapterPosition() - getHeaderLayoutCount();
                        View lastView = recyclerView.getLayoutManager().findViewByPosition(lastIndex);
                        View curView = recyclerView.getLayoutManager().findViewByPosition(index);

                        // 动画效果
                        if (recyclerView.indexOfChild(lastView) >= 0 && lastIndex != -1) {
                            int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();

                            // By default the target is the cell just right of the last selected
                            // one, on the same row.
                            int toLeft = lastView.getLeft() + lastView.getWidth();
                            int toTop = lastView.getTop();
                            // countSelected does not yet include this channel, so a remainder of 0
                            // means the last selected row is full (for example, 8 selected with 4
                            // spans). The target then moves down a row, taking the left edge of
                            // the cell three positions before the last selected one and adding one
                            // cell height to its top.
                            if (countSelected() % spanCount == 0) {
                                lastView = recyclerView.getLayoutManager().findViewByPosition(findLastSelectedIndex() - 3);
                                toLeft = lastView.getLeft();
                                toTop = lastView.getTop() + lastView.getHeight();
                            }
                            channel.setItemType(3);
                            if (dragCallback != null) {
                                dragCallback.onItemDragged(index, lastIndex + 1);
                            }
                            animateItemMove(curView, toLeft, toTop);
                            return;
                        }
                        channel.setItemType(3);
                        // With no selected channel, lastIndex becomes 0, so the target passed on
                        // is 1.
                        if (lastIndex == -1) {
                            lastIndex = 0;
                        }
                        if (dragCallback != null) {
                            dragCallback.onItemDragged(index, lastIndex + 1);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 开启Item Move动画
     *
     * @param curView 当前view
     * @param toLeft 左边
     * @param toTop 顶部
     */
    public final void animateItemMove(final View curView, int toLeft, int toTop) {
        // The overlay goes into the RecyclerView's parent so it can move over the list. The deltas
        // are target minus current position, both in RecyclerView coordinates: a cell at (0, 200)
        // flying to (270, 0) moves by (270, -200).
        final ViewGroup parent = (ViewGroup) recyclerView.getParent();

        final ImageView animImage = createDragImage(parent, curView);

        TranslateAnimation animation = createTranslateAnimation(toLeft - curView.getLeft(), toTop - curView.getTop());

        // The real cell is hidden while the snapshot moves, so only one copy shows; the end
        // listener removes the overlay and shows the cell again.
        curView.setVisibility(View.INVISIBLE);
        animImage.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.removeView(animImage);

                // curView的visibility动画完成后 还原为visible
                if (curView.getVisibility() == View.INVISIBLE) {
                    curView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 获取ImageView
     *
     */
    public final ImageView createDragImage(ViewGroup parent, View curView) {
        // The old cache is dropped first so the snapshot reflects the current drawing. The bitmap
        // is copied before the cache is disabled, because disabling releases it.
        curView.destroyDrawingCache();
        curView.setDrawingCacheEnabled(true);
        ImageView ivDrag = new ImageView(curView.getContext());
        Bitmap bitmap = Bitmap.createBitmap(curView.getDrawingCache());
        curView.setDrawingCacheEnabled(false);
        ivDrag.setImageBitmap(bitmap);

        int[] viewLocations = new int[2];
        curView.getLocationOnScreen(viewLocations);
        int[] parentLocations = new int[2];
        recyclerView.getLocationOnScreen(parentLocations);
        // Sized to the snapshot. The left margin is the cell's screen x, and the top margin is its
        // screen y less the RecyclerView's screen y.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                bitmap.getWidth(), bitmap.getHeight());
        params.setMargins(viewLocations[0], viewLocations[1] - parentLocations[1],
                0, 0);

        parent.addView(ivDrag, params);

        return ivDrag;
    }

    public final TranslateAnimation createTranslateAnimation(float xValue, float yValue) {
        // Starts at no offset and ends at the absolute x and y deltas; fillAfter keeps the
        // snapshot at the end point until the end listener removes it.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0F,
                TranslateAnimation.ABSOLUTE, xValue,
                TranslateAnimation.RELATIVE_TO_SELF, 0F,
                TranslateAnimation.ABSOLUTE, yValue);
        animation.setDuration(animDuration);
        animation.setFillAfter(true);
        return animation;
    }
}
