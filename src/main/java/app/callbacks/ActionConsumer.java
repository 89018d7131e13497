/*
 * Serves as both an RxJava consumer and a menu-form header action listener. The behaviour of
 * accept is picked by kind, and target is cast to the type that kind expects. Kind 0 treats target
 * as a LoginActivity and pushes a rebuilt team list into the team selection dialog's adapter. Any
 * other kind passes the emitted value as a LoginState to an EHLoginManager target.
 */
package app.callbacks;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.R;
import com.application.hunting.activities.LoginActivity;
import com.application.hunting.common.adapters.recycler_view.ItemsAdapter;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.login.SimpleListDialog;
import com.application.hunting.login.adapters.SelectTeamItem;
import com.application.hunting.network.model.UsernameAndPasswordLogin;
import com.application.hunting.ui.MenuFormHeaderFragment;
import com.application.hunting.ui.map.menu_forms.EditZalvoTorFragment;
import com.application.hunting.utils.ui.DialogUtils;

import java.util.Arrays;
import java.util.List;

import repository.LoginState;

public final class ActionConsumer implements io.reactivex.functions.Consumer<Object>, MenuFormHeaderFragment.ActionListener {

    public final int kind;
    public final Object target;

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0: {
                // Refreshes the team list of the team selection dialog if it is shown
                LoginActivity activity = (LoginActivity) target;
                FragmentManager manager = activity.getSupportFragmentManager();
                // Fragment lookup and changes are skipped once the activity's state is saved, so
                // an emission that arrives then leaves the dialog untouched.
                if (!manager.isStateSaved()) {
                    SimpleListDialog dialog = (SimpleListDialog) manager.findFragmentByTag(LoginActivity.SELECT_TEAM_DIALOG_TAG);
                    if (DialogUtils.isDialogShowing(dialog)) {
                        // The dialog's own items are read back as a Team array and converted to
                        // SelectTeamItem entries. The list is rebuilt from the teams the dialog
                        // already holds, and this case ignores the emitted value.
                        List<SelectTeamItem> items = SelectTeamItem.getListFrom(
                                Arrays.asList((UsernameAndPasswordLogin.Response.Team[]) dialog.getItems()));
                        View dialogView = dialog.getView();
                        if (dialogView != null) {
                            RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view);
                            // The update is dropped when the dialog view, the recycler view or an
                            // ItemsAdapter is absent.
                            if (recyclerView != null && recyclerView.getAdapter() instanceof ItemsAdapter) {
                                ((ItemsAdapter) recyclerView.getAdapter()).setItems(items);
                            }
                        }
                    }
                }
                break;
            }
            // Any kind other than 0 expects o to be a LoginState, and another type fails with a
            // ClassCastException.
            default:
                ((EHLoginManager) target).handleLoginState((LoginState) o);
                break;
        }
    }

    public ActionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * onClick always casts target to EditZalvoTorFragment, whatever the kind.
     */
    @Override
    public void onClick(View view) {
        ((EditZalvoTorFragment) target).onSaveClicked();
    }
}
