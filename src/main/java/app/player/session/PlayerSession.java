/*
 * Combines player controls and render-config handling with two RxJava streams: player state, and
 * Long values from an interval argument.
 */
package app.player.session;

import app.video.state.PlayerState;
import app.video.player.PlayerControls;

import io.reactivex.Observable;

import player.render.RenderConfigListener;

public interface PlayerSession extends PlayerControls, RenderConfigListener {
    Observable<? super PlayerState> observeState();

    Observable<Long> observeSeek(long interval);
}
