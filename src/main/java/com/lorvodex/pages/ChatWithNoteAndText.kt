package com.lorvodex.pages

import com.lorvodex.entities.chat.ChatBaseNoteBean

/**
 *  @param extraNote  含追加笔记
 *  @param extraText  含追加文字
 *  @param userId  聊天对象的 userid
 *  @param userNickname  聊天对象的 nickname
 */
data class ChatWithNoteAndText(
    val extraNote: ChatBaseNoteBean?,
    val extraText: String?,
    val userId: String?,
    val userNickname: String?
) : Page("xhsdiscover://chatBase/chat_with_extras")
