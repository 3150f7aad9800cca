/*
 * Puts a TextureRenderView inside the PlayerView and keeps it in step with the session's aspect
 * ratio, video size, sample aspect ratio and rotation. Surface callbacks are accepted only from
 * the current render view, by identity, so events from a replaced view are ignored. A created
 * surface stores the holder and calls the view's onStart, a destroyed one clears it and calls
 * onStop, and bindPlayer connects the view's media player to the holder when one exists.
 */
package app.player.core;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.player.layout.IRenderView;
import app.player.util.PlayerLog;
import com.lorvodex.redplayer.view.TextureRenderView;

public final class SurfaceRenderer {
   /**
    * videoWidth and videoHeight hold the surface size from the latest created or changed callback,
    * not the video's own size.
    */
   public int videoWidth;
   public int videoHeight;
   public IRenderView.SurfaceCallback surfaceCallback;
   public IRenderView renderView;
   /**
    * Null until a surface is created and again after it is destroyed; bindPlayer and releaseHolder
    * check it.
    */
   public IRenderView.ISurfaceHolder holder;
   public final String tag;
   public final VideoViewSession session;
   public final PlayerView videoView;

   public SurfaceRenderer(VideoViewSession session, PlayerView videoView) {
      this.session = session;
      this.videoView = videoView;
      this.tag = "AppVideo_SurfaceView";
      this.surfaceCallback = (IRenderView.SurfaceCallback)(new IRenderView.SurfaceCallback() {
         @Override
         public void onSurfaceDestroyed(IRenderView.ISurfaceHolder holder) {
            // Identity check against the current render view, so a destroyed surface of an older
            // view does not clear the holder of the new one.
            if (holder.getRenderView() == getRenderView(SurfaceRenderer.this)) {
               PlayerLog.logInfo(getTag(SurfaceRenderer.this), "onSurfaceDestroyed");
               setHolder(SurfaceRenderer.this, (IRenderView.ISurfaceHolder)null);
               getVideoView(SurfaceRenderer.this).onStop();
            }
         }

         @Override
         public void onSurfaceCreated(IRenderView.ISurfaceHolder holder, int width, int height) {
            if (holder.getRenderView() == getRenderView(SurfaceRenderer.this)) {
               PlayerLog.logInfo(getTag(SurfaceRenderer.this), "onSurfaceCreated -> " + getVideoView(SurfaceRenderer.this).isReady());
               setHolder(SurfaceRenderer.this, holder);
               setVideoWidth(SurfaceRenderer.this, width);
               setVideoHeight(SurfaceRenderer.this, height);
               getVideoView(SurfaceRenderer.this).onStart();
            }
         }

         @Override
         public void onSurfaceChanged(IRenderView.ISurfaceHolder holder, int format, int width, int height) {
            if (holder.getRenderView() == getRenderView(SurfaceRenderer.this)) {
               PlayerLog.logInfo(getTag(SurfaceRenderer.this), "onSurfaceChanged -> " + getVideoView(SurfaceRenderer.this).isReady());
               setVideoWidth(SurfaceRenderer.this, width);
               setVideoHeight(SurfaceRenderer.this, height);
            }
         }
      });
   }

