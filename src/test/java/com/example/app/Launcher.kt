package com.example.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import com.dokiwei.lib_net.client.RetrofitClient
import com.example.stubs.DaKaApiServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start, under Robolectric (the host): boots the app with the daily-sentence stand-in server on
 * this machine, opens each tab, prints its texts and saves a picture of it to target/screens/.
 * Run by the README's start command; surefire does not pick it up by default.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {

    @Test
    fun start() {
        val server = DaKaApiServer().start()
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = activity.window.decorView
        File("target/screens").mkdirs()
        for ((tab, name) in listOf(R.id.tab_hui_ben to "huiben", R.id.tab_da_ka to "daka", R.id.tab_setting to "setting")) {
            activity.requireViewById<View>(tab).tap()
            if (name == "daka") waitFor { activity.requireViewById<TextView>(com.example.module_daka.R.id.tv_en).text.isNotEmpty() }
            println("== $name: " + screen.texts().joinToString(" | ") { it.replace("\n", " ") })
            val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(picture))
            File("target/screens/$name.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        server.stop()
    }
}
