/*
 * Size classes returned by DeviceUtils.getScreenSize, UNKNOWN for undefined.
 */
package device.info;

public enum ScreenSize {
    UNKNOWN,
    SMALL,
    NORMAL,
    LARGE,
    XLARGE;
}
