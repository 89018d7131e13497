/*
 * Carries a single SMS message text, exposed read-only through getSmsMessage.
 */
package app.calendar;

public final class SmsMessageHolder {

    private String smsMessage;

    public SmsMessageHolder() {
    }

    public final String getSmsMessage() {
        return this.smsMessage;
    }
}
