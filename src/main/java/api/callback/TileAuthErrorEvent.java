package api.callback;

/**
 * Posted when a map tile request was refused for its token.
 */
public final class TileAuthErrorEvent {
}
