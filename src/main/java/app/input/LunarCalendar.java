package app.input;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * The lunar (Chinese calendar) date of a day, as the date water marks show it.
 */
public final class LunarCalendar {
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private final ChineseCalendar chinese;

    public LunarCalendar(Calendar calendar) {
        chinese = new ChineseCalendar(calendar.getTime());
    }

    /** The day of the lunar month, 1 to 30. */
    public int getDay() {
        return chinese.get(ChineseCalendar.DAY_OF_MONTH);
    }

    /** A lunar day in words: 初一 to 初十, 十一 to 十九, 二十, 廿一 to 廿九, 三十. */
    public String format(int day) {
        if (day <= 10) {
            return "初" + DIGITS[day - 1];
        } else if (day < 20) {
            return "十" + DIGITS[day - 11];
        } else if (day == 20) {
            return "二十";
        } else if (day < 30) {
            return "廿" + DIGITS[day - 21];
        }
        return "三十";
    }
}
