/*
 * Keeps weather state in static fields shared across the process. The current WeatherData snapshot
 * starts null and has no setter in this class; the weatherText string starts empty. The Companion
 * reads and writes these through the static load and store methods. Instances expose only a
 * description, empty by default, and a temperature, 0 by default.
 */
package app.tags.watermark;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class WeatherData {

    public static WeatherData current;

    public static String weatherText;

    public static final Companion COMPANION = new Companion(null);

    static {
        weatherText = "";
    }

    public static final void storeWeatherText(String text) {
        WeatherData.weatherText = text;
    }

    public static final String loadWeatherText() {
        return weatherText;
    }

    public static final WeatherData loadCurrent() {
        return current;
    }

    private String description = "";

    private int temperature;

    public final String getDescription() {
        return description;
    }

    public final int getTemperature() {
        return temperature;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getWeatherText() {
            return WeatherData.loadWeatherText();
        }

        /**
         * Rejects null with a Kotlin Intrinsics exception before storing, whereas storeWeatherText
         * itself stores whatever it is given.
         */
        public final void setWeatherText(String str) {
            Intrinsics.checkParameterIsNotNull(str, "<set-?>");
            WeatherData.storeWeatherText(str);
        }

        public final WeatherData getCurrent() {
            return WeatherData.loadCurrent();
        }
    }
}
