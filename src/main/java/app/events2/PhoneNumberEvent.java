/*
 * Event object that carries one phone number string for subscribers.
 */
package app.events2;

public final class PhoneNumberEvent {
    public String phoneNumber;

    public PhoneNumberEvent(String str) {
        this.phoneNumber = str;
    }
}
