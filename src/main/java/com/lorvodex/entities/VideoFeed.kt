package com.lorvodex.entities

/** A video note as the video feed page is opened with; its callers read no field of it. */
class VideoFeed
