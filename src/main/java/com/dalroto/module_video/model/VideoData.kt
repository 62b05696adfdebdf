package com.dalroto.module_video.model

/** One part of a video source: its title and its video address. */
data class VideoData(val title: String, val url: String)
