/*
 * Tests the check-in tab against values kept in MMKV: a last check-in time under shangCiDaKa, a
 * day count under lianXuDaKaTianShu, a week count under lianXuDaKaZhouShu and a cached sentence
 * under MeiRiYiJu. Each test sets these, opens the tab in a new MainActivity and counts the
 * selected cells l_day1..l_day7. The base URL names a free local port before any test; only the
 * sentence test starts a server there.
 */
package com.example.module_daka

import android.view.View
import android.widget.TextView
import com.dokiwei.lib_base.utils.DateTimeUtils
import com.dokiwei.lib_base.utils.MMKVUtils
import com.dokiwei.lib_net.client.RetrofitClient
import com.example.app.MainActivity
import com.example.app.idle
import com.example.app.tap
import com.example.app.texts
import com.example.app.waitFor
import com.example.app.withText
import com.example.stubs.DaKaApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class HomeDaKaFragmentTest {

    /**
     * Midnight that starts today in the device's zone, got by formatting now as a day and parsing
     * it back.
     */
    private val today = DateTimeUtils.toTimestamp(DateTimeUtils.toDate(System.currentTimeMillis()))
    /**
     * 86,400,000 ms is 24 hours.
     */
    private val yesterday = today - 86_400_000

    /** Launches the app and opens the check-in tab. */
    private fun open(): View {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.requireViewById<View>(com.example.app.R.id.tab_da_ka).tap()
        return activity.window.decorView
    }

    /**
     * Counts the selected cells of the week strip.
     */
    private fun View.litDays() = listOf(R.id.l_day1, R.id.l_day2, R.id.l_day3, R.id.l_day4, R.id.l_day5, R.id.l_day6, R.id.l_day7)
        .count { requireViewById<View>(it).isSelected }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun checkInCountsOncePerDayAndIsKept() {
        val screen = open()
        assertEquals(0, screen.litDays())
        screen.requireViewById<View>(R.id.tv_da_ka).tap()
        // A second tap on the same day must not count again.
        screen.requireViewById<View>(R.id.tv_da_ka).tap()
        assertEquals(1, screen.litDays())
        // A new activity reads the kept state, so the check-in survives a relaunch.
        val later = open()
        assertEquals(1, later.litDays())
        assertTrue(later.requireViewById<View>(R.id.tv_da_ka).isSelected)
        later.requireViewById<View>(R.id.tv_da_ka).tap()
        // The tap after relaunch must leave the day count at 1.
        assertEquals(1, MMKVUtils.get("lianXuDaKaTianShu", 0))
    }

    @Test
    fun streakResetsAfterMissedDayOrFullWeekOnly() {
        // Rows: last two days ago with 3 days gives 0 lit; yesterday with 7 gives 0; yesterday
        // with 3 keeps 3.
        for ((last, days, lit) in listOf(Triple(yesterday - 86_400_000, 3, 0), Triple(yesterday, 7, 0), Triple(yesterday, 3, 3))) {
            MMKVUtils.save("shangCiDaKa", last)
            MMKVUtils.save("lianXuDaKaTianShu", days)
            val screen = open()
            assertEquals(lit, screen.litDays())
            // In every row today is not yet checked in.
            assertFalse(screen.requireViewById<View>(R.id.tv_da_ka).isSelected)
        }
    }

    @Test
    fun seventhCheckInCountsWeekAndShowsDialog() {
        // Six days through yesterday and 2 weeks, so today's tap completes week 3.
        MMKVUtils.save("shangCiDaKa", yesterday)
        MMKVUtils.save("lianXuDaKaTianShu", 6)
        MMKVUtils.save("lianXuDaKaZhouShu", 2)
        val screen = open()
        screen.requireViewById<View>(R.id.tv_da_ka).tap()
        assertEquals(7, screen.litDays())
        assertEquals(3, MMKVUtils.get("lianXuDaKaZhouShu", 0))
        screen.withText("连续打卡周数")
        // tv in the dialog shows the new week count.
        assertEquals("3", screen.text(R.id.tv))
        screen.withText("好的").tap()
        // Waits for the dialog to close.
        idle(1000)
        assertFalse("连续打卡周数" in screen.texts())
    }

    @Test
    fun sentenceIsAskedOnceADayThenReadFromCache() {
        // Started on the port the base URL already names.
        val server = DaKaApiServer(port).start()
        val screen = open()
        // The date line shows today as year, month and day without leading zeros.
        assertEquals(DateTimeUtils.toDateTime(today, "yyyy年M月d日"), screen.text(R.id.tv_date))
        waitFor { screen.text(R.id.tv_en).isNotEmpty() }
        val sentence = screen.text(R.id.tv_en) to screen.text(R.id.tv_zh)
        // With the server stopped, the second screen can only get the sentence from the cache.
        server.stop()
        val later = open()
        assertEquals(sentence, later.text(R.id.tv_en) to later.text(R.id.tv_zh))
    }

    @Test
    fun failedRequestChangesNothing() {
        val screen = open()
        // About half a second for the request to the unopened port to fail, with the main thread
        // run between sleeps.
        repeat(10) {
            Thread.sleep(50)
            idle()
        }
        assertEquals("" to "", screen.text(R.id.tv_en) to screen.text(R.id.tv_zh))
        // The kept sentence must still equal the default, a JSON array of three empty strings.
        assertEquals("[\"\",\"\",\"\"]", MMKVUtils.get("MeiRiYiJu", "[\"\",\"\",\"\"]"))
    }

    companion object {
        /** The stand-in API's port; DaKaRequestUtils reads the base URL once, so it is set before any test. */
        private val port = ServerSocket(0).use { it.localPort }

        /**
         * Runs when the class initializes, before any test builds an activity.
         */
        init {
            // ServerSocket(0) found a free port and closed it, so DaKaApiServer can bind it later.
            System.setProperty(RetrofitClient.BASE_URL_PROPERTY, "http://127.0.0.1:$port/")
        }
    }
}
