/*
 * A FrameLayout that shows a text and a separate mark in two TextViews that share one size, style
 * and color. Every constructor calls loadAttributes, which reads the XML attributes when given,
 * inflates the child layout into this view and copies the fields onto both TextViews. Setters
 * update a field and the matching views, then redraw. Size, color and style apply to both views;
 * text and mark each apply to one.
 */
package com.application.hunting.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.application.hunting.R;


public class TextWithMarkView  extends FrameLayout {

    public TextView textView;
    public TextView markTextView;
    public String text;
    public String mark;
    public float textSize;
    public int textStyle;
    public int textColor;

    /**
     * Without attributes, text and mark stay null, size stays 0, style stays 0 (equal to
     * Typeface.NORMAL) and color stays 0, which is transparent.
     */
    public TextWithMarkView(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public final void loadAttributes(Context context, AttributeSet attrs){
        if (attrs != null) {
            // The indexes are positions in the R.styleable.TextWithMarkView array and must match
            // its order.
            TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextWithMarkView, 0, 0);
            float defaultTextSize = context.getResources().getDimension(R.dimen.s_text_size);
            text = attributes.getString(3);
            mark = attributes.getString(2);
            textSize =  attributes.getDimension(0, defaultTextSize);
            textStyle = attributes.getInt(1, Typeface.NORMAL);
            // The fallback is opaque black, written as ARGB.
            textColor = attributes.getColor(4, 0xFF000000);
            // The TypedArray must not be read after recycle.
            attributes.recycle();
        }
        LayoutInflater layoutInflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_text_with_mark, this, true);

        textView = findViewById(R.id.text_text_view);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // setTypeface(Typeface, int) keeps the current family and applies the style flags; for
        // example, style 1 gives bold.
        textView.setTypeface(textView.getTypeface(), textStyle);
        textView.setTextColor(textColor);

        markTextView = findViewById(R.id.mark_text_view);
        markTextView.setText(mark);
        markTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        markTextView.setTypeface(markTextView.getTypeface(), textStyle);
        markTextView.setTextColor(textColor);
    }

    public final void refreshView(){
        invalidate();
        requestLayout();
    }

    public TextWithMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public TextWithMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    //Get methods

    public String getMark(){
        return mark;
    }

    public String getText(){
        return text;
    }

    public int getTextColor(){
        return textColor;
    }


    public float getTextSize(){
        return textSize;
    }

    public int getTextStyle(){
        return textStyle;
    }

    //Set methods

    public void setMark(String mark){
        this.mark = mark;
        this.markTextView.setText(mark);
        this.refreshView();
    }

    public void setText(String text){
        this.text = text;
        this.textView.setText(text);
        this.refreshView();
    }

    public void setTextColor(int textColor){
        this.textColor = textColor;
        this.textView.setTextColor(textColor);
        this.markTextView.setTextColor(textColor);
        this.refreshView();
    }

    public void setTextSize(float textSize){
        // The size is in pixels, like the value read by getDimension, so both views use
        // COMPLEX_UNIT_PX.
        this.textSize = textSize;
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.markTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.refreshView();
    }

    public void setTextStyle(int textStyle){
        this.textStyle = textStyle;
        // Typeface.create builds a styled face from the current one. Passing the style again lets
        // setTypeface fake bold or italic when the family lacks that variant.
        this.textView.setTypeface(Typeface.create(textView.getTypeface(), textStyle), textStyle);
        this.markTextView.setTypeface(Typeface.create(markTextView.getTypeface(), textStyle), textStyle);
        this.refreshView();
    }
}
