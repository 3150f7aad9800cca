/*
 * Maps sticker type ordinals to Android layout resource ids and supplies binder functions that
 * fill those layouts' text views with the date, time, user nickname or current weather. The static
 * initializer copies each R.layout id into a static field and stores the four binder singletons;
 * the getters and the Companion only return those fields. A binder expects a view whose tree
 * contains its TextView id. It sets the text at call time and returns the same view, so binders
 * can be chained.
 */
package app.tags.watermark;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvodex.tags.library.R;

import java.util.Arrays;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.core.entities.sticker.StickerType;
import app.modules.utils.time.DateTextResources;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

public final class WaterMarkLayouts {

    /**
     * Layout resource ids, one per watermark style; the getLayoutId table in the Companion decides
     * which sticker type uses each.
     */
    public static final int WATER_MARK_DATE_STY1;

    public static final int WATER_MARKER_DATE_STYLE1;

    public static final int WATER_MARKER_DATE_STYLE2;

    public static final int WATER_MARKER_DATE_STYLE3;

    public static final int WATER_MARKER_DATE_STYLE4;

    public static final int WATER_MARKER_LOCATION_STYLE1;

    public static final int WATER_MARKER_LOCATION_STYLE2;

    public static final int WATER_MARK_USER_STY5;

    public static final int WATER_MARK_USER_STY6;

    public static final int WATER_MARK_LOCATION_RECT_STY1;

    public static final int WATER_MARK_LOCATION_RECT_STY2;

    public static final int WATER_MARK_LOCATION_RECT_STY3;

    public static final int WATER_MARK_USER_STY7;

    public static final int WATER_MARKER_USER_STY8;

    public static final int WATER_MARKER_USER_STY9;

    public static final int WATER_MARK_USER_STY1;

    public static final int WATER_MARK_WEATHER1;

    public static final int WATER_MARK_TIME_STY1;

    public static final int VIEW_MARK_BIRTHDAY;

    /**
     * Each binder is a stateless singleton that takes the root view and returns it unchanged after
     * setting text.
     */
    public static final Function1<View, View> USER_NAME_BINDER;

    public static final Function1<View, View> DATE_BINDER;

    public static final Function1<View, View> TIME_BINDER;

    public static final Function1<View, View> WEATHER_BINDER;

    public static final Companion COMPANION = new Companion(null);

    static {
        // Ids are read from R during class initialization, so all nineteen fields are set before
        // any getter or Companion method can run.
        WATER_MARK_DATE_STY1 = R.layout.tags_water_mark_date_sty1;
        WATER_MARKER_DATE_STYLE1 = R.layout.tags_water_marker_date_style1;
        WATER_MARKER_DATE_STYLE2 = R.layout.tags_water_marker_date_style2;
        WATER_MARKER_DATE_STYLE3 = R.layout.tags_water_marker_date_style3;
        WATER_MARKER_DATE_STYLE4 = R.layout.tags_water_marker_date_style4;
        WATER_MARKER_LOCATION_STYLE1 = R.layout.tags_water_marker_location_style1;
        WATER_MARKER_LOCATION_STYLE2 = R.layout.tags_water_marker_location_style2;
        WATER_MARK_USER_STY5 = R.layout.tags_water_mark_user_sty5;
        WATER_MARK_USER_STY6 = R.layout.tags_water_mark_user_sty6;
        WATER_MARK_LOCATION_RECT_STY1 = R.layout.tags_water_mark_location_rect_sty1;
        WATER_MARK_LOCATION_RECT_STY2 = R.layout.tags_water_mark_location_rect_sty2;
        WATER_MARK_LOCATION_RECT_STY3 = R.layout.tags_water_mark_location_rect_sty3;
        WATER_MARK_USER_STY7 = R.layout.tags_water_mark_user_sty7;
        WATER_MARKER_USER_STY8 = R.layout.tags_water_marker_user_sty8;
        WATER_MARKER_USER_STY9 = R.layout.tags_water_marker_user_sty9;
        WATER_MARK_USER_STY1 = R.layout.tags_water_mark_user_sty1;
        WATER_MARK_WEATHER1 = R.layout.tags_water_mark_weather1;
        WATER_MARK_TIME_STY1 = R.layout.tags_water_mark_time_sty1;
        VIEW_MARK_BIRTHDAY = R.layout.tags_view_mark_birthday;
        // These take the nested classes' INSTANCE fields; each nested class initializes on first
        // use, so the singletons already exist when they are read here.
        USER_NAME_BINDER = UserNameBinder.INSTANCE;
        DATE_BINDER = DateBinder.INSTANCE;
        TIME_BINDER = TimeBinder.INSTANCE;
        WEATHER_BINDER = WeatherBinder.INSTANCE;
    }

