package com.lorvodex.xhs.v2.album.ui.clip

/** The clip frame the album crops a picked image to: its width and height in px and the frame's colour. */
data class Rectangle(val width: Int, val height: Int, val color: Int)
