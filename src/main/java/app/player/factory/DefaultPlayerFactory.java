/*
 * Supplies the fixed default player parts: each call returns a new VisibilityPlaybackController,
 * TextureRenderViewFactory or IjkPlayerFactory, and nothing is cached between calls.
 */
package app.player.factory;

import android.content.Context;

import app.player.visibility.PlaybackPolicy;
import app.player.visibility.VisibilityPlaybackController;

import media.player.factory.IjkPlayerFactory;
import media.player.factory.MediaPlayerFactory;

import player.render.factory.RenderViewFactory;
import player.render.factory.TextureRenderViewFactory;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultPlayerFactory implements PlayerFactory {
    /**
     * The class holds no fields, so this single instance can serve all callers.
     */
    public static final DefaultPlayerFactory INSTANCE = new DefaultPlayerFactory();

    @Override
    public PlaybackPolicy createPlaybackPolicy() {
        return new VisibilityPlaybackController();
    }

    @Override
    public RenderViewFactory<?> createRenderViewFactory(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new TextureRenderViewFactory(context);
    }

    @Override
    public MediaPlayerFactory<?> createMediaPlayerFactory() {
        return new IjkPlayerFactory();
    }
}