    /**
     * Getters return the values fixed in the static block and never re-read R.
     */
    public static final int getWaterMarkDateSty1() {
        return WATER_MARK_DATE_STY1;
    }

    public static final int getWaterMarkerDateStyle4() {
        return WATER_MARKER_DATE_STYLE4;
    }

    public static final int getWaterMarkerLocationStyle1() {
        return WATER_MARKER_LOCATION_STYLE1;
    }

    public static final int getWaterMarkerLocationStyle2() {
        return WATER_MARKER_LOCATION_STYLE2;
    }

    public static final int getWaterMarkerUserSty8() {
        return WATER_MARKER_USER_STY8;
    }

    public static final int getWaterMarkUserSty5() {
        return WATER_MARK_USER_STY5;
    }

    public static final int getWaterMarkUserSty6() {
        return WATER_MARK_USER_STY6;
    }

    public static final int getWaterMarkLocationRectSty1() {
        return WATER_MARK_LOCATION_RECT_STY1;
    }

    public static final int getWaterMarkLocationRectSty2() {
        return WATER_MARK_LOCATION_RECT_STY2;
    }

    public static final int getWaterMarkLocationRectSty3() {
        return WATER_MARK_LOCATION_RECT_STY3;
    }

    public static final int getWaterMarkUserSty7() {
        return WATER_MARK_USER_STY7;
    }

    public static final Function1<View, View> getDateBinder() {
        return DATE_BINDER;
    }

    public static final Function1<View, View> getTimeBinder() {
        return TIME_BINDER;
    }

    public static final Function1<View, View> getUserNameBinder() {
        return USER_NAME_BINDER;
    }

    public static final Function1<View, View> getWeatherBinder() {
        return WEATHER_BINDER;
    }

    public static final int getWaterMarkerUserSty9() {
        return WATER_MARKER_USER_STY9;
    }

    public static final int getWaterMarkerDateStyle2() {
        return WATER_MARKER_DATE_STYLE2;
    }

    public static final int getWaterMarkerDateStyle3() {
        return WATER_MARKER_DATE_STYLE3;
    }

    public static final int getWaterMarkTimeSty1() {
        return WATER_MARK_TIME_STY1;
    }

    public static final int getViewMarkBirthday() {
        return VIEW_MARK_BIRTHDAY;
    }

    public static final int getWaterMarkUserSty1() {
        return WATER_MARK_USER_STY1;
    }

    public static final int getWaterMarkerDateStyle1() {
        return WATER_MARKER_DATE_STYLE1;
    }

    public static final int getWaterMarkWeather1() {
        return WATER_MARK_WEATHER1;
    }

    public static final class DateBinder extends Lambda<View> implements Function1<View, View> {
        public static final DateBinder INSTANCE = new DateBinder();

        public DateBinder() {
            super(1);
        }

        /**
         * Requires a view whose tree contains R.id.tv_date. If findViewById returns null, the
         * Intrinsics check throws IllegalStateException rather than letting a NullPointerException
         * surface later. The text is read from DateTextResources on every call, so a view bound
         * twice shows the date of the second call.
         */
        @Override
        public final View invoke(View view) {
            Intrinsics.checkParameterIsNotNull(view, "v");
            TextView textView = (TextView) view.findViewById(R.id.tv_date);
            Intrinsics.checkExpressionValueIsNotNull(textView, "textView");
            textView.setText(DateTextResources.INSTANCE.getDateText());
            return view;
        }
    }

    public static final class TimeBinder extends Lambda<View> implements Function1<View, View> {

        public static final TimeBinder INSTANCE = new TimeBinder();

        public TimeBinder() {
            super(1);
        }

        /**
         * Same contract as DateBinder, but for R.id.tv_time and DateTextResources.getTimeText; the
         * view must contain that id or the check throws.
         */
        @Override
        public final View invoke(View view) {
            Intrinsics.checkParameterIsNotNull(view, "v");
            TextView textView = (TextView) view.findViewById(R.id.tv_time);
            Intrinsics.checkExpressionValueIsNotNull(textView, "timeTv");
            textView.setText(DateTextResources.INSTANCE.getTimeText());
            return view;
        }
    }

