/*
 * Event object that carries a phone number string as its payload.
 */
package app.events2;

public final class PhoneEvent {
    public String phoneNumber;

    public PhoneEvent(String str) {
        this.phoneNumber = str;
    }
}
