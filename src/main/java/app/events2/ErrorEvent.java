/*
 * Event object that carries a network API error for subscribers.
 */
package app.events2;

import com.application.hunting.network.error.EHAPIError;

public final class ErrorEvent {
    public EHAPIError error;

    public ErrorEvent(EHAPIError eHAPIError) {
        this.error = eHAPIError;
    }


}
