package com.application.hunting.timers;

/**
 * Posted when a run-state refresh neither starts nor stops the service.
 */
public final class ServiceRestartEvent { }
