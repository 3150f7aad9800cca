package com.lorvodex.pages

/**
 * 吊起评论弹窗
 *
 * Intent.Param noteId 笔记id
 * Intent.Param placeHolder 评论输入框placeholder
 */
data class AddCommentForNative(val noteId: String?, val placeHolder: String?) :
    Page("xhsdiscover://add_comment")
