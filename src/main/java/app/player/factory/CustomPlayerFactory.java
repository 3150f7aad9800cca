/*
 * Builds the three player parts, each from the instance given to the constructor when that is
 * non-null, else from the same defaults DefaultPlayerFactory uses: a VisibilityPlaybackController
 * policy, a TextureRenderViewFactory and an IjkPlayerFactory. For a non-null field, every create
 * call returns that one stored instance. For a null field, each call builds a fresh default, so
 * two calls give two different objects.
 */
package app.player.factory;

import android.content.Context;

import app.player.visibility.PlaybackPolicy;
import app.player.visibility.VisibilityPlaybackController;

import media.player.factory.IjkPlayerFactory;
import media.player.factory.MediaPlayerFactory;

import player.render.factory.RenderViewFactory;
import player.render.factory.TextureRenderViewFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class CustomPlayerFactory implements PlayerFactory {
    public final MediaPlayerFactory<?> mediaPlayerFactory;
    public final PlaybackPolicy playbackPolicy;
    public final RenderViewFactory<?> renderViewFactory;

    public CustomPlayerFactory(RenderViewFactory<?> renderViewFactory, MediaPlayerFactory<?> mediaPlayerFactory, PlaybackPolicy playbackPolicy) {
        this.renderViewFactory = renderViewFactory;
        this.mediaPlayerFactory = mediaPlayerFactory;
        this.playbackPolicy = playbackPolicy;
    }

    /**
     * Bits 1, 2 and 4 of mask mark omitted arguments, and each omitted one becomes null. For example,
     * mask = 5 keeps only mediaPlayerFactory.
     */
    public /* synthetic */ CustomPlayerFactory(RenderViewFactory renderViewFactory, MediaPlayerFactory mediaPlayerFactory, PlaybackPolicy playbackPolicy, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // An omitted part passed on as null makes its create method fall back to the default; mask
        // = 7 gives a factory that behaves like DefaultPlayerFactory.
        this(
                (mask & 1) != 0 ? null : renderViewFactory,
                (mask & 2) != 0 ? null : mediaPlayerFactory,
                (mask & 4) != 0 ? null : playbackPolicy);
    }

    @Override
    public PlaybackPolicy createPlaybackPolicy() {
        PlaybackPolicy policy = this.playbackPolicy;
        // A supplied policy is shared by every caller of this factory, not copied per call.
        return policy != null ? policy : new VisibilityPlaybackController();
    }

    @Override
    public RenderViewFactory<?> createRenderViewFactory(Context context) {
        // The context is checked even when a render view factory was supplied and the context then
        // goes unused.
        Intrinsics.checkParameterIsNotNull(context, "context");
        RenderViewFactory<?> factory = this.renderViewFactory;
        return factory != null ? factory : new TextureRenderViewFactory(context);
    }

    @Override
    public MediaPlayerFactory<?> createMediaPlayerFactory() {
        MediaPlayerFactory<?> factory = this.mediaPlayerFactory;
        return factory != null ? factory : new IjkPlayerFactory();
    }
}
