/*
 * Login callbacks for guest-code login that drive the full-screen loading layout: it is shown when
 * login starts and hidden after the response is handled.
 */
package com.application.hunting.activities;

import com.application.hunting.network.model.UsernameAndPasswordLogin;

public final class LoadingLoginCallbacks extends LoginActivity.LoginCallbacks {
   public final LoginActivity activity;

   public LoadingLoginCallbacks(final LoginActivity activity) {
      // Qualified super call, because the inner LoginCallbacks superclass needs this activity as
      // its enclosing instance.
      activity.super();
      this.activity = activity;
   }

   @Override
   public final void onLoginSucceeded(UsernameAndPasswordLogin.Response loginResponse) {
      LoginActivity.handleLoginResponse(this.activity, loginResponse);
      this.activity.hideLoadingLayout();
   }

   @Override
   public final void onLoginStarted() {
      this.activity.binding.loadingLayout.rootView.setVisibility(0);
   }
}
