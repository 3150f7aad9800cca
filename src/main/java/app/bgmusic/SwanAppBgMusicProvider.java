/*
 * Lazily creates one SwanAppBgMusicPlayer on the first getInstance call, inside a class lock, and
 * returns that object on every later call.
 */
package app.bgmusic;

import com.lorvodex.swan.impl.bgmusic.SwanAppBgMusicPlayer;

public class SwanAppBgMusicProvider {

    public static volatile SwanAppBgMusicPlayer instance;

    public static SwanAppBgMusicPlayer getInstance() {
        synchronized (SwanAppBgMusicProvider.class) {
            if (instance == null)
                instance = new SwanAppBgMusicPlayer();
            return instance;
        }
    }
}
