package com.lorvodex.matrix.notedetail.comment.entities

/** The row a note's comment list holds while it has no comment. */
class EmptyItem
