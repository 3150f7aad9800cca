package com.lorvodex.matrix.notedetail.r10.entities

/** A reason offered for not liking a video note; its callers read no field of it. */
class DislikeBean
