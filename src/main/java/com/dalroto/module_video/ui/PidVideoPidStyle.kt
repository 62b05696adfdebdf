package com.dalroto.module_video.ui

/** How the parts of a source key are got. */
enum class PidVideoPidStyle {
    /** From the list that ships in the app's assets, bsy_videos.json: key -> parts. */
    getBsyVideos,
}
