/*
 * Supplies the Cronet-backed QuicModule. It reads the QUIC image config and a rejection rate once,
 * when it is built. It turns Cronet exceptions into numeric codes. When the config is enabled, it
 * adds a host-rewriting interceptor and then a filtered retry interceptor to an OkHttp builder.
 */
package app.quic;

import android.content.Context;

import com.lorvodex.quic.QuicImageConfig;

import java.util.Random;

import app.config.ConfigHolder;
import app.network.QuicRequestFilter;
import app.network.QuicRetryInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.chromium.net.CallbackException;
import org.chromium.net.CronetException;
import org.chromium.net.NetworkException;
import org.chromium.net.QuicException;
import org.chromium.net.impl.BidirectionalStreamNetworkException;

import kotlin.jvm.internal.Intrinsics;

import app.quic.config.ResourceProber;

import lib.net.core.quic.api.QuicCallback;
import lib.net.core.quic.api.QuicModule;
import lib.net.core.quic.api.UrlHolder;

public final class CronetModule implements QuicModule {
  public final QuicImageConfig quicConfig;
  public final float cdnRateOkhttp;
  public final Random random;

  public CronetModule() {
    quicConfig = ConfigHolder.getReader().getValue("android_quic_config", new QuicConfigToken().getType(),
        new QuicImageConfig(false, null, 3, null));
    // This is the chance, effectively from 0 to 1, that the retry filter rejects a tagged request;
    // the 0.0 default means none are rejected.
    cdnRateOkhttp = ConfigHolder.getReader().getValue("android_quic_cdn_using_okhttp", new CdnRateToken()
        .getType(), 0.0f);
    random = new Random();
  }

  public final float getCdnRateOkhttp() {
    return cdnRateOkhttp;
  }

  @Override
  public int mapExceptionCode(int base, Exception exception) {
    Intrinsics.checkParameterIsNotNull(exception, "exception");
    // Checks run from most to least specific, since Cronet's QuicException extends
    // NetworkException and both extend CronetException. For example, base 1000 with a
    // QuicException of error code 10 gives 1010. Any non-Cronet exception yields -1 whatever the
    // base.
    if (exception instanceof QuicException) {
      return base + ((QuicException) exception).getErrorCode();
    }
    if (exception instanceof NetworkException) {
      return base + ((NetworkException) exception).getErrorCode();
    }
    if (exception instanceof BidirectionalStreamNetworkException) {
      return base + 100;
    }
    if (exception instanceof CallbackException) {
      return base + 101;
    }
    if (exception instanceof CronetException) {
      return base + 900;
    }
    return -1;
  }

  @Override
  public int mapQuicDetailedCode(Exception exception) {
    Intrinsics.checkParameterIsNotNull(exception, "exception");
    if (exception instanceof QuicException) {
      return ((QuicException) exception).getQuicDetailedErrorCode();
    }
    return -1;
  }

  @Override
  public OkHttpClient.Builder addInterceptors(OkHttpClient.Builder okhttpBuilder,
                                              ThreadLocal<UrlHolder> threadLocal,
                                              int maxRetries, int protocol) {
    Intrinsics.checkParameterIsNotNull(okhttpBuilder, "okhttpBuilder");
    Intrinsics.checkParameterIsNotNull(threadLocal, "threadLocal");
    // A disabled config leaves the builder untouched, so nothing is rewritten or retried by this
    // module.
    if (!quicConfig.getEnable()) {
      return okhttpBuilder;
    }
    // Order matters: the image interceptor must run first so that the request reaching the retry
    // filter already carries the QuicImageTag.
    okhttpBuilder.addInterceptor(new QuicImageInterceptor(threadLocal));
    okhttpBuilder.addInterceptor(new QuicRetryInterceptor(new QuicRequestFilter() {
      @Override
      public boolean accept(Request request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // nextFloat is in [0, 1), so with rate 0.3 about three in ten tagged requests are
        // rejected; rate 0 rejects none, and rate 1 or more rejects all.
        boolean cdn = random.nextFloat() < getCdnRateOkhttp();
        return request.tag(QuicImageTag.class) != null && !cdn;
      }
    }, maxRetries, protocol));
    return okhttpBuilder;
  }

  @Override
  public void registerCallback(QuicCallback callback) {
    Intrinsics.checkParameterIsNotNull(callback, "callback");
    ResourceProber.INSTANCE.startProbe(callback);
  }


  @Override
  public void initialize(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    quicConfig.getEnable();
  }
}
