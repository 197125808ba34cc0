/*
 * Renders the endgame puzzle tab: a progress header, a row of tier filter chips, a lazy list of
 * puzzle cards and, once a card is tapped, a bottom sheet previewing that puzzle's board.
 * EndgameTabScreen holds only two pieces of local state, the active tier filter and the selected
 * puzzle. The filter narrows EndgameCatalog.puzzles, and a row tap stores a puzzle, which makes
 * the sheet appear. The rows and the sheet compute unlock status with the same rule over
 * ChessUiState, and the sheet's button either hands the puzzle straight to onUnlocked or first
 * passes through AGVipUtils.vipFunction. The two private colors near the end are shared by all
 * three composables.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.norbelia.chinese.chess.model.ChessSkinTheme
import com.norbelia.chinese.chess.model.EndgamePuzzle
import com.norbelia.chinese.chess.model.EndgameTier
import com.norbelia.total.utils.AGVipUtils
import com.norbelia.chinese.chess.R
import androidx.compose.runtime.currentComposer

/**
 * Unlock and VIP facts all come from s, so rows and the sheet update whenever the caller supplies
 * a new ChessUiState; the filter and the selection are the only state held here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EndgameTabScreen(
    activity: FragmentActivity,
    s: ChessUiState,
    viewModel: ChessViewModel,
    onUnlocked: (EndgamePuzzle) -> Unit,
) {

    // Plain remember keeps these across recompositions but not across activity recreation, so a
    // rotation resets the filter to All and closes any open sheet.
    var tierFilter by remember { mutableStateOf<EndgameTier?>(null) }
    var selected by remember { mutableStateOf<EndgamePuzzle?>(null) }

    // Recomputed only when s.activeSkinId changes; the sheet below reuses this theme for its board
    // preview.
    val skinTheme = remember(s.activeSkinId) { GameConfig.skinTheme(s.activeSkinId) }
    // Keyed only on tierFilter, so the list is rebuilt when a chip changes it. With null every
    // catalog puzzle passes; otherwise only puzzles whose tier equals the filter remain, still in
    // catalog order.
    val filtered = remember(tierFilter) {
        if (tierFilter == null) EndgameCatalog.puzzles
        else EndgameCatalog.puzzles.filter { it.tier == tierFilter }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp)
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            shape = RoundedCornerShape(14.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f)
            ),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column {
                    Text(
                        text = stringResource(id = R.string.endgame_header),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // Solved puzzles out of the whole catalog, not just the filtered tier
                    Text(
                        text = stringResource(
                            R.string.endgame_progress,
                            s.clearedEndgames.size,
                            EndgameCatalog.puzzles.size,
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // Decorative star badge; its null contentDescription keeps screen readers from
                // announcing it.
                Surface(
                    shape = RoundedCornerShape(20.dp),
                    color = highlightColor.copy(alpha = 0.14f),
                ) {
                    Icon(
                        imageVector = Icons.Filled.Star,
                        contentDescription = null,
                        modifier = Modifier.padding(8.dp),
                        tint = highlightColor,
                    )
                }
            }
        }

        // 分层过滤
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each chip sets the filter to its own tier. Tapping the chip that is already selected
            // assigns the same value again, so a tier filter is cleared only through the All chip.
            FilterChip(selected = tierFilter == null, onClick = { tierFilter = null }, label = { Text("All") })
            FilterChip(selected = tierFilter == EndgameTier.BEGINNER, onClick = { tierFilter = EndgameTier.BEGINNER }, label = { Text("Beginner") })
            FilterChip(selected = tierFilter == EndgameTier.TACTICAL, onClick = { tierFilter = EndgameTier.TACTICAL }, label = { Text("Tactical") })
            FilterChip(selected = tierFilter == EndgameTier.CLASSIC, onClick = { tierFilter = EndgameTier.CLASSIC }, label = { Text("Classic") })
        }

        // weight(1f) gives the list all the height left below the header card and the chip row, so
        // it scrolls within the screen instead of pushing past it.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Items are keyed by puzzle id, so ids must be unique across the catalog: Compose lazy
            // lists reject duplicate keys, and a stable key keeps row state tied to its puzzle
            // when the filter changes.
            items(
                items = filtered,
                key = { it.id },
            ) { puzzle ->
                val isVisiblePuzzle = puzzle.id in s.clearedEndgames
                // A puzzle counts as open when it is not pro, the user is VIP, or its id is in
                // unlockedEndgames. For example, a pro puzzle seen by a non-VIP user whose id is
                // absent from that set comes out locked and shows the lock badge.
                val isUnlocked = !puzzle.isPro || s.isVip || puzzle.id in s.unlockedEndgames
                // Remembered per puzzle so each row keeps the same lambda instance across
                // recompositions; it only records the selection, and the sheet below reacts to
                // that.
                val onClickPuzzle = remember(puzzle) {
                    {
                        selected = puzzle
                    }
                }
                // isVisiblePuzzle is membership of the puzzle id in clearedEndgames, computed just
                // above; in the row it drives the green border, the badge colors and the
                // check-mark label.
                EndgameRowCard(
                    puzzle = puzzle,
                    isVisiblePuzzle = isVisiblePuzzle,
                    isUnlocked = isUnlocked,
                    onClick = onClickPuzzle,
                )
            }
        }
    }

    // The sheet exists only while selected is non-null. Unlock status is evaluated again here
    // against the current state, so it stays correct if s changes while the sheet is open.
    selected?.let { p ->
        val isUnlocked = !p.isPro || s.isVip || p.id in s.unlockedEndgames
        val uiSkin = skinTheme
        // The FEN is parsed into the IntArray that ChessBoardCanvas draws, and the result is
        // reused until the selected puzzle's fen changes.
        val uiBoard = remember(p.fen) { FenPosition.fromFen(p.fen).board }
        // skipPartiallyExpanded = true opens the sheet fully expanded, with no half-height stop,
        // so the whole preview and its button are visible at once.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        // Dismissing the sheet clears selected, which drops this whole block from the next
        // composition.
        ModalBottomSheet(
            onDismissRequest = { selected = null },
            sheetState = sheetState,
        ) {
            BoardPreviewCard(
                puzzle = p,
                board = uiBoard,
                skin = uiSkin,
                isUnlocked = isUnlocked,
                onUnlock = {
                    if (isUnlocked) {
                        // The selection is cleared before onUnlocked runs, so the sheet is already
                        // closing when the caller reacts to the puzzle.
                        selected = null
                        onUnlocked(p)
                    } else {
                        // A locked puzzle's action goes through vipFunction with the activity and
                        // the vip_required message. The block handed to it records the puzzle as
                        // unlocked, shows the unlocked toast, and then repeats the open path
                        // of clearing the selection and calling onUnlocked.
                        AGVipUtils.vipFunction(activity, 300, activity.getString(R.string.vip_required)) {
                            viewModel.unlockEndgame(p.id)
                            ToastHelper.showResource(R.string.unlocked)
                            selected = null
                            onUnlocked(p)
                        }
                    }
                },
            )
        }
    }
}

/**
 * Draws one list row: a number badge, title with tier tag and description, and a right-hand status
 * column. Its clicks are handled entirely by the onClick passed in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EndgameRowCard(
    puzzle: EndgamePuzzle,
    isVisiblePuzzle: Boolean,
    isUnlocked: Boolean,
    onClick: () -> Unit,
) {
    // Used as an expression, this when must cover every EndgameTier, so adding a tier fails to
    // compile until it gets a label here.
    val tierText = when (puzzle.tier) {
        EndgameTier.BEGINNER -> R.string.tier_beginner
        EndgameTier.TACTICAL -> R.string.tier_tactical
        EndgameTier.CLASSIC -> R.string.tier_classic
    }

    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.48f)
        ),
        border = if (isVisiblePuzzle) {
            // Only puzzles whose id is in clearedEndgames get the translucent green outline; all
            // other rows have no border.
            BorderStroke(1.dp, highlightColor.copy(alpha = 0.5f))
        } else null,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 11.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The badge background follows a fixed priority: green tint for a puzzle in
            // clearedEndgames, amber tint for pro, otherwise the theme's primary container. The
            // number's text color below follows the same order.
            Surface(
                modifier = Modifier.size(44.dp),
                shape = RoundedCornerShape(10.dp),
                color = if (isVisiblePuzzle) {
                    highlightColor.copy(alpha = 0.16f)
                } else {
                    if (puzzle.isPro) {
                        proColor.copy(alpha = 0.16f)
                    } else {
                        MaterialTheme.colorScheme.primaryContainer
                    }
                },
            ) {
                Box(contentAlignment = Alignment.Center) {
                    // Zero-pads the order to at least two digits: order 7 shows "07", 12 shows
                    // "12", and 123 stays "123".
                    Text(
                        String.format("%02d", puzzle.order),
                        color = if (isVisiblePuzzle) {
                            highlightColor
                        } else {
                            if (puzzle.isPro) {
                                proColor
                            } else {
                                MaterialTheme.colorScheme.onPrimaryContainer
                            }
                        },
                        fontWeight = FontWeight.ExtraBold,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }
            // weight(1f) lets the text column take the width left between the badge and the status
            // column; the single-line ellipsis settings keep long titles and descriptions from
            // wrapping.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        stringResource(puzzle.titleRes),
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    Surface(
                        shape = RoundedCornerShape(5.dp),
                        color = MaterialTheme.colorScheme.secondaryContainer,
                    ) {
                        Text(
                            stringResource(tierText),
                            modifier = Modifier.padding(horizontal = 5.dp, vertical = 1.dp),
                            fontSize = 10.sp,
                        )
                    }
                }
                Text(
                    stringResource(puzzle.descRes),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Right-hand column: one status element, then the par-move count, which is always
            // shown.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.End,
            ) {
                // Only one status shows, chosen in this order: the check mark for a puzzle in
                // clearedEndgames, then the lock badge for a locked puzzle, otherwise a Pro or Free
                // tag.
                if (isVisiblePuzzle) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            imageVector = Icons.Filled.CheckCircle,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = highlightColor,
                        )
                        Spacer(Modifier.width(3.dp))
                        Text(
                            stringResource(R.string.selected),
                            color = highlightColor,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                } else if (!isUnlocked) {
                    // Reached only when the puzzle is not in clearedEndgames and the unlock rule
                    // failed.
                    Surface(
                        shape = RoundedCornerShape(6.dp),
                        color = proColor,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Lock,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(horizontal = 7.dp, vertical = 2.dp)
                                .size(12.dp),
                            tint = Color.White,
                        )
                    }
                } else {
                    // Open puzzles still show whether they are pro; a pro puzzle opened through
                    // VIP or unlockedEndgames reads Pro here.
                    Surface(
                        shape = RoundedCornerShape(6.dp),
                        color = highlightColor.copy(alpha = 0.14f),
                    ) {
                        Text(
                            stringResource(if (puzzle.isPro) R.string.pro else R.string.free),
                            modifier = Modifier.padding(horizontal = 7.dp, vertical = 2.dp),
                            color = highlightColor,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
                Text(
                    stringResource(R.string.par_moves, puzzle.parMoves),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

/**
 * Amber for pro and locked markers, green for highlights; shared by the header, rows and preview.
 */
