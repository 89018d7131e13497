/*
 * Wraps another pager adapter so a view pager can scroll on without end. Every page position is
 * reduced modulo the delegate's page count before it reaches the delegate. All other calls, such
 * as update brackets, state saving and view matching, pass straight through.
 */
package app.pager;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public final class InfinitePagerAdapter extends PagerAdapter {
    public PagerAdapter delegate;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.delegate = adapter;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // For example, with 3 delegate pages, position 7 maps to page 1. A delegate with 0 pages
        // makes this modulo throw ArithmeticException.
        position %= delegate.getCount();
        delegate.destroyItem(container, position, object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // This uses the same wrap as destroyItem, so a page is created and destroyed at the same
        // delegate index.
        position %= delegate.getCount();
        return delegate.instantiateItem(container, position);
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        delegate.startUpdate(container);
    }

    // Practically endless page count; positions wrap onto the delegate's pages
    @Override
    public final int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return delegate.isViewFromObject(view, object);
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
        delegate.restoreState(state, loader);
    }

    @Override
    public final Parcelable saveState() {
        return delegate.saveState();
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        delegate.finishUpdate(container);
    }
}
