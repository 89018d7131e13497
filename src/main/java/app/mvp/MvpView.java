/*
 * View contract covering loading state, error text and toasts from string resources.
 */
package app.mvp;

public interface MvpView {
    void hideLoading();

    void showErrorText(String text);

    void showLoading();

    void showToast(int stringResId);
}
