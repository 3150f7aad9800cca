/*
 * Contract of the view that hosts playback; MediaManager and SurfaceRenderer call it for lifecycle
 * changes, progress updates, child render views and the player's configuration.
 */
package app.player.core;

import android.content.Context;
import android.view.View;

import app.player.util.PlayerState;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface PlayerView {
   Context getContext();

   IMediaPlayer getMediaPlayer();

   boolean isReady();

   void onPrepared();

   void addView(View view);

   void onError();

   void onStart();

   void onStop();

   void onRelease();

   void updateProgress(long position, long duration);

   void hideControls();

   void setPlayerState(PlayerState state);

   void removeView(View view);

   VideoConfig getVideoController();

   void setAspectRatio(int aspectRatio);
}
