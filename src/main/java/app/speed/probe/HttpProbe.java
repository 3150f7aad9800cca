/*
 * Times a single HTTP/1.1 GET over a fresh TCP socket to one address, from just before connecting
 * until the first response line arrives. probe records the address, any exception and the start
 * and end times in a MeasureResult rather than throwing. It closes the reader, writer and socket
 * whatever happens.
 */
package app.speed.probe;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;

import app.privacy.DeviceApiGuard;

public final class HttpProbe {

  public HttpProbe() {
  }

  /**
   * Sends a plain GET request to the given address and times it until the first response line.
   * Errors are recorded in the result instead of being thrown.
   */
  public final MeasureResult probe(InetAddress inetAddress, String host, String path, int port, int readTimeout, int connectTCPTimeout) {
    // These two checks run before the try, so an empty host or a path not starting with "/" throws
    // IllegalArgumentException to the caller instead of being recorded.
    int strLen = host.length();

    if (strLen <= 0) {
      throw new IllegalArgumentException("Failed requirement.".toString());
    }
    if (!kotlin.text.StringsKt.startsWith(path, "/", false)) {
      throw new IllegalArgumentException("Failed requirement.".toString());
    }

    MeasureResult result = new MeasureResult();

    result.setHost(host);
    result.setPath(path);

    Socket socket = null;
    BufferedReader bufferedReader = null;
    PrintWriter printWriter = null;
    try {
      socket = SocketFactory.getDefault().createSocket();
      socket.setSoTimeout(readTimeout);
      result.setAddress(new InetSocketAddress(inetAddress, port));
      // The clock starts after the socket is created and configured, so the duration covers
      // connecting, writing the request and waiting for the status line; setSoTimeout bounds that
      // wait.
      result.markStart();
      DeviceApiGuard.connectSocketWithTimeout(socket, new InetSocketAddress(inetAddress, port), connectTCPTimeout);
      OutputStream outputStream = socket.getOutputStream();
      bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
      printWriter = new PrintWriter(new PrintStream(outputStream));

      StringBuilder requestLine = new StringBuilder();
      requestLine.append("GET ");
      requestLine.append(path);
      requestLine.append(" HTTP/1.1\r\n");
      printWriter.write(requestLine.toString());
      StringBuilder hostLine = new StringBuilder();
      hostLine.append("Host: ");
      hostLine.append(host);
      hostLine.append("\r\n");
      printWriter.write(hostLine.toString());
      printWriter.write("User-Agent: demo/speedtest\r\n");
      printWriter.write("\r\n");
      printWriter.flush();
      // Only the status line is read and its content isn't checked; a missing or empty line
      // becomes an error through the catch below.
      String statusLine = bufferedReader.readLine();

      if (statusLine == null || statusLine.length() == 0) {
        throw new IllegalStateException("Empty response.");
      }
    } catch (Exception e) {
      result.setError(e);
    } finally {
      // Running in finally means endTime is set on every path, including failures before
      // markStart, where startTime stays 0.
      result.markEnd();
      closeQuietly(bufferedReader);
      closeQuietly(printWriter);
      closeQuietly(socket);
    }
    return result;
  }

  public final void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (Exception e) {
      }
    }
  }

  private static final class CompanionObject {
  }

  static {
    new HttpProbe.CompanionObject();
  }
}
