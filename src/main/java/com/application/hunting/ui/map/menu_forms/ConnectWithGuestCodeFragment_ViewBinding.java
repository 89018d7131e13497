/*
 * ButterKnife binding for ConnectWithGuestCodeFragment. The constructor assigns the scroll view,
 * send button and loading view to the fragment and routes clicks on the send button and the root
 * layout to its onClick. unbind nulls those fields, removes both listeners and drops the target. A
 * second unbind throws.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.application.hunting.R;

public class ConnectWithGuestCodeFragment_ViewBinding implements Unbinder {
    public ConnectWithGuestCodeFragment target;

    public View sendButtonView;
    public View rootLayoutView;

    public ConnectWithGuestCodeFragment_ViewBinding(final ConnectWithGuestCodeFragment target, View source) {
        this.target = target;

        View view;
        target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        // One lookup serves both the field and the click handler, and the error message names
        // both.
        view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onClick'");
        target.sendButton = Utils.castView(view, R.id.send_button, "field 'sendButton'", Button.class);
        sendButtonView = view;
        view.setOnClickListener(new SendButtonClickListener(target));
        // loadingView is bound as a plain View, so no cast is needed.
        target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        // Root layout clicks reach onClick, which acts only on the send_button id; the listener
        // also makes the root take taps.
        view = Utils.findRequiredView(source, R.id.fragment_connect_with_guest_code_root_layout, "method 'onClick'");
        rootLayoutView = view;
        view.setOnClickListener(new RootLayoutClickListener(target));
    }

    @Override
    public final void unbind() {
        ConnectWithGuestCodeFragment target = this.target;
        if (target == null) {
            // target doubles as the "still bound" flag, so unbinding twice fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.scrollView = null;
        target.sendButton = null;
        target.loadingView = null;

        // Removing the listeners drops their reference to the fragment.
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
        rootLayoutView.setOnClickListener(null);
        rootLayoutView = null;
    }

    /**
     * Debouncing suppresses rapid repeat taps, so one tap sends the code once.
     */
    public final static class SendButtonClickListener extends DebouncingOnClickListener {
        public final ConnectWithGuestCodeFragment fragment;

        public SendButtonClickListener(ConnectWithGuestCodeFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View view) {
            this.fragment.onClick(view);
        }
    }

    public final static class RootLayoutClickListener extends DebouncingOnClickListener {
        public final ConnectWithGuestCodeFragment fragment;

        public RootLayoutClickListener(ConnectWithGuestCodeFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public final void doClick(View view) {
            this.fragment.onClick(view);
        }
    }
}
