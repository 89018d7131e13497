package app.prefs;

import pb.a_2;

import java.util.List;

/**
 * Concrete subclass, so the type argument List<Long> is kept in class metadata.
 */
public final class LongListTypeToken extends a_2<List<Long>> {
}
