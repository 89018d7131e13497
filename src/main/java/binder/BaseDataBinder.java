package binder;

import delegates.AdapterDelegate;
import viewholders.BaseViewHolder;

/**
 * An {@link AdapterDelegate} whose rows are bound through bindViewHolder, so an adapter can treat
 * both alike.
 */
public abstract class BaseDataBinder extends AdapterDelegate<BaseViewHolder> {

    public abstract void bindViewHolder(BaseViewHolder holder, int position);

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindViewHolder(holder, position);
    }
}
