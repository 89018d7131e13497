/*
 * The constructor looks up the row's views and registers the holder as click listener on the edit
 * button and the phone icon. bind fills the views and stores the zalvoTor, and onClick passes that
 * stored zalvoTor to actions. The adapter sets actions after construction, so a tap does nothing
 * until both actions and a bound zalvoTor exist.
 */
package app.zalvotor.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.network.model.etracks.ZalvoTor;

import di.AppComponent;
import di.ServiceLocator;
import resources.ResourceProvider;

/**
 * A row for one zalvoTor, with edit and phone-call actions. Subclasses such as the garmin2 holder
 * reuse it.
 */
public class ZalvoTorViewHolder<T extends ZalvoTor> extends RecyclerView.ViewHolder implements View.OnClickListener
{
	/**
	 * Receives the row's taps, each with the zalvoTor bound at that time.
	 */
	public interface ZalvoTorActions<T extends ZalvoTor>
	{
		void onEdit(T zalvotor);

		void onPhoneCall(T zalvotor);
	}

	public TextView nameView;
	public TextView deviceIdView;
	public TextView deviceNumberView;
	public TextView inactiveLabel;
	public Button editButton;
	public ImageView phoneImageView;

	public ResourceProvider resourceProvider;
	public ZalvoTorActions<T> actions;
	public T zalvotor;


	public ZalvoTorViewHolder(@NonNull final View itemView)
	{
		super(itemView);

		int initState = EasyhuntApp.initState;
		resourceProvider = ((AppComponent) ServiceLocator.getComponent()).resourceProviderProvider.get();

		nameView = itemView.findViewById(R.id.zalvotor_name_text_view);
		inactiveLabel = itemView.findViewById(R.id.inactive_label_text_view);
		deviceIdView = itemView.findViewById(R.id.device_id_text_view);
		deviceNumberView = itemView.findViewById(R.id.device_number_text_view);
		editButton = itemView.findViewById(R.id.edit_button);
		phoneImageView = itemView.findViewById(R.id.phone_image_view);

		// Both views must exist in the inflated layout, or this throws NullPointerException.
		editButton.setOnClickListener(this);
		phoneImageView.setOnClickListener(this);

		// Translation runs once per holder here, not on each bind.
		resourceProvider.translateView(itemView);
	}

	@Override
	public void onClick(View v)
	{
		// Clicks are ignored until both actions and a bound zalvoTor exist.
		if (actions == null || zalvotor == null)
		{
			return;
		}

		final int id = v.getId();
		if (id == R.id.edit_button)
		{
			actions.onEdit(this.zalvotor);
		}
		else if (id == R.id.phone_image_view)
		{
			actions.onPhoneCall(this.zalvotor);
		}
	}

	/**
	 * Call me to set up a new view
	 */
	public void bind(final @NonNull T zalvotor)
	{
		// Kept so onClick can hand the current zalvoTor to actions after the holder is rebound to
		// another row.
		this.zalvotor = zalvotor;

		this.nameView.setText(zalvotor.getName());

		// A zalvoTor that needs a subscription shows the inactive label; otherwise the label takes
		// no space.
		final boolean inactive = zalvotor.isNeedSubscription();
		this.inactiveLabel.setVisibility(inactive ? View.VISIBLE : View.GONE);

		this.deviceIdView.setText(zalvotor.getDeviceId());

		// The device number is shown when the device can be called or sent SMS; otherwise the
		// field reads "-".
		final boolean hasNumber = zalvotor.getCallable() || zalvotor.getSMSable();
		this.deviceNumberView.setText(hasNumber ? zalvotor.getDeviceNumber() : "-");

		// Only callable devices show the phone icon, so an SMS-only device shows its number but
		// offers no call tap.
		final boolean visible = zalvotor.getCallable();
		this.phoneImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
