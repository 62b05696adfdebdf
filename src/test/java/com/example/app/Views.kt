package com.example.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Every text shown under this view, in layout order. */
fun View.texts(): List<String> = when {
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> children.flatMap { it.texts() }.toList()
    else -> emptyList()
}

/** The shown view whose text is [text]. */
fun View.withText(text: String): View = views().firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
    ?: throw AssertionError("no \"$text\" in ${texts()}")

fun View.views(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.views() } ?: emptySequence())

/** Lets the main thread run what is due within [millis] (layout, posted work, delays). */
fun idle(millis: Long = 100) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

/** Runs the main thread until [done], while work on other threads (requests) goes on. */
fun waitFor(done: () -> Boolean) {
    repeat(100) {
        idle()
        if (done()) return
        Thread.sleep(50)
    }
    fail("waited 5 s in vain")
}

/** Taps this view as a finger would: the tap goes to the nearest view that takes taps. */
fun View.tap() {
    var view = this
    while (!view.hasOnClickListeners()) view = view.parent as View
    view.performClick()
    idle()
}
