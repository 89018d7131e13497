package z0;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposables;

import java.util.Set;

/**
 * Emits {@link u_2#a} once on subscription and again each time one of the tables changes, until
 * the subscriber cancels (Room's RxRoom table-change source).
 */
public final class s_2 implements FlowableOnSubscribe<Object> {
    public final String[] tableNames;
    public final RoomDatabase database;

    public s_2(String[] tableNames, RoomDatabase database) {
        this.tableNames = tableNames;
        this.database = database;
    }

    @Override
    public void subscribe(final FlowableEmitter<Object> emitter) {
        final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
                if (!emitter.isCancelled()) {
                    emitter.onNext(u_2.a);
                }
            }
        };
        if (!emitter.isCancelled()) {
            database.getInvalidationTracker().addObserver(observer);
            emitter.setDisposable(Disposables.fromAction(
                    () -> database.getInvalidationTracker().removeObserver(observer)));
        }
        // The first value makes the query run once right away.
        if (!emitter.isCancelled()) {
            emitter.onNext(u_2.a);
        }
    }
}
