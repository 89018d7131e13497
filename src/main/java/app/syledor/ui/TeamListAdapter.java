/*
 * Lists teams as checkboxes labelled with the team name. Each holder keeps its team id and reports
 * check changes through the boolean-int callback. Checkboxes are enabled only while the login
 * manager reports online at bind time. A null list shows nothing.
 */
package app.syledor.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.network.model.UsernameAndPasswordLogin;
import app.events.BooleanIntCallback;
import di.ServiceLocator;
import app.zalvotor.ui.ViewInflater;

import java.util.List;
import java.util.Objects;

public final class TeamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final BooleanIntCallback itemListener;
    public List<UsernameAndPasswordLogin.Response.Team> teams = null;

    public TeamListAdapter(List<UsernameAndPasswordLogin.Response.Team> list, BooleanIntCallback itemListener) {
        int initState = EasyhuntApp.initState;
        Objects.requireNonNull(ServiceLocator.getComponent());
        this.teams = list;
        this.itemListener = itemListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TeamViewHolder teamViewHolder = (TeamViewHolder) holder;
        UsernameAndPasswordLogin.Response.Team team = this.teams.get(position);
        teamViewHolder.checkBox.setText(team.getName());
        // Checked at bind time, so a change in online state appears only after the row is rebound.
        teamViewHolder.checkBox.setEnabled(EHLoginManager.getInstance().isOnline());
        // Stored so the holder's click can report which team was toggled.
        teamViewHolder.teamId = team.getId();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every holder shares the one callback given to the constructor.
        return new TeamViewHolder(ViewInflater.inflate(viewGroup, R.layout.syledor_team_item, viewGroup, false), this.itemListener);
    }

    @Override
    public final int getItemCount() {
        List<UsernameAndPasswordLogin.Response.Team> list = this.teams;
        return list != null ? list.size() : 0;
    }
}
