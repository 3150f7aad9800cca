package app.share.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.sharesdk.R;

import app.modules.widgets.adapter.BaseItemHolder;

/**
 * The share panel's full-width row for sending the content to a chat in the app: a tap picks TYPE_FRIEND.
 */
@SuppressLint("ViewConstructor")
public class ShareFullSpanHolder extends LinearLayout implements BaseItemHolder<RedChatItem> {
    private final TextView label;

    public ShareFullSpanHolder(Context context, final ShareActionHandler presenter) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        label = new TextView(context);
        label.setText(R.string.sharesdk_friend);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        addView(label);
        setOnClickListener(view -> presenter.handleAction(new ShareTypeHolder("TYPE_FRIEND")));
    }

    @Override
    public void bindData(RedChatItem data, int position) {
        label.setText(R.string.sharesdk_friend);
    }
}
