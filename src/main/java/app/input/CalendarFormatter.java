/*
 * Formats a calendar date as a month-and-day string built from string resources, and returns a
 * one-based month number; both methods fall back to the current time when no calendar is passed.
 */
package app.input;

import android.content.Context;

import com.lorvodex.tags.library.R;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarFormatter {
   public static final CalendarFormatter INSTANCE = new CalendarFormatter();

   public final int getMonthNumber(Calendar calendar) {
      Calendar current = calendar;
      if (calendar == null) {
         current = Calendar.getInstance();
      }

      // Calendar field 2 is MONTH, which counts from zero, so January yields 1.
      return current.get(2) + 1;
   }

   public final String formatDate(Context context, Calendar calendar) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Calendar current = calendar;
      if (calendar == null) {
         current = Calendar.getInstance();
      }

      // Field 2 is the zero-based month and field 5 is the day of the month, so only the month
      // needs the +1 used below.
      int month = current.get(2);
      int day = current.get(5);
      String daySuffix = context.getResources().getString(R.string.tags_day);
      String monthSuffix = context.getResources().getString(R.string.tags_month);
      StringBuilder builder = new StringBuilder();
      TextHelper.Companion helper = TextHelper.Companion;
      // The month and the day go through different TextHelper conversions, and each is followed by
      // its own resource suffix.
      builder.append(helper.toChineseTens(month + 1));
      builder.append(monthSuffix);
      builder.append(helper.toChineseNumeral(day));
      builder.append(daySuffix);
      return builder.toString();
   }
}
