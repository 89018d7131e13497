/*
 * A list whose elements can also be found by an identifier taken from each element.
 */
package app.collection;

import java.util.List;

public interface IdentifiableList<O, ID> extends List<O> {
    int findIndexById(ID id);
    ID getObjectId(O object);
}
