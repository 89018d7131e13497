/*
 * Finds the fragment's six required views in the inflated layout, stores them in its fields, and
 * routes clicks on the reply and cancel buttons to onButtonClick. unbind reverses this: it nulls
 * the fragment's view fields and removes both click listeners, and throws on a second call. The
 * binding keeps its own references to the two button views so their listeners can still be removed
 * after the fragment's fields are cleared.
 */
package com.application.hunting.syledor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import com.application.hunting.R;

public class SyledorInfoFragment_ViewBinding implements Unbinder {
  public SyledorInfoFragment fragment;

  public View replyButtonView;
  public View cancelButtonView;

  public SyledorInfoFragment_ViewBinding(final SyledorInfoFragment fragment,
      View source) {
    this.fragment = fragment;

    // The inner lookup fails with the quoted description if the id is missing from the layout; the
    // outer call checks the view's class.
    fragment.participantsTextView = Utils.findRequiredViewAsType(
        Utils.findRequiredView(source, R.id.participants_in_conversation_text_view, "field 'participantsTextView'"),
        R.id.participants_in_conversation_text_view, "field 'participantsTextView'", TextView.class);
    fragment.conversationItemsRecyclerView = Utils.findRequiredViewAsType(
        Utils.findRequiredView(source, R.id.messages_recycler_view, "field 'conversationItemsRecyclerView'"),
        R.id.messages_recycler_view, "field 'conversationItemsRecyclerView'", RecyclerView.class);
    fragment.subjectEditText = Utils.findRequiredViewAsType(
        Utils.findRequiredView(source, R.id.subject_edit_text, "field 'subjectEditText'"),
        R.id.subject_edit_text, "field 'subjectEditText'", EditText.class);
    fragment.messageEditText = Utils.findRequiredViewAsType(
        Utils.findRequiredView(source, R.id.message_edit_text, "field 'messageEditText'"),
        R.id.message_edit_text, "field 'messageEditText'", EditText.class);
    View view;
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.reply_button, "field 'replyButton' and method 'onButtonClick'");
    fragment.replyButton = Utils.findRequiredViewAsType(view, R.id.reply_button, "field 'replyButton'", Button.class);
    replyButtonView = view;
    // A debouncing listener ignores quick repeat taps, so a double tap does not send two requests.
    view.setOnClickListener(new ReplyButtonListener(fragment));
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onButtonClick'");
    fragment.cancelButton = Utils.findRequiredViewAsType(view, R.id.cancel_button, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new CancelButtonListener(fragment));
  }

  @Override
  public final void unbind() {
    SyledorInfoFragment fragment = this.fragment;
    // The fragment field doubles as a flag: null means already unbound.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.participantsTextView = null;
    fragment.conversationItemsRecyclerView = null;
    fragment.subjectEditText = null;
    fragment.messageEditText = null;
    fragment.replyButton = null;
    fragment.cancelButton = null;

    // Uses the kept button views because the fragment's button fields were just nulled.
    replyButtonView.setOnClickListener(null);
    replyButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }

  public static final class ReplyButtonListener extends DebouncingOnClickListener {

    public final SyledorInfoFragment fragment;

    public ReplyButtonListener(SyledorInfoFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      // Both listeners call the same handler, which branches on the view's id.
      fragment.onButtonClick(view);
    }
  }

  public static final class CancelButtonListener extends DebouncingOnClickListener {

    public final SyledorInfoFragment fragment;

    public CancelButtonListener(SyledorInfoFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
      fragment.onButtonClick(view);
    }
  }
}
