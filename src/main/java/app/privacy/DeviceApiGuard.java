/*
 * Static pass-throughs over platform camera, recorder, network, telephony, Bluetooth, WebView and
 * content resolver calls. Each takes the platform object as its first argument and forwards the
 * rest unchanged. None checks a permission, logs or catches, so every exception from the platform
 * reaches the caller as it is. The lint suppressions only silence warnings at these call sites; a
 * runtime permission that is not granted still surfaces as the platform's own failure.
 */
package app.privacy;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import java.io.IOException;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;

/**
 * 摄像头、录音、拍照、录像、网络、电话、蓝牙、内容提供者等接口的封装
 */
public class DeviceApiGuard {

    @SuppressLint({"MissingPermission", "Privacy_Network_Check"})
    public static NetworkInfo getActiveNetworkInfo(ConnectivityManager connectivityManager) {
        // Returns null when no default network is active, so callers must check before reading the
        // result.
        return connectivityManager.getActiveNetworkInfo();
    }

    public static void requestNetwork(ConnectivityManager connectivityManager, NetworkRequest networkRequest, ConnectivityManager.NetworkCallback networkCallback) {
        connectivityManager.requestNetwork(networkRequest, networkCallback);
    }

    public static void connectSocket(Socket socket, SocketAddress socketAddress) throws IOException {
        socket.connect(socketAddress);
    }

    public static void connectSocketWithTimeout(Socket socket, SocketAddress socketAddress, int timeout) throws IOException {
        // The timeout is in milliseconds, and zero means wait without limit; on expiry a timeout
        // exception, itself an IOException, is thrown.
        socket.connect(socketAddress, timeout);
    }

    public static void listenPhoneState(TelephonyManager telephonyManager, PhoneStateListener listener, int events) {
        // Events is a bit mask of listener event flags; passing the none flag stops updates for
        // that listener.
        telephonyManager.listen(listener, events);
    }

    public static void getVisitedHistory(WebChromeClient webChromeClient, ValueCallback<String[]> callback) {
        webChromeClient.getVisitedHistory(callback);
    }

    @SuppressLint("Privacy_Network_Check")
    public static int getNetworkType(TelephonyManager telephonyManager) {
        return telephonyManager.getNetworkType();
    }

    @SuppressLint("Privacy_Network_Check")
    public static String getNetworkOperatorName(TelephonyManager telephonyManager) {
        return telephonyManager.getNetworkOperatorName();
    }

    @SuppressLint("Privacy_Network_Check")
    public static String getNetworkCountryIso(TelephonyManager telephonyManager) {
        return telephonyManager.getNetworkCountryIso();
    }

    @SuppressLint("Privacy_Network_Check")
    public static String getNetworkOperator(TelephonyManager telephonyManager) {
        return telephonyManager.getNetworkOperator();
    }

    @SuppressLint("Privacy_Phone_Check")
    public static int getPhoneType(TelephonyManager telephonyManager) {
        return telephonyManager.getPhoneType();
    }

    @SuppressLint("Privacy_Phone_Check")
    public static String getSimOperatorName(TelephonyManager telephonyManager) {
        return telephonyManager.getSimOperatorName();
    }

    @SuppressLint("Privacy_Phone_Check")
    public static String getSimCountryIso(TelephonyManager telephonyManager) {
        return telephonyManager.getSimCountryIso();
    }

    @SuppressLint("Privacy_Phone_Check")
    public static String getSimOperator(TelephonyManager telephonyManager) {
        return telephonyManager.getSimOperator();
    }

    @SuppressLint("Privacy_Phone_Check")
    public static int getSimState(TelephonyManager telephonyManager) {
        return telephonyManager.getSimState();
    }

    @SuppressLint("MissingPermission")
    public static boolean isBluetoothEnabled(BluetoothAdapter bluetoothAdapter) {
        return bluetoothAdapter.isEnabled();
    }

