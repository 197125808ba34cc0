/*
 * The mine tab: the player's game statistics and the four preferences as switches, each saved
 * through the view model.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.norbelia.chinese.chess.R
import com.norbelia.chinese.chess.model.ChessPrefs

/**
 * Draws from the stats and prefs in this uiState snapshot only; all changes go out through the
 * view model, and the screen redraws when a new state arrives.
 */
@Composable
fun MineTabScreen(activity: FragmentActivity, uiState: ChessUiState, viewModel: ChessViewModel) {
    val stats = uiState.stats
    val prefs = uiState.prefs
    // Each switch sends a whole ChessPrefs, copied from this snapshot's prefs with one field
    // changed, so the other three settings are sent back unchanged.
    val save = { changed: ChessPrefs -> viewModel.updatePreferences(changed) }
    // Padding comes after verticalScroll, so the 16dp inset sits inside the scrolled content and
    // scrolls with it.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        SectionTitle(R.string.mine_stats)
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // The six counts appear in this fixed order, each printed with plain toString, so
                // 1200 shows as "1200" with no grouping.
                StatRow(R.string.mine_total_games, stats.totalGames)
                StatRow(R.string.mine_wins, stats.wins)
                StatRow(R.string.mine_losses, stats.losses)
                StatRow(R.string.mine_draws, stats.draws)
                StatRow(R.string.mine_current_streak, stats.currentStreak)
                StatRow(R.string.mine_best_streak, stats.bestStreak)
            }
        }
        SectionTitle(R.string.mine_preferences)
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(vertical = 4.dp)) {
                // The switch shows prefs.hapticsEnabled until an updated uiState arrives, because
                // checked is read from state rather than held locally. The three switches below
                // follow the same pattern.
                PrefSwitch(R.string.pref_haptics, prefs.hapticsEnabled) { save(prefs.copy(hapticsEnabled = it)) }
                PrefSwitch(R.string.pref_sound, prefs.soundEnabled) { save(prefs.copy(soundEnabled = it)) }
                PrefSwitch(R.string.pref_legal_dots, prefs.showLegalDots) { save(prefs.copy(showLegalDots = it)) }
                PrefSwitch(R.string.pref_pvp_flip, prefs.pvpFlipBlack) { save(prefs.copy(pvpFlipBlack = it)) }
            }
        }
    }
}

@Composable
private fun SectionTitle(@StringRes title: Int) {
    // The title takes its text from a string resource and is set bold on top of titleMedium.
    Text(stringResource(title), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
}

@Composable
private fun StatRow(@StringRes label: Int, value: Int) {
    // SpaceBetween puts the label at the start of the row and the value at the end.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(stringResource(label), style = MaterialTheme.typography.bodyMedium)
        Text(value.toString(), style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold)
    }
}

/** The whole row toggles, so the label is the switch's name for a reader and a test. */
@Composable
private fun PrefSwitch(@StringRes label: Int, checked: Boolean, onChange: (Boolean) -> Unit) {
    // toggleable with Role.Switch makes the whole padded row one toggle target, and a tap calls
    // onChange with the opposite of checked.
    Row(
        Modifier.fillMaxWidth().toggleable(checked, role = Role.Switch, onValueChange = onChange).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives the label all the width the Switch does not need, so a long label wraps
        // instead of pushing the switch off the row.
        Text(stringResource(label), Modifier.weight(1f).padding(end = 12.dp), style = MaterialTheme.typography.bodyLarge)
        // Passing null for onCheckedChange leaves the switch for display only, so taps fall
        // through to the row's toggleable and the change is not handled twice.
        Switch(checked = checked, onCheckedChange = null)
    }
}
