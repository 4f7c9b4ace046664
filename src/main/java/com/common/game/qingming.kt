/*
 * Hands back its string argument untouched, with no lookup or change.
 */
package com.common.game

object qingming {
    // 取出藏起的字符串：原样交回
    fun lichun(text: String) = text
}
