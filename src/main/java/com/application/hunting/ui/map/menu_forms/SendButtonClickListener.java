/*
 * Installed on the send button by InviteMemberFragment_ViewBinding, which removes it on unbind.
 * Because onClick checks the view id, only clicks from this button lead to an invite.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes send button clicks through DebouncingOnClickListener to InviteMemberFragment.onClick.
 */
public final class SendButtonClickListener extends DebouncingOnClickListener {
  public final InviteMemberFragment target;

  public SendButtonClickListener(InviteMemberFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onClick(p0);
  }
}
