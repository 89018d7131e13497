/*
 * Declares one method, a(), that takes and returns nothing.
 */
package n7;

public interface e_2 {
    void a();
}
