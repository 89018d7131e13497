package app.zalvotor.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.R;
import com.application.hunting.map.etrackers.ZalvoTorType;
import com.application.hunting.network.model.etracks.ZalvoTor;

import java.util.List;

/**
 * A raw Adapter type. Holders are cast to ZalvoTorViewHolder when bound.
 */
public final class ZalvoTorListAdapter<T extends ZalvoTor> extends RecyclerView.Adapter
{
	public List<T> items;
	public ZalvoTorViewHolder.ZalvoTorActions<T> callbacks;

	public ZalvoTorListAdapter(List<T> items, ZalvoTorViewHolder.ZalvoTorActions<T> callbacks)
	{
		this.items = items;
		this.callbacks = callbacks;
	}

	@Override
	public int getItemCount()
	{
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		final ZalvoTorViewHolder<T> viewHolder = (ZalvoTorViewHolder<T>) holder;
		final T zalvotor = this.items.get(position);

		viewHolder.bind(zalvotor);
	}

	@Override
	public int getItemViewType(int position)
	{
		// The view type is the ZalvoTorType ordinal, and onCreateViewHolder maps it back. items
		// must be non-null here.
		return this.items.get(position).getZalvoTorType().ordinal();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i)
	{
		final View view = ViewInflater.inflate(parent, R.layout.item_zalvotor_edit, parent, false);


		// An ordinal with no match leaves type null, which falls through to the base holder.
		ZalvoTorType type = null;
		for(ZalvoTorType t : ZalvoTorType.class.getEnumConstants())
		{
			if (t.ordinal() == i)
			{
				type = t;
				break;
			}
		}

		// GARMIN rows get the garmin2 holder and every other type the base one. Both use
		// item_zalvotor_edit.
		final ZalvoTorViewHolder<T> viewHolder = type == ZalvoTorType.GARMIN
				? new app.garmin2.ZalvoTorViewHolder<>(view)
				: new ZalvoTorViewHolder<>(view);
		viewHolder.actions = this.callbacks;

		return viewHolder;
	}

}
