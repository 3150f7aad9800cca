package com.lorvodex.matrix.notedetail.r10.entities

/** A reason offered for not liking a video note: its id and the text the dislike layer lists. */
class DislikeBean(val id: String = "", val name: String = "")
