/*
 * Builds the counts line on a topic page, joined and viewed counts separated by a middle dot. Each
 * count goes through formatNumber. Below 10000 the count is printed as is, and larger values are
 * scaled to one decimal and placed into a localized string resource. Negative counts and
 * Long.MAX_VALUE give an empty string.
 */
package app.tracking.page;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.topic.TopicActivity;

import java.math.BigDecimal;

public final class TopicCountFormatter {
    public static final TopicCountFormatter INSTANCE = new TopicCountFormatter();

    public final String formatCounts(TopicActivity activity, long joinCount, long viewCount) {
        // If either count is negative the whole line is empty, never half a line.
        if (joinCount >= 0L && viewCount >= 0L) {
            StringBuilder builder = new StringBuilder();
            builder.append(this.formatJoinCount(activity, joinCount));
            builder.append('·');
            builder.append(this.formatViewCount(activity, viewCount));
            return builder.toString();
        } else {
            return "";
        }
    }

    public final String formatJoinCount(TopicActivity activity, long count) {
        CharSequence number = this.formatNumber(activity, count);
        // An empty number means formatNumber rejected the count, so the label is dropped instead
        // of filling the template with nothing.
        if (number.length() == 0) {
            return "";
        }

        return activity.getResources().getString(R.string.matrix_topic_join_count, new Object[]{number});
    }

    public final String formatViewCount(TopicActivity activity, long count) {
        CharSequence number = this.formatNumber(activity, count);
        if (number.length() == 0) {
            return "";
        }

        return activity.getResources().getString(R.string.matrix_topic_view_count, new Object[]{number});
    }

    public final String formatNumber(TopicActivity activity, long count) {
        String result;
        if (count < 0L) {
            result = "";
        } else if (count < 10000) {
            StringBuilder builder = new StringBuilder();
            builder.append(String.valueOf(count));
            builder.append("");
            result = builder.toString();
        } else if (count < 100000000) {
            // Divides by 10000 and rounds half up to one decimal. For example, 12345 becomes
            // 1.2345, which rounds to 1.2. The count 99999999 rounds up to 10000.0.
            double doubleValue = new BigDecimal((double) count / 10000).setScale(1, 4).doubleValue();
            result = activity.getResources().getString(R.string.matrix_topic_ten_thousand, new Object[]{String.valueOf(doubleValue)});
        } else if (count < Long.MAX_VALUE) {
            double doubleValue = new BigDecimal((double) count / 100000000).setScale(1, 4).doubleValue();
            result = activity.getResources().getString(R.string.matrix_topic_ten_billon, new Object[]{String.valueOf(doubleValue)});
        } else {
            result = "";
        }

        return result;
    }
}
