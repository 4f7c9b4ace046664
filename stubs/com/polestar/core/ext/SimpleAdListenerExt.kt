/** Stand-in for the ad SDK's listener: callbacks do nothing. */
package com.polestar.core.ext

import com.polestar.core.adcore.core.bean.ErrorInfo
import com.polestar.core.adcore.core.bean.lichun

open class SimpleAdListenerExt {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdExtraReward(info: lichun?) {}
    open fun onAdFailed(msg: String?) {}
    open fun onAdLoaded() {}
    open fun onAdShowFailed(errorInfo: ErrorInfo?) {}
    open fun onAdShowFailed() {}
    open fun onAdShowed() {}
    open fun onRewardFinish() {}
    open fun onSkippedVideo() {}
    open fun onStimulateFail(errorInfo: ErrorInfo?) {}
    open fun onStimulateSuccess() {}
    open fun onVideoFinish() {}
}
