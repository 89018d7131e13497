/*
 * Serves two callers, casting holder to a different type for each entry point. As a consumer, it
 * updates an EHCommonActivity's online indicator from an offline-mode event. As a function, it
 * builds the upload flow for a PositionSyncManager. That flow resets the manager's two flags,
 * loads the positions HuntingQueries selects for the stored username, newest first, and sends them
 * through PositionsMapper in batches of 100. The flow emits one Boolean that is true only if every
 * batch reports true.
 */
package app.callbacks;

import io.reactivex.functions.Function;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.Observable;

import io.reactivex.Flowable;

import io.reactivex.internal.fuseable.FuseToObservable;

import io.reactivex.functions.Consumer;

import com.application.hunting.activities.EHCommonActivity;
import com.application.hunting.dao.EHUserPosition;
import com.application.hunting.dao.EHUserPositionDao;
import com.application.hunting.login.EHLoginManager;

import app.prefs.Prefs;
import location.tracking.PositionSyncManager;
import location.tracking.PositionsMapper;
import app.hunting.query.HuntingQueries;
import utils.StringUtils;

import de.greenrobot.dao.query.QueryBuilder;

import io.reactivex.internal.operators.observable.ObservableBuffer;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.observable.ObservableHide;
import io.reactivex.internal.operators.observable.ObservableReduceSeedSingle;
import io.reactivex.internal.operators.single.SingleToObservable;
import io.reactivex.internal.util.ArrayListSupplier;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class RecentPositionsBuffer implements Consumer, Function {

    public final Object holder;

    @Override
    public void accept(Object o) {
        EHLoginManager.OfflineModeEvent event = (EHLoginManager.OfflineModeEvent) o;
        ((EHCommonActivity) holder).updateOnlineIndicator(!event.offline);
    }

    @Override
    public Object apply(Object o) {
        PositionSyncManager manager = (PositionSyncManager) holder;
        // Both flags are reset on every apply call before the query runs, even when no username is
        // stored.
        manager.sentPending.set(false);
        manager.loggedIn.set(false);

        final String username = Prefs.getUsername();
        List<EHUserPosition> sentPositions;
        // Without a username no query runs and an empty list flows through, so the result is the
        // seed TRUE.
        if (StringUtils.isNotEmpty(username)) {
            QueryBuilder<EHUserPosition> queryBuilder = HuntingQueries.buildUnsentBooleanUserPositionQuery(username, 60 * 24);
            queryBuilder.orderDesc(EHUserPositionDao.Properties.Updated);
            sentPositions = queryBuilder.list();
        } else {
            sentPositions = Collections.emptyList();
        }

        // Positions are handled in buffers of 100
        ObservableFromIterable source = new ObservableFromIterable<>(sentPositions);
        Callable callable = ArrayListSupplier.asCallable();
        ObjectHelper.verifyPositive(100, "count");
        ObjectHelper.verifyPositive(100, "skip");
        Objects.requireNonNull(callable, "bufferSupplier is null");
        // Batches of 100 with a skip of 100 do not overlap, so 250 positions give batches of 100,
        // 100 and 50. concatMapEager subscribes to up to 10 mapped batches at once but emits their
        // results in batch order.
        Observable mapped = new ObservableBuffer<>(source, 100, 100, callable).concatMapEager(new PositionsMapper(manager), 10, Flowable.bufferSize());
        Objects.requireNonNull(Boolean.TRUE, "seed is null");
        // The reduction starts from TRUE and ANDs each batch result, so a single false makes the
        // whole result false, and an empty source yields TRUE.
        ObservableReduceSeedSingle single = new ObservableReduceSeedSingle<Object, Boolean>(mapped, Boolean.TRUE, (sentAll, sent) -> sentAll && (Boolean) sent);
        Observable observable;
        // The single result is turned back into an Observable, by fusion when the operator
        // supports it and by wrapping otherwise.
        if ((Object) single instanceof FuseToObservable) {
            observable = ((FuseToObservable) (Object) single).fuseToObservable();
        } else {
            observable = new SingleToObservable<>(single);
        }
        Objects.requireNonNull(observable);
        // ObservableHide keeps the concrete operator type hidden from subscribers.
        return new ObservableHide<>(observable);
    }

    public RecentPositionsBuffer(final Object holder) {
        this.holder = holder;
    }
}
