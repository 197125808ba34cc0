/*
 * Java callers in this package (ChessBoardRenderer, MainRootScreenKt, WorkshopTabComposables)
 * reach Compose members that Java cannot call by their real names: Kotlin mangles a function that
 * takes a value class (Dp, Color, TextUnit...), and a `$default` function is synthetic. Each object
 * below carries the name the callers use, takes the same parameters with the same defaults (so the
 * callers' changed and default masks keep their meaning), and forwards to the real API.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement as ComposeArrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults as M3ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme as M3MaterialTheme
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.NavigationBarItemDefaults as M3NavigationBarItemDefaults
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults as M3TopAppBarDefaults
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater as ComposeUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp as ComposeDp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

private fun color(value: Long) = ComposeColor(value.toULong())

object ErrorsKt {
    @JvmStatic
    fun error(message: Any): Nothing = kotlin.error(message)
}

object Dp {
    @JvmStatic
    fun of(value: Float): Float = ComposeDp(value).value
}

object Color {
    @JvmStatic
    val gray: Long get() = ComposeColor.Gray.value.toLong()

    /** Color.copy with its defaults: each set bit of mask keeps that channel of color. */
    @JvmStatic
    fun copyDefault(color: Long, alpha: Float, red: Float, green: Float, blue: Float, mask: Int, marker: Any?): Long {
        val c = color(color)
        return c.copy(
            alpha = if (mask and 1 != 0) c.alpha else alpha,
            red = if (mask and 2 != 0) c.red else red,
            green = if (mask and 4 != 0) c.green else green,
            blue = if (mask and 8 != 0) c.blue else blue,
        ).value.toLong()
    }
}

object BorderStrokeKt {
    @JvmStatic @JvmName("borderStroke")
    fun borderStroke(width: ComposeDp, color: ComposeColor): BorderStroke = BorderStroke(width, color)
}

object RoundedCornerShapeKt {
    @JvmStatic @JvmName("roundedCornerShape")
    fun roundedCornerShape(size: ComposeDp): RoundedCornerShape = RoundedCornerShape(size)
}

object PaddingKt {
    @JvmStatic @JvmName("paddingValues")
    fun paddingValues(horizontal: ComposeDp, vertical: ComposeDp): PaddingValues = PaddingValues(horizontal, vertical)

    /** Modifier.padding(start, top, end, bottom) with its defaults: each set bit of mask takes 0 dp. */
    @JvmStatic
    fun paddingDefault(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int, marker: Any?): Modifier =
        modifier.padding(
            if (mask and 1 != 0) 0.dp else ComposeDp(start), if (mask and 2 != 0) 0.dp else ComposeDp(top),
            if (mask and 4 != 0) 0.dp else ComposeDp(end), if (mask and 8 != 0) 0.dp else ComposeDp(bottom),
        )

    @JvmStatic
    fun padding(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)

    @JvmStatic @JvmName("padding")
    fun padding(modifier: Modifier, all: ComposeDp): Modifier = modifier.padding(all)

    @JvmStatic @JvmName("padding")
    fun padding(modifier: Modifier, horizontal: ComposeDp, vertical: ComposeDp): Modifier = modifier.padding(horizontal, vertical)
}

object Arrangement {
    @JvmName("spacedBy")
    fun spacedBy(space: ComposeDp): ComposeArrangement.HorizontalOrVertical = ComposeArrangement.spacedBy(space)
}

object SizeKt {
    @JvmStatic @JvmName("size")
    fun size(modifier: Modifier, size: ComposeDp): Modifier = modifier.size(size)

    @JvmStatic @JvmName("width")
    fun width(modifier: Modifier, width: ComposeDp): Modifier = modifier.width(width)

