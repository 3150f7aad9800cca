package com.lorvodex.matrix.notedetail.r10.entities

/** The back end's list of reasons offered for not liking a note. */
data class DislikeListResult(var items: List<DislikeBean> = emptyList())
