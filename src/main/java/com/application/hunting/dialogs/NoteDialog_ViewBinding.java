/*
 * Binds the note dialog's scroll view, note field and counter label, and adds a text watcher to
 * the note field that calls the dialog's onTextChanged. unbind clears the fields and removes that
 * same watcher.
 */
package com.application.hunting.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.hunting.R;

public class NoteDialog_ViewBinding implements Unbinder {
  public NoteDialog target;

  /**
   * The field and its watcher are kept so that unbind can remove exactly the listener it added.
   */
  public View noteEditTextView;
  public NoteTextWatcher textWatcher;

  public NoteDialog_ViewBinding(final NoteDialog target, View source) {
    this.target = target;

    target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    View view;
    // The note field is looked up once and used both for the field assignment and for attaching
    // the watcher.
    view = Utils.findRequiredView(source, R.id.noteEditText, "field 'noteEditText' and method 'onTextChanged'");
    target.noteEditText = Utils.castView(view, R.id.noteEditText, "field 'noteEditText'", EditText.class);
    noteEditTextView = view;
    textWatcher = new NoteTextWatcher(target);
    ((TextView) view).addTextChangedListener(textWatcher);
    target.charactersLeftTextView = Utils.castView(Utils.findRequiredView(source, R.id.characters_left_text_view, "field 'charactersLeftTextView'"), R.id.characters_left_text_view, "field 'charactersLeftTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NoteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null makes a second unbind throw instead of removing the watcher twice.
    this.target = null;

    target.scrollView = null;
    target.noteEditText = null;
    target.charactersLeftTextView = null;

    ((TextView) noteEditTextView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    noteEditTextView = null;
  }
}
