/*
 * Fetches the channel list as JSON from the EPG server's "/channels" path, parsed through a Gson
 * type token for ArrayList of Channel; getChannels restarts the periodic refresh and returns the
 * shared LiveData.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.google.gson.reflect.TypeToken;

import free.tnt.live.app.proguard.Channel;

import java.util.ArrayList;

/** The channel list from the EPG server. */
public class ChannelViewModel extends EpgViewModel<Channel> {
    public ChannelViewModel(@NonNull Application application) {
        super(application, "/channels", new TypeToken<ArrayList<Channel>>() {
        }.getType());
    }

    public LiveData<ArrayList<Channel>> getChannels() {
        return startUpdates();
    }
}
