/*
 * Declares an empty final class with no fields or methods.
 */
package app.logout;

public final class Marker {}
