/*
 * Caches photo locations and timestamps for the whole process, keyed by image name, and answers
 * for the image currently named by currentKey. cacheLocations fills the maps from image metadata
 * and an optional name-to-city map. setCurrentKey then picks the entry that getCurrentTime and
 * getCurrentLocation return. All state is static, so every caller shares the same maps and key.
 */
package app.tags.sticker.data;

import com.lorvodex.resource_library.bean.ImageExtraInfo;
import com.lorvodex.tags.library.sticker.selectview.bean.LocationInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class LocationCache {
    public static Map<String, LocationInfo> locations = new LinkedHashMap();
    public static final Map<String, Long> times = new LinkedHashMap();
    public static String currentKey = "";
    public static final LocationCache INSTANCE = new LocationCache();

    public final void cacheLocations(List<ImageExtraInfo> list, Map<String, String> map) {
        String city;
        if (list != null) {
            for (ImageExtraInfo imageExtraInfo : list) {
                // A time is stored for every image, including ones that get no location entry
                // below.
                times.put(imageExtraInfo.getName(), imageExtraInfo.getTime());
                LocationInfo locationInfo = new LocationInfo();
                locationInfo.setLongitude(imageExtraInfo.getLongitude());
                locationInfo.setLatitude(imageExtraInfo.getLatitude());
                // The hemisphere is given by the N/S/E/W suffix, so the degrees are formatted unsigned.
                Pair<String, String> buildCoordinateStrings = INSTANCE.buildCoordinateStrings(formatDegrees(Math.abs(locationInfo.getLatitude())), formatDegrees(Math.abs(locationInfo.getLongitude())), imageExtraInfo.getLatitude(), imageExtraInfo.getLongitude());
                locationInfo.setLatitudeStr(buildCoordinateStrings.getFirst());
                locationInfo.setLongitudeStr(buildCoordinateStrings.getSecond());
                // A missing map or a missing city gives an empty city string rather than null.
                if (map == null || (city = map.get(imageExtraInfo.getName())) == null) {
                    city = "";
                }
                locationInfo.setCity(city);
                if (map != null) {
                    String mappedCity = map.get(imageExtraInfo.getName());
                    // Only images whose name maps to a non-empty city are stored as locations, so
                    // a null map or a blank city leaves getCurrentLocation returning null for that
                    // image.
                    if (mappedCity != null && mappedCity.length() > 0) {
                        locations.put(imageExtraInfo.getName(), locationInfo);
                    }
                }
            }
        }
    }

    public final Pair<String, String> buildCoordinateStrings(String latitudeDegrees, String longitudeDegrees, float latitude, float longitude) {
        String labeledLatitude;
        // Zero counts as north here, and likewise as east for longitude below.
        if (latitude >= 0) {
            labeledLatitude = latitudeDegrees + "N";
        } else {
            labeledLatitude = latitudeDegrees + "S";
        }
        if (longitude >= 0) {
            longitudeDegrees = longitudeDegrees + "E";
        } else {
            longitudeDegrees = longitudeDegrees + "W";
        }
        return new Pair<>(labeledLatitude, longitudeDegrees);
    }

    /**
     * Splits decimal degrees into truncated degrees, minutes and seconds. For example, 31.5 gives
     * 31 degrees, then 0.5 × 60 = 30.0 minutes, then 0 seconds, so the result is 31°30'0". Callers
     * pass absolute values, because -31.5 would give minus signs on both the degree and minute
     * parts.
     */
    public final String formatDegrees(float degrees) {
        int wholeDegrees = (int) degrees;
        float minutes = (degrees - wholeDegrees) * 60;
        int wholeMinutes = (int) minutes;
        int seconds = (int) ((minutes - wholeMinutes) * 60);
        return wholeDegrees + "°" + wholeMinutes + "'" + seconds + '\"';
    }

    public final void setCurrentKey(String key) {
        Intrinsics.checkParameterIsNotNull(key, "<set-?>");
        currentKey = key;
    }

    public final long getCurrentTime() {
        Long time = times.get(currentKey);
        // With no time cached for the current key, the current clock time is returned instead.
        if (time == null) {
            return System.currentTimeMillis();
        }
        return time.longValue();
    }

    public final LocationInfo getCurrentLocation() {
        return locations.get(currentKey);
    }
}
