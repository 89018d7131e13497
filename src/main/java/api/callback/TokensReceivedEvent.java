package api.callback;

/**
 * Posted once new map tokens were received.
 */
public final class TokensReceivedEvent {
}
