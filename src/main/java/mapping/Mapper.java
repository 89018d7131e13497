package mapping;

/**
 * Maps one value to another, such as an object to its id.
 */
public interface Mapper<I, O> {
    O apply(I input);
}
