/*
 * Runs the same checks on SettingFragment4 and SettingFragment2, each placed in MainActivity's
 * container. Every settings row must start its page. Clearing the cache must ask first, keep files
 * on cancel, delete them on confirm and show the new size.
 */
package com.example.module.setting2

import android.view.View
import androidx.fragment.app.Fragment
import com.example.app.MainActivity
import com.example.app.idle
import com.example.app.tap
import com.example.app.texts
import com.example.app.withText
import com.example.module.setting2.ui.SettingFragment2
import com.example.module.setting2.ui.SettingFragment4
import com.example.stubs.AboutUsPage
import com.example.stubs.FeedbackPage
import com.example.stubs.PersonalAdManagerActivity
import com.example.stubs.PrivacySettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** SettingFragment4 is the app's settings tab; SettingFragment2 is the same screen, hosted the same way. */
@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {

    /**
     * Started pages are read from the application's shadow.
     */
    private val app = RuntimeEnvironment.getApplication()

    private fun open(fragment: Fragment): View {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // commitNow swaps in the fragment at once, so its view exists before idle runs layout.
        activity.supportFragmentManager.beginTransaction().replace(com.example.app.R.id.container, fragment).commitNow()
        idle()
        return activity.window.decorView
    }

    @Test
    fun eachRowOpensItsRoute() {
        for (fragment in listOf(SettingFragment4(), SettingFragment2())) {
            val screen = open(fragment)
            for ((row, page) in listOf(
                "隐私政策" to PrivacySettingActivity::class.java,
                "意见反馈" to FeedbackPage::class.java,
                "关于我们" to AboutUsPage::class.java,
                "个性化广告管理" to PersonalAdManagerActivity::class.java,
            )) {
                screen.withText(row).tap()
                val started = shadowOf(app).nextStartedActivity
                assertEquals(page.name, started.component!!.className)
                // The feedback page must also get position 0.
                if (page == FeedbackPage::class.java) assertEquals(0, started.getIntExtra("position", -1))
            }
        }
    }

    @Test
    fun clearCacheAsksFirstThenClearsAndShowsNewSize() {
        for (fragment in listOf(SettingFragment4(), SettingFragment2())) {
            // 2048 bytes formats as exactly 2.00KB, which the screen must show on opening.
            val cached = File(app.cacheDir, "pictures/cover.png").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(2048)) }
            val screen = open(fragment)
            assertTrue("2.00KB" in screen.texts())
            screen.withText("清理缓存").tap()
            // withText throws when the text is absent, so this asserts the dialog is shown.
            screen.withText("您确定要清除缓存吗?")
            screen.withText("取消").tap()
            // Waits out the dialog's closing before checking that the file survived.
            idle(1000)
            assertTrue(cached.exists())
            screen.withText("清理缓存").tap()
            screen.withText("确定").tap()
            // The longer wait covers clearing and the dialog closing before the size is read
            // again.
            idle(1600)
            assertFalse(cached.exists())
            // An emptied cache formats as 0B.
            assertTrue("0B" in screen.texts())
            screen.withText("清理成功!")
        }
    }
}
