package app.copyright;

import io.reactivex.Flowable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.widget.TextView;

import io.reactivex.internal.subscribers.LambdaSubscriber;

/*
    Shows the HERE copyrights of the map in a TextView, fed by a stream of attribution texts
*/


public final class CopyrightView {

    public final TextView textView;
    public LambdaSubscriber subscription;

    public CopyrightView(TextView copyrightTextView) {
        if (copyrightTextView == null) {
            throw new IllegalArgumentException("Argument 'copyrightTextView' cannot be null");
        }

        this.textView = copyrightTextView;
    }

    public final void bindAttributions(Flowable<String> copyrightAttributionsSource) {
        // While a live subscription exists, a later call is ignored, even with a different source.
        final boolean createSubsctiption = this.subscription == null || this.subscription.isDisposed();

        if (createSubsctiption) {
            this.subscription = (LambdaSubscriber) copyrightAttributionsSource.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CopyrightTextUpdater(this));
        }
    }
}
