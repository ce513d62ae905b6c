/*
 * Shows a full-screen dialog for arranging news channels in a four-column grid: a header row, the
 * subscribed channels, a second header, then the recommended channels. The two title lists come
 * from the arguments set by newInstance, and setupChannels turns them into Channel rows once the
 * view exists. The fragment is the drag callback for both the adapter and the ItemTouchCallback.
 * Each move reorders the local channels list through moveChannel and is reported to a
 * ChannelMoveListener, with positions converted to indexes in the host's own lists.
 */
package com.jalrorio.radar.forecast.news.news.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrorio.radar.forecast.news.news.model.entity.Channel;
import com.jalrorio.radar.forecast.news.pro.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.ChannelAdapter;
import unnamed.ChannelDragCallback;
import unnamed.ChannelMoveListener;
import unnamed.ItemTouchCallback;
import unnamed.NewsPresenter;

public class ChannelDialogFragment extends DialogFragment implements ChannelDragCallback {

    /**
     * Filled by ChannelDialogFragment_ViewBinding when ButterKnife.bind runs in onCreateView, so
     * it is null before then.
     */
    public RecyclerView mRecyclerView;

    public List<Channel> channels = new ArrayList<>();

    public ItemTouchHelper itemTouchHelper;
    public ChannelAdapter adapter;

    public DialogInterface.OnDismissListener dismissListener;
    public ChannelMoveListener channelListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Dialog dialog = getDialog();
        if (dialog != null) {
            // getDialog() can return null, so the slide animation is applied only when a dialog
            // window exists.
            dialog.getWindow().setWindowAnimations(R.style.dialogSlideAnim);
        }

        View view = inflater.inflate(R.layout.fragment_channel, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupChannels();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which happens after onCreate, so the
        // full-screen, title-less theme takes effect here.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    /**
     * Both lists must be Serializable, as ArrayList is; any other List type fails the cast with a
     * ClassCastException.
     */
    public static ChannelDialogFragment newInstance(List<String> subscribed, List<String> unsubscribedList) {
        ChannelDialogFragment fragment = new ChannelDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataSelected", (Serializable) subscribed);
        bundle.putSerializable("dataUnselected", (Serializable) unsubscribedList);
        fragment.setArguments(bundle);

        return fragment;
    }

    public final void setupChannels() {
        channels.add(new Channel(1, "我的频道", ""));

        // getArguments() is null unless the fragment came from newInstance, and the
        // getSerializable calls below would then throw a NullPointerException.
        Bundle args = getArguments();
        // The lists hold the tab titles; each becomes a Channel row.
        List<Channel> subscribed = toChannels((List<String>) args.getSerializable("dataSelected"));
        List<Channel> recommended = toChannels((List<String>) args.getSerializable("dataUnselected"));
        // getSpanSize checks for types 3 and 4 to give a row a single column, and the two values
        // tell subscribed rows from recommended ones.
        assignItemType(subscribed, 3);
        assignItemType(recommended, 4);

        // The adding order fixes the position arithmetic in the callbacks below: the header is at
        // 0 and subscribed channels start at 1. With two subscribed channels, the second header
        // sits at 3 and the first recommended channel at 4.
        channels.addAll(subscribed);

        channels.add(new Channel(2, "频道推荐", ""));
        channels.addAll(recommended);

        adapter = new ChannelAdapter(channels);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(manager); // set LayoutManager to RecyclerView
        mRecyclerView.setAdapter(adapter);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            // channel items take one column, headers take the whole row
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                return (type == 3 || type == 4) ? 1 : 4;
            }
        });

        //drag
        itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(this));
        // ItemTouchHelper.startDrag, which startDrag below forwards to, only works once the helper
        // is attached on the next line.
        adapter.setDragCallback(this);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

    }

    public final List<Channel> toChannels(List<String> titles) {
        List<Channel> list = new ArrayList<>();
        for (String title : titles) {
            list.add(new Channel(0, title, NewsPresenter.toChannelCode(title)));
        }
        return list;
    }

    public final void assignItemType(List<Channel> beans, int type) {
        for (int i = 0; i < beans.size(); i++) {
            beans.get(i).setItemType(type);
        }
    }

    public void onClick(View view) {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if(dismissListener != null){
            dismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener){
        this.dismissListener = onDismissListener;
    }

    public void setChannelListener(ChannelMoveListener channelListener) {
        this.channelListener = channelListener;
    }

    @Override
    public void startDrag(BaseViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    // listener positions leave out the header rows
    @Override
    public void onItemDragged(int fromPosition, int toPosition) {

        moveChannel(fromPosition, toPosition);
        if (channelListener != null) {
            // toPosition - 1 drops the leading header, so adapter position 1 becomes index 0 in
            // the host's selected titles. The source index also loses that header and
            // adapter.countSelected().
            channelListener.onChannelMoved(fromPosition - 1 - adapter.countSelected(), toPosition - 1);
        }
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {

        moveChannel(fromPosition, toPosition);
        if (channelListener != null) {
            // Here the source lies in the subscribed section, so position 1 becomes index 0. The
            // target subtracts both headers and adapter.countSelected() to index the recommended
            // list.
            channelListener.onChannelSwapped(fromPosition - 1, toPosition - 2 - adapter.countSelected());
        }
    }

    @Override
    public void onItemSwapped(int fromPosition, int toPosition) {
        if (channelListener != null) {
            // Unlike the two callbacks above, the listener is told before the local list changes.
            // Both positions are in the subscribed section, so each loses only the first header.
            channelListener.onItemsSwapped(fromPosition - 1, toPosition - 1);
        }

        moveChannel(fromPosition, toPosition);
    }

    /**
     * The real workhorse doing the actual swapping as the user drags
     */
    public final void moveChannel(int fromPosition, int toPosition) {
        Channel toSwap = channels.get(fromPosition);
        channels.remove(fromPosition);
        channels.add(toPosition, toSwap);
        adapter.notifyItemMoved(fromPosition, toPosition);
    }
}
