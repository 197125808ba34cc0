/*
 * The root screen's fixed composable pieces: the top bar title and the bottom bar's four tab icons
 * (the hidden icons are the one placeholder).
 */
package unnamed

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.norbelia.chinese.chess.R

object MainRootScreenComposables {
    val topBarTitle: @Composable () -> Unit = { Text(stringResource(R.string.app_name), fontWeight = FontWeight.Bold) }
    val playTabIcon: @Composable () -> Unit = { TabIcon() }
    val endgameTabIcon: @Composable () -> Unit = { TabIcon() }
    val workshopTabIcon: @Composable () -> Unit = { TabIcon() }
    val mineTabIcon: @Composable () -> Unit = { TabIcon() }
}

@Composable
private fun TabIcon() {
    Icon(HiddenIcons.placeholder, contentDescription = null)
}
