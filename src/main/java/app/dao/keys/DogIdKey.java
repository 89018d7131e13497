/*
 * Typed key that hands a dog id unchanged to the IdEvent constructor.
 */
package app.dao.keys;

import app.events2.IdEvent;

public final class DogIdKey extends IdEvent {
    public DogIdKey(final Long id) {
        super(id);
    }
}
