/*
 * Abstract base whose type parameter must implement f_2, with a completion callback.
 */
package n7;

public abstract class d_2<R extends f_2> {
    public interface a_2 {
        void onComplete();
    }
}
