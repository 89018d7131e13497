/*
 * A RelativeLayout that inflates a title-and-subtitle layout and styles both lines from XML
 * attributes, keeping the current text, size and color in public fields. Every constructor ends in
 * loadAttributes, which reads the attributes when given, inflates the child layout into this view
 * and copies the field values onto the two TextViews. Each setter updates its field and the
 * matching TextView, then calls refreshView. Getters return the fields, not values read back from
 * the views.
 */
package com.application.hunting.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.application.hunting.R;


public class SimpleMessageView  extends RelativeLayout {

    public TextView titleTextView;
    public TextView subTitleTextView;

    public String titleText;
    public String subTitleText;

    public float titleTextSize;
    public float subTitleTextSize;

    public int titleTextColor;
    public int subTitleTextColor;

    /**
     * With no attributes the fields keep their Java defaults: null text, size 0 and color 0, which
     * is fully transparent. No text is visible until the setters are called.
     */
    public SimpleMessageView(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public final void loadAttributes(Context context, AttributeSet attrs){
        if (attrs != null) {
            // The indexes below are positions within the R.styleable.SimpleMessageView array, not
            // attribute ids, so they must follow that styleable's order.
            TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SimpleMessageView, 0, 0);
            float defaultTitleSize = context.getResources().getDimension(R.dimen.xl_text_size);
            float defaultSubTitleSize = context.getResources().getDimension(R.dimen.m_text_size);
            int defaultColor = context.getResources().getColor(R.color.off_black);

            // The finally block recycles the TypedArray even if a read throws; the array must not
            // be used after recycle.
            try {
                titleText = attributes.getString(3);
                subTitleText = attributes.getString(0);
                // getDimension returns pixels, already converted from whatever unit the XML used;
                // the defaults come from dimension resources.
                titleTextSize = attributes.getDimension(5, defaultTitleSize);
                subTitleTextSize = attributes.getDimension(2, defaultSubTitleSize);
                titleTextColor = attributes.getColor(4, defaultColor);
                subTitleTextColor = attributes.getColor(1, defaultColor);

            } finally {
                attributes.recycle();
            }
        }
        LayoutInflater layoutInflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this layout. Calling
        // loadAttributes again would add a second copy of them.
        layoutInflater.inflate(R.layout.simple_message, this, true);

        titleTextView = findViewById(R.id.titleTextView);
        subTitleTextView = findViewById(R.id.subTitleTextView);

        titleTextView.setText(titleText);
        // COMPLEX_UNIT_PX is needed because the size is already in pixels. The plain
        // setTextSize(float) would treat it as sp and scale it a second time.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        titleTextView.setTextColor(titleTextColor);

        subTitleTextView.setText(subTitleText);
        subTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleTextSize);
        subTitleTextView.setTextColor(subTitleTextColor);
    }

    /**
     * invalidate schedules a redraw and requestLayout a new measure pass, which is needed when new
     * text or a new size changes the view's dimensions.
     */
    public final void refreshView(){
        invalidate();
        requestLayout();
    }

    public SimpleMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public SimpleMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    // *** Public Access Methods ***

    public String getSubTitleText(){
        return subTitleText;
    }

    public int getSubTitleTextColor(){
        return subTitleTextColor;
    }

    public float getSubTitleTextSize(){
        return subTitleTextSize;
    }

    public String getTitleText(){
        return titleText;
    }

    public int getTitleTextColor(){
        return titleTextColor;
    }

    public float getTitleTextSize(){
        return titleTextSize;
    }

    /**
     * The TextView fields are assigned in every constructor through loadAttributes, so the setters
     * can use them directly.
     */
    public void setSubTitleText(String subTitleText){
        this.subTitleText = subTitleText;
        this.subTitleTextView.setText(subTitleText);
        refreshView();
    }

    public void setSubTitleTextColor(int subTitleTextColor){
        this.subTitleTextColor = subTitleTextColor;
        this.subTitleTextView.setTextColor(subTitleTextColor);
        refreshView();
    }

    public void setSubTitleTextSize(float subTitleTextSize){
        this.subTitleTextSize = subTitleTextSize;
        this.subTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleTextSize);
        refreshView();
    }

    public void setTitleText(String titleText){
        this.titleText = titleText;
        this.titleTextView.setText(titleText);
        refreshView();
    }

    public void setTitleTextColor(int titleTextColor){
        this.titleTextColor = titleTextColor;
        this.titleTextView.setTextColor(titleTextColor);
        refreshView();
    }

    public void setTitleTextSize(float titleTextSize){
        this.titleTextSize = titleTextSize;
        this.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        refreshView();
    }
}
