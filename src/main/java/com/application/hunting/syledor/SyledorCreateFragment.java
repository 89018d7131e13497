/*
 * Collects a subject, a message and photo attachments. It then either posts them as an event or
 * hands them to the repository, depending on the user id argument. onViewCreated binds the views
 * and attaches a SyledorCreatePresenter that keeps the target user id and the pending request
 * callback. The attach button opens a photo popup, and results from the pick or capture flows are
 * appended to the grid adapter's attachments list. The toolbar action runs validateInputs first
 * and acts only when it passes. The presenter forwards network changes back through
 * showEmptyState.
 */
package com.application.hunting.syledor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentManager;

import app.syledor.ui.AttachmentGridAdapter;

import app.map.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.dialogs.SimpleDialog;

import app.syledor.CreateConversationCallback;
import app.syledor.CreateMenuItemClickListener;

import easytalkevents.NewSyledorUsersEvent;

import app.helpers.KeyboardUtils;
import app.helpers.ToolbarMenuUtils;

import media.LocationProvider;

import resources.ResourceProvider;

import app.events.MessageListView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Composes a new conversation from a subject, a message and image attachments. When the
 * USER_ID_ARG argument is 0, Next posts a NewSyledorUsersEvent; otherwise the conversation is sent
 * straight to that user.
 */
public class SyledorCreateFragment extends BaseFragment implements MessageListView
{

    public static final String TAG = SyledorCreateFragment.class.getName();

    /**
     * This and the other bound views are assigned by the generated binding in onViewCreated and
     * set back to null by unbind in onDestroyView.
     */
    @BindView(R.id.new_subject_edit_text)
    public EditText subjectEditText;

    @BindView(R.id.new_message_edit_text)
    public EditText messageEditText;

    @BindView(R.id.attach_syledor_file_button)
    public Button attachButton;

    @BindView(R.id.pictures_grid)
    public GridView attachmentGrid;

    /**
     * The adapter's attachments list is what the grid shows and what gets sent; a new adapter is
     * made each time the view is created.
     */
    public AttachmentGridAdapter attachmentAdapter;
    public Unbinder unbinder;
    public LocationProvider photoPicker;
    public ResourceProvider mediaHelper = ResourceProvider.getInstance();
    /**
     * Created lazily in onViewCreated, so the same presenter, with its user id and pending
     * request, survives when only the view is recreated.
     */
    public SyledorCreatePresenter presenter = null;

    /**
     * Stays null until onCreateOptionsMenu runs; showEmptyState uses that to skip toolbar updates
     * before a menu exists.
     */
    public Menu optionsMenu;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this call the framework never calls onCreateOptionsMenu, so neither the Send nor
        // the Next action would appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        if (presenter == null)
        {
            // The user id is read from the arguments once, here; sendConversation later sends to
            // this stored id, not a freshly read one.
            presenter = new SyledorCreatePresenter(getUserId());
        }
        presenter.attach(this, getLifecycle());

