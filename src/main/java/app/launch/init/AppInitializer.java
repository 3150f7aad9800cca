package app.launch.init;

import android.app.Application;

/** A module's start-up step, run once by the Application. */
public interface AppInitializer {
    void init(Application app);
}
