package matrix.utils;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.widgets.XYImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import matrix.entities.PriceItem;

/**
 * Binds a goods card's picture, title, prices and tags, and names a price type for the tracking events.
 */
public final class GoodsBindingUtils {

    private GoodsBindingUtils() {
    }

    public static void loadImage(XYImageView view, String url) {
        view.setImageUrl(url);
    }

    /**
     * The first price in index order goes in the main field; a second one, if any, goes struck through beside it.
     */
    public static void bindPrice(Context context, TextView price, TextView secondPrice, List<PriceItem> prices) {
        List<PriceItem> sorted = new ArrayList<>(prices);
        Collections.sort(sorted, (a, b) -> Integer.compare(a.getIndex(), b.getIndex()));
        price.setText(sorted.isEmpty() ? "" : context.getString(R.string.matrix_goods_price, sorted.get(0).getPrice()));
        if (sorted.size() > 1) {
            secondPrice.setText(context.getString(R.string.matrix_goods_price, sorted.get(1).getPrice()));
            secondPrice.setPaintFlags(secondPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            secondPrice.setVisibility(View.VISIBLE);
        } else {
            secondPrice.setVisibility(View.GONE);
        }
    }

    /** One small label a tag; the row is hidden when the item has none. */
    public static void bindTags(Context context, LinearLayout tagRow, List<String> tags) {
        tagRow.removeAllViews();
        for (String tag : tags) {
            TextView label = new TextView(context);
            label.setText(tag);
            label.setTextSize(10);
            label.setPadding(6, 0, 6, 0);
            tagRow.addView(label);
        }
        tagRow.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The title, marked as new when the item has just arrived; the description line only when there is one. */
    public static void bindDescAndTitle(TextView descView, TextView titleView, String desc, String title, boolean newArriving) {
        titleView.setText(newArriving ? titleView.getContext().getString(R.string.matrix_goods_new_arriving, title) : title);
        descView.setText(desc);
        descView.setVisibility(desc == null || desc.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The price type as the tracking events carry it: as given, or empty when there is none. */
    public static String formatType(String type) {
        return type == null ? "" : type;
    }
}
