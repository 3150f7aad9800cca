package app.tags.sticker.data;

import com.lorvodex.resource_library.bean.ImageExtraInfo;
import com.lorvodex.tags.library.sticker.selectview.bean.LocationInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Process-wide cache of capture time and location per image, keyed by image name. currentKey
 * selects which entry the getters return.
 */
public final class LocationCache {
    public static Map<String, LocationInfo> locations = new LinkedHashMap();
    public static final Map<String, Long> times = new LinkedHashMap();
    public static String currentKey = "";
    public static final LocationCache INSTANCE = new LocationCache();

    public final void cacheLocations(List<ImageExtraInfo> list, Map<String, String> map) {
        String str;
        if (list != null) {
            for (ImageExtraInfo imageExtraInfo : list) {
                // The time is stored for every image, even one that gets no location entry.
                times.put(imageExtraInfo.getName(), imageExtraInfo.getTime());
                LocationInfo locationInfo = new LocationInfo();
                locationInfo.setLongitude(imageExtraInfo.getLongitude());
                locationInfo.setLatitude(imageExtraInfo.getLatitude());
                // The hemisphere is given by the N/S/E/W suffix, so the degrees are formatted unsigned.
                Pair<String, String> buildCoordinateStrings = INSTANCE.buildCoordinateStrings(formatDegrees(Math.abs(locationInfo.getLatitude())), formatDegrees(Math.abs(locationInfo.getLongitude())), imageExtraInfo.getLatitude(), imageExtraInfo.getLongitude());
                locationInfo.setLatitudeStr(buildCoordinateStrings.getFirst());
                locationInfo.setLongitudeStr(buildCoordinateStrings.getSecond());
                // A missing map or a missing entry gives an empty city.
                if (map == null || (str = map.get(imageExtraInfo.getName())) == null) {
                    str = "";
                }
                locationInfo.setCity(str);
                // Only images with a non-empty city are put in locations. Others leave any earlier
                // entry in place.
                if (map != null) {
                    String str2 = map.get(imageExtraInfo.getName());
                    if (str2 != null && str2.length() > 0) {
                        locations.put(imageExtraInfo.getName(), locationInfo);
                    }
                }
            }
        }
    }

    public final Pair<String, String> buildCoordinateStrings(String str, String str2, float f, float f2) {
        String str3;
        // Zero counts as north and as east.
        if (f >= 0) {
            str3 = str + "N";
        } else {
            str3 = str + "S";
        }
        if (f2 >= 0) {
            str2 = str2 + "E";
        } else {
            str2 = str2 + "W";
        }
        return new Pair<>(str3, str2);
    }

    /**
     * Converts decimal degrees to degrees, minutes and seconds, each truncated. For example,
     * 12.375 gives 0.375 * 60 = 22.5, so 22 minutes, then 0.5 * 60 = 30 seconds: 12°22'30".
     */
    public final String formatDegrees(float f) {
        int i = (int) f;
        float f2 = (f - i) * 60;
        int i2 = (int) f2;
        int i3 = (int) ((f2 - i2) * 60);
        return i + "°" + i2 + "'" + i3 + '\"';
    }

    public final void setCurrentKey(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        currentKey = str;
    }

    /**
     * With no time cached for the current key, the current clock time is returned.
     */
    public final long getCurrentTime() {
        Long l = times.get(currentKey);
        if (l == null) {
            return System.currentTimeMillis();
        }
        return l.longValue();
    }

    public final LocationInfo getCurrentLocation() {
        return locations.get(currentKey);
    }
}
