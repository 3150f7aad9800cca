/*
 * OkHttp interceptor that converts runtime exceptions thrown while proceeding down the chain into
 * the XY exception types, keeping the original as the cause. The exception message picks the
 * specific type: a NullPointerException whose message is exactly "ssl == null", an
 * IllegalArgumentException mentioning publicsuffixes.gz, or an IllegalStateException mentioning
 * port out of range. Other cases become the "Unknown" variants, with the original message in the
 * text. On API 27 alone, an SSLException wrapped in a RuntimeException is unwrapped instead.
 */
package app.network.error;

import android.os.Build;

import com.lorvodex.skynet.okhttpfix.XYPSRIllegalArgumentIOException;
import com.lorvodex.skynet.okhttpfix.XYPortInvalidIllegalStateIOException;
import com.lorvodex.skynet.okhttpfix.XYSSLEqualsNullNpeIOException;
import com.lorvodex.skynet.okhttpfix.XYUnknownIllegalArgumentIOException;
import com.lorvodex.skynet.okhttpfix.XYUnknownIllegalStateIOException;
import com.lorvodex.skynet.okhttpfix.XYUnknownNpeIOException;
import com.lorvodex.skynet.okhttpfix.XYUnknownRuntimeIOException;

import java.io.IOException;

import javax.net.ssl.SSLException;

import net.garrobex.NetworkInterceptor;

import okhttp3.Interceptor;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NetworkExceptionInterceptor implements NetworkInterceptor {

    public Response intercept(Interceptor.Chain chain) throws IOException {
        try {
            // A normal result or an IOException from the chain passes through untouched.
            Response proceed = chain.proceed(chain.request());
            return proceed;
        } catch (NullPointerException e) {
            // The more specific catches come first and so win over the RuntimeException catch.
            // areEqual is null-safe, so a null message goes to the unknown branch.
            if (Intrinsics.areEqual(e.getMessage(), "ssl == null")) {
                throw new XYSSLEqualsNullNpeIOException("ssl == null", e);
            } else {
                throw new XYUnknownNpeIOException("Unknown reason. message=" + e.getMessage(), e);
            }
        } catch (IllegalArgumentException e) {
            // The match is a case-sensitive substring test on the message.
            if (e.getMessage() != null && StringsKt.contains(e.getMessage(), "publicsuffixes.gz", false)) {
                String message = e.getMessage();
                if (message == null) {
                    message = "unknown message";
                }
                throw new XYPSRIllegalArgumentIOException(message, e);
            }
            throw new XYUnknownIllegalArgumentIOException("Unknown reason. message=" + e.getMessage(), e);
        } catch (IllegalStateException e) {
            // Same case-sensitive substring test, on the port error text.
            if (e.getMessage() != null && StringsKt.contains(e.getMessage(), "port out of range", false)) {
                String message = e.getMessage();
                if (message == null) {
                    message = "unknown message";
                }
                throw new XYPortInvalidIllegalStateIOException(message, e);
            }
            throw new XYUnknownIllegalStateIOException("Unknown reason. message=" + e.getMessage(), e);
        } catch (RuntimeException e) {
            // SDK 27 上把被包装的 SSLException 直接抛出
            if (Build.VERSION.SDK_INT == 27) {
                // A missing cause or a non-SSL cause is still wrapped, even on API 27.
                if (e.getCause() == null || !(e.getCause() instanceof SSLException)) {
                    throw new XYUnknownRuntimeIOException("Unknown reason. message=" + e.getMessage(), e);
                }
                Throwable cause = e.getCause();
                throw (SSLException) cause;
            }
            // On every other API level, any remaining runtime exception is wrapped, including one
            // caused by an SSLException.
            throw new XYUnknownRuntimeIOException("Unknown reason. message=" + e.getMessage(), e);
        }
    }

}
