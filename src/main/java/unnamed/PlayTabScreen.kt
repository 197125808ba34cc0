/*
 * Builds the play tab of a Chinese chess game in Jetpack Compose: a status and evaluation card,
 * the board, optional hint, recent-move and free-use banners, a result card once the game is over,
 * and a five-button action dock. Everything on screen is read from the single ChessUiState
 * snapshot the caller passes in, and every user action goes to ChessViewModel instead of changing
 * state here. The only local state is two flags that open the mode/difficulty sheet and the
 * export-format sheet. Both sheets are composed outside the scrolling column and leave composition
 * when their flag is cleared. VIP-marked actions run their view-model call inside the block given
 * to AGVipUtils.vipFunction, and results come back through callbacks that show toasts.
 */
package unnamed

import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Extension
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.norbelia.chinese.chess.model.AiDifficultyLevel
import com.norbelia.chinese.chess.model.ChessSkinTheme
import com.norbelia.chinese.chess.model.EndgamePuzzle
import com.norbelia.chinese.chess.model.GameMode
import com.norbelia.chinese.chess.model.GameStatus
import com.norbelia.total.utils.AGPageUtils
import com.norbelia.total.utils.AGVipUtils
import com.kongzue.dialogx.dialogs.MessageDialog
import unnamed.ExportResult as RecordExportResult
import unnamed.PosterResult as ImageSaveResult
import com.norbelia.chinese.chess.R
import androidx.compose.runtime.currentComposer
import com.norbelia.chinese.chess.model.ChessMove

/**
 * Shared amber used for every VIP-related accent in this file: the hint and free-use banners, lock
 * badges, export cards, Pro badges and the unlock button. It is public, so other screens can reuse
 * it.
 */
val VipAmber = Color(0xFFD97706)

/**
 * Picks the accent from the luminance of the current theme background, with 0.5 as the split. It
 * is read again on every composition, so a theme switch recolors the status dot, the eval bar and
 * the red move chips without any extra state.
 */
@Composable
private fun adaptiveRedAccent(): Color {
    // Lighter red on dark backgrounds, deeper red on light ones
    return Color(
        if (MaterialTheme.colorScheme.background.luminance() < 0.5f) 0xFFFF6B6B else 0xFFC62828
    )
}

/**
 * Root of the tab. It takes the activity because the VIP gate, the page openers and the
 * confirmation dialog all need it. Because `state` is a plain parameter, each recomposition gets a
 * new snapshot, and the click lambdas built in that pass check that snapshot.
 */
