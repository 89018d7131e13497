/*
 * Ignores every click; StandEditDialog replaces its save handler after showing.
 */
package com.application.hunting.dialogs;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

  @Override
  public final void onClick(DialogInterface dialog, int which) {

  }
}
