/*
 * Holds the target user id and the in-flight conversation request for SyledorCreateFragment.
 * Attach and detach start and stop the base lifecycle. Network changes are forwarded to the view
 * only while one is attached. releaseResources cancels any request that is still pending.
 */
package com.application.hunting.syledor;

import com.application.hunting.common.mvp.LcaPresenterBase;

import app.syledor.CreateConversationCallback;

import app.events.MessageListView;

public class SyledorCreatePresenter extends LcaPresenterBase<MessageListView>
{

    /**
     * Boxed; the fragment's long id is autoboxed when the presenter is built, and sendConversation
     * wraps it in the recipient list.
     */
    public Long userId;
    /**
     * Set by the fragment in sendConversation; it holds the latest request so that request can be
     * cancelled.
     */
    public CreateConversationCallback subscription;

    public SyledorCreatePresenter(Long userId)
    {
        this.userId = userId;
    }

    @Override
    public void onAttach()
    {
        startLifecycle();
    }

    @Override
    public void onDetach()
    {
        stopLifecycle();
    }

    @Override
    public void detachView()
    {
        // Loading is hidden before the view is dropped, while it can still be reached.
        hideLoading();
        view = null;
    }

    @Override
    public void onNetworkChanged(boolean connected)
    {
        // Detached views are skipped; detachView nulls the view, so calling it here would throw.
        if (isViewAttached())
        {
            view.showEmptyState();
        }
    }

    @Override
    public void releaseResources()
    {
        super.releaseResources();
        if (subscription != null)
        {
            // Cancels a request still pending when resources are released, after the base class
            // has released its own.
            subscription.cancel();
        }
    }

    @Override
    public void onDestroy()
    {
    }
}
