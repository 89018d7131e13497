/*
 * Its type parameter must implement f_2, and a() takes and returns nothing.
 */
package n7;

public interface g_2<R extends f_2> {
    void a();
}