        int maxPhotoWidth = getResources().getInteger(R.integer.stand_photo_width);
        int maxPhotoHeight = getResources().getInteger(R.integer.stand_photo_height);
        this.attachmentAdapter= new AttachmentGridAdapter(getContext());
        this.attachmentGrid.setAdapter(attachmentAdapter);
        // The photo size limits come from integer resources and are fixed when the picker is
        // created.
        photoPicker = new LocationProvider(maxPhotoWidth, maxPhotoHeight);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_syledor_create, container, false);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // unbind throws if it is called twice, so the binding is released once and then dropped.
        if (unbinder != null)
        {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only for a conversation sent straight to a user (id not 0) while the page is
        // visible: it shows the action bar and sets the translated title.
        if (getUserId() != 0 && getUserVisibleHint())
        {
            if (getActivity() instanceof FeedActivity)
                ((FeedActivity) getActivity()).toggleActionBar(true);

            if (getActivity() instanceof FeedActivity)
            {
                String title = getString(R.string.text_syledor);
                ((FeedActivity) getActivity()).onTagChanged(mediaHelper.translate(title));
            }
        }
    }

    @OnClick({ R.id.attach_syledor_file_button })
    public void onButtonClick(View view)
    {
        if (view.getId() == R.id.attach_syledor_file_button)
        {
            if (getContext() != null)
            {
                // The popup is anchored to the attach button, and its items go to
                // CreateMenuItemClickListener, which receives this fragment.
                PopupMenu popup = new PopupMenu(getContext(), attachButton);
                popup.inflate(R.menu.menu_get_photo);
                CreateMenuItemClickListener listener = new CreateMenuItemClickListener(this);
                popup.setOnMenuItemClickListener(listener);
                mediaHelper.translateMenu(popup.getMenu());
                popup.show();
            }
        }
        else
        {
            // Only the attach button is bound to this handler, so any other id means an unexpected
            // binding and fails fast.
            throw new IllegalStateException("Unexpected value: " + view.getId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        // Cancelled or failed results are ignored, so nothing is added to the attachments.
        if (resultCode != Activity.RESULT_OK)
        {
            return;
        }

        if (requestCode == 8101)
        {
            // The first branch gives the picker the Uri returned in data. The second reads nothing
            // from data. Both then append photoPicker.imageUri and redraw the grid.
            photoPicker.onImagePicked(data.getData());
            this.attachmentAdapter.attachments.add(photoPicker.imageUri);
            this.attachmentAdapter.notifyDataSetChanged();
        }
        else if (requestCode == 8102)
        {
            photoPicker.onPhotoCaptured();
            this.attachmentAdapter.attachments.add(photoPicker.imageUri);
            this.attachmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater maps)
    {
        int menuId;
        // A set user id (not 0) gives the send menu; 0 gives the Next menu.
        if (getUserId() != 0)
        {
            menuId = R.menu.menu_send_conversation;
        }
        else
        {
            menuId = R.menu.menu_next;
        }

        maps.inflate(menuId, menu);
        mediaHelper.translateMenu(menu);
        this.optionsMenu = menu;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        // Runs each time the menu is prepared and passes the current online state for the
        // action_next item.
        ToolbarMenuUtils.updateToolbarItemDefaults(getToolbar(), R.id.action_next, true, isOnline());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int viewId = item.getItemId();
        if (viewId == R.id.action_next)
        {
            if (validateInputs())
            {
                // With no target user, the texts and the live attachments list go out on the event
                // bus; otherwise they are sent directly.
                if (getUserId() == 0)
                {
                    NewSyledorUsersEvent citation = new NewSyledorUsersEvent(subjectEditText.getText().toString(), messageEditText.getText().toString(), attachmentAdapter.attachments);
                    EasyhuntApp.eventBus.post(citation);
                }
                else
                {
                    sendConversation();
                }
            }
            // Returns true even when validation fails, because the click has been handled by
            // showing an error dialog.
            return true;
        }
        return false;
    }

    @Override
    public void showEmptyState()
    {
        // Called by the presenter on network changes; before the menu is created there is no
        // toolbar item to update.
        if (this.optionsMenu != null)
        {
            ToolbarMenuUtils.updateToolbarItemDefaults(getToolbar(), R.id.action_next,true, isOnline());
        }
    }

    public void showErrorDialog(String message)
    {
        // When the fragment is not attached to a manager, no dialog is shown.
        if (getFragmentManager() != null)
        {
            StringBuilder builder = new StringBuilder();
            builder.append(SimpleDialog.TAG);
            builder.append(':');
            builder.append("SyledorConversationInfoEmptyField");
            // Gives, for example, SimpleDialog.TAG + ":SyledorConversationInfoEmptyField".
            String fragmentTag = builder.toString();
            FragmentManager manager = getFragmentManager();
            // One fixed tag for every message, so a dialog already showing under that tag is
            // reused instead of a second one being added.
            SimpleDialog dialog = (SimpleDialog) manager.findFragmentByTag(fragmentTag);
            if (dialog == null)
            {
                String okayButton = getString(R.string.ok_button);
                dialog = SimpleDialog.newInstanceWithButtons("", message, okayButton, "", -1, null);
                // With the target fragment set, the dialog's result can be routed back here.
                dialog.setTargetFragment(this, 0);
            }
            dialog.show(manager, fragmentTag);
        }
    }

    public Boolean validateInputs()
    {
        // Hides the keyboard and clears focus first, so the error dialog is not covered by the
        // keyboard.
        KeyboardUtils.hideKeyboardFromView(getView());
        subjectEditText.clearFocus();
        messageEditText.clearFocus();

        String Subject = subjectEditText.getText().toString();
        String Message = messageEditText.getText().toString();

        // The subject is checked before the message, so with both empty only the subject error
        // appears. A subject of one space has length 1 and passes.
        if (Subject.length() == 0)
        {
            String errorMessage = getString(R.string.empty_subject_error_message);
            showErrorDialog(errorMessage);
            return false;
        }

        if (Message.length() == 0)
        {
            String errorMessage = getString(R.string.empty_message_error_message);
            showErrorDialog(errorMessage);
            return false;
        }

        return true;
    }

    public void sendConversation()
    {
        // Both guards are needed: the recipient comes from the presenter, and id 0 belongs to the
        // event path instead.
        if (this.presenter != null && getUserId() != 0L)
        {
            SyledorCreatePresenter presenter = this.presenter;
            String message = messageEditText.getText().toString();
            String subject = subjectEditText.getText().toString();
            ArrayList<Uri> attachments = attachmentAdapter.attachments;
            // Cancel a request that is still running before starting a new one
            if (presenter.subscription != null)
            {
                presenter.subscription.cancel();
            }
            // The callback is stored on the presenter, so releaseResources can cancel it if the
            // presenter is torn down mid-request.
            presenter.subscription = new CreateConversationCallback(presenter);
            presenter.onShowLoading();
            // The single recipient list holds only presenter.userId; attachments is the adapter's
            // own list object.
            EasyhuntApp.repository.createSyledorConversation(subject, message, Collections.singletonList(presenter.userId), attachments, presenter.subscription);
        }
    }

    public long getUserId()
    {
        Bundle bundle = getArgumentsOrCreate();
        // Bundle.getLong returns 0 when the key is absent, so a fragment created without this
        // argument takes the Next/event path.
        return bundle.getLong("USER_ID_ARG");
    }
}
