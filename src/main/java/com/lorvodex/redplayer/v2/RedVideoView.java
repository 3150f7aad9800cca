/*
 * Shows a video inside a FrameLayout that stacks the player's render view under a full-size cover
 * image. The first bindDataSource call creates a VideoPlayer and PlaybackPolicy from one factory
 * and feeds lifecycle events to the policy. Every bind then sets the source, adds the stats
 * listener, rebinds the cover and, unless an existing render view is being reused, swaps in the
 * player's render view. The cover shows the source's cover URL and is hidden on a player state
 * change seen while the session is rendering. Window attach, detach, focus and visibility
 * callbacks are posted to the policy and do nothing before the first bind.
 */
package com.lorvodex.redplayer.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import com.facebook.drawee.view.SimpleDraweeView;
import com.uber.autodispose.ScopeProvider;

import app.player.core.PlayerStatsListener;
import app.player.factory.DefaultPlayerFactory;
import app.player.factory.PlayerFactory;
import app.video.lifecycle.LifecycleEvents;
import player.render.RenderViewProvider;
import app.player.session.PlayerSession;
import app.player.session.VideoPlayer;
import app.video.source.VideoDataSource;
import app.player.visibility.PlaybackPolicy;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class RedVideoView extends FrameLayout {

    /**
     * Created by the factory on the first bindDataSource call and null before that. Every window
     * and lifecycle callback reads it through getListener and skips the call when it is null.
     */
    public PlaybackPolicy listener;
    public VideoPlayer player;
    public SimpleDraweeView coverView;
    public View renderView;
    /**
     * When true and a render view already exists, bindDataSource keeps that view instead of
     * replacing it. The same value is also handed to the player's setAutoPlay.
     */
    public boolean reuseRenderView;
    /**
     * Each cover state subscription is cut with takeUntil on this subject.
     */
    private final PublishSubject<Object> coverRebinds = PublishSubject.create();

    public RedVideoView( Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyle becomes 0 regardless of the
        // values passed.
        this(context, null, 0, 6,null);
    }

    public RedVideoView( Context context,  AttributeSet attriSet,int defStyle) {
        super(context, attriSet, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Runs in the constructor, so the cover becomes the first child. setRenderView later
        // inserts the render view at index 0, beneath the cover.
        initCoverView();
    }

    public RedVideoView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attrs with null, and bit 4 replaces defStyle with 0.
        this(context, ((mask & 2) != 0 ? (AttributeSet) null : attrs), (mask & 4) != 0 ? 0 : defStyle);
    }

    public RedVideoView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps attrs and forces defStyle to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public final void initCoverView(){
        SimpleDraweeView simpleDraweeView=new SimpleDraweeView(getContext());
        simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(simpleDraweeView, layoutParams);
        this.coverView = simpleDraweeView;
    }

    public final void bindCover(PlayerSession playerSession, VideoDataSource videoDataSource){
        SimpleDraweeView simpleDraweeView=this.coverView;
        // A PublishSubject does not replay. This emit, sent before the new bind's state
        // subscription exists, therefore ends only subscriptions made by earlier binds.
        coverRebinds.onNext(Unit.INSTANCE);
        if (simpleDraweeView != null){
            // isBlank is true for an empty or whitespace-only URL. In that case false goes to
            // showIf, together with the loader built by CoverLoader.
            ViewUtils2.showIf(simpleDraweeView, !StringsKt.isBlank(videoDataSource.getCoverUrl()), CoverLoader(playerSession, videoDataSource));
        }

    }



    /**
     * The returned callback sets the image from the cover URL and subscribes to the session's
     * state. Both arguments are captured, so each bind gets a loader tied to its own session and
     * source.
     */
    private Function1<SimpleDraweeView, Unit> CoverLoader(final PlayerSession playerSession, final VideoDataSource videoDataSource){
        return new Function1<SimpleDraweeView, Unit>() {
            @Override
            public Unit invoke(SimpleDraweeView simpleDraweeView) {
                loadCover(simpleDraweeView);
                return Unit.INSTANCE;
            }

            private void loadCover( SimpleDraweeView simpleDraweeView) {
                Intrinsics.checkParameterIsNotNull(simpleDraweeView, "$receiver");
                simpleDraweeView.setImageURI(videoDataSource.getCoverUrl());
                // UNBOUND ties this state subscription to no lifecycle; it ends when the next
                // bindCover call starts.
                Observable observeState = playerSession.observeState().takeUntil(coverRebinds);
                ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
                Intrinsics.checkExpressionValueIsNotNull(scopeProvider, "ScopeProvider.UNBOUND");

                // Hides the cover once the player has started rendering.
                final class CoverRefresher extends Lambda<Unit> implements Function1<Object, Unit> {
                    public CoverRefresher(){
                        super(1);
                    }

                    @Override
                    public Unit invoke(Object state) {
                        onStateChanged(state);
                        return Unit.INSTANCE;
                    }

                    public final void onStateChanged(Object state) {
                        if (playerSession.isRendering()) {
                            // Re-reads the view's coverView field instead of using the loader's
                            // argument, so it hides whichever cover the view holds at that moment.
                            SimpleDraweeView coverView = RedVideoView.getCoverView(RedVideoView.this);
                            if (coverView != null) {
                                ViewUtils2.hide(coverView);
                            }
                        }
                    }
                }

                // The emitted state value is ignored; isRendering alone decides, so the cover
                // hides on the first emission that arrives while rendering.
                ViewClicks.subscribeWithScope(observeState, scopeProvider, new CoverRefresher());
            }
        };
    }

    /**
     * Returns the field unchanged, including null.
     */
    public static final SimpleDraweeView getCoverView(RedVideoView redVideoView) {
        return redVideoView.coverView;
    }

    /**
     * Mask bit 2 replaces the listener with null. For example, mask 2 becomes
     * setDataSource(source, null).
     */
    public static void setDataSource$default(RedVideoView redVideoView, VideoDataSource videoDataSource, PlayerStatsListener playerStatsListener, int mask, Object marker) {
        if ((mask & 2) != 0) {
            playerStatsListener = (PlayerStatsListener) null;
        }
        redVideoView.setDataSource(videoDataSource, playerStatsListener);
    }

    public final void setDataSource(VideoDataSource videoDataSource, PlayerStatsListener playerStatsListener) {
        Intrinsics.checkParameterIsNotNull(videoDataSource, "dataSource");
        // Passes no factory, so a first call builds the player with DefaultPlayerFactory. The
        // autoPlay argument is always true here.
        bindDataSource(videoDataSource, null, true, playerStatsListener);
    }

    /**
     * Mask bit 8 replaces the listener with null. The factory and autoPlay arguments pass through
     * unchanged.
     */
    public static void bindDataSource$default(RedVideoView redVideoView, VideoDataSource videoDataSource, PlayerFactory playerFactory, boolean autoPlay, PlayerStatsListener playerStatsListener, int mask, Object marker) {
        if ((mask & 8) != 0) {
            playerStatsListener = (PlayerStatsListener) null;
        }
        redVideoView.bindDataSource(videoDataSource, playerFactory, autoPlay, playerStatsListener);
    }

    public final void bindDataSource(VideoDataSource videoDataSource, PlayerFactory playerFactory, boolean autoPlay, PlayerStatsListener playerStatsListener) {
        Intrinsics.checkParameterIsNotNull(videoDataSource, "dataSource");
        // The factory matters only when no player exists yet. On later calls it is ignored, and
        // the first player and policy are kept.
        if (this.player == null) {
            PlayerFactory playerFactory2;
            if (playerFactory != null) {
                playerFactory2 = playerFactory;
            } else {
                playerFactory2 = DefaultPlayerFactory.INSTANCE;
            }
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            this.player = new VideoPlayer(context, playerFactory2);
            this.listener = playerFactory2.createPlaybackPolicy();
            LifecycleEvents lifecycleEvents = new LifecycleEvents();
            Context context2 = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context2, "context");
            Observable observeLifecycle = lifecycleEvents.observeLifecycle(context2);
            ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
            Intrinsics.checkExpressionValueIsNotNull(scopeProvider, "ScopeProvider.UNBOUND");
            // Subscribed once, when the player is created, with UNBOUND scope. Lifecycle events
            // keep reaching the policy for as long as this observable emits.
            ViewClicks.subscribeWithScope(observeLifecycle, scopeProvider, new RedVideoView.LifecycleCallback());
        }
        VideoPlayer videoPlayer = this.player;
        if (videoPlayer != null) {
            // The player's auto-play flag follows reuseRenderView, while the autoPlay argument
            // goes to setDataSource. setReuseRenderView keeps the flag in step afterwards.
            videoPlayer.setAutoPlay(this.reuseRenderView);
            videoPlayer.setDataSource(videoDataSource, autoPlay);
            // Called on every bind with whatever listener was passed, which is null when a
            // $default overload filled it in.
            videoPlayer.addLogger(playerStatsListener);
            // The VideoPlayer acts as the PlayerSession whose state decides when the cover hides.
            bindCover(videoPlayer, videoDataSource);
            // A render view is attached on the first bind and on every bind while reuse is off.
            // With reuse on, the view from an earlier bind stays in place.
            if (this.renderView == null || !this.reuseRenderView) {
                setRenderView(videoPlayer);
            }
        }

    }



    /**
     * Removes the previous render view first so only one stays attached. Then it adds the new one
     * at index 0, so the cover drawn above it still covers it.
     */
    public final void setRenderView(RenderViewProvider renderViewProvider) {
        View view = this.renderView;
        if (view != null) {
            removeView(view);
        }
        this.renderView = renderViewProvider.getRenderView();
        android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(this.renderView, 0, layoutParams);
    }

    /**
     * Returns null until the first bindDataSource call.
     */
    public final PlayerSession getPlayer() {
        return this.player;
    }


    /**
     * Resets playback but keeps the player. The next bindDataSource reuses it, together with its
     * policy and lifecycle subscription.
     */
    public final void release() {
        VideoPlayer videoPlayer = this.player;
        if (videoPlayer != null) {
            videoPlayer.resetPlayback();
        }

    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted, so the policy runs after the current message, once attaching has finished.
        // Without a policy the runnable does nothing.
        post(new Runnable() {
            @Override
            public final void run() {
                PlaybackPolicy policy = RedVideoView.getListener(RedVideoView.this);
                if (policy != null) {
                    policy.onVisibilityChanged(RedVideoView.this);
                }
            }
        });
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Posted like the attach case, so the policy's pauseVideo runs after detaching has
        // finished.
        post(new Runnable() {
            @Override
            public final void run() {
                PlaybackPolicy policy = RedVideoView.getListener(RedVideoView.this);
                if (policy != null) {
                    policy.pauseVideo(RedVideoView.this);
                }
            }
        });
    }


    @Override
    public void onWindowFocusChanged(final boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // hasWindowFocus is final so the posted runnable passes the value captured at this call.
        post(new Runnable() {
            @Override
            public final void run() {
                PlaybackPolicy policy = RedVideoView.getListener(RedVideoView.this);
                if (policy != null) {
                    policy.onWindowFocusChanged(RedVideoView.this, hasWindowFocus);
                }
            }
        });

    }


    @Override
    public void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The window's visibility int is passed unchanged into the policy's onScrollStateChanged.
        post(new Runnable() {
            @Override
            public final void run() {
                PlaybackPolicy policy = RedVideoView.getListener(RedVideoView.this);
                if (policy != null) {
                    policy.onScrollStateChanged(RedVideoView.this, visibility);
                }
            }
        });

    }


    /**
     * Updates an existing player right away. Before the first bind the flag is only stored, and
     * bindDataSource applies it later.
     */
    public final void setReuseRenderView(boolean reuseRenderView) {
        this.reuseRenderView = reuseRenderView;
        VideoPlayer videoPlayer = this.player;
        if (videoPlayer != null) {
            videoPlayer.setAutoPlay(reuseRenderView);
        }

    }

    /**
     * Receives each lifecycle event from the subscription made in bindDataSource and forwards it
     * to the policy when one exists.
     */
    public final class LifecycleCallback extends Lambda<Unit> implements Function1<Lifecycle.Event, Unit> {
        public LifecycleCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Lifecycle.Event event) {
            onEvent(event);
            return Unit.INSTANCE;
        }

        public final void onEvent( Lifecycle.Event event) {
            Intrinsics.checkParameterIsNotNull(event, "it");
            PlaybackPolicy policy = RedVideoView.getListener(RedVideoView.this);
            if (policy != null) {
                policy.onLifecycleEvent(RedVideoView.this, event);
            }
        }
    }

    /**
     * The posted runnables and LifecycleCallback read listener through this, and it returns null
     * before the first bind.
     */
    public static final PlaybackPolicy getListener(RedVideoView redVideoView) {
       return redVideoView.listener;
    }
}
