/*
 * Shows calendar events as list rows, each with the title, a deadline line built from the event's
 * response date, and the current user's answer as an icon, tint and localized title. The adapter
 * reads the public events list by position and never copies it, so the list must not change
 * without notifying the adapter. Tapping a row posts a CalendarEventRequest for the bound event on
 * the app event bus. A null list gives zero rows.
 */
package calendar.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.dao.EHCalendarInvitation;
import com.application.hunting.utils.EHDateUtils;

import app.helpers.CalendarEventFormatter;
import app.calendar.requests.CalendarEventRequest;
import app.zalvotor.ui.ViewInflater;
import app.prefs.Prefs;

import di.AppComponent;
import di.ServiceLocator;

import java.util.List;

import org.joda.time.DateTime;

import resources.ResourceProvider;

public final class CalendarEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<EHCalendarEvent> events = null;
    public ResourceProvider strings;

    public CalendarEventAdapter(List<EHCalendarEvent> events) {
        AppComponent appComponent = (AppComponent) ServiceLocator.getComponent();
        Context context = appComponent.contextProvider.get();
        // The resource provider supplies the respond_until prefix used in every bound row.
        strings = appComponent.resourceProviderProvider.get();
        this.events = events;
    }

    @Override
    public long getItemId(int position) {
        // Returns the event's own id. -1 only occurs when there is no list.
        return (events != null) ? events.get(position).getId() : -1L;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventViewHolder eventViewHolder = (EventViewHolder) holder;
        EHCalendarEvent event = events.get(position);
        // Wraps the value of getOsaDateAsLocal in a Joda DateTime so that
        // EHDateUtils.formatLocalDateTime can format it.
        DateTime responseDate = new DateTime(event.getOsaDateAsLocal());
        // A null answer means the user in Prefs has no answer on this event, and the else branch
        // below clears the answer views.
        EHCalendarInvitation.InvitationAnswer answer = event.getAnswerByUserId(Prefs.getUserId());

        // Stored on the holder so that a later click posts the event now shown in this row.
        eventViewHolder.event = event;
        eventViewHolder.titleView.setText(event.getTitle());
        // Joins the respond_until string and the formatted date with one space between them, as in
        // "<respond_until> <date>".
        eventViewHolder.responseDateView.setText(String.format("%s %s", strings.getString(R.string.respond_until),
                                                               EHDateUtils.formatLocalDateTime(responseDate))
                                                );

        if (answer != null) {
            int resId;

            // Only YES and NO get icons of their own. UNEXPECTED and every other answer share the
            // question icon.
            switch (answer) {

                case UNEXPECTED:
                    resId = R.drawable.question_icon;
                    break;
                case YES:
                    resId = R.drawable.following_icon;
                    break;
                case NO:
                    resId = R.drawable.decline_icon;
                    break;
                default:
                    resId = R.drawable.question_icon;
                    break;
            }

            eventViewHolder.answerImage.setImageResource(resId);
            eventViewHolder.answerImage.setColorFilter(CalendarEventFormatter.getAnswerColor(answer));
            eventViewHolder.answerText.setText(answer.getLocalizedTitle());
        } else {
            // Holders are recycled, so without this reset a row with no answer would keep the icon
            // and text of the event it last showed.
            eventViewHolder.answerImage.setImageDrawable(null);
            eventViewHolder.answerText.setText("");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.calendar_event_item, parent, false);

        return new EventViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return (events != null) ? events.size() : 0;
    }


    /**
     * Keeps references to the row's views and to the event bound last, which the click handler
     * needs.
     */
    public final class EventViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ViewGroup layout;
        public TextView titleView;
        public TextView responseDateView;
        public ImageView answerImage;
        public TextView answerText;
        public EHCalendarEvent event;

        public EventViewHolder(View itemView) {
            super(itemView);
            layout = (ViewGroup) itemView.findViewById(R.id.calendarEventItemLayout);
            titleView = (TextView) itemView.findViewById(R.id.eventTitleTextView);
            responseDateView = (TextView) itemView.findViewById(R.id.eventResponseDateTextView);
            answerImage = (ImageView) itemView.findViewById(R.id.eventAnswerImageView);
            answerText = (TextView) itemView.findViewById(R.id.eventAnswerTextView);
            // The click listener sits on the inner calendarEventItemLayout, not on itemView, so
            // only taps inside that layout post a request.
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The event is null until the first bind, and a click before then posts nothing.
            if (event != null) {
                EasyhuntApp.eventBus.post(new CalendarEventRequest(event));
            }
        }
    }
}
