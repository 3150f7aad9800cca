/*
 * Declares the three factories a player needs: one for media players, one for the playback policy
 * and one for render views, which alone needs an Android Context.
 */
package app.player.factory;

import android.content.Context;

import app.player.visibility.PlaybackPolicy;

import media.player.factory.MediaPlayerFactory;

import player.render.factory.RenderViewFactory;

public interface PlayerFactory {
    MediaPlayerFactory<?> createMediaPlayerFactory();

    PlaybackPolicy createPlaybackPolicy();

    RenderViewFactory<?> createRenderViewFactory(Context context);
}
