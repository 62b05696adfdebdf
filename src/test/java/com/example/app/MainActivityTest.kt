/*
 * Checks that the main screen opens on the picture-book tab and that each tab click shows its
 * fragment type in the container and marks the tab selected. A local DaKaApiServer is started
 * first, because the check-in tab makes requests.
 */
package com.example.app

import android.view.View
import com.dokiwei.lib_net.client.RetrofitClient
import com.example.module.setting2.ui.SettingFragment4
import com.example.module_daka.ui.HomeDaKaFragment
import com.example.module_huiben.ui.HomeHuiBenFragment
import com.example.stubs.DaKaApiServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsOnBooksAndEachTabShowsItsFragment() {
        val server = DaKaApiServer().start()
        // Set before the activity is built, since RetrofitClient.build reads the property when a
        // client is built.
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(shown() is HomeHuiBenFragment)
        // Ending on the picture-book tab checks that returning to a tab shows it again.
        for ((tab, type) in listOf(R.id.tab_da_ka to HomeDaKaFragment::class, R.id.tab_setting to SettingFragment4::class, R.id.tab_hui_ben to HomeHuiBenFragment::class)) {
            activity.requireViewById<View>(tab).tap()
            assertTrue(type.isInstance(shown()))
            assertTrue(activity.requireViewById<View>(tab).isSelected)
        }
        server.stop()
    }
}
