/*
 * Robolectric tests of the picture-book player. One test checks that tapping a book under either
 * language tab starts PidVideoActivity2 with that book's key and the bsy_videos source. The others
 * check that, in both view styles, tapping a part number or a random pick changes the URL the
 * video view plays and the selected number. startPlayer starts the player through its own start
 * method and builds it from the captured intent.
 */
package com.dalroto.module_video

import android.app.Activity
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import com.dalroto.module_video.ui.PidVideoActivity2
import com.dalroto.module_video.ui.PidVideoPidStyle
import com.dalroto.module_video.ui.PidVideoViewStyle
import com.example.app.MainActivity
import com.example.app.idle
import com.example.app.tap
import com.example.app.texts
import com.example.app.views
import com.example.app.withText
import com.example.module_huiben.R as HuiBenR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
class PictureBookPlayerTest {

    @Test
    fun tapOnBookOfEachTabStartsPlayerWithItsKey() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val english = activity.requireViewById<View>(HuiBenR.id.tv_ying_wen_hui_ben)
        val chinese = activity.requireViewById<View>(HuiBenR.id.tv_zhong_wen_hui_ben)
        // Each row pairs a language tab with a book shown under it and the key that book must
        // pass.
        for ((tab, book, key) in listOf(
            Triple(chinese, "精彩的传统节日", "bilibili_BV1rP4y1c7rs"),
            Triple(english, "牛津阅读树", "bilibili_BV1iM4y1N7rs"),
        )) {
            tab.tap()
            assertTrue(tab.isSelected)
            // The two language tabs are exclusive.
            assertFalse((if (tab == english) chinese else english).isSelected)
            activity.window.decorView.withText(book).tap()
            // Robolectric records started intents without launching them, so the next row taps on
            // the same screen.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(PidVideoActivity2::class.java.name, started.component!!.className)
            assertEquals(key, started.getStringExtra("key"))
            assertEquals(PidVideoPidStyle.getBsyVideos, started.getSerializableExtra("pidStyle"))
        }
    }

    @Test
    fun indexAndRandomTapOnNumberOrPickChangesPartPlayed() {
        val player = startPlayer(PidVideoViewStyle.indexAndRandom)
        assertPlaying(player, 1)
        // Cells show 1..n; part 3 is currentIndex 2.
        player.cell("3").tap()
        assertPlaying(player, 3)
        val randomList = player.requireViewById<View>(R.id.rv_random)
        // The random list leaves out the part played, so after choosing 3 no pick shows part 3's
        // label.
        val pick = randomList.texts().first()
        assertFalse(pick == "第3集")
        randomList.withText(pick).tap()
        // The pick's label wraps the part number, which is stripped to get the part that must now
        // play.
        assertPlaying(player, pick.removePrefix("第").removeSuffix("集").toInt())
    }

    @Test
    fun indexTapOnNumberChangesPartPlayed() {
        val player = startPlayer(PidVideoViewStyle.index)
        // The index style hides the random panel.
        assertFalse(player.requireViewById<View>(R.id.l_bg_random).isShown)
        player.cell("4").tap()
        assertPlaying(player, 4)
    }

    private fun startPlayer(style: PidVideoViewStyle): PidVideoActivity2 {
        val caller = Robolectric.buildActivity(Activity::class.java).get()
        // The key must map to four parts in bsy_videos.json, as assertPlaying expects cells 1..4.
        PidVideoActivity2.start(caller, "bilibili_BV1Ek4y1B7jU", viewStyle = style)
        // idle lets the currentData collector and layout run before any check.
        return Robolectric.buildActivity(PidVideoActivity2::class.java, shadowOf(caller).nextStartedActivity).setup().get().also { idle() }
    }

    private fun PidVideoActivity2.cell(number: String) = requireViewById<View>(R.id.rv_current).withText(number)

    /** The video view plays part [part], and only its number is selected. */
    private fun assertPlaying(player: PidVideoActivity2, part: Int) {
        val video = player.requireViewById<VideoView>(R.id.video_view)
        // Part N's URL ends in p=N, so this checks which part the video view got.
        assertEquals("https://www.bilibili.com/video/BV1Ek4y1B7jU?p=$part", shadowOf(video).videoURIString)
        assertEquals(ShadowVideoView.START, shadowOf(video).currentVideoState)
        val cells = player.requireViewById<View>(R.id.rv_current).views().filterIsInstance<TextView>().toList()
        // The cells are TextViews, so their texts give the source list.
        assertEquals(listOf("1", "2", "3", "4"), cells.map { it.text.toString() })
        assertEquals(listOf(part.toString()), cells.filter { it.isSelected }.map { it.text.toString() })
    }
}