@Composable
fun PlayTabScreen(
    activity: FragmentActivity,
    state: ChessUiState,
    viewModel: ChessViewModel,
) {
    // Keyed on the skin, so the theme lookup in GameConfig runs again only when the player changes
    // skin, not on every move.
    val theme: ChessSkinTheme = remember(state.activeSkinId) { GameConfig.skinTheme(state.activeSkinId) }
    // These flags live only in this composable. Closing a sheet means setting its flag back to
    // false, which removes the sheet and its remembered selections.
    var showModeSheet by remember { mutableStateOf(false) }
    var showExportSheet by remember { mutableStateOf(false) }

    // The whole tab scrolls vertically, so short screens can still reach the dock and the result
    // card below the board.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The view model's label for the current mode and level. The card uses it as the button
        // text only when no endgame puzzle is active.
        val modeLabel = viewModel.requestPlayerName(state.gameMode, state.difficultyId)
        // The trailing lambda is the card's button click, and it only opens the mode/difficulty
        // sheet.
        EvalAndStatusCard(state, modeLabel) { showModeSheet = true }

        // Taps are accepted only while the game is in progress, the AI is idle and input is not
        // locked. A win, a draw, an AI search or a lock makes the board read-only.
        val boardInteractive = state.status == GameStatus.PLAYING && !state.isAiThinking && !state.isAiTurn()
        // Highlights are passed positionally, so their order must match the BoardHighlights
        // constructor. The flip flag is true only in PVP mode with the pvpFlipBlack setting on.
        // Tapped coordinates go straight to handleSquareTap. The view model decides which of the
        // two toast callbacks to call, if either.
        ChessBoardRenderer.chessBoardCanvasImpl(
            state.board,
            theme,
            BoardState(
                state.selectedRow,
                state.selectedCol,
                state.legalTargets,
                state.moveHistory.lastOrNull() as ChessMove?,
                state.hintMove,
                state.checkKingRow,
                state.checkKingCol,
                state.isBoardFlipped,
                state.prefs.pvpFlipBlack && state.gameMode == GameMode.PVP,
                state.prefs.showLegalDots,
            ),
            boardInteractive,
            Modifier, { row, col ->
            viewModel.handleSquareTap(
                row,
                col,
                { ToastHelper.showResource(R.string.square_tap_rejected) },
                { ToastHelper.showResource(R.string.square_tap_failed) },
            )
        }, currentComposer, 0, 0)

        // Copied into a local so the null/blank smart cast holds for the Text below.
        val hint = state.hintNotation
        // A null, empty or whitespace-only hint hides the banner completely.
        if (!hint.isNullOrBlank()) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                color = VipAmber.copy(alpha = 0.16f),
                border = BorderStroke(1.dp, VipAmber.copy(alpha = 0.55f)),
            ) {
                // Uneven padding (12 start, 4 elsewhere) keeps the close button tight against the
                // right edge, while the weighted inner row takes all the remaining width.
                Row(
                    modifier = Modifier.padding(start = 12.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            Icons.Default.Lightbulb,
                            contentDescription = null,
                            modifier = Modifier.size(17.dp),
                            tint = VipAmber,
                        )
                        Spacer(Modifier.width(6.dp))
                        Text(
                            stringResource(R.string.hint_format, hint),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                    // Dismissing only calls clearHint. The banner goes away once the view model
                    // publishes a state whose hintText is null or blank.
                    IconButton(
                        onClick = { viewModel.clearHint() },
                        modifier = Modifier.size(28.dp),
                    ) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }
            }
        }

        // Locale picks which of the two parallel notation lists is shown. Both come from the same
        // state, so switching language needs no recompute here.
        val useChinese = viewModel.isChineseLocale()
        val notations = if (useChinese) state.notationsZh else state.notationsEn
        // An empty list, such as a fresh game, hides the strip instead of drawing an empty scroll
        // row.
        if (notations.isNotEmpty()) {
            RecentMovesStrip(notations as List<String>)
        }

        // Copied to a local so the null check smart-casts to Int for the comparison and the format
        // argument.
        val freeCount = state.trialRemaining
        // Shown only to non-VIP players with a known, positive count. A null count or a count of 0
        // hides the banner.
        if (!state.isVip && freeCount != null && freeCount > 0) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                color = VipAmber.copy(alpha = 0.12f),
                border = BorderStroke(1.dp, VipAmber.copy(alpha = 0.35f)),
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            Icons.Default.Star,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = VipAmber,
                        )
                        Spacer(Modifier.width(6.dp))
                        Text(
                            stringResource(R.string.free_uses_left, freeCount),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                    // The chip opens the VIP page directly. It is not passed through vipFunction.
                    Surface(
                        onClick = { AGPageUtils.openVip(activity) },
                        shape = RoundedCornerShape(6.dp),
                        color = VipAmber.copy(alpha = 0.16f),
                    ) {
                        Text(
                            stringResource(R.string.open_vip),
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                            color = VipAmber,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
            }
        }

        // The result card appears for any status other than PLAYING. GameResultCard turns every
        // non-win status into the draw title.
        if (state.status != GameStatus.PLAYING) {
            GameResultCard(
                state.status,
                state.moveHistory.size,
                onNewGame = { viewModel.restartGame() },
                onExportRecord = {
                    AGVipUtils.vipFunction(activity, 500, activity.getString(R.string.vip_feature_record_export)) {
                        // Like the export sheet further down, a size of 0 counts as a failure.
                        viewModel.exportGameRecord { result: RecordExportResult ->
                            if (result.size > 0L) {
                                ToastHelper.showText(
                                    activity.getString(R.string.record_exported, result.name, result.size)
                                )
                            } else {
                                ToastHelper.showText(activity.getString(R.string.record_export_failed))
                            }
                        }
                    }
                },
                onSaveImage = {
                    AGVipUtils.vipFunction(activity, 500, activity.getString(R.string.vip_feature_image_export)) {
                        // A null result, or a size of 0 bytes, counts as a failed save. Any
                        // positive size is shown in whole kilobytes.
                        viewModel.exportBoardImage { result: ImageSaveResult? ->
                            if (result != null && result.sizeBytes > 0L) {
                                // Integer division rounds down, and maxOf keeps small files from
                                // showing 0. For example, 700 bytes gives 700 / 1024 = 0, so 1 KB
                                // is shown. 5000 bytes gives 4 KB.
                                ToastHelper.showText(
                                    activity.getString(R.string.image_saved_kb, maxOf(1L, result.sizeBytes / 1024L))
                                )
                            } else {
                                ToastHelper.showText(activity.getString(R.string.image_save_failed))
                            }
                        }
                    }
                },
                onInvite = { AGPageUtils.openInvite(activity) },
            )
        }

        // Hint and export are drawn as locked for non-VIP players, but every dock callback still
        // runs. The gating happens inside the callbacks.
        ActionDockRow(
            isVipUnlocked = state.isVip,
            onNewGame = {
                if (state.status == GameStatus.PLAYING && state.moveHistory.isNotEmpty()) {
                    // Asks for confirmation only when a game in progress has at least one move, so
                    // no real progress is lost without asking. The restart runs from the OK
                    // listener.
                    MessageDialog.show(
                        activity.getString(R.string.restart_title),
                        activity.getString(R.string.restart_message),
                        activity.getString(R.string.confirm),
                        activity.getString(R.string.cancel),
                    ).setOkButton { _: MessageDialog, _: View ->
                        viewModel.restartGame()
                        false
                    }
                } else {
                    // A finished game, or one with no moves yet, restarts at once with no dialog.
                    viewModel.restartGame()
                }
            },
            onUndo = {
                when (viewModel.undo()) {
                    // The `when` covers all three UndoResult values shown here. A successful undo
                    // shows nothing, and the other two outcomes each show their own toast.
                    UndoResult.UNDONE -> Unit
                    UndoResult.GAME_ENDED -> ToastHelper.showResource(R.string.undo_game_over)
                    UndoResult.NO_MOVES -> ToastHelper.showResource(R.string.undo_no_moves)
                }
            },
            onHint = {
                if (state.status != GameStatus.PLAYING) {
                    // Checks run in order. A finished game is rejected first, then a running AI
                    // search. Only then is the gated hint request made.
                    ToastHelper.showResource(R.string.hint_unavailable)
                } else if (state.isAiThinking) {
                    ToastHelper.showResource(R.string.wait_for_ai)
                } else {
                    // Uses 300, while the export and Pro-level gates in this file use 500.
                    AGVipUtils.vipFunction(activity, 300, activity.getString(R.string.vip_feature_hint)) {
                        // The callback only reports failure. A null or blank result shows the
                        // unavailable toast, and any other text is shown by the hint banner once
                        // it reaches hintText.
                        viewModel.requestHint { hintResult: String? ->
                            if (hintResult == null || hintResult.isBlank()) {
                                ToastHelper.showResource(R.string.hint_unavailable)
                            }
                        }
                    }
                }
            },
            onFlip = { viewModel.flipBoard() },
            onExport = { showExportSheet = true },
        )

        // Extra space under the dock so the last row does not sit flush with the bottom of the
        // scroll area.
        Spacer(Modifier.height(6.dp))
    }

    // Composed outside the Column, so the sheet is not part of the scrolling content. On confirm,
    // the flag is cleared first, then startNewGame runs, then savePreferences.
    if (showModeSheet) {
        ModeAndDifficultySheet(
            activity,
            state.isVip,
            state.gameMode,
            state.difficultyId,
            onDismiss = { showModeSheet = false },
            onConfirm = { mode, levelId ->
                showModeSheet = false
                viewModel.startNewGame(mode, levelId)
                viewModel.savePreferences()
            },
        )
    }

    // Each option clears the flag before starting its gated export, so the sheet closes whatever
    // the gate or export does next.
    if (showExportSheet) {
        ExportFormatBottomSheet(
            isVipUnlocked = state.isVip,
            onDismiss = { showExportSheet = false },
            onExportImage = {
                showExportSheet = false
                AGVipUtils.vipFunction(activity, 500, activity.getString(R.string.vip_feature_image_export)) {
                    // Same outcome handling as the result card's image save: null or zero bytes
                    // means failure, and otherwise the size is shown in kilobytes with a floor of
                    // 1.
                    viewModel.exportBoardImage { result: ImageSaveResult? ->
                        if (result != null && result.sizeBytes > 0L) {
                            ToastHelper.showText(
                                activity.getString(R.string.image_saved_kb, maxOf(1L, result.sizeBytes / 1024L))
                            )
                        } else {
                            ToastHelper.showText(activity.getString(R.string.image_save_failed))
                        }
                    }
                }
            },
            onExportRecord = {
                showExportSheet = false
                AGVipUtils.vipFunction(activity, 500, activity.getString(R.string.vip_feature_record_export)) {
                    viewModel.exportGameRecord { result: RecordExportResult ->
                        if (result.size > 0L) {
                            // Only reached when the record size is greater than 0. A size of 0
                            // shows the failure toast instead of a file name.
                            ToastHelper.showText(
                                activity.getString(R.string.record_exported, result.name, result.size)
                            )
                        } else {
                            ToastHelper.showText(activity.getString(R.string.record_export_failed))
                        }
                    }
                }
            },
        )
    }
}

