package com.application.hunting.timers;

/**
 * Indicates that service's state has changed (by starting or stopping)
 */
public final class ServiceStateChangedEvent { }
