/*
 * Base activity for screens that stack fragments in one container and report errors as snackbars
 * or dialogs. showFragment adds a fragment and pushes a back stack entry named by its tag, and
 * getTopFragment later looks that name up again, so each entry's name and fragment tag must match.
 * Every back stack change refreshes the up arrow and marks the top fragment visible. Back press
 * and the home item pop the stack before leaving. Between onStart and onStop it observes the login
 * manager's offline-mode subject on the main thread. Subclasses supply the container, toolbar,
 * offline indicator and the refresh and dismiss hooks behind the loading calls.
 */
package com.application.hunting.activities;

import io.reactivex.internal.functions.Functions;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.RecentPositionsBuffer;
import app.events2.ErrorEvent;
import app.events2.SaveErrorProvider;
import app.helpers.DrawableUtils;
import app.helpers.KeyboardUtils;
import app.helpers.SnackbarHelper;
import app.map.FragmentBackStackListener;
import app.mvp.MvpView;
import app.ui.ApiErrorHandler;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.error.EHAPIErrorType;
import com.application.hunting.utils.ui.DialogUtils;

import errors.ApiErrorEvent;
import errors.NetworkErrorEvent;
import errors.SendPositionFailedEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.LambdaObserver;

import app.analytics.TrackedScreen;
import resources.ResourceProvider;
import app.analytics.ViewState;

