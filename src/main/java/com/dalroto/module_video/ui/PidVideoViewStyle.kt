package com.dalroto.module_video.ui

/** How the detail panel shows the parts: a grid of numbers, or a strip of numbers with random picks. */
enum class PidVideoViewStyle {
    index,
    indexAndRandom,
}
