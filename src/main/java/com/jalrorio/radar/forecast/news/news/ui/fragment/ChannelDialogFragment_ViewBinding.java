/*
 * Wires the channel dialog's views: it fills mRecyclerView and sends clicks on the collapse icon
 * to fragment.onClick, which dismisses the dialog.
 */
package com.jalrorio.radar.forecast.news.news.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jalrorio.radar.forecast.news.pro.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChannelDialogFragment_ViewBinding implements Unbinder {
  public ChannelDialogFragment fragment;

  public View collapseIconView;

  public ChannelDialogFragment_ViewBinding(final ChannelDialogFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredView throws if the layout lacks this id, and DebouncingOnClickListener filters
    // out rapid repeated clicks.
    collapseIconView = Utils.findRequiredView(source, R.id.icon_collapse, "method 'onClick'");
    collapseIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    ChannelDialogFragment fragment = this.fragment;
    // A second unbind throws, because the first one clears the fragment reference.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.mRecyclerView = null;

    collapseIconView.setOnClickListener(null);
    collapseIconView = null;
  }
}
