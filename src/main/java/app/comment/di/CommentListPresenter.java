/*
 * Renders the comment dialog's header and exposes its clicks. The title text comes from the
 * comment count, the comment-manage entry is shown only to the note's author, close and manage
 * clicks are exposed as streams, and the sheet height is tied to the screen height. Each call
 * finds its view through the dialog view's cached lookup.
 */
package app.comment.di;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import app.account.AccountManager;
import app.framework.BasePresenter2;
import app.theme.ColorUtils;
import app.utils.display.DensityUtils;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.videofeed.commentdialog.VideoCommentListDialogView;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CommentListPresenter extends BasePresenter2<VideoCommentListDialogView> {
    public CommentListPresenter(VideoCommentListDialogView view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    public final void bindCommentCount(long commentCount) {
        TextView textView = (TextView) ((VideoCommentListDialogView) getView()).findCachedViewById(R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.title");
        // A count of 0 shows the no-comment string; any other value, e.g. 12, is formatted into
        // the title string as its only argument.
        textView.setText(commentCount == 0 ? ((VideoCommentListDialogView) getView()).getContext().getString(R.string.matrix_no_comment) : ((VideoCommentListDialogView) getView()).getContext().getString(R.string.matrix_comment_title, new Object[]{Long.valueOf(commentCount)}));
    }

    public final void bindCommentManage(String userId, long commentCount) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        // 只有笔记作者本人且已有评论时，才显示评论管理入口
        if (AccountManager.INSTANCE.isCurrentUser(userId) && commentCount > 0) {
            TextView tv = (TextView) ((VideoCommentListDialogView) getView()).findCachedViewById(R.id.commentManageTV);
            ViewUtils2.show(tv);

            tv.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawable(R.drawable.matrix_ic_comment_manage), null, null, null);
            Resources s = Resources.getSystem();
            Intrinsics.checkExpressionValueIsNotNull(s, "Resources.getSystem()");
            // The drawable padding is 1 dp converted with the system display metrics, e.g. 3 px at
            // a density of 3.0; the int cast drops any fractional pixel.
            tv.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, s.getDisplayMetrics()));
        } else {
            // Hides the entry in every other case, including the author with a count of 0 or less.
            ViewUtils2.hide((TextView) ((VideoCommentListDialogView) getView()).findCachedViewById(R.id.commentManageTV));
        }
    }

    public final Observable<Unit> closeClicks() {
        return ViewClicks.clicks((ImageView) ((VideoCommentListDialogView) getView()).findCachedViewById(R.id.close), 0, 1, (Object) null);
    }

    public final Observable<Unit> commentManageClicks() {
        return ViewClicks.clicks((TextView) ((VideoCommentListDialogView) getView()).findCachedViewById(R.id.commentManageTV), 0, 1, (Object) null);
    }

    public final void adjustHeight() {
        ViewGroup.LayoutParams layoutParams = ((VideoCommentListDialogView) getView()).getLayoutParams();
        // Sets 70% of the screen height on the existing layout params, e.g. 2000 px gives 1400;
        // the cast drops any fraction.
        layoutParams.height = (int) (DensityUtils.getScreenHeight() * 0.7);
    }
}
