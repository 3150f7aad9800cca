/*
 * Translates a caught exception into a fixed negative integer code with one ordered instanceof
 * chain on a stateless shared instance. The codes are grouped by hundreds: socket and interrupt
 * errors run from -1001 to -1006, TLS errors from -1101 to -1104, host, connection, stream, body
 * and server errors from -1201 to -1208, HTTP errors sit at -1302, JSON errors run from -1401 to
 * -1404, and general runtime or I/O fallbacks from -1501 to -1505. Anything else gets -1.
 */
package telravel.error;

import com.google.gson.stream.MalformedJsonException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.lorvodex.skynet.error.NullBodyException;
import com.lorvodex.skynet.utils.ServerError;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.StreamResetException;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;

public final class ErrorCodeMapper {
    /**
     * The class holds no state, so every caller can share this one instance.
     */
    public static final ErrorCodeMapper instance = new ErrorCodeMapper();

    // Maps an exception to a numeric network error code; subclasses are checked
    // before their supertypes so the most specific code wins, -1 if nothing matches.
    public final int toErrorCode(Exception e) {
        // Throws on a null argument, so a missing exception never maps to -1.
        Intrinsics.checkParameterIsNotNull(e, "e");
        if (e instanceof SocketTimeoutException) {
            return -1001;
        } else if (e instanceof NoRouteToHostException) {
            return -1002;
        } else if (e instanceof PortUnreachableException) {
            return -1003;
        } else if (e instanceof ConnectException) {
            return -1004;
        } else if (e instanceof SocketException) {
            // ConnectException, NoRouteToHostException and PortUnreachableException all extend
            // SocketException and return earlier, so only other socket failures reach -1005.
            return -1005;
        } else if (e instanceof InterruptedIOException) {
            // SocketTimeoutException extends InterruptedIOException and has already returned
            // -1001, so only other interruptions get -1006.
            return -1006;
        } else if (e instanceof SSLHandshakeException) {
            return -1101;
        } else if (e instanceof SSLPeerUnverifiedException) {
            return -1102;
        } else if (e instanceof SSLProtocolException) {
            return -1103;
        } else if (e instanceof SSLException) {
            return -1104;
        } else if (e instanceof UnknownHostException) {
            return -1201;
        } else if (e instanceof ConnectionShutdownException) {
            return -1202;
        } else if (e instanceof ProtocolException) {
            return -1203;
        } else if (e instanceof StreamResetException) {
            return -1204;
        } else if (e instanceof EOFException) {
            return -1205;
        } else if (e instanceof NullBodyException) {
            return -1207;
        } else if (e instanceof ServerError) {
            return -1208;
        } else if (e instanceof HttpException) {
            return -1302;
        } else if (e instanceof JsonSyntaxException) {
            return -1401;
        } else if (e instanceof JsonIOException) {
            return -1402;
        } else if (e instanceof JsonParseException) {
            // JsonSyntaxException and JsonIOException both extend JsonParseException, so this
            // branch catches only other parse failures.
            return -1403;
        } else if (e instanceof MalformedJsonException) {
            return -1404;
        } else if (e instanceof IllegalStateException) {
            return -1501;
        } else if (e instanceof SecurityException) {
            return -1502;
        } else if (e instanceof MalformedURLException) {
            return -1503;
        } else if (e instanceof RuntimeException) {
            return -1504;
        } else if (e instanceof IOException) {
            return -1505;
        } else {
            // For example, a checked exception that is not an IOException, such as
            // java.util.concurrent.TimeoutException, ends here with -1.
            return -1;
        }
    }
}
