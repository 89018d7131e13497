/*
 * Passes debounced clicks on the invite form's root layout to InviteMemberFragment.onClick, which
 * acts only on the send button's id.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class InviteRootClickListener extends DebouncingOnClickListener {
  public final InviteMemberFragment target;

  public InviteRootClickListener(InviteMemberFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onClick(p0);
  }
}
