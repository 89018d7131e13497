/*
 * Final class with no members, so its instances carry no data.
 */
package app.state;

public final class StateToken {
}
