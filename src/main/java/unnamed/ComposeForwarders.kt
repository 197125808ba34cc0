/*
 * Java cannot call Compose members whose names Kotlin mangles (Dp, Color, TextUnit and
 * TextOverflow parameters or results) nor Updater's: these objects keep the names that
 * WorkshopTabComposables calls and forward to the real API. n4b.h is material3's Text, ko5.d its
 * Icon (drawing a hidden icon), h6a.p/u/h size, width and fillMaxWidth, c68.m/n padding, ph1.a.p
 * Arrangement.spacedBy, ui2.b.j a fixed grey, b17 MaterialTheme (a: colour roles, e: typography),
 * qnb the node Updater.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

object n4b {
    @JvmStatic @JvmName("h") @Composable
    fun h(
        text: String, modifier: Modifier? = Modifier, color: Color = Color.Unspecified, autoSize: TextAutoSize? = null,
        fontSize: TextUnit = TextUnit.Unspecified, fontStyle: FontStyle? = null, fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null, letterSpacing: TextUnit = TextUnit.Unspecified, textDecoration: TextDecoration? = null,
        textAlign: TextAlign? = null, lineHeight: TextUnit = TextUnit.Unspecified, overflow: TextOverflow = TextOverflow.Clip,
        softWrap: Boolean = true, maxLines: Int = Int.MAX_VALUE, minLines: Int = 1,
        onTextLayout: ((TextLayoutResult) -> Unit)? = null, style: TextStyle? = LocalTextStyle.current,
    ) = Text(text, modifier ?: Modifier, color, autoSize, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
        textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style ?: LocalTextStyle.current)
}

object ko5 {
    @JvmStatic @JvmName("d") @Composable
    fun d(icon: eq5, contentDescription: String?, modifier: Modifier? = Modifier, tint: Color = LocalContentColor.current) =
        Icon(painterResource(icon.id), contentDescription, modifier ?: Modifier, tint)
}

object h6a {
    /** fillMaxWidth with its default: bit 0 of mask fills the whole width. */
    @JvmStatic
    fun h(modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier =
        modifier.fillMaxWidth(if (mask and 1 != 0) 1f else fraction)
    @JvmStatic @JvmName("p") fun p(modifier: Modifier, size: Dp) = modifier.size(size)
    @JvmStatic @JvmName("u") fun u(modifier: Modifier, width: Dp) = modifier.width(width)
}

object c68 {
    @JvmStatic @JvmName("m") fun m(modifier: Modifier, all: Dp) = modifier.padding(all)
    @JvmStatic @JvmName("n") fun n(modifier: Modifier, horizontal: Dp, vertical: Dp) = modifier.padding(horizontal, vertical)
}

object ph1 {
    @JvmField val a = Spacing()

    class Spacing {
        @JvmName("p") fun p(space: Dp): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space)
    }
}

object ui2 {
    @JvmField val b = ui2
    @JvmName("j") fun j(): Color = Color.Gray
}

object b17 {
    @JvmField val a = b17
    @Composable fun a(): ColorRoles = ColorRoles(MaterialTheme.colorScheme)
    @Composable fun e(): Typography = MaterialTheme.typography
}

/** The colour roles WorkshopTabComposables reads from the theme's ColorScheme. */
class ColorRoles(private val scheme: ColorScheme) {
    @JvmName("B") fun B(): Color = scheme.primary
    @JvmName("t") fun t(): Color = scheme.onSurfaceVariant
    @JvmName("R") fun R(): Color = scheme.tertiary
    @JvmName("K") fun K(): Color = scheme.onSurfaceVariant
}

object qnb {
    @JvmStatic fun b(composer: Composer): Composer = composer

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun e(updater: Composer, value: Any?, block: Function2<*, *, Unit>) =
        Updater<Any>(updater).set(value, block as Any.(Any?) -> Unit)
}
