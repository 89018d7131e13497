package app.tasks;

import android.os.AsyncTask;

/**
 * Runs loadInBackground on a worker thread and hands its result to the callbacks on the main
 * thread. Without callbacks the task runs only for its side effect.
 */
public abstract class AsyncTaskLoader extends AsyncTask<Void, Void, Object> {

    /**
     * Receives the result of a finished load on the main thread.
     */
    public abstract static class LoaderCallbacks<T> {
        public abstract void onResult(T result);
    }

    public final LoaderCallbacks callbacks;

    public AsyncTaskLoader(LoaderCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract Object loadInBackground();

    /**
     * True once the task has been cancelled; a long load checks it to stop early, and its result
     * then reaches no callback.
     */
    public final boolean isAbandoned() {
        return isCancelled();
    }

    @Override
    protected final Object doInBackground(Void... params) {
        return loadInBackground();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // A cancelled task never gets here, so a stale result reaches no callback.
        if (callbacks != null) {
            callbacks.onResult(result);
        }
    }
}
