/*
 * Declares a sticker controller contract: release, report a duration, refresh.
 */
package capa.sticker.core;

public interface StickerController {
  void release();

  long getDuration();

  void refresh();
}