    /** Modifier.fillMaxSize with its default: bit 0 of mask fills the whole space. */
    @JvmStatic
    fun fillMaxSizeDefault(modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier =
        modifier.fillMaxSize(if (mask and 1 != 0) 1f else fraction)

    /** Modifier.fillMaxWidth with its default: bit 0 of mask fills the whole width. */
    @JvmStatic
    fun fillMaxWidthDefault(modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier =
        modifier.fillMaxWidth(if (mask and 1 != 0) 1f else fraction)
}

object BackgroundKt {
    /** Modifier.background(color, shape) with its default: bit 1 of mask takes a rectangle. */
    @JvmStatic
    fun backgroundDefault(modifier: Modifier, color: Long, shape: Shape?, mask: Int, marker: Any?): Modifier =
        modifier.background(color(color), if (mask and 2 != 0 || shape == null) RectangleShape else shape)
}

object ShadowKt {
    /** Modifier.shadow with its defaults: bits 3 and 4 of mask take the default shadow colours. */
    @JvmStatic
    fun shadowDefault(modifier: Modifier, elevation: Float, shape: Shape, clip: Boolean, ambientColor: Long, spotColor: Long, mask: Int, marker: Any?): Modifier =
        modifier.shadow(
            ComposeDp(elevation), shape, clip,
            if (mask and 8 != 0) DefaultShadowColor else color(ambientColor),
            if (mask and 16 != 0) DefaultShadowColor else color(spotColor),
        )
}

object TapGestureDetectorKt {
    /**
     * detectTapGestures (a suspend function, run on the given continuation) with its defaults:
     * bits 0 to 3 of mask leave onDoubleTap, onLongPress, onPress and onTap at their defaults.
     */
    @JvmStatic
    fun detectTapGesturesDefault(
        scope: PointerInputScope,
        onDoubleTap: ((Offset) -> Unit)?,
        onLongPress: ((Offset) -> Unit)?,
        onPress: (suspend PressGestureScope.(Offset) -> Unit)?,
        onTap: ((Offset) -> Unit)?,
        continuation: Continuation<Unit>,
        mask: Int,
        marker: Any?,
    ): Any? {
        val doubleTap = if (mask and 1 != 0) null else onDoubleTap
        val longPress = if (mask and 2 != 0) null else onLongPress
        val tap = if (mask and 8 != 0) null else onTap
        val detect: suspend () -> Unit = {
            if (mask and 4 != 0) {
                scope.detectTapGestures(doubleTap, longPress, onTap = tap)
            } else {
                scope.detectTapGestures(doubleTap, longPress, onPress!!, tap)
            }
        }
        return detect.startCoroutineUninterceptedOrReturn(continuation)
    }
}

object DrawScopeKt {
    /** DrawScope.size packed: the width's float bits in the upper 32 bits, the height's in the lower. */
    @JvmStatic
    fun getSize(scope: DrawScope): Long = scope.size.packedValue
}

object IntSizeKt {
    /** IntSize.Zero packed: the width in the upper 32 bits, the height in the lower. */
    @JvmStatic
    val zero: Long get() = IntSize.Zero.packedValue

    /** The IntSize object of a packed size. */
    @JvmStatic
    fun box(packed: Long): Any = IntSize((packed shr 32).toInt(), packed.toInt())
}

object Updater {
    /** An Updater is its composer. */
    @JvmStatic
    fun of(composer: Composer): Composer = composer

    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) {
        ComposeUpdater<T>(composer).set(value, block)
    }
}

object MaterialTheme {
    val colorScheme: RootThemeColors
        @Composable get() = RootThemeColors(M3MaterialTheme.colorScheme)

    val typography: Typography
        @Composable get() = M3MaterialTheme.typography
}

/** The theme colours that the Java callers read, as Java sees a Color: a long. */
class RootThemeColors(private val scheme: ColorScheme) {
    val primary: Long get() = scheme.primary.value.toLong()
    val onSurface: Long get() = scheme.onSurface.value.toLong()
    val onSurfaceVariant: Long get() = scheme.onSurfaceVariant.value.toLong()
    val tertiary: Long get() = scheme.tertiary.value.toLong()
    val surface: Long get() = scheme.surface.value.toLong()
    val background: Long get() = scheme.background.value.toLong()
}

object ButtonDefaults {
    @Composable @JvmName("buttonColors")
    fun buttonColors(
        containerColor: ComposeColor = ComposeColor.Unspecified,
        contentColor: ComposeColor = ComposeColor.Unspecified,
        disabledContainerColor: ComposeColor = ComposeColor.Unspecified,
        disabledContentColor: ComposeColor = ComposeColor.Unspecified,
    ): ButtonColors = M3ButtonDefaults.buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
}

object TopAppBarDefaults {
    @Composable @JvmName("topAppBarColors")
    fun topAppBarColors(
        containerColor: ComposeColor = ComposeColor.Unspecified,
        scrolledContainerColor: ComposeColor = ComposeColor.Unspecified,
        navigationIconContentColor: ComposeColor = ComposeColor.Unspecified,
        titleContentColor: ComposeColor = ComposeColor.Unspecified,
        actionIconContentColor: ComposeColor = ComposeColor.Unspecified,
        subtitleContentColor: ComposeColor = ComposeColor.Unspecified,
    ): TopAppBarColors = M3TopAppBarDefaults.topAppBarColors(
        containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor, actionIconContentColor, subtitleContentColor,
    )
}

object NavigationBarItemDefaults {
    @Composable @JvmName("colors")
    fun colors(
        selectedIconColor: ComposeColor = ComposeColor.Unspecified,
        selectedTextColor: ComposeColor = ComposeColor.Unspecified,
        indicatorColor: ComposeColor = ComposeColor.Unspecified,
        unselectedIconColor: ComposeColor = ComposeColor.Unspecified,
        unselectedTextColor: ComposeColor = ComposeColor.Unspecified,
        disabledIconColor: ComposeColor = ComposeColor.Unspecified,
        disabledTextColor: ComposeColor = ComposeColor.Unspecified,
    ): NavigationBarItemColors = M3NavigationBarItemDefaults.colors(
        selectedIconColor, selectedTextColor, indicatorColor, unselectedIconColor, unselectedTextColor, disabledIconColor, disabledTextColor,
    )
}






