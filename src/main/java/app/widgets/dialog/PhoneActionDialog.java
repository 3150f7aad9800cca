/*
 * Builds a vertical white column in code: a title row, a ListView of the items and a cancel row,
 * then pins the window to the bottom at full width. Item rows are styled in the adapter's getView
 * from the itemTextColor and itemTextSize fields, so the item setters change those fields and
 * rebind the list, while the title and cancel setters change their views directly. The setters can
 * be called after construction in any order.
 */
package app.widgets.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.modules.widgets.dialog.DialogItemClickListener;

/**
 * An action sheet at the bottom of the screen: an optional title, one row for each item and a cancel row. Picking
 * a row tells the item click listener its position; the cancel row and a tap outside cancel the dialog. Colours are
 * given as colour resources and text sizes in sp.
 */
public class PhoneActionDialog extends android.app.Dialog {
    private final TextView titleView;
    private final ListView itemList;
    private final TextView cancelView;
    /**
     * Read by getView on each bind; unlike what the setters take, these defaults are colour
     * values, not resource ids.
     */
    private int itemTextColor = Color.BLACK;
    private float itemTextSize = 16f;

    public PhoneActionDialog(Context context, String[] items, CharSequence title) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        titleView = row(context);
        titleView.setText(title);
        // A null title hides the row; setTitleText shows it again later.
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        content.addView(titleView);

        itemList = new ListView(context);
        itemList.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 is a single TextView, so the cast holds, and convertView is
                // reused, which is why colour and size are set on every bind rather than once.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(itemTextColor);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
                return view;
            }
        });
        content.addView(itemList);

        cancelView = row(context);
        cancelView.setText(android.R.string.cancel);
        // cancel() rather than dismiss(), so a cancel listener, if set, hears this row as it would
        // a tap outside.
        cancelView.setOnClickListener(v -> cancel());
        content.addView(cancelView);

        setContentView(content);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // A transparent window background drops the default dialog frame, so the white column
            // shows edge to edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // MATCH_PARENT width spans the screen; WRAP_CONTENT height fits the rows.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView row(Context context) {
        TextView view = new TextView(context);
        // 14dp scaled by the display density, e.g. 28 pixels at density 2.0, used on all four
        // sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Resolves a colour resource id against the dialog's context; every colour setter takes an id,
     * not an ARGB value.
     */
    private int color(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitleBgColor(int colorRes) {
        titleView.setBackgroundColor(color(colorRes));
    }

    public void setTitleTextColor(int colorRes) {
        titleView.setTextColor(color(colorRes));
    }

    public void setTitleTextSize(float sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setItemBgColor(int colorRes) {
        itemList.setBackgroundColor(color(colorRes));
    }

    public void setItemTextColor(int colorRes) {
        itemTextColor = color(colorRes);
        // Rebinds the visible rows so getView applies the new colour at once.
        itemList.invalidateViews();
    }

    public void setItemTextSize(float sp) {
        itemTextSize = sp;
        itemList.invalidateViews();
    }

    public void setCancelTextColor(int colorRes) {
        cancelView.setTextColor(color(colorRes));
    }

    public void setCancelTextSize(float sp) {
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setShowCancelButton(boolean show) {
        cancelView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Told the position of the picked item; the dialog stays open unless the listener dismisses it. */
    public void setOnItemClickListener(DialogItemClickListener listener) {
        itemList.setOnItemClickListener(listener);
    }
}
