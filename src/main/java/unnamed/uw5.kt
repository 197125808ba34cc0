/*
 * IntSize is a Kotlin value class whose boxing and zero getter Java cannot call: b boxes a packed
 * size (width in the upper 32 bits, height in the lower), b.a() is IntSize.Zero packed.
 */
package unnamed

import androidx.compose.ui.unit.IntSize

object uw5 {
    @JvmStatic
    fun b(packed: Long): Any = IntSize((packed shr 32).toInt(), packed.toInt())

    @JvmField
    val b = Companion

    object Companion {
        fun a(): Long = IntSize.Zero.packedValue
    }
}
