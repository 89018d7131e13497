package s3;

/**
 * Posted by the I-am-alive alarm.
 */
public final class SendIamAliveEvent {
}
