/*
 * Formats an epoch-millisecond timestamp with a caller-given SimpleDateFormat pattern, using
 * English month and day names.
 */
package text.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

	public static String formatTime(String pattern, long time){
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
		return sdf.format(new Date(time));
	}
}
