package com.application.hunting.timers;

/**
 * Posted when the shut-off broadcast is received.
 */
public final class ShutOffEvent { }