/**
 * Header card with turn and status on top and the evaluation bar below. The right-hand button
 * shows the puzzle title or the mode label, and it opens the mode/difficulty sheet through
 * onPuzzleClick.
 */
@Composable
private fun EvalAndStatusCard(
    state: ChessUiState,
    label: String,
    onPuzzleClick: () -> Unit,
) {
    val accentColor = adaptiveRedAccent()
    // Keyed on puzzleId, so the catalog lookup runs again only when the puzzle changes. A null
    // result means ordinary play, and the caller's label is shown instead.
    val puzzle: EndgamePuzzle? = remember(state.activeEndgameId) { EndgameCatalog.findById(state.activeEndgameId) }
    // Map the clamped engine score onto the red share of the eval bar
    val redFraction = ((state.evalScoreCp.coerceIn(-1200, 1200) + 1200f) / 2400f).coerceIn(0.08f, 0.92f)

    // The card background is surfaceVariant at 55% alpha, so the status row stays readable on both
    // light and dark themes.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f)
        ),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 9.dp),
            verticalArrangement = Arrangement.spacedBy(7.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Side 1 is treated as Red here. Any other value shows the black turn text and
                    // an onSurface-colored dot.
                    val isRedTurn = state.turn == 1
                    Box(
                        Modifier
                            .size(10.dp)
                            .clip(CircleShape)
                            .background(if (isRedTurn) accentColor else MaterialTheme.colorScheme.onSurface)
                    )
                    // While the AI is thinking, that text replaces the whose-turn text, and the
                    // small spinner below appears as well.
                    val statusText = if (state.isAiThinking) {
                        stringResource(R.string.status_ai_thinking)
                    } else if (isRedTurn) {
                        stringResource(R.string.status_red_to_move)
                    } else {
                        stringResource(R.string.status_black_to_move)
                    }
                    Text(
                        statusText,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    if (state.isAiThinking) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(14.dp),
                            strokeWidth = 2.dp,
                        )
                    }
                    // A negative checkSquare means no check. The badge is also hidden once the
                    // game has ended, even if a check square is still set.
                    if (state.checkKingRow >= 0 && state.status == GameStatus.PLAYING) {
                        Surface(
                            shape = RoundedCornerShape(6.dp),
                            color = Color(0xFFC62828),
                        ) {
                            Text(
                                stringResource(R.string.in_check),
                                modifier = Modifier.padding(horizontal = 6.dp, vertical = 1.dp),
                                color = Color.White,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                    // The count is the length of moveHistory, so every half-move adds one.
                    Text(
                        stringResource(R.string.move_count, state.moveHistory.size),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                // Fixed 32dp height with no vertical padding keeps the button in line with the
                // single-line status row.
                OutlinedButton(
                    onClick = onPuzzleClick,
                    modifier = Modifier.height(32.dp),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                ) {
                    Icon(Icons.Default.Extension, contentDescription = null, modifier = Modifier.size(14.dp))
                    Spacer(Modifier.width(4.dp))
                    // An active puzzle's title resource takes priority over the mode label.
                    val title = if (puzzle != null) stringResource(puzzle.titleRes) else label
                    Text(
                        title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    stringResource(R.string.eval_red_label),
                    color = accentColor,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelSmall,
                )
                // Red fills from the left and black from the right. The two weights always sum to
                // 1.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(7.dp)
                        .clip(RoundedCornerShape(4.dp))
                ) {
                    // Worked example: an evalScore of 600 gives (600 + 1200) / 2400 = 0.75 red. A
                    // score of 2000 is clamped to 1200, which gives 1.0 and then the 0.92 cap. A
                    // score of -5000 gives 0.0 and then the 0.08 floor. The floor and cap keep
                    // both weights above zero, which Compose requires, so both colors are always
                    // visible.
                    Box(
                        Modifier
                            .weight(redFraction)
                            .fillMaxSize()
                            .background(accentColor)
                    )
                    Box(
                        Modifier
                            .weight(1f - redFraction)
                            .fillMaxSize()
                            .background(Color(0xFF4B5563))
                    )
                }
                Text(
                    stringResource(R.string.eval_black_label),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

/**
 * Shows at most the last 10 notations in a horizontally scrolling row. Each one is numbered by its
 * place in the full move list, not its place in the strip.
 */
@Composable
private fun RecentMovesStrip(notations: List<String>) {
    val accentColor = adaptiveRedAccent()
    // Keyed on the list instance, so numbering is recomputed only when a new notation list
    // arrives.
    val numbered = remember(notations) {
        // Worked example: with 23 notations, start is 13 and the chips read 14 to 23. With 4
        // notations, start is 0 and the chips read 1 to 4.
        val start = maxOf(0, notations.size - 10)
        notations.subList(start, notations.size).mapIndexed { index, notation ->
            (index + start + 1) to notation
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        for ((number, notation) in numbered) {
            // Odd numbers get the red accent and even numbers the neutral style, with move 1 taken
            // as Red's.
            val isRedMove = number % 2 == 1
            Surface(
                shape = RoundedCornerShape(8.dp),
                color = if (isRedMove) accentColor.copy(alpha = 0.16f) else MaterialTheme.colorScheme.surfaceVariant,
            ) {
                // Printed as the number and notation joined by a dot with no space, for example
                // "14." followed by the move text.
                Text(
                    "$number.$notation",
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    color = if (isRedMove) accentColor else MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}

/**
 * End-of-game panel with a result title, the move count, and buttons for a new game, record
 * export, image save and invite. It only forwards clicks to the callbacks it is given.
 */
@Composable
private fun GameResultCard(
    status: GameStatus,
    moveCount: Int,
    onNewGame: () -> Unit,
    onExportRecord: () -> Unit,
    onSaveImage: () -> Unit,
    onInvite: () -> Unit,
) {
    // Only the two win statuses have their own titles. Every other status reaches the draw title.
    val titleRes = when (status) {
        GameStatus.RED_WIN -> R.string.result_red_win
        GameStatus.BLACK_WIN -> R.string.result_black_win
        else -> R.string.result_draw
    }
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
        border = BorderStroke(1.dp, VipAmber.copy(alpha = 0.45f)),
    ) {
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(titleRes),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    stringResource(R.string.result_move_count, moveCount),
                    color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.8f),
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // New game and record export share one row equally. Image save takes its own
                // full-width row beneath them.
                Button(
                    onClick = onNewGame,
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp),
                ) {
                    Text(stringResource(R.string.action_new_game))
                }
                FilledTonalButton(
                    onClick = onExportRecord,
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp),
                ) {
                    Text(stringResource(R.string.export_record_title))
                }
            }
            OutlinedButton(
                onClick = onSaveImage,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.export_image_title))
            }
            // The invite row uses clickable on a plain Surface, not a Button, so it keeps the
            // amber banner look.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onInvite),
                shape = RoundedCornerShape(10.dp),
                color = VipAmber.copy(alpha = 0.15f),
            ) {
                Text(
                    stringResource(R.string.invite_friends),
                    modifier = Modifier.padding(10.dp),
                    color = VipAmber,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}

/**
 * Five equal-width dock buttons. Only hint and export get the locked style, and only for non-VIP
 * players.
 */
@Composable
private fun ActionDockRow(
    isVipUnlocked: Boolean,
    onNewGame: () -> Unit,
    onUndo: () -> Unit,
    onHint: () -> Unit,
    onFlip: () -> Unit,
    onExport: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The positional arguments are icon, label, locked flag, click handler and modifier. The
        // shared weight(1f) gives each button a fifth of the row after spacing.
        DockActionButton(
            Icons.Default.Refresh,
            stringResource(R.string.action_new_game),
            false,
            onNewGame,
            Modifier.weight(1f),
        )
        DockActionButton(
            Icons.AutoMirrored.Filled.Undo,
            stringResource(R.string.action_undo),
            false,
            onUndo,
            Modifier.weight(1f),
        )
        // Locked styling follows the VIP flag only. The click still reaches onHint, which applies
        // its own game-status and gate checks.
        DockActionButton(
            Icons.Default.Lightbulb,
            stringResource(R.string.action_hint),
            !isVipUnlocked,
            onHint,
            Modifier.weight(1f),
        )
        DockActionButton(
            Icons.Default.SwapVert,
            stringResource(R.string.action_flip),
            false,
            onFlip,
            Modifier.weight(1f),
        )
        // The export button only opens the format sheet. Gating happens when an option in the
        // sheet is chosen.
        DockActionButton(
            Icons.Default.Share,
            stringResource(R.string.action_export),
            !isVipUnlocked,
            onExport,
            Modifier.weight(1f),
        )
    }
}

/**
 * Square-ish tile with an icon over a one-line label. When lockedAction is true it adds an amber
 * border, an amber icon and a lock tab in the top-right corner. The click is never blocked.
 */
@Composable
private fun DockActionButton(
    icon: ImageVector,
    label: String,
    lockedAction: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Fixed 64dp height keeps every tile in the dock the same size, whether its label is short or
    // long.
    Surface(
        onClick = onClick,
        modifier = modifier.height(64.dp),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.72f),
        border = if (lockedAction) BorderStroke(1.dp, VipAmber.copy(alpha = 0.45f)) else null,
    ) {
        Box(Modifier.fillMaxSize()) {
            // Top padding grows from 4dp to 8dp on locked tiles, so the icon sits below the lock
            // tab drawn in the corner.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = if (lockedAction) 8.dp else 4.dp, bottom = 4.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The label doubles as the icon's content description, so screen readers announce
                // the action even though the Text repeats it.
                Icon(
                    icon,
                    contentDescription = label,
                    modifier = Modifier.size(19.dp),
                    tint = if (lockedAction) VipAmber else MaterialTheme.colorScheme.onSurface,
                )
                Spacer(Modifier.height(3.dp))
                Text(
                    label,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            // Drawn last inside the Box, so the lock tab sits on top of the centered column. Its
            // rounded top-end corner (10dp) fits inside the tile's 12dp corner.
            if (lockedAction) {
                Surface(
                    modifier = Modifier.align(Alignment.TopEnd),
                    shape = RoundedCornerShape(topEnd = 10.dp, bottomStart = 6.dp),
                    color = VipAmber,
                ) {
                    Icon(
                        Icons.Default.Lock,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 4.dp, vertical = 1.dp)
                            .size(10.dp),
                        tint = Color.White,
                    )
                }
            }
        }
    }
}

/**
 * Sheet that offers image export or record export. skipPartiallyExpanded makes it open fully at
 * once. Each card shows the VIP badge only for non-VIP players and passes the click straight to
 * its callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExportFormatBottomSheet(
    isVipUnlocked: Boolean,
    onDismiss: () -> Unit,
    onExportImage: () -> Unit,
    onExportRecord: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                stringResource(R.string.export_sheet_title),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                stringResource(R.string.export_sheet_subtitle),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // The badge argument is null for VIP players, which tells ExportOptionCard to leave
            // the chip out entirely.
            ExportOptionCard(
                Icons.Default.Image,
                stringResource(R.string.export_image_title),
                stringResource(R.string.export_image_desc),
                if (isVipUnlocked) null else stringResource(R.string.vip_badge),
                onExportImage,
            )
            ExportOptionCard(
                Icons.Default.Description,
                stringResource(R.string.export_record_title),
                stringResource(R.string.export_record_desc),
                if (isVipUnlocked) null else stringResource(R.string.vip_badge),
                onExportRecord,
            )
            // Cancel uses the same onDismiss as a swipe or scrim tap, so every way out clears the
            // same flag.
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.cancel))
            }
        }
    }
}

/**
 * One clickable export row: an amber icon tile, a bold title with an optional badge chip, and a
 * subtitle. The whole Surface is the click target.
 */
@Composable
private fun ExportOptionCard(
    icon: ImageVector,
    title: String,
    subtitle: String,
    badge: String?,
    onClick: () -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f),
        border = BorderStroke(1.dp, VipAmber.copy(alpha = 0.45f)),
    ) {
        Row(
            modifier = Modifier.padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Fixed 42dp tile with the icon centered at 22dp, so both export rows line up whatever
            // their text length.
            Surface(
                modifier = Modifier.size(42.dp),
                shape = RoundedCornerShape(10.dp),
                color = VipAmber.copy(alpha = 0.16f),
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Icon(
                        icon,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = VipAmber,
                    )
                }
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        title,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // A null badge leaves out the chip and its spacing. Any non-null string, even
                    // an empty one, draws it.
                    if (badge != null) {
                        Surface(
                            shape = RoundedCornerShape(5.dp),
                            color = VipAmber,
                        ) {
                            Text(
                                badge,
                                modifier = Modifier.padding(horizontal = 6.dp, vertical = 1.dp),
                                color = Color.White,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                }
                Text(
                    subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Lets the player choose a mode and, for AI modes, a difficulty level, then confirms. Selections
 * are remembered only while the sheet is in composition, so each opening starts from the current
 * game. Confirming a Pro level without VIP goes through the gate and calls onConfirm only from
 * inside its block.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ModeAndDifficultySheet(
    activity: FragmentActivity,
    isVipUnlocked: Boolean,
    initialMode: GameMode,
    initialLevelId: Int,
    onDismiss: () -> Unit,
    onConfirm: (GameMode, Int) -> Unit,
) {
    // Opens fully expanded, which suits the potentially long, scrollable level list.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // PVP and AI_BLACK carry over as they are. Any other GameMode value starts the sheet on
    // AI_RED, so the selection is always one of the three chips.
    var selectedMode by remember {
        mutableStateOf(
            when (initialMode) {
                GameMode.PVP -> GameMode.PVP
                GameMode.AI_BLACK -> GameMode.AI_BLACK
                else -> GameMode.AI_RED
            }
        )
    }
    // Starts from the current level id and is kept even when PVP is chosen, so switching back to
    // an AI mode restores the earlier pick.
    var selectedLevelId by remember { mutableIntStateOf(initialLevelId) }
    // Recomputed on every recomposition, so tapping a level updates requiresVip, the button color
    // and the button text together.
    val selectedLevel = GameConfig.difficultyLevelOf(selectedLevelId)
    // True only for an AI mode with a Pro level and no VIP. PVP never needs the gate, whichever
    // level id is still selected.
    val requiresVip = selectedMode != GameMode.PVP && selectedLevel.isPro && !isVipUnlocked

    // onDismissRequest only clears the caller's flag. Nothing picked here reaches the game unless
    // the confirm button calls onConfirm.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                stringResource(R.string.mode_sheet_title),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Fixed order of the three mode chips. Each chip sets selectedMode, and the chip
                // matching it is filled with the primary color.
                for ((mode, labelRes) in listOf(
                    GameMode.AI_RED to R.string.mode_ai_red,
                    GameMode.AI_BLACK to R.string.mode_ai_black,
                    GameMode.PVP to R.string.mode_pvp,
                )) {
                    val selected = selectedMode == mode
                    Surface(
                        onClick = { selectedMode = mode },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(10.dp),
                        color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant,
                    ) {
                        Box(
                            modifier = Modifier.padding(vertical = 10.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                stringResource(labelRes),
                                color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                                fontWeight = FontWeight.SemiBold,
                                maxLines = 1,
                                style = MaterialTheme.typography.labelLarge,
                            )
                        }
                    }
                }
            }
            // The level list is hidden in PVP. selectedLevelId is still passed to onConfirm in
            // that mode.
            if (selectedMode != GameMode.PVP) {
                // Levels are matched by id. The selected one gets a tinted fill and a thicker
                // primary-colored border.
                for (level in GameConfig.difficultyLevels()) {
                    val selected = level.id == selectedLevelId
                    Surface(
                        onClick = { selectedLevelId = level.id },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        color = if (selected) {
                            MaterialTheme.colorScheme.primary.copy(alpha = 0.14f)
                        } else {
                            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f)
                        },
                        border = BorderStroke(
                            if (selected) 1.8.dp else 1.dp,
                            if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
                        ),
                    ) {
                        DifficultyItem(level, isVipUnlocked)
                    }
                }
            }
            // Amber marks the confirm button as a gated action. Otherwise it uses the theme's
            // default button colors.
            val buttonColors = if (requiresVip) {
                ButtonDefaults.buttonColors(containerColor = VipAmber, contentColor = Color.White)
            } else {
                ButtonDefaults.buttonColors()
            }
            Button(
                onClick = {
                    if (!requiresVip) {
                        onConfirm(selectedMode, selectedLevelId)
                    } else {
                        // Without VIP, the mode-applied toast and onConfirm both run only inside
                        // the gate's block. If that block never runs, the sheet stays open with
                        // the same selections.
                        AGVipUtils.vipFunction(activity, 500, activity.getString(R.string.vip_feature_pro_level)) {
                            ToastHelper.showResource(R.string.mode_applied)
                            onConfirm(selectedMode, selectedLevelId)
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                colors = buttonColors,
            ) {
                // PVP text takes priority. requiresVip is always false in PVP, so the unlock text
                // can only appear for an AI mode.
                val confirmText = if (selectedMode == GameMode.PVP) {
                    stringResource(R.string.confirm_pvp)
                } else if (requiresVip) {
                    stringResource(R.string.unlock_pro_level)
                } else {
                    stringResource(R.string.confirm_ai)
                }
                Text(confirmText, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * One level row showing the level id and name, a Pro badge when the level is Pro and the player is
 * not VIP, and the level description. Selection styling comes from the surrounding Surface.
 */
@Composable
private fun DifficultyItem(
    level: AiDifficultyLevel,
    isVipUnlocked: Boolean,
) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Joined as "Lv.", the numeric id, a middle dot between spaces, then the localized
                // name, for example "Lv.3 · " followed by the name.
                Text(
                    "Lv." + level.id + " \u00b7 " + stringResource(level.nameRes),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall,
                )
                // VIP players never see the badge, matching requiresVip, which ignores Pro status
                // once VIP is unlocked.
                if (level.isPro && !isVipUnlocked) {
                    Spacer(Modifier.width(6.dp))
                    Surface(
                        shape = RoundedCornerShape(5.dp),
                        color = VipAmber,
                    ) {
                        Text(
                            stringResource(R.string.pro_badge),
                            modifier = Modifier.padding(horizontal = 6.dp, vertical = 1.dp),
                            color = Color.White,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
            Text(
                stringResource(level.descRes),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
