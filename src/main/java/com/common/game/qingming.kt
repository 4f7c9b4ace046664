package com.common.game

/** 字符串工具 */
object qingming {
    // 取出藏起的字符串：原样交回
    fun lichun(text: String) = text
}