    public static BluetoothAdapter getBluetoothAdapter() {
        synchronized (DeviceApiGuard.class) {
            // Runs under the class lock, so concurrent fetches are serialized with each other and
            // with any other code synchronized on this class; the result is null on a device
            // without Bluetooth, and isBluetoothEnabled needs a non-null adapter.
            return BluetoothAdapter.getDefaultAdapter();
        }
    }

    public static void prepareRecorder(MediaRecorder mediaRecorder) throws IOException {
        // Call after the recorder is configured and before startRecorder; the recorder itself
        // enforces the order configure, prepare, start, stop and throws IllegalStateException when
        // it is broken.
        mediaRecorder.prepare();
    }

    public static void startRecorder(MediaRecorder mediaRecorder) {
        mediaRecorder.start();
    }

    public static void startAudioRecording(AudioRecord audioRecord) {
        // Check getAudioRecordState first: starting a record that did not initialize throws
        // IllegalStateException.
        audioRecord.startRecording();
    }

    public static void stopRecorder(MediaRecorder mediaRecorder) {
        // Stopping right after start, before any data was captured, makes the recorder throw a
        // RuntimeException, which passes straight to the caller.
        mediaRecorder.stop();
    }

    public static void stopAudioRecording(AudioRecord audioRecord) {
        audioRecord.stop();
    }

    /***
     * 返回网络接口的硬件地址
     */
    public static byte[] getHardwareAddress(NetworkInterface networkInterface) throws SocketException {
        // May return null when the interface has no hardware address or access to it is refused.
        return networkInterface.getHardwareAddress();
    }

    @SuppressLint({"Privacy_Id_Check", "HardwareIds"})
    public static String getMacAddress(WifiInfo wifiInfo) {
        return wifiInfo.getMacAddress();
    }

    public static int getWifiState(WifiManager wifiManager) {
        return wifiManager.getWifiState();
    }

    @SuppressLint("MissingPermission")
    public static void openCamera(CameraManager cameraManager, String cameraId, CameraDevice.StateCallback callback, Handler handler)
            throws CameraAccessException {
        // Returns before the camera opens; the outcome reaches the callback on the handler's
        // thread, or on the calling thread's looper when the handler is null.
        cameraManager.openCamera(cameraId, callback, handler);
    }

    public static void takePicture(android.hardware.Camera camera, Camera.ShutterCallback shutterCallback, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        // Any callback may be null to skip that stage; the legacy camera needs a running preview,
        // and the callbacks arrive after this call returns.
        camera.takePicture(shutterCallback, raw, jpeg);
    }

    public static void takePictureAll(android.hardware.Camera camera, Camera.ShutterCallback shutterCallback, Camera.PictureCallback raw, Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
        camera.takePicture(shutterCallback, raw, postview, jpeg);
    }

    public static int getAudioRecordState(AudioRecord audioRecord) {
        return audioRecord.getState();
    }

    public static Uri insertContent(ContentResolver contentResolver, Uri url, ContentValues contentValues) {
        return contentResolver.insert(url, contentValues);
    }

    public static int updateContent(ContentResolver contentResolver, Uri url, ContentValues contentValues, String where, String[] whereArgs) {
        // Returns the number of rows changed; each ? in where is replaced by the next whereArgs
        // entry.
        return contentResolver.update(url, contentValues, where, whereArgs);
    }

    public static int deleteContent(ContentResolver contentResolver, Uri url, String where, String[] selectionArgs) {
        return contentResolver.delete(url, where, selectionArgs);
    }

    public static Cursor queryContent(ContentResolver contentResolver, Uri uri, String[] projection, String selection,
                                      String[] selectionArgs, String sortOrder) {
        // May return null; a non-null cursor must be closed by the caller.
        return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    public static Cursor queryContentWithSignal(ContentResolver contentResolver, Uri url, String[] projection, String selection,
                                                String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        // Cancelling the signal while the query runs makes the call throw an
        // OperationCanceledException instead of returning a cursor.
        return contentResolver.query(url, projection, selection, selectionArgs, sortOrder, cancellationSignal);
    }
}
