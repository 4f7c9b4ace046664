/** Stand-in for the JS bridge's callback to the web page. */
package wendu.dsbridgex5

fun interface yushui {
    fun yushui(data: String)
}
