/*
 * Fetches a JSON list from the EPG server address plus a path, parses it with Gson into the
 * subclass's element type and publishes it through one LiveData. Each load runs on a
 * BackgroundWorker; when it ends it publishes a non-null result and schedules the next load one
 * period later, so loads chain themselves until stopUpdates removes the pending one and cancels
 * the running worker.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import free.tnt.live.app.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Loads a list from the EPG server on a BackgroundWorker, then again every refresh period until
 * stopUpdates(). A failed load keeps the last list and is tried again at the next period.
 */
abstract class EpgViewModel<T> extends AndroidViewModel {
    /**
     * 60,000 ms, one minute, counted from the end of one load to the start of the next.
     */
    private static final long REFRESH_PERIOD_MS = 60_000;
    private final MutableLiveData<ArrayList<T>> data = new MutableLiveData<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = this::load;
    private final String url;
    private final Type type;
    private BackgroundWorker worker;

    EpgViewModel(@NonNull Application application, String path, Type type) {
        super(application);
        this.url = application.getString(R.string.epg_server) + path;
        this.type = type;
    }

    LiveData<ArrayList<T>> startUpdates() {
        // Stopping first means a second call restarts the chain instead of running two in
        // parallel.
        stopUpdates();
        load();
        return data;
    }

    public void stopUpdates() {
        handler.removeCallbacks(refresh);
        if (worker != null) {
            worker.cancel(true);
            worker = null;
        }
    }

    private void load() {
        worker = new BackgroundWorker() {
            private ArrayList<T> result;

            @Override
            protected void doInBackground() {
                try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
                    result = new Gson().fromJson(reader, type);
                } catch (IOException e) {
                    // A failed read leaves result null, so the last published list stays.
                    result = null;
                }
            }

            @Override
            protected void onPostExecute() {
                // A worker that stopUpdates cancelled or a newer load replaced ignores its result
                // and schedules nothing, so only the newest worker carries the chain on.
                if (worker != this) {
                    return;
                }
                if (result != null) {
                    data.setValue(result);
                }
                // Scheduled after a failure too, so the next period tries again.
                handler.postDelayed(refresh, REFRESH_PERIOD_MS);
            }
        };
        worker.start();
    }
}