private val proColor = Color(0xFFD97706)
private val highlightColor = Color(0xFF15803D)

/**
 * Body of the bottom sheet: title, description, par moves, board and one action button. It only
 * reports clicks through onUnlock, and the caller decides what happens.
 */
@Composable
private fun BoardPreviewCard(
    puzzle: EndgamePuzzle,
    board: IntArray,
    skin: ChessSkinTheme,
    isUnlocked: Boolean,
    onUnlock: () -> Unit,
) {
    // verticalScroll comes before the padding modifiers, so the padding sits inside the scrolling
    // content and the button can scroll clear of the sheet's bottom edge on short screens.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // Combines order and title, for example "#7 · " followed by the title text; unlike
                // the list badge, the order here is not zero-padded.
                Text(
                    text = "#${puzzle.order} · ${stringResource(puzzle.titleRes)}",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    stringResource(puzzle.descRes),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Surface(
                shape = RoundedCornerShape(8.dp),
                color = MaterialTheme.colorScheme.secondaryContainer,
            ) {
                Text(
                    text = stringResource(R.string.par_moves, puzzle.parMoves),
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        // Always drawn unflipped, whatever orientation the current game uses.
        ChessBoardRenderer.chessBoardCanvasImpl(
            board,
            skin,
            BoardState(0, 0, null, null, null, 0, 0, false, false, false, 1023 - 128, null),
            false, Modifier, null, currentComposer, 0, 0
        )
        Text(
            stringResource(R.string.board_label),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
        // The button is clickable in both states; only its colors, icon and label change, while
        // onUnlock's caller chooses between opening directly and the VIP path.
        Button(
            onClick = onUnlock,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            colors = if (isUnlocked) {
                ButtonDefaults.buttonColors()
            } else {
                ButtonDefaults.buttonColors(containerColor = proColor, contentColor = Color.White)
            },
        ) {
            // An open lock marks a puzzle that can be played now; a closed lock, on the amber
            // button, marks one that needs the pro path.
            val icon = if (isUnlocked) Icons.Filled.LockOpen else Icons.Filled.Lock
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = if (isUnlocked) stringResource(R.string.unlocked_label) else stringResource(R.string.pro_label),
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
