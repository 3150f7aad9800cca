/*
 * Callback that receives player events, each as a type, an integer code and a four-part value.
 */
package app.player.api;

import app.player.stats.model.QuadValue;

public interface PlayerEventListener {
   void onPlayerEvent(PlayerInfoType infoType, int code, QuadValue info);
}
