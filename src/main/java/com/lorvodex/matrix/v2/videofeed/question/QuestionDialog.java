/*
 * Shows a questionnaire from a QuestionInfo in a dialog that fills the screen over a transparent
 * background. createLinker passes the parent view group, the stored question info and the dialog
 * itself to a QuestionDialogBuilder, and the builder returns the linker that drives the dialog's
 * content. show() lets the base class show the dialog first, then resizes the window to match its
 * parent in both directions.
 */
package com.lorvodex.matrix.v2.videofeed.question;

import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lorvodex.matrix.v2.base.MatrixDialog;
import com.lorvodex.xhstheme.R;

import app.framework.BaseLinker;
import config.entities.ConfigBean.QuestionInfo;
import matrix.question.dialog.QuestionDialogBuilder;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * 问卷弹框
 */
public final class QuestionDialog extends MatrixDialog {
    /**
     * Set once in the constructor and read by createLinker each time a linker is built, so it
     * decides the questions the dialog content receives.
     */
    public final QuestionInfo questionInfo;

    public QuestionDialog(@NotNull Context context, @NotNull QuestionInfo questionInfo) {
        // The second argument is passed through to MatrixDialog unchanged.
        super(context, 0);
        // Both checks throw on a null argument, so a dialog never holds a null questionInfo.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(questionInfo, "questionInfo");
        this.questionInfo = questionInfo;
    }

    @Override
    @NotNull
    public BaseLinker<?, ?, ?, ?> createLinker(@NotNull ViewGroup parentViewGroup) {
        Intrinsics.checkParameterIsNotNull(parentViewGroup, "parentViewGroup");
        // A new QuestionDialogDependencyImpl is made on every call, and the dialog itself is passed along with
        // questionInfo.
        return new QuestionDialogBuilder(new QuestionDialogDependencyImpl()).build(parentViewGroup, questionInfo, this);
    }

    @Override
    public void show() {
        // The window changes below run after the base show(). If getWindow() returns null, the
        // dialog stays at its default size and background.
        super.show();

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.xhsTheme_colorTransparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // MATCH_PARENT in both directions, with the transparent background, lets the content
            // cover the whole screen.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }
}
