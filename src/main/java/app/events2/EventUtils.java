/*
 * Empty final class with no members and no behavior.
 */
package app.events2;

public final class EventUtils {

}
