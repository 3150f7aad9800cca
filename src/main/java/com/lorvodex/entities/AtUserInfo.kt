package com.lorvodex.entities

/** A user mentioned with @ in a note or comment. */
data class AtUserInfo(var userid: String = "", var nickname: String = "")
