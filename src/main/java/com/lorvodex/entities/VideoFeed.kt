package com.lorvodex.entities

import java.io.Serializable

/** A video note as the video feed page is opened with: the note's [id]. */
class VideoFeed(val id: String = "") : Serializable
