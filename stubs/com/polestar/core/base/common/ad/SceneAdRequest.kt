/** Stand-in for the ad SDK's ad request. */
package com.polestar.core.base.common.ad

class SceneAdRequest(val adPosition: String)
