/*
 * Fragment that lists offline hunting-ground regions and lets the user delete one region or all
 * offline data after confirming in a dialog. Each dialog targets this fragment with its own
 * request code, and onActivityResult turns a confirmed result into a presenter call. The id of the
 * region awaiting confirmation is kept in pendingDeleteItemId, which survives recreation through
 * saved state. onCreateView must build the binding before onViewCreated uses it to set up the
 * list. Presenter list updates are posted through a handler, and onDestroyView clears both the
 * handler queue and the binding.
 */
package app.offline.download;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.R;
import com.application.hunting.dialogs.SimpleCheckboxDialog;
import com.application.hunting.dialogs.SimpleDialog;
import com.application.hunting.map.offline.HuntingGroundsPresenter;
import com.application.hunting.map.offline.adapters.HuntingGroundItem;
import com.application.hunting.ui.MenuFormHeaderFragment;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.Collections;
import java.util.List;

import adapters.HuntingGroundsAdapter;
import app.ui.binding.HuntingGroundsBinding;
import androidx.viewbinding.ViewBindings;
import app.events2.EventPoster;
import app.map.BaseFragment;
import app.map.util.MapHost;

public class HuntingGroundsFragment extends BaseFragment implements HuntingGroundsView {

    /**
     * Distinct request codes let onActivityResult tell the delete-all confirmation apart from the
     * single-region confirmation.
     */
    private static final int DELETE_ALL_OFFLINE_DATA_CONFIRM = 7002;
    private static final int DELETE_OFFLINE_REGION_CONFIRM = 7001;
    /**
     * Means that no deletion is pending, so a region whose id is 0 can't be held as pending.
     */
    public static final int UNSET_CODE = 0;

    private static final String ITEM_ID_TO_DELETE_KEY = "ITEM_ID_TO_DELETE_KEY";

    /**
     * Created once in onViewCreated and kept for as long as this fragment instance lives.
     */
    public HuntingGroundsPresenter presenter;

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null while no view exists.
     */
    public HuntingGroundsBinding binding;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, and
     * posted UpdateItemsRunnable instances run there.
     */
    public final Handler handler = new Handler();
    /**
     * Id of the region shown in the delete confirmation. It is written to saved state so that a
     * confirmation finished after recreation can still find the region.
     */
    public long pendingDeleteItemId = UNSET_CODE;

    @Override public void confirmDeleteAllOfflineData() {
        FragmentManager fragmentManager = getParentFragmentManager();
        // Showing a dialog after state is saved would commit a fragment transaction too late and
        // throw, so the request is dropped instead.
        if (fragmentManager.isStateSaved()) {
            return;
        }

        String tag = SimpleCheckboxDialog.TAG + ":DeleteAllOfflineData";
        // If a dialog with this tag already exists, it is reused instead of creating a second one.
        SimpleCheckboxDialog dialog = (SimpleCheckboxDialog) fragmentManager.findFragmentByTag(tag);
        if (dialog == null) {
            dialog = SimpleCheckboxDialog.newInstance(
                    getString(R.string.dialog_delete_all_offline_data_title),
                    getString(R.string.dialog_delete_all_offline_data_message),
                    getString(R.string.text_clear_cache_after_deleting_data),
                    false,
                    getString(R.string.ok_button),
                    getString(R.string.cancel_button),
                    null);
            // The target fragment and request code send the dialog's result back to
            // onActivityResult here.
            dialog.setTargetFragment(this, DELETE_ALL_OFFLINE_DATA_CONFIRM);
        }
        dialog.show(fragmentManager, tag);
    }

