/*
 * Immutable holder for a dialog's title, body text and confirm and cancel button labels, read back
 * through plain getters.
 */
package app.share;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** 对话框的内容，有两段文本和两个按钮的文案 */
public final class ConfirmDialogContent {
    public final String title;
    public final String content;
    public final String btn_confirm;
    public final String btn_cancel;

    public final String getTitle() {
        return this.title;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getBtn_confirm() {
        return this.btn_confirm;
    }

    public final String getBtn_cancel() {
        return this.btn_cancel;
    }

    /**
     * Passes mask 15, which is 1|2|4|8, so all four texts start as empty strings instead of null.
     */
    public ConfirmDialogContent() {
        this(null, null, null, null, 15, null);
    }

    public ConfirmDialogContent(
            String title,
            String content,
            String btn_confirm,
            String btn_cancel) {
        this.title = title;
        this.content = content;
        this.btn_confirm = btn_confirm;
        this.btn_cancel = btn_cancel;
    }

    // mask 中对应位被置上的文本使用空字符串
    public ConfirmDialogContent(String title, String content, String btnConfirm, String btnCancel, int mask, DefaultConstructorMarker marker) {
        // Bit 1 covers the title, 2 the content, 4 the confirm label and 8 the cancel label. For
        // example, mask 6 keeps the given title and cancel label but empties the content and the
        // confirm label.
        this(
                (mask & 1) != 0 ? "" : title,
                (mask & 2) != 0 ? "" : content,
                (mask & 4) != 0 ? "" : btnConfirm,
                (mask & 8) != 0 ? "" : btnCancel);
    }

}
