/*
 * Singleton position supplier that always returns -1, the presenter's default positionProvider
 * until onUpdateData replaces it, so getOrNull lookups at that index yield null.
 */
package app.videofeed.notefeed.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MinusOneProvider extends Lambda<Integer> implements Function0<Integer> {

  public static final MinusOneProvider INSTANCE = new MinusOneProvider();

  public MinusOneProvider() {
    super(0);
  }

  @Override
  public Integer invoke() {
    return Integer.valueOf(invokeInt());
  }

  public final int invokeInt() {
    return -1;
  }
}
