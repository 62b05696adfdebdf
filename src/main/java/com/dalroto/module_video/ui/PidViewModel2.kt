package com.dalroto.module_video.ui

import android.content.Context
import com.dalroto.module_video.model.VideoData
import com.dokiwei.lib_base.app.BaseViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The parts of one source key. [currentData] holds the part numbers 1..n and the position of the
 * part played; [randomData] a few other parts of the same list in random order.
 */
class PidViewModel2 : BaseViewModel() {

    data class CurrentData(val currentIndex: Int, val source: List<Int>)

    var videos: List<VideoData> = emptyList()
        private set
    private val _currentData = MutableStateFlow(CurrentData(0, emptyList()))
    val currentData: StateFlow<CurrentData> = _currentData
    private val _randomData = MutableStateFlow(emptyList<VideoData>())
    val randomData: StateFlow<List<VideoData>> = _randomData

    fun load(context: Context, key: String, pidStyle: PidVideoPidStyle) {
        videos = when (pidStyle) {
            PidVideoPidStyle.getBsyVideos -> context.assets.open("bsy_videos.json").reader().use {
                Gson().fromJson<Map<String, List<VideoData>>>(it, object : TypeToken<Map<String, List<VideoData>>>() {}.type)
            }[key].orEmpty()
        }
        changeIndex(1)
    }

    /** Plays the part numbered [index] (an item of source). */
    fun changeIndex(index: Int) {
        val current = index - 1
        _currentData.value = CurrentData(current, List(videos.size) { it + 1 })
        _randomData.value = videos.filterIndexed { i, _ -> i != current }.shuffled().take(RANDOM_COUNT)
    }

    fun changeIndex(videoData: VideoData) = changeIndex(videos.indexOf(videoData) + 1)

    private companion object {
        const val RANDOM_COUNT = 3
    }
}
