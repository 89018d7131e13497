/*
 * Finds every control of the event editing layout inside source, stores each in the fragment's
 * fields, and attaches click and focus listeners. All of those listeners forward to the fragment's
 * onClick and onFocusChanged. Each view that carries a listener is also kept in this object's own
 * fields, so unbind can later detach the listener and drop the reference. The constructor runs
 * once with the inflated layout, and unbind may then be called once, after which the fragment's
 * view fields are null.
 */
package com.application.hunting.team.calendar;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class EditCalendarEventFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  public EditCalendarEventFragment target;

  /**
   * Each of these fields keeps a control that has a listener attached, solely so unbind can remove
   * that listener; controls without listeners are not kept here.
   */
  public View eventTitleEditTextView;

  public View startDateEditTextView;

  public View endDateEditTextView;

  public View rsvpDateEditTextView;

  public View rem2DateEditTextView;

  public View informationEditTextView;

  public View smsAllImageButtonView;

  public View emailAllImageButtonView;

  public View notSendAllImageButtonView;

  /**
   * The two clear buttons have no fragment field, so these references are the only handle to them
   * when unbinding.
   */
  public View clearEndDateButtonView;

  public View clearRem2DateButtonView;

  /**
   * Every lookup uses findRequiredView and castView, which throw with the given description if the
   * id is absent from source or the view has another type, so a layout missing any of these ids
   * fails here instead of leaving a null field.
   */
  public EditCalendarEventFragment_ViewBinding(final EditCalendarEventFragment target, View source) {
    this.target = target;

    // Reused for each control that needs both a fragment field and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.event_title_edit_text, "field 'eventTitleEditText' and method 'onFocusChanged'");
    target.eventTitleEditText = Utils.castView(view, R.id.event_title_edit_text, "field 'eventTitleEditText'", EditText.class);
    eventTitleEditTextView = view;
    view.setOnFocusChangeListener(new EventTitleFocusListener(target));
    // Each date field gets both a click and a focus listener, and both routes end in the fragment,
    // which is given this same view either way.
    view = Utils.findRequiredView(source, R.id.start_date_edit_text, "field 'startDateEditText', method 'onClick', and method 'onFocusChanged'");
    target.startDateEditText = Utils.castView(view, R.id.start_date_edit_text, "field 'startDateEditText'", EditText.class);
    startDateEditTextView = view;
    view.setOnClickListener(new StartDateClickListener(target));
    view.setOnFocusChangeListener(new StartDateFocusListener(target));
    view = Utils.findRequiredView(source, R.id.end_date_edit_text, "field 'endDateEditText', method 'onClick', and method 'onFocusChanged'");
    target.endDateEditText = Utils.castView(view, R.id.end_date_edit_text, "field 'endDateEditText'", EditText.class);
    endDateEditTextView = view;
    view.setOnClickListener(new EndDateClickListener(target));
    view.setOnFocusChangeListener(new EndDateFocusListener(target));
    view = Utils.findRequiredView(source, R.id.rsvp_date_edit_text, "field 'rsvpDateEditText', method 'onClick', and method 'onFocusChanged'");
    target.rsvpDateEditText = Utils.castView(view, R.id.rsvp_date_edit_text, "field 'rsvpDateEditText'", EditText.class);
    rsvpDateEditTextView = view;
    view.setOnClickListener(new RsvpDateClickListener(target));
    view.setOnFocusChangeListener(new RsvpDateFocusListener(target));
    view = Utils.findRequiredView(source, R.id.rem2_date_edit_text, "field 'rem2DateEditText', method 'onClick', and method 'onFocusChanged'");
    target.rem2DateEditText = Utils.castView(view, R.id.rem2_date_edit_text, "field 'rem2DateEditText'", EditText.class);
    rem2DateEditTextView = view;
    view.setOnClickListener(new Rem2DateClickListener(target));
    view.setOnFocusChangeListener(new Rem2DateFocusListener(target));
    view = Utils.findRequiredView(source, R.id.information_edit_text, "field 'informationEditText' and method 'onFocusChanged'");
    target.informationEditText = Utils.castView(view, R.id.information_edit_text, "field 'informationEditText'", EditText.class);
    informationEditTextView = view;
    view.setOnFocusChangeListener(new InformationFocusListener(target));
    // Text views without listeners are only assigned to the fragment; nothing here keeps them, so
    // unbind just nulls the fragment field.
    target.smsMessageTextView = Utils.castView(Utils.findRequiredView(source, R.id.sms_message_text_view, "field 'smsMessageTextView'"), R.id.sms_message_text_view, "field 'smsMessageTextView'", TextView.class);
    target.errorEventTitleTextView = Utils.castView(Utils.findRequiredView(source, R.id.error_event_title_text_view, "field 'errorEventTitleTextView'"), R.id.error_event_title_text_view, "field 'errorEventTitleTextView'", TextView.class);
    target.errorStartDateTextView = Utils.castView(Utils.findRequiredView(source, R.id.error_start_date_text_view, "field 'errorStartDateTextView'"), R.id.error_start_date_text_view, "field 'errorStartDateTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sms_all_image_button, "field 'smsAllImageButton' and method 'onClick'");
    target.smsAllImageButton = Utils.castView(view, R.id.sms_all_image_button, "field 'smsAllImageButton'", ImageButton.class);
    smsAllImageButtonView = view;
    view.setOnClickListener(new SmsAllClickListener(target));
    view = Utils.findRequiredView(source, R.id.email_all_image_button, "field 'emailAllImageButton' and method 'onClick'");
    target.emailAllImageButton = Utils.castView(view, R.id.email_all_image_button, "field 'emailAllImageButton'", ImageButton.class);
    emailAllImageButtonView = view;
    view.setOnClickListener(new EmailAllClickListener(target));
    view = Utils.findRequiredView(source, R.id.not_send_all_image_button, "field 'notSendAllImageButton' and method 'onClick'");
    target.notSendAllImageButton = Utils.castView(view, R.id.not_send_all_image_button, "field 'notSendAllImageButton'", ImageButton.class);
    notSendAllImageButtonView = view;
    view.setOnClickListener(new NotSendAllClickListener(target));
    // Headers are plain View fields, so no cast is needed.
    target.membersHeader = Utils.findRequiredView(source, R.id.members_header, "field 'membersHeader'");
    target.membersRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.members_recycler_view, "field 'membersRecyclerView'"), R.id.members_recycler_view, "field 'membersRecyclerView'", RecyclerView.class);
    target.guestsHeader = Utils.findRequiredView(source, R.id.guests_header, "field 'guestsHeader'");
    target.guestsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.guests_recycler_view, "field 'guestsRecyclerView'"), R.id.guests_recycler_view, "field 'guestsRecyclerView'", RecyclerView.class);
    // Bound for the listener only, which is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.clear_end_date_button, "method 'onClick'");
    clearEndDateButtonView = view;
    view.setOnClickListener(new ClearEndDateClickListener(target));
    view = Utils.findRequiredView(source, R.id.clear_rem2_date_button, "method 'onClick'");
    clearRem2DateButtonView = view;
    view.setOnClickListener(new ClearRem2DateClickListener(target));
  }

  /**
   * Undoes the constructor by nulling every fragment field it set, then clearing each listener and
   * dropping the held view. The constructor must have completed, because the held view fields are
   * dereferenced without null checks.
   */
  @Override
  public final void unbind() {
    EditCalendarEventFragment target = this.target;
    // For example, bind, unbind, unbind: the second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the object counts as unbound even if a later step throws.
    this.target = null;

    // Dropping these references keeps the fragment from holding the old view tree reachable.
    target.eventTitleEditText = null;
    target.startDateEditText = null;
    target.endDateEditText = null;
    target.rsvpDateEditText = null;
    target.rem2DateEditText = null;
    target.informationEditText = null;
    target.smsMessageTextView = null;
    target.errorEventTitleTextView = null;
    target.errorStartDateTextView = null;
    target.smsAllImageButton = null;
    target.emailAllImageButton = null;
    target.notSendAllImageButton = null;
    target.membersHeader = null;
    target.membersRecyclerView = null;
    target.guestsHeader = null;
    target.guestsRecyclerView = null;

    // Each listener holds the fragment, so setting it to null breaks the link from the view back
    // to the fragment before the view field itself is cleared.
    eventTitleEditTextView.setOnFocusChangeListener(null);
    eventTitleEditTextView = null;
    startDateEditTextView.setOnClickListener(null);
    startDateEditTextView.setOnFocusChangeListener(null);
    startDateEditTextView = null;
    endDateEditTextView.setOnClickListener(null);
    endDateEditTextView.setOnFocusChangeListener(null);
    endDateEditTextView = null;
    rsvpDateEditTextView.setOnClickListener(null);
    rsvpDateEditTextView.setOnFocusChangeListener(null);
    rsvpDateEditTextView = null;
    rem2DateEditTextView.setOnClickListener(null);
    rem2DateEditTextView.setOnFocusChangeListener(null);
    rem2DateEditTextView = null;
    informationEditTextView.setOnFocusChangeListener(null);
    informationEditTextView = null;
    smsAllImageButtonView.setOnClickListener(null);
    smsAllImageButtonView = null;
    emailAllImageButtonView.setOnClickListener(null);
    emailAllImageButtonView = null;
    notSendAllImageButtonView.setOnClickListener(null);
    notSendAllImageButtonView = null;
    clearEndDateButtonView.setOnClickListener(null);
    clearEndDateButtonView = null;
    clearRem2DateButtonView.setOnClickListener(null);
    clearRem2DateButtonView = null;
  }
}
