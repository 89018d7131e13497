package app.helpers;

import com.application.hunting.R;
import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.dao.EHCalendarInvitation;
import com.application.hunting.utils.EHDateUtils;

/**
 * Texts and colours shown for calendar events and their answers.
 */
public final class CalendarEventFormatter {

    private CalendarEventFormatter() {
    }

    /**
     * Yes is green, no red and maybe yellow; no answer (null included) and unexpected text are
     * gray.
     */
    public static int getAnswerColor(EHCalendarInvitation.InvitationAnswer answer) {
        int colorId = R.color.medium_gray;
        if (answer != null) {
            switch (answer) {
                case YES:
                    colorId = R.color.button_green_answer;
                    break;
                case NO:
                    colorId = R.color.button_red_answer;
                    break;
                case MAYBE:
                    colorId = R.color.button_yellow_answer;
                    break;
                default:
                    break;
            }
        }
        return ColorUtils.getColor(colorId);
    }

    /**
     * The start date in local time, followed by " - " and the end date when the event ends on
     * another day. An event without a start gives "".
     */
    public static String formatEventDateRange(EHCalendarEvent event) {
        String start = EHDateUtils.formatMillisLocal(event.getStartAsLocal());
        String end = EHDateUtils.formatMillisLocal(event.getEndAsLocal());
        if (start.isEmpty() || end.isEmpty() || end.equals(start)) {
            return start;
        }
        return start + " - " + end;
    }

    /**
     * The reply deadline in local time, or "" when the event has none.
     */
    public static String formatOsaDate(EHCalendarEvent event) {
        return EHDateUtils.formatMillisLocal(event.getOsaDateAsLocal());
    }
}
