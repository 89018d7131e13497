package z0;

/**
 * The value a table-change Flowable emits for each change of its tables (Room's RxRoom.NOTHING;
 * the room-rxjava2 artifact is not served, so its few pieces the DAOs use are here).
 */
public final class u_2 {
    public static final Object a = new Object();

    private u_2() {
    }
}
