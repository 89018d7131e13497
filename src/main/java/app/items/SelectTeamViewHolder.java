/*
 * Binds one team-selection item to a three-field row and reports picks back to a listener. The
 * base holder supplies the view, the item, the context, the text views and the listener. The three
 * bind methods apply each item's text, color and visibility settings to its matching field.
 */
package app.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.application.hunting.common.adapters.recycler_view.ItemViewHolder;
import com.application.hunting.common.adapters.recycler_view.TextFieldsButtonsItem;
import com.application.hunting.login.adapters.SelectTeamItem;

import app.holder.TextFieldsButtonsViewHolder;
import androidx.core.content.ContextCompat;

public final class SelectTeamViewHolder extends TextFieldsButtonsViewHolder<SelectTeamItem> {
    public SelectTeamViewHolder(View view) {
        super(view);
    }

    @Override
    public final void onClick(View view) {
        ItemViewHolder.OnItemPickedListener<SelectTeamItem> l;
        // A pick is reported only when a listener is set and the click came from the row's root
        // view. Clicks on child views are ignored.
        if ((l = this.listener) != null && view == this.itemRootView) {
            l.onItemPicked(this.item);
        }

    }

    @Override
    public final void bindField1() {
        // Field 1 gets the item's text and stored width, then its text color from the color
        // resource the item names.
        this.bindTextField(this.field1TextView, ((TextFieldsButtonsItem) this.item).getField1Text(), this.field1Width);
        TextView view = this.field1TextView;
        Context context = this.context;
        int field1TextColorRes = this.item.getField1TextColorRes();
        view.setTextColor(ContextCompat.getColor(context, field1TextColorRes));
    }

    @Override
    public final void bindField2() {
        super.bindField2();
        // INVISIBLE hides field 2 but keeps its layout space, so the other fields do not shift.
        this.field2TextView.setVisibility(this.item.isField2Visible() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void bindField3() {
        this.bindTextField(this.field3TextView, ((TextFieldsButtonsItem) this.item).getField3Text(), 0);
        // Unlike field 2, a hidden field 3 is GONE and takes no layout space.
        this.field3TextView.setVisibility(!this.item.isField3Visible() ? View.GONE : View.VISIBLE);
    }
}
