/*
 * kotlin.Result as GameRecordExporter and ChessStorage call it: Java cannot call its mangled
 * constructor, so wrap keeps a value, or the failure made by ResultKt.createFailure, as it is.
 */
package unnamed

class Result private constructor() {
    companion object {
        @JvmField
        val INSTANCE: Companion = this

        @JvmStatic
        fun wrap(value: Any?): Any? = value
    }
}
