package com.lorvodex.matrix.v2.videofeed.question;

import matrix.question.dialog.QuestionDialogBuilder;

/**
 * 问卷弹框功能依赖
 */
public final class QuestionDialogDependencyImpl implements QuestionDialogBuilder.QuestionDialogDependency {
}
