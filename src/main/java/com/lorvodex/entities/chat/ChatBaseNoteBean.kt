package com.lorvodex.entities.chat

import java.io.Serializable

/** A note attached to a chat message: its id, title, cover picture and type (normal or video). */
data class ChatBaseNoteBean(
    val noteId: String = "",
    val title: String = "",
    val image: String = "",
    val type: String = ""
) : Serializable
