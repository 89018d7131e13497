/*
 * Event object that carries a single address string as its payload.
 */
package app.events2;

public final class AddressEvent {
    public String address;

    public AddressEvent(String str) {
        this.address = str;
    }
}
