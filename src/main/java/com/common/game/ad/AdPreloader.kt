/*
 * Holds ad workers whose load has finished, keyed by ad position, so a screen can show an ad
 * without loading it again. A worker is stored only from its loaded callback, and show removes it
 * before showing, so each stored worker is shown at most once.
 */
package com.common.game.ad

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.polestar.core.adcore.core.AdWorkerParams
import com.polestar.core.base.common.ad.SceneAdRequest
import com.polestar.core.ext.AdWorkerExt
import com.polestar.core.ext.SimpleAdListenerExt

object AdPreloader {
    private val loaded = HashMap<String, AdWorkerExt>()

    fun preload(context: Context, position: String) {
        val worker = AdWorkerExt(context, SceneAdRequest(position), AdWorkerParams())
        worker.setAdListener(object : SimpleAdListenerExt() {
            override fun onAdLoaded() {
                loaded[position] = worker
            }
        })
        worker.load()
    }

    fun hasAd(position: String) = loaded.containsKey(position)

    fun getWorker(position: String) = loaded[position]

    fun setAdListener(position: String, listener: SimpleAdListenerExt) = loaded[position]?.setAdListener(listener)

    fun show(position: String, activity: Activity, container: ViewGroup) {
        // A position with nothing stored does nothing here, and showing the same position again
        // needs another preload.
        loaded.remove(position)?.run {
            getParams().setBannerContainer(container)
            show(activity)
        }
    }
}
