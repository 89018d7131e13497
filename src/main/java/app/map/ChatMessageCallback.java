/*
 * Reports the outcome of sending a chat message about a shoot observation. A failure posts a
 * MessageSendFailedEvent on the app event bus and shows an error dialog with the API title and
 * message. A success posts a MessageSentEvent that carries the original request, so subscribers
 * know which observation went through.
 */
package app.map;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.utils.ui.DialogUtils;

import api.callback.EasyhuntRepository;
import app.model.ShootObservation;
import chat.MessageSendFailedEvent;
import chat.MessageSentEvent;

public final class ChatMessageCallback extends EasyhuntRepository.CancelableCallback {

    private final HuntingMapFragment mapFragment;
    /**
     * Kept only so that the success event can hand back the same observation that was sent.
     */
    private final ShootObservation chatMessageRequest;

    public ChatMessageCallback(final HuntingMapFragment mapFragment, final ShootObservation chatMessageRequest) {
        this.mapFragment = mapFragment;
        this.chatMessageRequest = chatMessageRequest;
    }

    @Override
    public void onError(final EHAPIError responseError) {
        final MessageSendFailedEvent chatMessageSendFailure = new MessageSendFailedEvent();
        EasyhuntApp.eventBus.post(chatMessageSendFailure);
        DialogUtils.showErrorDialog(mapFragment.getActivity(), responseError.getErrorTitle(), responseError.getErrorMessage());
    }

    @Override
    public void onSuccess(final Object response) {
        final MessageSentEvent chatMessageUpdate = new MessageSentEvent(chatMessageRequest);
        EasyhuntApp.eventBus.post(chatMessageUpdate);
    }

}
