/*
 * Robolectric tests drive BidSplashActivity through its start helper and the stub ad worker. They
 * append every string its callback receives to said and compare that text exactly, in order. JUnit
 * makes a fresh instance per test, so said and the host page start empty each time. Ad events are
 * fired by hand through the worker's listener.
 */
package com.common.game.ad

import android.app.Activity
import android.view.ViewGroup
import com.common.game.R
import com.common.game.qingming
import com.polestar.core.ext.AdWorkerExt
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.runUiThreadTasksIncludingDelayedTasks

@RunWith(RobolectricTestRunner::class)
class BidSplashActivityTest {
    private var said = ""
    private val page = buildActivity(Activity::class.java).setup().get()

    private fun open(position: String): BidSplashActivity {
        // start only records an intent on the host page; the screen exists once that next started
        // intent is built and set up.
        BidSplashActivity.start(page, position) { said += it }
        return buildActivity(BidSplashActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
    }

    private fun BidSplashActivity.ad() = findViewById<ViewGroup>(R.id.ad_container)

    /**
     * Reads the private mAdWorker field by reflection, so renaming that field or changing its type
     * breaks every test that fires events.
     */
    private fun BidSplashActivity.listener() =
        (javaClass.getDeclaredField("mAdWorker").apply { isAccessible = true }.get(this) as AdWorkerExt).listener!!

    private fun BidSplashActivity.assertClosed() {
        assertEquals(0, ad().childCount)
        assertTrue(isFinishing)
    }

    @Test
    fun startOpensScreenForPosition() {
        val screen = open("p1")
        assertEquals(BidSplashActivity::class.java.name, screen.intent.component!!.className)
        assertEquals("p1", screen.intent.getStringExtra(qingming.lichun("")))
    }

    @Test
    fun freshAdLoadsAndShows() {
        val screen = open("p1")
        assertEquals("""{"":1}{"":4}""", said)
        assertEquals(1, screen.ad().childCount)
    }

    @Test
    fun adEventsAreReportedAndCloseEndsScreen() {
        val screen = open("p1")
        screen.ad().getChildAt(0).performClick()
        screen.listener().run { onRewardFinish(); onStimulateSuccess() }
        // Runs delayed main-looper tasks, including the stub worker's five-second close, before
        // the screen is checked.
        runUiThreadTasksIncludingDelayedTasks()
        screen.assertClosed()
        open("p1").run { listener().onVideoFinish(); assertClosed() }
        open("p1").run { listener().onSkippedVideo(); assertClosed() }
        BidSplashActivity.start(page, "p1") { said += it }
        // This screen is finished and destroyed before the delayed tasks run, and the test expects
        // its ad view to remain and the shared callback to be cleared.
        val gone = buildActivity(BidSplashActivity::class.java, shadowOf(page).nextStartedActivity).setup().apply { get().finish() }.destroy().get()
        runUiThreadTasksIncludingDelayedTasks()
        assertEquals(1, gone.ad().childCount)
        assertNull(BidSplashActivity.adCallback)
        assertEquals("""{"":1}{"":4}{"":3}{"":9}{"":8}{"":true}{"":1}{"":4}{"":true}{"":1}{"":4}{"":1}{"":4}""", said)
    }

    @Test
    fun failuresEndScreen() {
        // An empty position makes the stub's load fail at once, which must close the screen
        // without adding an ad view.
        open("").assertClosed()
        open("p1").run { listener().onAdShowFailed(); assertClosed() }
        assertEquals("""{"":2}{"":1}{"":4}{"":5}""", said)
    }

    @Test
    fun preloadedAdIsShownWithoutLoading() {
        AdPreloader.preload(page, "p2")
        val screen = open("p2")
        assertEquals(1, screen.ad().childCount)
        // The preloaded worker is shown straight away, so less text is recorded than for a fresh
        // load.
        assertEquals("""{"":4}""", said)
    }
}
