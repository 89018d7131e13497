/*
 * Single-method contract for anything that can report an integer size.
 */
package analytics.internal;

public interface SizeProvider {

    public abstract int getSize();
}
