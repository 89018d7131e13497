package functions;

/**
 * Maps one value to another; the map search filters return a Boolean telling whether an item
 * matches.
 */
public interface Function {
    Object apply(Object o);
}
