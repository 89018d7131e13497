/*
 * Typed key that hands an owner id unchanged to the IdEvent constructor.
 */
package app.dao.keys;

import app.events2.IdEvent;

public final class OwnerIdKey extends IdEvent {
    public OwnerIdKey(final Long id) {
        super(id);
    }
}
