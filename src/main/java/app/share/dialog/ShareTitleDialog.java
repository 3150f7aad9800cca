/*
 * Reuses the operation share panel with an empty title, so the parent never writes a title. Once
 * the parent's setup has run, it hides the title view with GONE.
 */
package app.share.dialog;

import android.view.View;
import android.widget.TextView;

import com.lorvodex.sharesdk.R;

import java.util.List;

import share.config.ShareOperateItem;

public final class ShareTitleDialog extends ShareOperateDialog {

    public ShareTitleDialog(List<? extends ShareOperateItem> shareItems) {
        super(shareItems, "");
    }

    @Override
    public void setupDialog() {
        super.setupDialog();
        View shareTitle = getShareDialog().findViewById(R.id.shareTitle);
        ((TextView)shareTitle).setVisibility(View.GONE);
    }
}
