/*
 * Holds one invitation row (event, invited user, name, image file, answer, comment and sending
 * type) and turns its stored strings into typed values. The answer and the sending type are kept
 * as raw strings. getInvitationAnswer and getInvitationTypeSending parse them through the nested
 * enums on each call, and the answer enum supplies display titles from string resources.
 * canUserReply combines the invited user id with a team setting to decide whether the current user
 * may answer.
 */
package com.application.hunting.dao;

import android.text.TextUtils;

import app.helpers.ImageUrlUtils;
import com.application.hunting.R;
import com.application.hunting.enums.calendar.WhoCanAnswer;
import com.application.hunting.network.model.UsernameAndPasswordLogin;
import com.application.hunting.network.model.feed.NewMember;
import resources.ResourceProvider;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Entity mapped to table "EHCALENDAR_INVITATION".
 */
public class EHCalendarInvitation {

    /**
     * Every field is boxed or a String so that NULL columns can be held as null.
     */
    private Long id;
    private Long eventId;
    private Long userId;
    private String fullName;
    private String imageFilename;
    private String answer;
    private String comment;
    private String typeSending;

    public EHCalendarInvitation() {
    }

    public EHCalendarInvitation(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order that EHCalendarInvitationDao.readEntity uses when it
     * calls this constructor.
     */
    public EHCalendarInvitation(Long id, Long eventId, Long userId, String fullName, String imageFilename, String answer, String comment, String typeSending) {
        this.id = id;
        this.eventId = eventId;
        this.userId = userId;
        this.fullName = fullName;
        this.imageFilename = imageFilename;
        this.answer = answer;
        this.comment = comment;
        this.typeSending = typeSending;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getImageFilename() {
        return imageFilename;
    }

    public void setImageFilename(String imageFilename) {
        this.imageFilename = imageFilename;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTypeSending() {
        return typeSending;
    }

    public void setTypeSending(String typeSending) {
        this.typeSending = typeSending;
    }

    // KEEP METHODS - put your custom methods here

    public enum InvitationAnswer {
        /**
         * The first value is the stored text that fromString matches. NULL and UNEXPECTED share
         * one title resource, so both display the same text.
         */
        YES("YES", R.string.yes_button),
        NO("NO", R.string.no_button),
        MAYBE("MAYBE", R.string.maybe_button),
        NULL(null, R.string.text_not_selected),
        UNEXPECTED("UNEXPECTED", R.string.text_not_selected);

        private final String answer;
        private final int titleResId;

        InvitationAnswer(String answer, int titleResId) {
            this.answer = answer;
            this.titleResId = titleResId;
        }

        /**
         * Null gives NULL (not answered yet), unknown text UNEXPECTED.
         */
        public static InvitationAnswer fromString(String answer) {
            // Checked before the loop because the NULL constant's own text is null and
            // equalsIgnoreCase(null) is false, so the loop could never return NULL.
            if (answer == null) {
                return NULL;
            }
            // The match ignores case: "yes" and "Yes" both give YES, while "later" falls through
            // to UNEXPECTED.
            for (InvitationAnswer value : values()) {
                if (answer.equalsIgnoreCase(value.answer)) {
                    return value;
                }
            }
            return UNEXPECTED;
        }

        /**
         * Every answer except the excluded ones, in declaration order.
         */
        public static List<InvitationAnswer> getAllAnswers(List<InvitationAnswer> excluded) {
            List<InvitationAnswer> answers = new ArrayList<>();
            for (InvitationAnswer value : values()) {
                // A null list excludes nothing and gives all five values, including NULL and
                // UNEXPECTED. Passing NULL and UNEXPECTED leaves YES, NO and MAYBE in declaration
                // order.
                if (excluded == null || !excluded.contains(value)) {
                    answers.add(value);
                }
            }
            return answers;
        }

        public String asString() {
            // Returns null for NULL, which fromString maps back to NULL, so that constant survives
            // a round trip.
            return answer;
        }

        public String getLocalizedTitle() {
            return ResourceProvider.getInstance().getString(titleResId);
        }
    }

    public enum InvitationTypeSending {
        SMS("SMS"),
        EMAIL("EMAIL"),
        BOTH("BOTH"),
        NOSEND("NOSEND");

        private final String typeSending;

        InvitationTypeSending(String typeSending) {
            this.typeSending = typeSending;
        }

        public static InvitationTypeSending fromString(String typeSending) {
            // Unlike InvitationAnswer, both null and unknown text give null here, so callers of
            // getInvitationTypeSending must handle null.
            if (typeSending != null) {
                for (InvitationTypeSending value : values()) {
                    if (typeSending.equalsIgnoreCase(value.typeSending)) {
                        return value;
                    }
                }
            }
            return null;
        }

        public String asString() {
            return typeSending;
        }
    }

    /**
     * Orders invitations by full name, ignoring case; invitations without a name come last.
     */
    public static Comparator<EHCalendarInvitation> fullNameComparator() {
        return new Comparator<EHCalendarInvitation>() {
            @Override
            public int compare(EHCalendarInvitation lhs, EHCalendarInvitation rhs) {
                // Both invitations must be non-null; only their names may be null. For example,
                // "bob" against "Alice" is positive, so Alice sorts first, and a null name against
                // "Alice" returns 1.
                String left = lhs.getFullName();
                String right = rhs.getFullName();
                if (left == null) {
                    return right == null ? 0 : 1;
                }
                if (right == null) {
                    return -1;
                }
                return left.compareToIgnoreCase(right);
            }
        };
    }

    public InvitationAnswer getInvitationAnswer() {
        // Parsed again on every call, so a changed answer string shows at once; the result is
        // never null.
        return InvitationAnswer.fromString(answer);
    }

    public InvitationTypeSending getInvitationTypeSending() {
        return InvitationTypeSending.fromString(typeSending);
    }

    public boolean hasImage() {
        // False for both a null and an empty file name.
        return !TextUtils.isEmpty(imageFilename);
    }

    public String getImageUrl() {
        return ImageUrlUtils.buildUserThumbnailUrl(userId, imageFilename);
    }

    /**
     * Who may answer is set per team: everybody, the invited person and the team admins, or only
     * the invited person (also when the team does not say).
     */
    public boolean canUserReply(UsernameAndPasswordLogin.Response.Team team, Long currentUserId) {
        // Long.equals compares values, so two distinct Long objects holding 7 match. A null
        // currentUserId or userId never counts as the user's own invitation.
        boolean own = currentUserId != null && currentUserId.equals(userId);
        // With no team the setting is null, and the method falls through to the own-invitation
        // rule.
        WhoCanAnswer whoCanAnswer = team != null ? team.getWhoCanAnswerCalendarInvitation() : null;
        if (whoCanAnswer == WhoCanAnswer.EVERYBODY) {
            return true;
        }
        if (whoCanAnswer == WhoCanAnswer.PERSON_AND_TEAMADMIN) {
            // team is non-null here, because whoCanAnswer can only be non-null when team was. For
            // another user's invitation the result is true only when team.hasRole(ROLE_TEAMADMIN)
            // is true.
            return own || team.hasRole(NewMember.UserRole.ROLE_TEAMADMIN);
        }
        // Any other setting value, or none, lets only the invited user answer.
        return own;
    }
    // KEEP METHODS END

}
