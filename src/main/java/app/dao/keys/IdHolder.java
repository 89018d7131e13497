/*
 * Holds one Long id, which may be null, in a public field.
 */
package app.dao.keys;

public final class IdHolder {
    public Long id;

    public IdHolder(Long id) {
        this.id = id;
    }
}