public abstract class EHCommonActivity extends AppCompatActivity
        implements FragmentManager.OnBackStackChangedListener, MvpView, TrackedScreen {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Enter and exit animation resources for fragment transactions. NO_ANIM passes 0 for both,
     * which setCustomAnimations treats as no animation.
     */
    public enum AnimationType {
        BOTTOM_UP(R.anim.slide_up_from_bottom, R.anim.slide_down_from_top),
        RIGHT_LEFT(R.anim.slide_in_right, R.anim.slide_out_right),
        NO_ANIM(0,0);

        public int beginAnim;
        public int endAnim;

        AnimationType(int begin, int end) {
            beginAnim = begin;
            endAnim = end;
        }
    }

    public ResourceProvider stringResolver = ResourceProvider.getInstance();
    /**
     * Returned by getViewState for the MvpView contract.
     */
    public ViewState messageBus = new ViewState();

    /**
     * Reads the name of the newest back stack entry and finds the fragment with that tag. With
     * three entries it reads index 2. It returns null when the stack is empty or no fragment
     * carries that tag. It relies on showFragment naming each entry after the fragment's tag.
     */
    @Nullable
    public final Fragment getTopFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        final int stackSize = fragmentManager.getBackStackEntryCount();
        if (stackSize > 0) {
            String tag = fragmentManager.getBackStackEntryAt(stackSize - 1).getName();
            return getSupportFragmentManager().findFragmentByTag(tag);
        }
        return null;
    }

    /**
     * Replaces the up indicator with a tinted chevron resized to a square of the given dimension.
     * It does nothing when there is no action bar.
     */
    public final void setBackArrow() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            Drawable drawable = DrawableUtils.getTintedDrawable(this, R.drawable.ic_chevron_left_white_24dp, R.color.off_black, PorterDuff.Mode.SRC_IN);
            final int dimension = getResources().getDimensionPixelSize(R.dimen.active_menu_left_arrow_size);
            drawable = DrawableUtils.resizeDrawable(drawable, dimension, dimension);
            bar.setHomeAsUpIndicator(drawable);
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Pops one entry while the stack is non-empty. Only an empty stack reaches the default
     * behaviour, through defaultBackPressed, which subclasses can also call to skip the stack
     * check.
     */
    @Override
    public void onBackPressed() {
        final FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            defaultBackPressed();
        }
    }

    public void defaultBackPressed() {
        super.onBackPressed();
    }

    public abstract void onTagChanged(String tag);

    public abstract int getContainerId();

    @Nullable
    public abstract Toolbar getToolbar();

    @Nullable
    public abstract View getOfflineIndicatorView();

    /**
     * Registers a FragmentBackStackListener and then this activity for stack changes.
     * updateBackArrow runs once here so the arrow matches any stack restored by super.onCreate
     * before the first change fires.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentBackStackListener());
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        updateBackArrow();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ErrorEvent event) {
        ApiErrorHandler.showError(event.error, this, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item pops one entry. Unlike onBackPressed it never leaves the activity: on
            // an empty stack the pop does nothing.
            case android.R.id.home:
                getSupportFragmentManager().popBackStack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Set in onStart and disposed in onStop, so at most one offline-mode subscription is live
     * while the activity is started.
     */
    public LambdaObserver subscription;

    @Override
    public void onStart() {
        super.onStart();
        // Observes offline-mode emissions on the main thread with a RecentPositionsBuffer built
        // from this activity, and passes errors to Functions.ERROR_CONSUMER. The cast assumes
        // subscribe returns a LambdaObserver.
        subscription = (LambdaObserver) EHLoginManager.getInstance().offlineModeSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(new RecentPositionsBuffer(this), Functions.ERROR_CONSUMER);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing here means the next onStart creates a fresh subscription instead of adding a
        // second one.
        if (subscription != null && !subscription.isDisposed())
            subscription.dispose();
    }

    /**
     * Visibility comes from EHLoginManager's offline mode rather than the argument: visible when
     * offline, gone otherwise. It does nothing when the subclass has no indicator view.
     */
    public void updateOnlineIndicator(boolean isOnline) {
        View indicator = getOfflineIndicatorView();
        if (indicator != null) {
            indicator.setVisibility(EHLoginManager.getInstance().isOfflineMode()? View.VISIBLE: View.GONE);
        }
    }

    /**
     * When the tagged fragment is added, this pops the top entry, whichever fragment that is, and
     * hides the keyboard. An unknown or detached tag leaves the stack as it is.
     */
    public final void popFragment(String fragmentTag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().popBackStack();
            KeyboardUtils.hideKeyboard(this);
        }
    }

    /**
     * Pops back to and including the entry named fragmentTag, so entries above it go too. For a
     * stack A, B, C, removing B leaves only A. Nothing happens if no fragment has that tag.
     */
    public final void removeFragment(String fragmentTag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null) {
            getSupportFragmentManager().popBackStack(fragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            KeyboardUtils.hideKeyboard(this);
        }
    }

    @Override
    public void onBackStackChanged() {
        updateBackArrow();
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(true);
        }
    }

    public Fragment getCurrentFragment() {
        return getTopFragment();
    }

    /**
     * Does nothing if the fragment is already added. The same animation pair is used for both push
     * and pop. The entry is named with the tag so getTopFragment and removeFragment can find it.
     */
    public final void showFragment(Fragment f, String fragmentTag, boolean animated) {
        final int containerId = getContainerId();
        final AnimationType animType = animated?AnimationType.RIGHT_LEFT: AnimationType.NO_ANIM;
        if (!f.isAdded()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(animType.beginAnim, animType.endAnim, animType.beginAnim, animType.endAnim);
            transaction.add(containerId, f, fragmentTag);
            transaction.addToBackStack(fragmentTag);
            transaction.commit();
        }
    }

    /**
     * Shows the up arrow only when entries exist, and returns that fact even when there is no
     * action bar to update.
     */
    public boolean updateBackArrow() {
        boolean backStackHasEntries = getSupportFragmentManager().getBackStackEntryCount() > 0;
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(backStackHasEntries);
        return backStackHasEntries;
    }

    /**
     * Showing the bar re-applies the back-arrow state, which may have changed while it was hidden.
     * It does nothing without an action bar.
     */
    public final void toggleActionBar(boolean shouldShow) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            if (shouldShow) {
                bar.show();
                updateBackArrow();
            } else {
                bar.hide();
            }
        }
    }

    /**
     * Translates the message and attaches the snackbar to the window's content view. Error
     * messages pass a fixed int as the last argument; other messages pass null there.
     */
    public final void showSnackbar(@NonNull String message, boolean isErrorMessage) {
        ResourceProvider resolver = ResourceProvider.getInstance();
        View parentView = getWindow().getDecorView().findViewById(android.R.id.content);
        if (isErrorMessage)
            SnackbarHelper.makeSnackbar(parentView, resolver.translate(message), null, 0, -48060);
        else
            SnackbarHelper.makeSnackbar(parentView, resolver.translate(message), null, 0, null);
    }

    /**
     * Reports the login manager's online state.
     */
    public final boolean isLoggedIn() {
        return EHLoginManager.getInstance().isOnline();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final SendPositionFailedEvent event) {
        showSnackbar(stringResolver.getString(R.string.error_send_position_failed), true);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final NetworkErrorEvent event) {
        // Clears any loading state before showing the generic network error snackbar.
        dismissLoading();
        showSnackbar(stringResolver.getString(R.string.error_unhandled_retrofit_message), true);
    }

    /**
     * Always dismisses loading first. An internal server error opens an HTTP error dialog,
     * kicked-out logs out through the repository with false and the type, and any other type shows
     * nothing.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(final ApiErrorEvent event) {
        dismissLoading();
        EHAPIError error = event.error;
        EHAPIErrorType type = error.getErrorType();
        if (type == EHAPIErrorType.INTERNAL_SERVER_ERROR) {
            DialogUtils.showHttpRequestError(getSupportFragmentManager(), error);
        }
        if (type == EHAPIErrorType.KICKED_OUT_ERROR)
            EasyhuntApp.repository.logout(false, type);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(SaveErrorProvider event) {
        showSnackbar(event.getSaveErrorMessage(), true);
    }

    public abstract void refreshData();

    /**
     * The MvpView loading calls map onto the abstract hooks: showLoading runs refreshData and
     * hideLoading runs dismissLoading.
     */
    @Override
    public final void showLoading() {
        refreshData();
    }

    public abstract void dismissLoading();

    @Override
    public final void hideLoading() {
        dismissLoading();
    }

    @Nullable
    @Override
    public final ViewState getViewState() {
        return messageBus;
    }

    /**
     * Shows the string resource as an error snackbar rather than a toast.
     */
    @Override
    public final void showToast(int stringId) {
        showSnackbar(getString(stringId), true);
    }

    @Override
    public final void showErrorText(@NonNull String text) {
        showSnackbar(text, true);
    }
}
