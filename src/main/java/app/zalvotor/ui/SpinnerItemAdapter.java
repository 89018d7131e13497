/*
 * Binds title and payload pairs into item_text rows through ViewInflater. items starts as null,
 * and getItemCount treats that as an empty list, so nothing shows until items is assigned. Each
 * holder keeps the payload of the row it was last bound to, which lets onClick report the
 * selection without looking up a position.
 */
package app.zalvotor.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.R;
import com.application.hunting.dialogs.EHSpinnerWithSearchingDialog;
import com.application.hunting.dialogs.SpinnerDialogListener;

import java.util.List;
import java.util.Objects;

import di.ServiceLocator;

/**
 * Lists title and payload pairs. A tap reports the payload and the dialog's spinnerType to the
 * dialog's selection callback, then dismisses the dialog.
 */
public final class SpinnerItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * Has no methods; its only use is the cast to SpinnerDialogListener in onClick.
	 */
	public interface SpinnerListener
	{
	}

	public static final class SpinnerItem
	{
		public String title;
		public Object payload;

		public SpinnerItem(String title, Object payload)
		{
			this.title = title;
			this.payload = payload;
		}
	}

	public List<SpinnerItem> items = null;
	public SpinnerListener listener = null;

	public SpinnerItemAdapter(@Nullable SpinnerListener listener)
	{
		super();

		// Throws NullPointerException at once if the ServiceLocator has no component.
		Objects.requireNonNull(ServiceLocator.getComponent());

		this.items = null;
		this.listener = listener;
	}

	@Override
	public int getItemCount()
	{
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		final SpinnerItemHolder itemHolder = (SpinnerItemHolder) holder;

		// items is non-null here, because a null list reports zero rows and nothing gets bound.
		final SpinnerItem spinnerItem = this.items.get(position);
		final String title = spinnerItem.title;

		// The payload is kept on the holder because the click handler has no position to look it
		// up with.
		itemHolder.item = spinnerItem.payload;
		itemHolder.label.setText(title);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i)
	{
		final View view = ViewInflater.inflate(parent, R.layout.item_text, parent, false);
		return new SpinnerItemHolder(view);
	}

	public final class SpinnerItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		public TextView label;

		public Object item;


		public SpinnerItemHolder(@NonNull View itemView)
		{
			super(itemView);

			label = (TextView) itemView.findViewById(R.id.text_view_1);

			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v)
		{
			// listener must be a SpinnerDialogListener: the cast throws ClassCastException
			// otherwise, and a null listener throws NullPointerException on the next line.
			final SpinnerDialogListener dialogListener = (SpinnerDialogListener) listener;
			final EHSpinnerWithSearchingDialog dialog = dialogListener.spinnerDialog;
			final EHSpinnerWithSearchingDialog.SelectionCallback selectedListener = dialog.callback;
			if (selectedListener != null)
			{
				selectedListener.onSelected(item, dialog.spinnerType);
			}
			// The dialog is dismissed even when no selection callback is set.
			dialogListener.spinnerDialog.dismiss();
		}
	}
}
