package delegates;

import android.view.ViewGroup;

import viewholders.BaseViewHolder;

/**
 * One row type of a list adapter: the delegate creates the holders of its rows, binds a row at a
 * position of the adapter, and tells how many of the adapter's rows are its own.
 */
public abstract class AdapterDelegate<VH extends BaseViewHolder> {

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, int position);

    public abstract int getItemCount();
}
