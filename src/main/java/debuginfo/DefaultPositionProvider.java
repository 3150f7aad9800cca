/*
 * Returns -1 on every call, as a shared zero-argument Function0 singleton; super(0) records that
 * arity.
 */
package debuginfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultPositionProvider extends Lambda<Integer> implements Function0<Integer> {
  public static final DefaultPositionProvider INSTANCE = new DefaultPositionProvider();

  @Override
  public Integer invoke() {
    return -1;
  }

  public DefaultPositionProvider() {
    super(0);
  }

}
