/*
 * Java cannot call Kotlin's synthetic default-argument methods: this forwards ChessStorage's
 * endsWith call with its default ignoreCase to kotlin.text.
 */
package unnamed

object pja {
    @JvmStatic
    fun D(text: String, suffix: String, ignoreCase: Boolean, mask: Int, marker: Any?): Boolean =
        text.endsWith(suffix, if (mask and 2 != 0) false else ignoreCase)
}
