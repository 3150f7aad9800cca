/*
 * Holds playback options for a video view as a mutable settings object. Its setters return the
 * same instance, so options can be chained in one expression. Values are stored as given, with no
 * checks. Defaults are visible controls, fit-ratio scaling, an empty cache path and start position
 * 0, with every other flag false.
 */
package app.player.core;

public final class VideoConfig {
   private boolean cacheEnabled;
   private boolean controlsVisible = true;
   private boolean keepScreenOn;
   private boolean looping;
   private boolean muted;
   private boolean pauseOnBackground;
   private boolean prefetchEnabled;
   private VideoScaleMode scaleMode;
   private boolean startWhenReady;
   private long startPosition;
   private String videoCachePath = "";

   /**
    * Position in milliseconds, stored unchecked, so negative values pass through.
    */
   public final VideoConfig setStartPosition(long positionMs) {
      this.startPosition = positionMs;
      return this;
   }

   /**
    * Reads the same field as isPauseOnBackground, so the two getters always agree.
    */
   public final boolean isPauseOnBackgroundState() {
      return this.pauseOnBackground;
   }

   /**
    * Only scaleMode is set here; the other defaults come from the field initializers.
    */
   public VideoConfig() {
      this.scaleMode = VideoScaleMode.MODE_FIT_RATIO;
   }

   /**
    * Any string, including null, replaces the empty-string default.
    */
   public final VideoConfig setVideoCachePath(String path) {
      this.videoCachePath = path;
      return this;
   }

   /**
    * A null mode is stored as is, replacing MODE_FIT_RATIO.
    */
   public final VideoConfig setScaleMode(VideoScaleMode mode) {
      this.scaleMode = mode;
      return this;
   }

   public final VideoConfig setCacheEnabled(boolean enabled) {
      this.cacheEnabled = enabled;
      return this;
   }

   public final VideoConfig setPrefetchEnabled(boolean enabled) {
      this.prefetchEnabled = enabled;
      return this;
   }

   public final VideoConfig setPauseOnBackground(boolean enabled) {
      this.pauseOnBackground = enabled;
      return this;
   }

   public final VideoConfig setControlsVisible(boolean enabled) {
      this.controlsVisible = enabled;
      return this;
   }

   public final VideoConfig setStartWhenReady(boolean enabled) {
      this.startWhenReady = enabled;
      return this;
   }

   public final VideoConfig setLooping(boolean enabled) {
      this.looping = enabled;
      return this;
   }

   public final VideoConfig setKeepScreenOn(boolean enabled) {
      this.keepScreenOn = enabled;
      return this;
   }

   public final String getVideoCachePath() {
      return this.videoCachePath;
   }

   public final VideoScaleMode getScaleMode() {
      return this.scaleMode;
   }

   public final boolean isMuted() {
      return this.muted;
   }

   public final boolean isLooping() {
      return this.looping;
   }

   public final boolean isStartWhenReady() {
      return this.startWhenReady;
   }

   public final boolean isKeepScreenOn() {
      return this.keepScreenOn;
   }

   public final boolean isPauseOnBackground() {
      return this.pauseOnBackground;
   }

   public final boolean isControlsVisible() {
      return this.controlsVisible;
   }

   public final boolean isCacheEnabled() {
      return this.cacheEnabled;
   }

   public final boolean isPrefetchEnabled() {
      return this.prefetchEnabled;
   }

   public final long getStartPosition() {
      return this.startPosition;
   }
}
