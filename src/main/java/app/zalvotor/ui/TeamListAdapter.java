package app.zalvotor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.network.model.etracks.ZalvoTor;
import com.application.hunting.ui.map.menu_forms.ZalvoTorDogListFragment;

import java.util.List;

import di.AppComponent;
import di.ServiceLocator;
import quaterel.EditZalvoTorListener;
import app.events2.EventPoster;
import resources.ResourceProvider;

/**
 * One row per zalvoTor team, with the team name, the chosen dog and a selection switch.
 */
public final class TeamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	public interface TeamListCallbacks
	{
	}

	public int itemLayout = R.layout.item_zalvotor_team;
	public List<ZalvoTor.Team> teams;
	public TeamListCallbacks callbacks;
	public ResourceProvider resourceProvider;

	/**
	 * Read once in the constructor. It shows on the dog button when a team has no dog id.
	 */
	public final String notSelectedText;

	public TeamListAdapter(List<ZalvoTor.Team> teams, TeamListCallbacks callbacks)
	{
		super();

		resourceProvider = ((AppComponent) ServiceLocator.getComponent()).resourceProviderProvider.get();

		notSelectedText = resourceProvider.getString(R.string.text_not_selected);


		this.teams = teams;
		this.callbacks = callbacks;
	}

	@Override
	public int getItemCount()
	{
		return this.teams != null ? this.teams.size() : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		final TeamHolder teamHolder = (TeamHolder) holder;
		final ZalvoTor.Team team = this.teams.get(position);
		teamHolder.team = team;

		teamHolder.teamNameView.setText(team.getTeamName());
		// The dog button is optional in itemLayout.
		if (teamHolder.dogNameButton != null)
		{
			teamHolder.dogNameButton.setText(team.getDogId() != null ? team.getDogName() : notSelectedText);
		}

		// The listener is removed before setChecked. Otherwise, rebinding a recycled row would
		// fire onCheckedChanged and write the old state into the team. It is put back after the
		// state is set.
		teamHolder.selectedSwitch.setOnCheckedChangeListener(null);
		// Basic teams always show as unchecked, whatever isSelected returns.
		teamHolder.selectedSwitch.setChecked(team.isSelected() && !team.isBasic());

		// Basic teams can never be toggled. Other teams can be toggled when the zalvoTor is new or
		// the user is online. A non-null callbacks must be an EditZalvoTorListener, or the cast
		// throws.
		teamHolder.selectedSwitch.setEnabled((!team.isBasic()) && ((callbacks != null
				&& ((EditZalvoTorListener) callbacks).fragment.isNewTracker())
				|| EHLoginManager.getInstance().isOnline()));

		teamHolder.selectedSwitch.setOnCheckedChangeListener(teamHolder);

	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i)
	{
		final View view = LayoutInflater.from(parent.getContext()).inflate(this.itemLayout, parent, false);
		return new TeamHolder(view);
	}

	// custom holder
	public final class TeamHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
	{
		public Button dogNameButton;
		public TextView teamNameView;
		public SwitchCompat selectedSwitch;

		public ZalvoTor.Team team;

		public TeamHolder(@NonNull View itemView)
		{
			super(itemView);

			teamNameView = (TextView) itemView.findViewById(R.id.team_name_text_view);
			dogNameButton = (Button) itemView.findViewById(R.id.dog_name_button);
			selectedSwitch = (SwitchCompat) itemView.findViewById(R.id.selected_switch);

			if (dogNameButton != null)
			{
				dogNameButton.setOnClickListener(this);
			}

			resourceProvider.translateView(itemView);
		}

		@Override
		public void onClick(View v)
		{
			if (callbacks == null)
			{
				return;
			}

			// Only the dog button reacts. The dog list gets the team under TEAM_ARG and the
			// new-zalvoTor flag under NEW_ZALVOTOR_ARG.
			if (v.getId() == R.id.dog_name_button)
			{
				final EditZalvoTorListener listener = (EditZalvoTorListener) callbacks;
				final ZalvoTor.Team selectedTeam = this.team;
				// this.team is set in onBindViewHolder, so a click before binding ends here.
				if (selectedTeam == null)
				{
					throw new IllegalArgumentException("Argument 'team' cannot be null");
				}

				final ZalvoTorDogListFragment fragment = new ZalvoTorDogListFragment();
				final Bundle bundle = new Bundle();
				bundle.putSerializable("TEAM_ARG", selectedTeam);
				fragment.setArguments(bundle);
				final boolean isNewZalvoTor = listener.fragment.isNewTracker();
				fragment.getArgumentsOrCreate().putBoolean("NEW_ZALVOTOR_ARG", isNewZalvoTor);
				EasyhuntApp.eventBus.post(new EventPoster.FragmentEvent(fragment, false));
			}
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			// Changes the bound team object directly. The fragment is told only when the zalvoTor
			// is not new. For a new one, the change stays on the team object.
			this.team.setSelected(isChecked);


			if (callbacks != null)
			{
				final EditZalvoTorListener listener = (EditZalvoTorListener) callbacks;
				if (!listener.fragment.isNewTracker())
				{
					listener.fragment.updateTeamVisibility(this.team);
				}

			}
		}
	}


}
