package app.topic.di;

import app.error.ErrorLogger;
import p.q_2;
import p.z.b.l_2;
import p.z.c.k;
import p.z.c.n;
import p.z.c.z_2;

/**
 * Same forwarding to ErrorLogger.logError as LogErrorRefFirst. Used for errors from the refer text
 * click stream.
 */
public final class LogErrorRefSecond
  extends k
  implements l_2
{
  public LogErrorRefSecond(ErrorLogger errorLogger)
  {
    super(1, errorLogger);
  }
  
  public final String getName()
  {
    return "logError";
  }
  
  public final p.d0.e getOwner()
  {
    return z_2.a(ErrorLogger.class);
  }
  
  public final String getSignature()
  {
    return "logError(Ljava/lang/Throwable;)V";
  }
  
  @Override
  public Object invoke(Object throwable)
  {
    invoke((Throwable)throwable);
    return q_2.a;
  }
  
  public final void invoke(Throwable throwable)
  {
    n.b(throwable, "p1");
    ((ErrorLogger)this.receiver).logError(throwable);
  }
}
