package app.hammer.react;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ExceptionHandlerOnce implements NativeModuleCallExceptionHandler {

  public AtomicBoolean handled = new AtomicBoolean(false);

  // Marks the first exception as handled; every exception is swallowed.
  @Override
  public void handleException(Exception exception) {
    // compareAndSet lets exactly one caller win, even when exceptions arrive on several threads at
    // once.
    if (handled.compareAndSet(false, true)) {
    } else {
    }
  }
}
