package app.callbacks;

import com.application.hunting.dialogs.SimpleDialog;

import java.io.Serializable;

import di.AppComponent;
import di.ServiceLocator;
import events.ConfirmationEvent;

/**
 * Stateless. Every positive answer posts a new StartHuntingRequestEvent on the app event bus,
 * which the map screen answers by starting the hunting flow.
 */
public final class PositiveAnswerCallback implements SimpleDialog.PositiveCallback, Serializable {

    public static final PositiveAnswerCallback INSTANCE = new PositiveAnswerCallback();

    @Override
    public void onPositiveAnswer() {
        ((AppComponent) ServiceLocator.getComponent()).getEventBus().post(new mapevents.StartHuntingRequestEvent());
    }
}
