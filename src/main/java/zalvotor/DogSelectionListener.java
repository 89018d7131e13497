package zalvotor;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.network.model.etracks.ZalvoTor;
import com.application.hunting.ui.map.menu_forms.ZalvoTorDogListFragment;

import app.zalvotor.ui.CheckableListAdapter;
import messages.TeamChangedEvent;

import java.util.List;

/**
 * Posts the dog picked for the team given to the dog list as a sticky TeamChangedEvent, which the
 * tracker form applies when it is shown again. The "not selected" row carries a dog with a null
 * id, which clears the team's dog.
 */
public final class DogSelectionListener implements CheckableListAdapter.CheckableListener {

    public final ZalvoTorDogListFragment fragment;
    public final List<ZalvoTor.Dog> dogs;

    public DogSelectionListener(ZalvoTorDogListFragment fragment, List<ZalvoTor.Dog> dogs) {
        this.fragment = fragment;
        this.dogs = dogs;
    }

    @Override
    public void onItemPicked(int index) {
        ZalvoTor.Team team = fragment.getArguments() != null
                ? (ZalvoTor.Team) fragment.getArguments().getSerializable("TEAM_ARG") : null;
        if (team == null || index < 0 || index >= dogs.size()) {
            return;
        }
        EasyhuntApp.eventBus.postSticky(new TeamChangedEvent(team.getTeamId(), dogs.get(index)));
    }

    @Override
    public void onItemReselected(int index) {
    }
}
