/*
 * Typed key that hands a breed id unchanged to the IdEvent constructor.
 */
package app.dao.keys;

import app.events2.IdEvent;

public final class BreedIdKey extends IdEvent {
    public BreedIdKey(final Long id) {
        super(id);
    }
}
