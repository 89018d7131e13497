/*
 * Builds and shows a popup menu from a menu XML resource in a PopupWindow, with an optional title
 * above a RecyclerView list of items. The constructor checks its arguments, takes a
 * ResourceProvider from the service locator, sets defaults, inflates the menu through a PopupMenu
 * and translates it once. Callers may change the public fields before calling show. Each show call
 * builds a new window, wires a PopupItemClickListener so a click reaches itemClickListener and
 * dismisses that window, translates the inflated view and shows it at the anchor.
 */
package app.ui.common;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.MenuRes;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalvotor.ui.CheckableListAdapter;
import app.zalvotor.ui.MenuChoiceAdapter;
import app.helpers.ColorUtils;
import com.application.hunting.R;

import di.AppComponent;
import di.ServiceLocator;
import resources.ResourceProvider;

public final class PopupMenuHelper {
    /**
     * menu in reference
     */
    public MenuBuilder menu;
    /**
     * Title text above menu items (hidden by default)
     */
    public String title;
    /**
     * Parent {@link View} for {@link PopupWindow}
     */
    public View anchorView;
    /**
     * Fixed PopupMenu Width
     */
    public int popupWidth;
    /**
     * Fixed PopupMenu Height
     */
    public int popupHeight;
    /**
     * Minimum width of the menu content
     */
    public int maxWidth;
    /**
     * Android animation style
     */
    public int animationStyle;
    /**
     * Menu Xml layout resource
     */
    @MenuRes
    public int menuResId;
    /**
     * Popup elevation
     */
    public float elevation;
    /**
     * Menu item layout. By default: {@link R.layout#item_icon_title_checked}
     */
    public int itemLayoutResId;
    /**
     * Menu Event Listener
     */
    public MenuChoiceAdapter.MenuItemClickListener itemClickListener;

    /**
     * Read on each show call, so changing it afterwards does not affect a window that is already
     * open.
     */
    public PopupWindow.OnDismissListener onDismissListener;
    /**
     * Obtained from the AppComponent in the constructor and used to translate the menu once and
     * the inflated view on every show.
     */
    public ResourceProvider menuCache;


    /**
     * @param anchorView     View that will be used as anchor point
     * @param menuResId      Menu xml resource id
     * @param clickListener  Click listener
     */
    public PopupMenuHelper(View anchorView,
                           @MenuRes int menuResId,
                           MenuChoiceAdapter.MenuItemClickListener clickListener) {
        // defaults
        this.popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Replaced below by half the screen width once the anchor's resources are read.
        this.maxWidth = 0;
        this.animationStyle = -1;
        this.itemLayoutResId = R.layout.item_icon_title_checked;
        this.title = null;

        // Defaults are assigned before these checks, but a failed check still throws before any
        // resource or menu is loaded.
        if (anchorView == null) {
            throw new IllegalArgumentException("Argument 'anchorView' cannot be null");
        }

        if (menuResId == 0) {
            throw new IllegalArgumentException("Argument 'menuResId' cannot be 0");
        }

        this.menuCache = ((AppComponent) ServiceLocator.getComponent()).resourceProviderProvider.get();
        this.anchorView = anchorView;
        this.menuResId = menuResId;
        this.itemClickListener = clickListener;

        final Resources resources = anchorView.getContext().getResources();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Example: a screen 1080 pixels wide gives 540; the cast truncates, so 1081 also gives
        // 540.
        this.maxWidth = (int) (displayMetrics.widthPixels * 0.5); // 0.5 = 50% of screen width
        this.elevation = resources.getDimension(R.dimen.popup_menu_elevation);

        final PopupMenu popup = new PopupMenu(anchorView.getContext(), anchorView);
        popup.inflate(menuResId);
        // The PopupMenu serves only to inflate the resource; its MenuBuilder is kept and reused by
        // every show.
        menu = (MenuBuilder) popup.getMenu();

        menuCache.translateMenu(menu);
    }

    /**
     * Show popup menu
     */
    public void show(int gravity, int yOffset) {
        final LayoutInflater inflater = LayoutInflater.from(anchorView.getContext());
        final View view = inflater.inflate(R.layout.layout_menu_with_title, null);

        // Skipped when maxWidth is 0 or less, for example if a caller sets it to 0 after
        // construction.
        if (maxWidth > 0) {
            view.setMinimumWidth(maxWidth);
        }

        // Creating the PopupWindow
        PopupWindow popupWindow = new PopupWindow(view, popupWidth, popupHeight, true);
        popupWindow.setOnDismissListener(onDismissListener);
        popupWindow.setAnimationStyle(animationStyle);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ColorUtils.getColor(R.color.primary_background)));
        popupWindow.setElevation(elevation);

        // title text view
        final TextView titleTextView = (TextView) view.findViewById(R.id.menu_title_text_view);
        // The title row is hidden when title is null or empty; the null check covers a layout
        // without the title view.
        if (titleTextView != null) {
            titleTextView.setText(title);
            titleTextView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }

        // A new listener per show binds clicks to this window, so a click dismisses the window it
        // came from.
        MenuChoiceAdapter.MenuItemClickListener clickListener = new PopupItemClickListener(this, popupWindow);
        CheckableListAdapter adapter = new MenuChoiceAdapter(menu, clickListener);
        adapter.layoutRes = itemLayoutResId;

        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.menu_items_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);

        menuCache.translateView(view);

        // The x offset is fixed at 0; gravity and yOffset come from the caller and are applied
        // within the anchor's window.
        popupWindow.showAtLocation(anchorView, gravity, 0, yOffset);
    }
}
