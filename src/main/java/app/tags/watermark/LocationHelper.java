/*
 * Looks up the device's last known location through LocationProvider on first use, caches it in a
 * Kotlin lazy delegate, and serializes its latitude and longitude as a one-element JSON array. The
 * static initializer builds the property reference, the singleton and the delegate.
 * getLocationResult reads the delegate. toJson reads it twice and gets the same cached value both
 * times, because the provider runs only once.
 */
package app.tags.watermark;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.core.location.provider.LocationProvider;
import app.modules.lbs.entities.LocationData;
import tags.app.TagApplication;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LocationHelper {

    /**
     * Kotlin delegated-property metadata; index 0 is the locationResult reference created in the
     * static block.
     */
    public static final KProperty[] delegatedProperties;

    public static final Lazy locationResultDelegate;

    public static final LocationHelper INSTANCE;

    /**
     * The first call runs LocationResultProvider.invoke and stores its result, null included;
     * later calls return that stored value without asking the provider again.
     */
    public final LocationData getLocationResult() {
        Lazy delegate = locationResultDelegate;
        KProperty property = delegatedProperties[0];
        return (LocationData) delegate.getValue();
    }

    /**
     * Produces a string of the form [{"latitude":..,"longitude":..}]. When no location is cached,
     * both keys are still written, each with a JSON null value.
     */
    public final String toJson() {
        JsonObject location_json = new JsonObject();
        LocationData latitudeSource = getLocationResult();
        location_json.addProperty("latitude", latitudeSource != null ? latitudeSource.getLatitude() : null);
        LocationData longitudeSource = getLocationResult();
        location_json.addProperty("longitude", longitudeSource != null ? longitudeSource.getLongtitude() : null);
        JsonArray json_array = new JsonArray();
        json_array.add((JsonElement) location_json);

        String str = json_array.toString();
        Intrinsics.checkExpressionValueIsNotNull(str, "locationArray.toString()");
        return str;
    }

    /** Lazily resolves the current location result from the location provider. */
    public static final class LocationResultProvider extends Lambda<LocationData> implements Function0<LocationData> {
        public static final LocationResultProvider INSTANCE = new LocationResultProvider();

        public LocationResultProvider() {
            super(0);
        }

        @Override
        public final LocationData invoke() {
            // Runs on the thread that first reads the delegate, using the application-wide context
            // from TagApplication.
            return LocationProvider.getInstance(TagApplication.INSTANCE.getApp()).getLastLocation();
        }
    }

    static {
        PropertyReference1Impl locationResultProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(LocationHelper.class), "locationResult", "getLocationResult()Lcom/lorvodex/lbs/entities/LBSBaseResult;");
        Reflection.property1(locationResultProperty);
        delegatedProperties = new KProperty[]{locationResultProperty};
        INSTANCE = new LocationHelper();
        locationResultDelegate = LazyKt.lazy(LocationResultProvider.INSTANCE);
    }
}
