package location.tracking;

/**
 * Default location sink. While it is set, the engine only passes over 'fused' or 'gps'
 * locations with an accuracy of at most 25 meters.
 */
public final class DefaultLocationSink implements LocationRequester.LocationSink
{
}
