package com.application.hunting.timers;

/**
 * Posted when position tracking started or stopped.
 */
public final class TrackingStateChangedEvent {
}
