package app.prefs;

import pb.a_2;

import java.util.ArrayList;

/**
 * Concrete subclass, so the type argument ArrayList<Long> is kept in class metadata.
 */
public final class ArrayListLongTypeToken extends a_2<ArrayList<Long>> {
}
