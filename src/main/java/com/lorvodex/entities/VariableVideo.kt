package com.lorvodex.entities

import java.io.Serializable

/** One of the streams a video is offered in, described for the quality picker. */
data class VariableVideo(var desc: String = "", var url: String = "") : Serializable
