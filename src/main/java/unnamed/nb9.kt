/*
 * kotlin.Result's constructor has a mangled name that Java cannot call: it keeps a value, or the
 * failure made by ResultKt.createFailure, as it is.
 */
package unnamed

object nb9 {
    @JvmStatic
    fun b(value: Any?): Any? = value
}
