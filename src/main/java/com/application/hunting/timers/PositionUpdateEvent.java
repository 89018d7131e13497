/*
 * An empty class with no members, used only as a type.
 */
package com.application.hunting.timers;

public final class PositionUpdateEvent { }
