/*
 * Shows one ad for a position passed in the launch intent and reports each ad event as a JSON
 * string to a callback kept in the companion object. start stores the callback and launches the
 * activity, and onCreate then runs initView and showSplash. showSplash either takes a worker
 * already held by AdPreloader or builds and loads a new AdWorkerExt, and one listener handles
 * events in both cases. Closing, failing, skipping or finishing the video ends the activity
 * through closeSplash. onDestroy destroys the worker and clears the static callback only while it
 * is still the one this instance captured.
 */
package com.common.game.ad

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.common.game.R
import com.common.game.qingming
import com.polestar.core.adcore.core.AdWorkerParams
import com.polestar.core.adcore.core.bean.ErrorInfo
import com.polestar.core.adcore.global.AdSourceType
import com.polestar.core.base.common.ad.SceneAdRequest
import com.polestar.core.ext.AdWorkerExt
import com.polestar.core.ext.SimpleAdListenerExt

import org.json.JSONObject

import wendu.dsbridgex5.yushui

/**
 * 竞价广告Activity
 */

class BidSplashActivity : AppCompatActivity(R.layout.activity_bid_splash) {

    private lateinit var mAdContainer: ViewGroup
    private var mAdWorker: AdWorkerExt? = null
    /**
     * Captured when the instance is built, so onDestroy can tell whether a later start call has
     * replaced the shared callback.
     */
    private val mAdCallback = adCallback

    /**
     * Called from several listener events; onDestroy calls destroy on the worker again after
     * finish.
     */
    private fun closeSplash() {
        mAdContainer.removeAllViews()

        mAdWorker?.destroy()

        finish()
    }

    private fun initView() {
        // Must be assigned before showSplash, which reads the lateinit container; reading it
        // earlier would throw UninitializedPropertyAccessException.
        mAdContainer = findViewById(R.id.ad_container)
        showSplash()
    }

    private fun showSplash() {
        // Uses the same key that start writes; a missing extra gives an empty position.
        val adPosition = intent.getStringExtra(qingming.lichun("")) ?: ""
        val listener = object : SimpleAdListenerExt() {
            var adValue: Int? = null
            var adFlag: Boolean? = null
            // Every event writes into this one object, so each message also carries fields set by
            // earlier events. The codes sent are 1 loaded, 2 failed, 3 clicked, 4 showed, 5 show
            // failed, 6 closed or video finished, 8 stimulate success and 9 reward finished.
            val result = JSONObject()

            override fun onStimulateFail(errorInfo: ErrorInfo?) {
            }



            override fun onAdClicked() {
                super.onAdClicked()
                result.put(qingming.lichun(""), 3)

                adCallback?.yushui(result.toString())
            }

            override fun onAdClosed() {
                super.onAdClosed()

                // Only reward videos report mangzhong(), falling back to true when it is null. For
                // example, a reward video with mangzhong() false sends false, while any other
                // source type sends true.
                val playComplete = if (mAdWorker?.getAdInfo()?.chunfen() == AdSourceType.REWARD_VIDEO) mAdWorker?.getAdInfo()?.mangzhong() ?: true else true
                result.put(qingming.lichun(""), 6)
                result.put(qingming.lichun(""), playComplete)
                adCallback?.yushui(result.toString())
                this@BidSplashActivity.closeSplash()
            }

            override fun onAdExtraReward(info: com.polestar.core.adcore.core.bean.lichun?) {

            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)

                result.put(qingming.lichun(""), 2)
                adCallback?.yushui(result.toString())
                this@BidSplashActivity.closeSplash()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                result.put(qingming.lichun(""), 1)
                adCallback?.yushui(result.toString())

                // In the load path, the ad is shown only after this event.
                mAdWorker?.show(this@BidSplashActivity)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                super.onAdShowFailed(errorInfo)

                result.put(qingming.lichun(""), 5)
                adCallback?.yushui(result.toString())
                this@BidSplashActivity.closeSplash()
            }

            // This overload without error info reports and closes the same way.
            override fun onAdShowFailed() {
                super.onAdShowFailed()

                result.put(qingming.lichun(""), 5)
                adCallback?.yushui(result.toString())
                this@BidSplashActivity.closeSplash()
            }

            override fun onAdShowed() {
                super.onAdShowed()

                mAdWorker?.getAdInfo()?.let { this.adValue = it.qingming().toInt() }
                this.adFlag = mAdWorker?.getAdInfo()?.xiazhi() ?: this.adFlag
                result.put(qingming.lichun(""), 4)
                adCallback?.yushui(result.toString())

            }

            override fun onRewardFinish() {
                super.onRewardFinish()
                result.put(qingming.lichun(""), 9)
                adCallback?.yushui(result.toString())
            }

            // Skipping closes without sending a message.
            override fun onSkippedVideo() {
                super.onSkippedVideo()

                this@BidSplashActivity.closeSplash()
            }

            override fun onStimulateSuccess() {
                super.onStimulateSuccess()
                result.put(qingming.lichun(""), 8)
                adCallback?.yushui(result.toString())
            }

            override fun onVideoFinish() {
                super.onVideoFinish()

                val playComplete = if (mAdWorker?.getAdInfo()?.chunfen() == AdSourceType.REWARD_VIDEO) mAdWorker?.getAdInfo()?.mangzhong() ?: true else true
                result.put(qingming.lichun(""), 6)
                result.put(qingming.lichun(""), playComplete)
                adCallback?.yushui(result.toString())
                this@BidSplashActivity.closeSplash()
            }
        }

        // A preloaded ad gets the container and the listener and is shown at once. Otherwise a new
        // worker is built with the container in its params and loaded, and showing waits for
        // onAdLoaded.
        if (AdPreloader.hasAd(adPosition)) {
            mAdWorker = AdPreloader.getWorker(adPosition)

            mAdWorker?.getParams()?.setBannerContainer(mAdContainer)
            AdPreloader.setAdListener(adPosition, listener)
            AdPreloader.show(adPosition, this, mAdContainer)
        } else {
            val params = AdWorkerParams()
            params.setBannerContainer(mAdContainer)
            mAdWorker = AdWorkerExt(this, SceneAdRequest(adPosition), params)

            mAdWorker?.setAdListener(listener)
            mAdWorker?.load()
        }
        // Runs on whichever worker was chosen and is skipped when mAdWorker is null.
        mAdWorker?.trackMGet()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        mAdWorker?.destroy()
        // Clears only on a real finish and only if no newer start call has replaced the callback.
        // A recreated, unfinished activity keeps it.
        if (isFinishing && adCallback === mAdCallback) adCallback = null
        super.onDestroy()
    }

    companion object {
        var adCallback: yushui? = null

        fun start(context: Context, adPosition: String,callback:yushui?=null) {
            // Replaces any earlier callback; passing null means messages are dropped by the safe
            // calls.
            adCallback=callback

            val intent = Intent(context, BidSplashActivity::class.java)
            intent.putExtra(qingming.lichun(""), adPosition)
            context.startActivity(intent)
        }
    }
}
