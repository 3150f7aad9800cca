package com.lorvodex.matrix.v2.videofeed.commentdialog;

import android.content.Context;
import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog;

import app.framework.BaseLinker;
import app.comment.di.CommentDialogBuilder;

public final class VideoCommentListDialog extends XhsBottomSheetDialog {

    public final CommentDialogBuilder.Dependency dependency;

    /**
     * The dialog uses the default theme of the one-argument super constructor. The caller's
     * dependency is kept so every createLinker call builds from it.
     */
    public VideoCommentListDialog(Context context, CommentDialogBuilder.Dependency dependency) {
        super(context);
        this.dependency = dependency;
    }

    @Override
    public BaseLinker<?, ?, ?, ?> createLinker(ViewGroup parentViewGroup) {
        CommentDialogBuilder commentDialogBuilder = new CommentDialogBuilder(dependency);
        return commentDialogBuilder.build(parentViewGroup, this);
    }
}
