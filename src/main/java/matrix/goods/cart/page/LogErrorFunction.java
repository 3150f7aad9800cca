package matrix.goods.cart.page;

import app.error.ErrorLogger;

import p.d0.e;
import p.q_2;
import p.z.b.l_2;
import p.z.c.k;
import p.z.c.n;
import p.z.c.z_2;

/**
 * Function form of ErrorLogger.logError. The name, owner and signature getters describe that
 * target method, and invoke forwards each error to it.
 */
public final class LogErrorFunction extends k implements l_2<Throwable, q_2> {
  public LogErrorFunction(ErrorLogger receiver) {
    super(1, receiver);
  }

  @java.lang.Override
  public final String getName() {
    return "logError";
  }

  @java.lang.Override
  public final e getOwner() {
    return z_2.a(ErrorLogger.class);
  }

  @java.lang.Override
  public final String getSignature() {
    return "logError(Ljava/lang/Throwable;)V";
  }

  @java.lang.Override
  public final q_2 invoke(Throwable p1) {
    n.b(p1, "p1");
    ErrorLogger.logError(p1);
    return q_2.a;
  }
}
