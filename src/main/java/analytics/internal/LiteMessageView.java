/*
 * Read-only view of a lite message that may be absent, plus its serialized size.
 */
package analytics.internal;

public interface LiteMessageView {

    public abstract boolean isMessageSet();

    public abstract MessageLite getMessageLite();

    public abstract int getSerializedSize();
}
