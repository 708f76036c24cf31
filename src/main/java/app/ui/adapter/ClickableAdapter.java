/*
 * Base RecyclerView adapter that holds one item-click listener and one long-click listener for
 * subclasses to call from their bind code with the row's position. Either listener may be null, so
 * callers check before invoking.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ClickableAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    public ItemLongClickListener longClickListener;
    public ItemClickListener clickListener;

    public ItemClickListener getClickListener() {
        return clickListener;
    }

    public ItemLongClickListener getLongClickListener() {
        return longClickListener;
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being reported.
     */
    public void setItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    public void setItemLongClickListener(ItemLongClickListener listener) {
        longClickListener = listener;
    }


    public interface ItemClickListener {
         void onItemClick(int position);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(int position);
    }
}
