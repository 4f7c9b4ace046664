/** Stand-in for the ad SDK's worker settings. */
package com.polestar.core.adcore.core

import android.view.ViewGroup

class AdWorkerParams {
    var container: ViewGroup? = null

    fun setBannerContainer(container: ViewGroup) {
        this.container = container
    }
}