    @Override public void confirmDeleteRegion(HuntingGroundItem item) {
        // An item without an id can't be matched later by findItemById, so no dialog is shown for
        // it.
        if (item.getItemId() == null) {
            return;
        }
        // Only the id is stored, not the item, and it is stored before the dialog opens.
        pendingDeleteItemId = item.getItemId();
        FragmentManager fragmentManager = getParentFragmentManager();
        String tag = SimpleDialog.TAG + ":DeleteOfflineRegion";
        SimpleDialog dialog = (SimpleDialog) fragmentManager.findFragmentByTag(tag);
        if (dialog == null) {
            dialog = SimpleDialog.newInstanceWithXlPadding(
                    getString(R.string.dialog_delete_offline_region_title),
                    getString(R.string.dialog_delete_offline_region_message),
                    null);
            dialog.setTargetFragment(this, DELETE_OFFLINE_REGION_CONFIRM);
        }
        dialog.show(fragmentManager, tag);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancel, returns here. pendingDeleteItemId
        // keeps its value until the next confirmDeleteRegion overwrites it.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == DELETE_OFFLINE_REGION_CONFIRM) {
            if (pendingDeleteItemId != UNSET_CODE) {
                // The item is looked up again by id because the list may have changed while the
                // dialog was open. If the item is gone, nothing is deleted.
                HuntingGroundItem item = presenter.findItemById(pendingDeleteItemId);
                if (item != null) {
                    presenter.deleteRegion(item);
                }
                // Reset whether or not the item was found, so a later result can't reuse it.
                pendingDeleteItemId = UNSET_CODE;
            }
        } else if (requestCode == DELETE_ALL_OFFLINE_DATA_CONFIRM) {
            // The checkbox state comes back in the result intent and is false when the extra is
            // missing.
            boolean checked = data.getBooleanExtra(SimpleCheckboxDialog.EXTRA_IS_CHECKED_KEY, false);
            presenter.deleteAllOfflineData(checked);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // getLong returns 0, which equals UNSET_CODE, when the key is absent.
            pendingDeleteItemId = savedInstanceState.getLong(ITEM_ID_TO_DELETE_KEY);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hunting_grounds, container, false);
        // id tracks the child being checked, so the exception below names the first missing one.
        // For example, if the recycler view is missing, id is hunting_grounds_recycler_view when
        // the checks fall through.
        int id = R.id.form_header_fragment;
        if ((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.form_header_fragment) != null) {
            // The root must be a LinearLayout. Only the recycler view is kept in the binding; the
            // header container and the scroll view are checked for presence only.
            LinearLayout rootLayout = (LinearLayout) view;
            id = R.id.hunting_grounds_recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view,
                    R.id.hunting_grounds_recycler_view);
            if (recyclerView != null) {
                id = R.id.scroll_view;
                if ((NestedScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view) != null) {
                    binding = new HuntingGroundsBinding(rootLayout, recyclerView);
                    return rootLayout;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending callback, so no queued UpdateItemsRunnable reaches
        // the binding after it is cleared.
        handler.removeCallbacksAndMessages(null);
        binding = null;
    }

    @Override public void hideLoading() {
        // Loading is not shown locally. It is signalled through EventPoster: a reload event when
        // hiding and an update event when showing.
        EventPoster.postReloadEvent();
    }

    @Override public void onRegionsChanged(List<HuntingGroundItem> regions) {
        // Both region callbacks go through updateItems, and so through the handler.
        updateItems(regions);
    }

    @Override public void onRegionsLoaded(List<HuntingGroundItem> regions) {
        updateItems(regions);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate.
        outState.putLong(ITEM_ID_TO_DELETE_KEY, pendingDeleteItemId);
    }

    @Override public void onStart() {
        super.onStart();
        // presenter.onStart here pairs with presenter.unregisterFromBus in onStop.
        presenter.onStart();
    }

    @Override public void onStop() {
        super.onStop();
        presenter.unregisterFromBus();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is kept across view recreation while the fragment instance survives, so it
        // is created and attached only once.
        if (presenter == null) {
            presenter = new HuntingGroundsPresenter();
            presenter.attach(this, getLifecycle());
        }

        MenuFormHeaderFragment headerFragment = (MenuFormHeaderFragment) getChildFragmentManager().findFragmentById(R.id.form_header_fragment);
        if (headerFragment != null) {
            // Tapping the header's action opens the options popup through this listener.
            headerFragment.actionListener = new HuntingGroundsOptionsClickListener(this);
        }

        // formHeaderFragment holds the hunting grounds RecyclerView that onCreateView found.
        RecyclerView recyclerView = binding.formHeaderFragment;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<HuntingGroundItem> items = Collections.emptyList();
        // The adapter starts with an empty list. loadRegions later fills it through
        // onRegionsLoaded and updateItems.
        recyclerView.setAdapter(new HuntingGroundsAdapter(items, presenter));
        presenter.loadRegions();
    }

    @Override public void showLoading() {
        EventPoster.postUpdateEvent();
    }

    @Override
    public void showAllOfflineDataDeleted() {
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.isStateSaved()) {
            return;
        }

        String tag = SimpleDialog.TAG + ":AllOfflineDataDeleted";
        SimpleDialog dialog = (SimpleDialog) fragmentManager.findFragmentByTag(tag);
        // No target fragment is set, so this notice sends no result back.
        if (dialog == null) {
            int xlPadding = getResources().getDimensionPixelSize(R.dimen.xl_padding);
            dialog = SimpleDialog.newInstanceWithButtons("",
                    getString(R.string.text_all_offline_data_deleted),
                    getString(R.string.ok_button), "",
                    xlPadding,
                    null);
        }
        dialog.show(fragmentManager, tag);
    }

    @Override
    public void updateItems(List<HuntingGroundItem> items) {
        // Posting defers the adapter update to the handler's looper. onDestroyView removes any
        // updates that haven't run yet.
        handler.post(new UpdateItemsRunnable(this, items));
    }

    @Override
    public MapboxMap getMap() {
        MapboxMap result = null;
        // When getActivity() is not a MapHost, no map is returned and the result stays null.
        if (getActivity() instanceof MapHost) {
            // getActivity is called again here, and the map comes from the host's controller.
            result = ((MapHost) getActivity()).getController().getMap();
        }
        return result;
    }
}
