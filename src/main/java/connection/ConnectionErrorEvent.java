package connection;

/**
 * Posted when a request could not reach the server.
 */
public final class ConnectionErrorEvent {
}
