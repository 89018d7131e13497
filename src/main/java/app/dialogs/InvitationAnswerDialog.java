/*
 * Lets the user pick an answer to a calendar invitation from a single-choice list and posts an
 * AnswerInvitationEvent with that choice. The list holds every answer except NULL and UNEXPECTED,
 * in getAllAnswers order. The titles, the pre-selection and the listener all index into that same
 * list. The invitation id and the current answer are read from the fragment arguments.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import app.calendar.requests.AnswerInvitationEvent;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHCalendarInvitation;

import java.util.Arrays;
import java.util.List;

public class InvitationAnswerDialog extends BaseDialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<EHCalendarInvitation.InvitationAnswer> answers = EHCalendarInvitation.InvitationAnswer.getAllAnswers(
                Arrays.asList(EHCalendarInvitation.InvitationAnswer.NULL, EHCalendarInvitation.InvitationAnswer.UNEXPECTED));
        String[] answersAsStrings = new String[answers.size()];

        for (int i = 0; i < answers.size(); i++) {
            answersAsStrings[i] = answers.get(i).getLocalizedTitle();
        }

        // Arguments must be set by the caller, since getArguments() is read directly. If
        // INVITATION_ID_ARG is absent, Bundle.getLong gives 0.
        final Long invitationId = getArguments().getLong("INVITATION_ID_ARG");
        // indexOf returns -1 when the current answer is absent or excluded, and a checked item of
        // -1 leaves no row selected.
        final int selectedItem = answers.indexOf((EHCalendarInvitation.InvitationAnswer) getArguments().getSerializable("CURRENT_ANSWER_ARG"));

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.answer_to_invitation)
                .setCancelable(true)
                .setSingleChoiceItems(answersAsStrings, selectedItem, new InvitationAnswerListener(invitationId, answers))
                .create();
    }

    public static final class InvitationAnswerListener implements DialogInterface.OnClickListener {
        public final Long invitationId;
        public final List answers;

        public InvitationAnswerListener(Long invitationId, List answers) {
            this.invitationId = invitationId;
            this.answers = answers;
        }

        @Override
        public final void onClick(DialogInterface dialog, int item) {
            // item is the index of the tapped row, which matches answers because the titles were
            // built from it in the same order. The dialog closes right after the post.
            EasyhuntApp.eventBus.post(new AnswerInvitationEvent(invitationId, (EHCalendarInvitation.InvitationAnswer) answers.get(item)));
            dialog.dismiss();
        }
    }
}
