/** Stand-in for the ad SDK's ad kinds. */
package com.polestar.core.adcore.global

enum class AdSourceType { SPLASH, REWARD_VIDEO }
