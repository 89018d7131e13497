/*
 * Singleton that uploads stored user positions periodically for premium users with RxJava. restart
 * cancels the running chain, resets the flags, marks recent positions as unsent on the io
 * scheduler and schedules an interval. Each tick runs SyncTickAction, must pass
 * PendingUploadPredicate and then ManagerTaskAdapter, which claims busy, before
 * RecentPositionsBuffer flat-maps it. LoginStateConsumer handles results; UploadErrorConsumer
 * restarts after one full period on errors. The atomic flags are shared with those helper classes
 * and touched from io threads.
 */
package location.tracking;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Completable;

import io.reactivex.Scheduler;

import io.reactivex.Flowable;

import com.application.hunting.dao.EHUserPosition;
import com.application.hunting.login.EHLoginManager;

import app.helpers.CollectionUtils;
import app.hunting.query.HuntingQueries;
import app.prefs.Prefs;
import app.callbacks.RecentPositionsBuffer;
import utils.StringUtils;
import app.tracking.SyncTickAction;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableInterval;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PositionSyncManager
{
	/**
	 * The first tick comes 10 000 ms after start.
	 */
	public static final long INITIAL_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(10);
	/**
	 * 5 * 60 seconds gives 300 000 ms between ticks; UploadErrorConsumer also uses it as the delay
	 * before a restart.
	 */
	public static final long PERIOD_MILLIS        = TimeUnit.SECONDS.toMillis(5 * 60);
	
	public static PositionSyncManager instance;
	
	/**
	 * Set by reset and checked by ManagerTaskAdapter and PositionUploader before any upload.
	 */
	public final AtomicBoolean  started     = new AtomicBoolean();
	/**
	 * Claimed with compareAndSet in ManagerTaskAdapter, so a tick arriving while it is true is
	 * dropped; cleared by LoginStateConsumer and reset.
	 */
	public final AtomicBoolean  busy        = new AtomicBoolean();
	/**
	 * True after reset so the first tick passes PendingUploadPredicate; LoginStateConsumer clears
	 * it after each result.
	 */
	public final AtomicBoolean  pendingSend = new AtomicBoolean();
	/**
	 * Set when uploadPendingPositions marked at least one position; only reset clears it again.
	 */
	public final AtomicBoolean  sentPending = new AtomicBoolean();
	/**
	 * Written by LoginStateConsumer as the inverse of the last send result; distinct from
	 * isLoggedIn, which asks the login manager.
	 */
	public final AtomicBoolean  loggedIn    = new AtomicBoolean();
	/**
	 * The running interval chain; null or disposed lets scheduleUpload build a new one.
	 */
	public       LambdaObserver subscription;
	
	public PositionSyncManager()
	{
		reset();
	}
	
	public static synchronized PositionSyncManager getInstance()
	{
		if (instance == null)
		{
			instance = new PositionSyncManager();
		}
		
		return instance;
	}
	
	public void cancelSubscription()
	{
		// Disposing stops further ticks; the field is nulled even when it was already disposed.
		if (subscription != null && !subscription.isDisposed())
		{
			subscription.dispose();
		}
		
		subscription = null;
	}
	
	public void reset()
	{
		started.set(true);
		busy.set(false);
		pendingSend.set(true);
		sentPending.set(false);
		loggedIn.set(false);
	}
	
	public void start()
	{
		restart(INITIAL_DELAY_MILLIS);
	}
	
	public void restart(final long initialDelayMillis)
	{
		// Non-premium users get nothing scheduled, and an existing subscription is left running.
		if (Prefs.isUserPremium())
		{
			cancelSubscription();
			reset();
			
			final Runnable startTask = this::uploadPendingPositions;
			// The marking runs once on the io scheduler, in parallel with the interval whose first
			// tick comes after initialDelayMillis.
			Completable.fromRunnable(startTask).subscribeOn(Schedulers.io()).subscribe();
			
			scheduleUpload(initialDelayMillis);
		}
	}
	
	/**
	 * Starts the periodic upload unless a subscription is still running.
	 */
	public void scheduleUpload(final long initialDelayMillis)
	{
		// restart nulls the field through cancelSubscription first, so a call from restart always
		// builds a fresh chain here.
		if (subscription == null || subscription.isDisposed())
		{
			final long period = PERIOD_MILLIS;
			final TimeUnit unit = TimeUnit.MILLISECONDS;
			final Scheduler scheduler = Schedulers.io();
			Objects.requireNonNull(unit, "unit is null");
			Objects.requireNonNull(scheduler, "scheduler is null");
			
			// Negative values are clamped to 0, so an initial delay of -5 gives an immediate first
			// tick.
			final ObservableInterval interval = new ObservableInterval(Math.max(0L, initialDelayMillis),
			                                                           Math.max(0L, period), unit, scheduler);
			final ObservableSubscribeOn subscribedOn = new ObservableSubscribeOn<>(interval, scheduler);
			final io.reactivex.Observable ticks = subscribedOn.doOnNext(new SyncTickAction(this, 1));
			final ObservableFilter pending = new ObservableFilter<>(ticks, new PendingUploadPredicate(this));
			
			// The pending filter comes before ManagerTaskAdapter, so busy is claimed only for
			// ticks that go on to the flatMap; it stays set until LoginStateConsumer or reset
			// clears it. An error ends the chain, and UploadErrorConsumer restarts it.
			subscription = (LambdaObserver) new ObservableFilter<>(pending, new ManagerTaskAdapter(this))
					.flatMap(new RecentPositionsBuffer(this), false, Integer.MAX_VALUE, Flowable.bufferSize())
					.subscribe(new LoginStateConsumer(this),
					   new UploadErrorConsumer(this));
		}
	}
	
	/**
	 * Marks the positions of the current user from the last 1440 minutes as not sent.
	 */
	public void uploadPendingPositions()
	{
		final String username = Prefs.getUsername();
		
		final List<EHUserPosition> positions;
		// Without a stored username the list is empty, so nothing is marked and sentPending keeps
		// the value reset gave it.
		if (StringUtils.isNotEmpty(username))
		{
			positions = HuntingQueries.buildUnsentUserPositionQuery(username, 1440L).list();
		}
		else
		{
			positions = Collections.emptyList();
		}
		
		positions.size();
		
		if (!CollectionUtils.isEmpty(positions))
		{
			for (final EHUserPosition position : positions)
			{
				position.setSent(false);
			}
			
			if (!CollectionUtils.isNullOrEmpty(positions))
			{
				// updateInTx writes all marked positions back in one transaction.
				HuntingQueries.openWritableSession().getEHUserPositionDao()
				              .updateInTx(positions);
			}
			
			// Reached only when at least one position was marked, letting PendingUploadPredicate
			// pass later ticks.
			sentPending.set(true);
		}
	}
	
	public boolean isLoggedIn()
	{
		// Asks the login manager directly; ManagerTaskAdapter and PositionUploader gate uploads on
		// it.
		return EHLoginManager.getInstance().isLoggedIn();
	}
}
