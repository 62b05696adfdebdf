/*
 * Reads the view and source styles from the start intent and loads the key's parts into
 * PidViewModel2 on first creation. It also adds BaseVideoDetailFragment2 to fl_detail, then plays
 * whichever part currentData points at. The view style is copied into the companion's shared
 * viewStyle, which the detail panel reads, so it is set before any fragment is added or restored.
 */
package com.dalroto.module_video.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dalroto.module_video.R
import com.dalroto.module_video.databinding.ActivityPidVideo2Binding
import com.dalroto.module_video.ui.detail.BaseVideoDetailFragment2
import kotlinx.coroutines.launch

/** Plays the current part of a source key and hosts its detail panel in the style it was started with. */
class PidVideoActivity2 : AppCompatActivity() {

    private val viewModel by viewModels<PidViewModel2>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on every creation, including recreation, so a restored detail panel reads the style
        // this player was started with.
        viewStyle = intent.getSerializableExtra(VIEW_STYLE) as PidVideoViewStyle
        val binding = ActivityPidVideo2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only on first creation: after recreation the view model keeps its parts and the fragment
        // manager restores the panel, so loading again would jump back to part 1 and adding again
        // would stack a second panel.
        if (savedInstanceState == null) {
            viewModel.load(this, intent.getStringExtra(KEY)!!, intent.getSerializableExtra(PID_STYLE) as PidVideoPidStyle)
            supportFragmentManager.beginTransaction().add(R.id.fl_detail, BaseVideoDetailFragment2()).commit()
        }
        lifecycleScope.launch {
            // currentData is a StateFlow, so collection first gets its current value; currentIndex
            // is zero-based, so part 1 is index 0.
            viewModel.currentData.collect {
                // getOrNull plays nothing when the key had no parts or the index is out of range.
                viewModel.videos.getOrNull(it.currentIndex)?.let { video ->
                    binding.videoView.setVideoURI(Uri.parse(video.url))
                    binding.videoView.start()
                }
            }
        }
    }

    companion object {
        private const val KEY = "key"
        private const val VIEW_STYLE = "viewStyle"
        private const val PID_STYLE = "pidStyle"

        /** The style of the started player, read by its detail panel. */
        var viewStyle = PidVideoViewStyle.indexAndRandom

        fun start(
            context: Context?,
            key: String,
            viewStyle: PidVideoViewStyle = PidVideoViewStyle.indexAndRandom,
            pidStyle: PidVideoPidStyle = PidVideoPidStyle.getBsyVideos,
        ) {
            context?.startActivity(
                Intent(context, PidVideoActivity2::class.java)
                    .putExtra(KEY, key).putExtra(VIEW_STYLE, viewStyle).putExtra(PID_STYLE, pidStyle)
            )
        }
    }
}
