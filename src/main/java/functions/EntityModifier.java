package functions;

/**
 * Changes an entity in place, e.g. a user row whose follow state changed, and returns what the
 * change yields (Void when nothing).
 */
public interface EntityModifier<T, R> {
    R apply(T entity);
}
