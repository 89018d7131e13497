/*
 * Connects the fragment's layout views to its fields and wires the send button's click to the
 * fragment. The constructor looks up each required view by id and assigns it to the matching
 * public field. It also installs a debouncing listener on the send button. unbind reverses all of
 * this and may run only once.
 */
package com.application.hunting.feed.post;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class PostReceiversFragment_ViewBinding implements Unbinder {
  public PostReceiversFragment target;

  public View sendButtonView;

  public PostReceiversFragment_ViewBinding(final PostReceiversFragment target, View source) {
    this.target = target;

    target.teamTitle = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.team_title, "field 'teamTitle'"), R.id.team_title, "field 'teamTitle'", TextView.class);
    target.teamSpinner = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.team_spinner, "field 'teamSpinner'"), R.id.team_spinner, "field 'teamSpinner'", Spinner.class);
    // The send button is kept in sendButtonView so unbind can remove its listener after the
    // fragment's field is cleared.
    View view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onClick'");
    target.sendButton = Utils.findRequiredViewAsType(view, R.id.send_button, "field 'sendButton'", Button.class);
    sendButtonView = view;
    view.setOnClickListener(new ViewClickListener(target));
  }

  @Override
  public void unbind() {
    PostReceiversFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamTitle = null;
    target.teamSpinner = null;
    target.sendButton = null;

    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