    public static final class UserNameBinder extends Lambda<View> implements Function1<View, View> {
        public static final UserNameBinder INSTANCE = new UserNameBinder();

        public UserNameBinder() {
            super(1);
        }

        /**
         * Writes the current account nickname, prefixed with @, into R.id.tv_name. The casts
         * assume AccountManager returns a UserInfoImpl; any other implementation raises
         * ClassCastException.
         */
        @Override
        public final View invoke(View view) {
            Intrinsics.checkParameterIsNotNull(view, "v");
            StringBuilder sb = new StringBuilder();
            sb.append("@");
            sb.append(((UserInfoImpl) AccountManager.INSTANCE.getUserInfo()).getNickname());
            String sb2 = sb.toString();
            if (TextUtils.isEmpty(sb2)) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append("@");
                sb3.append(((UserInfoImpl) AccountManager.INSTANCE.getUserInfo()).getNickname());
                sb2 = sb3.toString();
            }
            // The lookup is checked before the cast, so a layout missing tv_name fails with an
            // IllegalStateException naming this expression.
            View findViewById = view.findViewById(R.id.tv_name);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "v.findViewById<TextView>(R.id.tv_name)");
            ((TextView) findViewById).setText(sb2);
            return view;
        }
    }

    public static final class WeatherBinder extends Lambda<View> implements Function1<View, View> {

        public static final WeatherBinder INSTANCE = new WeatherBinder();

        public WeatherBinder() {
            super(1);
        }

        /**
         * Reads the shared WeatherData.current snapshot. If it is null, the temperature shows the
         * unit pattern formatted with 0 and the description is cleared. Otherwise both values come
         * from the snapshot.
         */
        @Override
        public final View invoke(View view) {
            Intrinsics.checkParameterIsNotNull(view, "v");
            WeatherData c2 = WeatherData.COMPANION.getCurrent();
            // The fallback branch runs only if both reads return null; a non-null second read is
            // used in place of the first.
            if (c2 == null) {
                WeatherData c3 = WeatherData.COMPANION.getCurrent();
                if (c3 == null) {
                    // No weather data available: show a zero temperature and an empty description.
                    TextView textView = (TextView) view.findViewById(R.id.tv_weather_temperature);
                    TextView textView2 = (TextView) view.findViewById(R.id.tv_weather_desc);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "temptureText");
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    // The unit string serves as a String.format pattern that receives the value as
                    // a String, so its placeholder must accept a string argument such as %s; a %d
                    // would throw IllegalFormatConversionException.
                    String string = view.getContext().getString(R.string.tags_water_mark_weather_unit);
                    Intrinsics.checkExpressionValueIsNotNull(string, "v.context.getString(R.st\u2026_water_mark_weather_unit)");
                    Object[] objArr = new Object[1];
                    // If the pattern were %s°, this branch would show 0°.
                    objArr[0] = String.valueOf(0);
                    // Arrays.copyOf only copies the one-element argument array, so this is
                    // equivalent to String.format(string, "0"); the default locale applies.
                    String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
                    Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
                    textView.setText(format);
                    Intrinsics.checkExpressionValueIsNotNull(textView2, "descText");
                    textView2.setText("");
                    return view;
                }
                c2 = c3;
            }
            TextView textView = (TextView) view.findViewById(R.id.tv_weather_temperature);
            TextView textView2 = (TextView) view.findViewById(R.id.tv_weather_desc);
            Intrinsics.checkExpressionValueIsNotNull(textView, "temptureText");
            String string = view.getContext().getString(R.string.tags_water_mark_weather_unit);
            Intrinsics.checkExpressionValueIsNotNull(string, "v.context.getString(R.st\u2026_water_mark_weather_unit)");
            // The int temperature is turned into a string first, so 23 becomes "23" before
            // formatting with the default locale.
            textView.setText(String.format(string, String.valueOf(c2.getTemperature())));
            Intrinsics.checkExpressionValueIsNotNull(textView2, "descText");
            // The description field starts as an empty string, so a snapshot that never had one
            // set shows blank text.
            textView2.setText(c2.getDescription());
            return view;
        }
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * The marker-taking constructor only forwards to the no-arg one; COMPANION passes null for
         * it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /** Maps a sticker type ordinal to its layout; unknown types fall back to the user sticker layout. */
        public final int getLayoutId(int i) {
            // Checks run in this order against enum ordinals, so the mapping depends on
            // StickerType's declaration order. Reordering or inserting enum constants changes
            // which stored integers map to which layout. Example: passing
            // StickerType.LOCATION_STICKER_3.ordinal() fails the first twelve checks and returns
            // the rect sty2 layout.
            if (i == StickerType.USER_STICKER.ordinal()) {
                return WaterMarkLayouts.getWaterMarkUserSty1();
            }
            if (i == StickerType.DATE_STICKER.ordinal()) {
                return WaterMarkLayouts.getWaterMarkDateSty1();
            }
            if (i == StickerType.TIME_STICKER.ordinal()) {
                return WaterMarkLayouts.getWaterMarkTimeSty1();
            }
            if (i == StickerType.WEATHER_STICKER.ordinal()) {
                return WaterMarkLayouts.getWaterMarkWeather1();
            }
            if (i == StickerType.BIRTHDAY_STICKER.ordinal()) {
                return WaterMarkLayouts.getViewMarkBirthday();
            }
            if (i == StickerType.VERTICAL_DATE_STICKER.ordinal()) {
                return WaterMarkLayouts.getWaterMarkerDateStyle1();
            }
            if (i == StickerType.STROKE_DATE_STICKER.ordinal()) {
                return WaterMarkLayouts.getWaterMarkerDateStyle2();
            }
            if (i == StickerType.TAG_DATE_STICKER.ordinal()) {
                return WaterMarkLayouts.getWaterMarkerDateStyle3();
            }
            if (i == StickerType.LOCATION_STICKER.ordinal()) {
                return WaterMarkLayouts.getWaterMarkerLocationStyle1();
            }
            if (i == StickerType.PARENTHESES_STICKER.ordinal()) {
                return WaterMarkLayouts.getWaterMarkUserSty5();
            }
            if (i == StickerType.RECT_CORNER_STICKER.ordinal()) {
                return WaterMarkLayouts.getWaterMarkUserSty6();
            }
            // The numbered location stickers map in reverse: type 2 gets rect sty3, type 3 gets
            // rect sty2 and type 4 gets rect sty1.
            if (i == StickerType.LOCATION_STICKER_2.ordinal()) {
                return WaterMarkLayouts.getWaterMarkLocationRectSty3();
            }
            if (i == StickerType.LOCATION_STICKER_3.ordinal()) {
                return WaterMarkLayouts.getWaterMarkLocationRectSty2();
            }
            if (i == StickerType.LOCATION_STICKER_4.ordinal()) {
                return WaterMarkLayouts.getWaterMarkLocationRectSty1();
            }
            if (i == StickerType.RECT_STROKE_STICKER.ordinal()) {
                return WaterMarkLayouts.getWaterMarkUserSty7();
            }
            if (i == StickerType.STICKER_TYPE_ELECTRONIC_CLOCK.ordinal()) {
                return WaterMarkLayouts.getWaterMarkerDateStyle4();
            }
            if (i == StickerType.STICKER_TYPE_LATITUDE_LOCATION.ordinal()) {
                return WaterMarkLayouts.getWaterMarkerLocationStyle2();
            }
            if (i == StickerType.STICKER_TYPE_STAR_USER.ordinal()) {
                return WaterMarkLayouts.getWaterMarkerUserSty9();
            }
            if (i == StickerType.STICKER_TYPE_MOUSE_USER.ordinal()) {
                return WaterMarkLayouts.getWaterMarkerUserSty8();
            }
            // Also reached for negative or out-of-range values, which no ordinal can equal.
            return WaterMarkLayouts.getWaterMarkUserSty1();
        }

        /**
         * Companion accessors return the same singleton binders as the static getters, so identity
         * comparisons between them hold.
         */
        public final Function1<View, View> dateBinder() {
            return WaterMarkLayouts.getDateBinder();
        }

        public final Function1<View, View> timeBinder() {
            return WaterMarkLayouts.getTimeBinder();
        }

        public final Function1<View, View> userNameBinder() {
            return WaterMarkLayouts.getUserNameBinder();
        }

        public final Function1<View, View> weatherBinder() {
            return WaterMarkLayouts.getWeatherBinder();
        }
    }
}