   public final void initRenderView() {
      PlayerLog.logInfo(this.tag, "initRenderView : " + this.session);
      // Detach and remove the previous render view first
      if (this.renderView != null) {
         this.videoView.onPrepared();
         IRenderView oldView = this.renderView;
         View view2remove;
         if (oldView != null) {
            view2remove = oldView.getView();
         } else {
            view2remove = null;
         }

         IRenderView callbackOwner = this.renderView;
         if (callbackOwner != null) {
            callbackOwner.removeCallback(this.surfaceCallback);
         }

         this.renderView = (IRenderView)null;
         if (view2remove != null) {
            this.videoView.removeView(view2remove);
         }
      }

      // A new TextureRenderView is created on every call; it gets aspect ratio, video size and
      // sample aspect ratio from the session before it is added to the layout.
      this.renderView = (IRenderView)(new TextureRenderView(this.videoView.getContext()));
      IRenderView newView = this.renderView;
      if (newView != null) {
         newView.setAspectRatio(this.session.getAspectRatio());
      }

      if (this.renderView != null) {
         newView = this.renderView;
         if (newView != null) {
            newView.setVideoSize(this.session.getVideoWidth(), this.session.getVideoHeight());
         }
      }

      if (this.renderView != null) {
         newView = this.renderView;
         if (newView != null) {
            newView.setVideoSampleAspectRatio(this.session.getVideoSarNum(), this.session.getVideoSarDen());
         }
      }

      if (this.renderView != null) {
         newView = this.renderView;
         View view2add;
         if (newView != null) {
            view2add = newView.getView();
         } else {
            view2add = null;
         }

         if (view2add != null) {
            // The video is centred and letterboxed by the parent.
            view2add.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
         }

         if (view2add != null) {
            this.videoView.addView(view2add);
         }
      }

      if (this.renderView != null) {
         newView = this.renderView;
         if (newView != null) {
            // The callback is registered only after the view is in the layout; a surface created
            // then passes the identity check because renderView already points at this view.
            newView.addCallback(this.surfaceCallback);
         }
      }

      if (this.renderView != null) {
         newView = this.renderView;
         if (newView != null) {
            newView.setVideoRotation(this.session.getVideoRotation());
         }
      }

   }

   public final void setVideoRotation(int degrees) {
      IRenderView current = this.renderView;
      if (current != null) {
         current.setVideoRotation(degrees);
      }

   }

   public final void applyAspectRatio(int aspectRatio) {
      // The ratio is stored in the session first and then read back from it, so the render view
      // always shows what the session holds.
      this.session.setAspectRatio(aspectRatio);
      if (this.renderView != null) {
         IRenderView current = this.renderView;
         if (current != null) {
            current.setAspectRatio(this.session.getAspectRatio());
         }
      }

   }

   public final void updateSampleAspectRatio() {
      // Size and sample aspect ratio updates are skipped until the session reports its video info
      // ready, so the view is not given unset values.
      if (this.session.isVideoInfoReady()) {
         if (this.renderView != null) {
            IRenderView current = this.renderView;
            if (current != null) {
               current.setVideoSampleAspectRatio(this.session.getVideoSarNum(), this.session.getVideoSarDen());
            }
         }
      }

   }

   public final void updateVideoSize() {
      if (this.session.isVideoInfoReady()) {
         if (this.renderView != null) {
            IRenderView current = this.renderView;
            if (current != null) {
               current.setVideoSize(this.session.getVideoWidth(), this.session.getVideoHeight());
            }
         }
      }

   }

   public final void bindPlayer() {
      IRenderView.ISurfaceHolder current = this.holder;
      // Without a surface holder, the host's onPrepared is called instead of binding the player.
      if (current == null) {
         this.videoView.onPrepared();
      } else {
         current.bindPlayer(this.videoView.getMediaPlayer());
      }

   }

   public final void releaseHolder() {
      IRenderView.ISurfaceHolder current = this.holder;
      // Releases the holder but leaves the field set; it is cleared only by the surface-destroyed
      // callback.
      if (current != null) {
         current.release();
      }

   }

   public static final String getTag(SurfaceRenderer renderer) {
      return renderer.tag;
   }

   public static final IRenderView getRenderView(SurfaceRenderer renderer) {
      return renderer.renderView;
   }

   public static final PlayerView getVideoView(SurfaceRenderer renderer) {
      return renderer.videoView;
   }

   public static final void setHolder(SurfaceRenderer renderer, IRenderView.ISurfaceHolder holder) {
      renderer.holder = holder;
   }

   public static final void setVideoWidth(SurfaceRenderer renderer, int width) {
      renderer.videoWidth = width;
   }

   public static final void setVideoHeight(SurfaceRenderer renderer, int height) {
      renderer.videoHeight = height;
   }
}
