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

/**
 * Returns each injected part when one was given. Any part left null falls back to the same default
 * DefaultPlayerFactory builds.
 */
public class CustomPlayerFactory implements PlayerFactory {
    public final MediaPlayerFactory<?> mediaPlayerFactory;
    public final PlaybackPolicy playbackPolicy;
    public final RenderViewFactory<?> renderViewFactory;

    public CustomPlayerFactory(RenderViewFactory<?> renderViewFactory2, MediaPlayerFactory<?> mediaPlayerFactory2, PlaybackPolicy playbackPolicy2) {
        this.renderViewFactory = renderViewFactory2;
        this.mediaPlayerFactory = mediaPlayerFactory2;
        this.playbackPolicy = playbackPolicy2;
    }

    /**
     * Bits 1, 2 and 4 of i mark omitted arguments, and each omitted one becomes null. For example,
     * i = 5 keeps only mediaPlayerFactory.
     */
    public /* synthetic */ CustomPlayerFactory(RenderViewFactory renderViewFactory2, MediaPlayerFactory mediaPlayerFactory2, PlaybackPolicy playbackPolicy2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(
                (i & 1) != 0 ? null : renderViewFactory2,
                (i & 2) != 0 ? null : mediaPlayerFactory2,
                (i & 4) != 0 ? null : playbackPolicy2);
    }

    @Override
    public PlaybackPolicy createPlaybackPolicy() {
        PlaybackPolicy playbackPolicy2 = this.playbackPolicy;
        // Without an injected policy, every call returns a fresh controller. An injected policy is
        // the same object on every call.
        return playbackPolicy2 != null ? playbackPolicy2 : new VisibilityPlaybackController();
    }

    @Override
    public RenderViewFactory<?> createRenderViewFactory(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        RenderViewFactory<?> renderViewFactory2 = this.renderViewFactory;
        // The context is used only when no render factory was injected.
        return renderViewFactory2 != null ? renderViewFactory2 : new TextureRenderViewFactory(context);
    }

    @Override
    public MediaPlayerFactory<?> createMediaPlayerFactory() {
        MediaPlayerFactory<?> mediaPlayerFactory2 = this.mediaPlayerFactory;
        return mediaPlayerFactory2 != null ? mediaPlayerFactory2 : new IjkPlayerFactory();
    }
}
