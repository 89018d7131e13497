/*
 * Empty final class with no members or behaviour.
 */
package app.placeholder;

public final class PlaceholderA {}
