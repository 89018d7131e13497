package app.model;

/**
 * Body of the I-am-alive request. It carries nothing: the request itself tells the server that the
 * logged user's app is still running.
 */
public final class IamAliveRequest {
}
