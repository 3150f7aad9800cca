package app.player.session;

import app.video.state.PlayerState;
import app.video.player.PlayerControls;

import o.a.r;

import player.render.RenderConfigListener;

public interface PlayerSession extends PlayerControls, RenderConfigListener {
    r<? super PlayerState> observeState();

    r<Long> observeSeek(long j);
}
