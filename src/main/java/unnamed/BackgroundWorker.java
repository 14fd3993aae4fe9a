package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Runs onPrepare() and doInBackground() on a pooled thread, then onPostExecute() on the main
 * looper. The cancelled flag is checked between steps, and any exception thrown by these steps is
 * swallowed.
 */
public abstract class BackgroundWorker {
    private volatile boolean cancelled = false;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task = () -> {
        try {
            onPrepare();
            if (!cancelled) doInBackground();
            if (!cancelled) handler.post(this::onPostExecute);
        } catch (Exception exc) {
            // errors from the background work are ignored
        }
    };
    private Future<?> future;

    protected abstract void doInBackground();

    protected abstract void onPostExecute();

    /**
     * cancelled is set before the executor is shut down, so a step still running posts nothing. This
     * call can block the calling thread for up to 400 ms.
     */
    public void cancel(boolean interrupt) {
        cancelled = true;
        shutdownExecutor();
        if (interrupt && future != null) {
            future.cancel(true);
        }
    }

    protected void onPrepare() {
        // runs on the worker thread before doInBackground(); does nothing by default
    }

    /**
     * Once cancel() or shutdownExecutor() has run, the executor rejects new tasks, so start()
     * throws RejectedExecutionException.
     */
    public final void start() {
        future = executor.submit(task);
    }

    public void shutdownExecutor() {
        executor.shutdown();
        try {
            if (!executor.awaitTermination(400, TimeUnit.MILLISECONDS)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
        }
    }

}
