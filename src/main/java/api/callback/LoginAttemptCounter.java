/*
 * Keeps a process-wide AtomicInteger in a lazily created, synchronized singleton. reset sets the
 * counter to zero. If EHLoginManager's loggedIn flag was false, reset also flips it to true and
 * emits TRUE on loggedInSubject.
 */
package api.callback;

import com.application.hunting.login.EHLoginManager;

import java.util.concurrent.atomic.AtomicInteger;

public final class LoginAttemptCounter {
    public static LoginAttemptCounter instance;
    public final AtomicInteger counter = new AtomicInteger(0);

    public static synchronized LoginAttemptCounter getInstance() {
        if (instance == null) {
            instance = new LoginAttemptCounter();
        }
        return instance;
    }

    public final void reset() {
        this.counter.set(0);
        EHLoginManager manager = EHLoginManager.getInstance();
        // compareAndSet lets only one caller emit for each false-to-true change, even when reset
        // runs repeatedly or concurrently.
        if (manager.loggedIn.compareAndSet(false, true)) {
            manager.loggedInSubject.onNext(Boolean.TRUE);
        }
        checkCount();
    }

    public final void checkCount() {
        this.counter.get();
    }
}
