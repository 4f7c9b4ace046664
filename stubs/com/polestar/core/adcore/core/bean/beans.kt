/** Stand-in for the ad SDK's beans. */
package com.polestar.core.adcore.core.bean

class ErrorInfo

class lichun
