/*
 * Each item's getItemType picks the view type, addItemType maps that type to a layout, and convert
 * fills the holder. The adapter keeps no copy of the list, so changes to it must be followed by
 * the usual notify calls.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorio.radar.forecast.news.news.model.entity.Channel;

import java.util.List;

/**
 * RecyclerView adapter over the caller's own list (not a copy), with one layout per item type.
 */
public abstract class BaseMultiItemAdapter<T extends Channel, VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    public final List<T> data;
    public final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemAdapter(List<T> data) {
        this.data = data;
    }

    public void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    public abstract void convert(VH holder, T item);

    public int getHeaderLayoutCount() {
        // There are no headers, so adapter positions equal list indexes.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type never registered with addItemType reads as layout 0 from the SparseIntArray and
        // cannot be inflated, so every item type must be added first.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert((VH) holder, data.get(position));
    }
}
