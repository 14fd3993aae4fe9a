package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.google.gson.reflect.TypeToken;

import free.tnt.live.app.proguard.Programme;

import java.util.ArrayList;

/** The programmes of one kind from the EPG server: "now" (on air) or "tonight". */
public class ProgrammeViewModel extends EpgViewModel<Programme> {
    public ProgrammeViewModel(@NonNull Application application, String kind) {
        // For example, kind "now" gives the path "/programmes/now".
        super(application, "/programmes/" + kind, new TypeToken<ArrayList<Programme>>() {
        }.getType());
    }

    public LiveData<ArrayList<Programme>> getProgrammes() {
        return startUpdates();
    }
}
