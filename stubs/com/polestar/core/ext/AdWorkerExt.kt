/** Stand-in for the ad SDK's worker: shows a plain "AD" view that closes after 5 s. */
package com.polestar.core.ext

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.polestar.core.adcore.core.AdWorkerParams
import com.polestar.core.adcore.global.AdSourceType
import com.polestar.core.base.common.ad.SceneAdRequest

class AdWorkerExt(context: Context, private val request: SceneAdRequest, private val params: AdWorkerParams) {
    private val handler = Handler(Looper.getMainLooper())
    var listener: SimpleAdListenerExt? = null

    fun setAdListener(listener: SimpleAdListenerExt?) { this.listener = listener }

    fun getParams() = params

    fun getAdInfo() = AdInfo()

    fun load() {
        if (request.adPosition.isEmpty()) listener?.onAdFailed("no ad position") else listener?.onAdLoaded()
    }

    fun show(activity: Activity) {
        val container = params.container ?: return run { listener?.onAdShowFailed() }
        container.addView(TextView(activity).apply {
            text = "AD"
            setOnClickListener { listener?.onAdClicked() }
        })
        listener?.onAdShowed()
        handler.postDelayed({ listener?.onAdClosed() }, 5000)
    }

    fun destroy() = handler.removeCallbacksAndMessages(null)

    fun trackMGet() {}
}

class AdInfo {
    fun chunfen() = AdSourceType.SPLASH
    fun mangzhong() = true
    fun qingming() = 0.0
    fun xiazhi() = false
}
