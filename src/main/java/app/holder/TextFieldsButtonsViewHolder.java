/*
 * Binds a TextFieldsButtonsItem into a row with up to four text fields and two buttons, any of
 * which the layout may lack. The constructor finds each view and makes the holder the click
 * listener of the whole row and both buttons. bind stores the typed item and then runs one
 * overridable step per view that exists. minHeight, field1Width and button1Width are set from
 * outside and take effect only at the next bind.
 */
package app.holder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.application.hunting.R;
import com.application.hunting.common.adapters.recycler_view.ItemViewHolder;
import com.application.hunting.common.adapters.recycler_view.TextFieldsButtonsItem;

import app.helpers.ViewHelper;

public class TextFieldsButtonsViewHolder<T extends TextFieldsButtonsItem>
        extends ItemViewHolder<T>
        implements View.OnClickListener {

    public View delimiterView;

    public View itemRootView;
    public TextView field1TextView;
    public TextView field2TextView;
    public TextView field3TextView;
    public TextView field4TextView;
    public Button button1;
    public Button button2;

    /**
     * Minimum row height in pixels; the default of 0 leaves the height alone.
     */
    public int minHeight;

    /**
     * Minimum widths for the first field and the first button; 0 applies no minimum.
     */
    public int field1Width;
    public int button1Width;

    public TextFieldsButtonsViewHolder(View itemView) {
        super(itemView);

        itemRootView = itemView;
        field1TextView = itemView.findViewById(R.id.text_view_1);
        field2TextView = itemView.findViewById(R.id.text_view_2);
        field3TextView = itemView.findViewById(R.id.text_view_3);
        field4TextView = itemView.findViewById(R.id.text_view_4);
        button1 = itemView.findViewById(R.id.button_1);
        button2 = itemView.findViewById(R.id.button_2);
        delimiterView = itemView.findViewById(R.id.delimiter_view);

        if (itemRootView != null) {
            ViewHelper.measureAndLayout(itemRootView, 0, 0, 0, 0);
            itemRootView.setOnClickListener(this);
        }

        if (button1 != null)
            button1.setOnClickListener(this);

        if (button2 != null)
            button2.setOnClickListener(this);

        if (delimiterView != null)
            delimiterView.setVisibility(View.VISIBLE);
    }

    /**
     * Raises the row to minHeight through its layout params when it is shorter and never lowers
     * it. Example: height 96 with minHeight 120 sets the params height to 120, while a height of
     * 140 is left as is.
     */
    public void bindRootHeight() {
        if (itemRootView != null && minHeight > 0) {
            if (itemRootView.getHeight() < minHeight)
                itemRootView.getLayoutParams().height = minHeight;
        }
    }

    public void bindField1() {
        bindTextField(field1TextView, item.getField1Text(), field1Width);
    }

    public void bindField2() {
        bindTextField(field2TextView, item.getField2Text(), 0);
    }

    public void bindField3() {
        bindTextField(field3TextView, item.getField3Text(), 0);
    }

    public void bindButton1() {
        bindButton(button1, item.getButton1Text(), item.getButton1DrawableId(), item.isButton1Enabled(), button1Width);
    }

    public void bindButton2() {
        bindButton(button2, item.getButton2Text(), item.getButton2DrawableId(), item.isButton2Enabled(), 0);
    }

    public final void bindTextField(TextView textView, String text, int minWidth) {
        if (textView != null) {
            textView.setText(text);
            if (minWidth > 0)
                textView.setMinimumWidth(minWidth);
        }
    }

    /**
     * Hides the button when it has neither text nor a drawable. Otherwise it shows the text, puts
     * the drawable on the start side, aligns content to the vertical center and end, and applies
     * the item's enabled state. Example: text "Edit" with drawable 0 gives a text-only button.
     */
    public final void bindButton(Button button, String text, int drawableId, boolean enabled, int minWidth) {
        if (button != null) {
            if (TextUtils.isEmpty(text) && drawableId == 0) {
                button.setVisibility(View.GONE);
            } else {
                button.setVisibility(View.VISIBLE);
                button.setText(text);

                button.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
                button.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);

                button.setEnabled(enabled);

                // Only a positive minWidth is applied; 0 leaves the view's current minimum in
                // place.
                if (minWidth > 0)
                    button.setMinimumWidth(minWidth);
            }
        }
    }

    @Override
    public void bind(T item) {
        // Stored before the steps below because each bindField and bindButton method reads it from
        // this field.
        this.item = item;

        if (itemRootView != null)
            bindRootHeight();

        if (field1TextView != null)
            bindField1();

        if (field2TextView != null)
            bindField2();

        if (field3TextView != null)
            bindField3();

        // The fourth field has no step method of its own, so it is bound directly here with no
        // minimum width.
        if (field4TextView != null)
            bindTextField(field4TextView, item.getField4Text(), 0);

        if (button1 != null)
            bindButton1();

        if (button2 != null)
            bindButton2();
    }

    /**
     * Receives clicks on the row and both buttons; the body is empty and, since it is not final,
     * can be overridden.
     */
    @Override
    public void onClick(View v) {

    }
}
