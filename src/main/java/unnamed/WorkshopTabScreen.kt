/*
 * Builds a four-part workshop screen for the chess app: a row of tab buttons switches between skin
 * selection, game replay and export, a position editor, and a rules list. Every sub-tab reads the
 * shared ChessUiState passed down by the caller. User intents go to ChessViewModel through the
 * small private helpers at the bottom, so the composables only draw state and never change it
 * themselves. Paid features (locked skins, export, backup, engine analysis) first pass through
 * AGVipUtils.vipFunction, and the real work runs only in its callback. Results and errors appear
 * as toasts or DialogX message dialogs, and a validated editor position leaves the screen as a FEN
 * string through onAction.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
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
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.norbelia.chinese.chess.model.AiAnalysisResult
import com.norbelia.chinese.chess.model.ChessSkinTheme
import com.norbelia.chinese.chess.model.ExportedFileItem
import com.norbelia.chinese.chess.model.GameRecord
import com.norbelia.chinese.chess.model.GameStatus
import com.norbelia.chinese.chess.model.SkinId
import com.norbelia.chinese.chess.model.ChessModelsKt.getPieceGlyph
import com.norbelia.chinese.chess.storage.ChessStorage
import com.norbelia.total.bean.UnLockFunctionMode
import com.norbelia.total.utils.AGVipUtils
import com.kongzue.dialogx.dialogs.MessageDialog
import kotlin.math.max
import com.norbelia.chinese.chess.R.string as Strings
import androidx.compose.runtime.currentComposer

/**
 * Shared highlight colour for gated or paid actions: it fills the export and locked-skin buttons,
 * outlines selected brush chips, tints the lock badge and the analysis card border, and marks the
 * overview entry in the rules list.
 */
private val amberAccent = Color(0xFFD97706)

/**
 * Hosts the tab strip and shows one sub-tab at a time. context, state and viewModel are only
 * forwarded, and onAction reaches the editor alone, which calls it with a FEN string.
 */
@Composable
fun WorkshopTabScreen(
    context: FragmentActivity,
    state: ChessUiState,
    viewModel: ChessViewModel,
    onAction: (String) -> Unit
) {
    // rememberSaveable keeps the chosen tab index across configuration changes and saved-state
    // restores. The index is a position in tabs below, starting at 0 for skins.
    var selectedTab by rememberSaveable { mutableIntStateOf(0) }
    // Order matters: the when block maps index 0 to skins, 1 to replay, 2 to editor and anything
    // else to rules, so reordering this list needs the same change there.
    val tabs = listOf(Strings.tabSkins, Strings.tabReplay, Strings.tabEditor, Strings.tabRules)

    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            tabs.forEachIndexed { index, titleRes ->
                val selected = selectedTab == index
                // Each Surface gets weight 1f, so the four tab buttons share the row width
                // equally. Tapping only updates selectedTab, which recomposes the when block
                // below.
                Surface(
                    onClick = { selectedTab = index },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(10.dp),
                    color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant
                ) {
                    Box(modifier = Modifier.padding(vertical = 9.dp), contentAlignment = Alignment.Center) {
                        // Long labels are cut to one line with an ellipsis so every tab keeps the
                        // same height.
                        Text(
                            text = stringResource(titleRes),
                            color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                }
            }
        }
        // Only the selected sub-tab is composed. Switching away drops its plain remembered state,
        // such as the skin being previewed and scroll positions.
        when (selectedTab) {
            0 -> SkinsSubTab(context, state, viewModel)
            1 -> ReplaySubTab(context, state, viewModel)
            2 -> EditorSubTab(context, state, viewModel, onAction)
            else -> RulesSubTab()
        }
    }
}

@Composable
private fun SkinsSubTab(context: FragmentActivity, state: ChessUiState, viewModel: ChessViewModel) {
    // currentSkin is the previewed skin, not the applied one. It starts as the active skin, and
    // because remember has no key it does not follow later changes to state.activeSkinId while
    // this sub-tab stays composed.
    var currentSkin by remember { mutableStateOf(state.activeSkinId) }
    // Keyed on currentSkin so the theme lookup reruns only when the user taps a different skin.
    val theme = remember(currentSkin) { GameConfig.skinTheme(currentSkin) }
    // Standard opening position used to preview the selected skin
    val previewBoard = remember {
        // Parsed once while this sub-tab stays composed, and only the squares are kept; the
        // preview board is shown with interactive = false, so it is for viewing the theme only.
        FenPosition.fromFen("rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w").board
    }
    // When the previewed skin is the applied one, the button below is disabled and its label reads
    // as in use.
    val isActive = currentSkin == state.activeSkinId
    // A skin is usable when it is free, the user is VIP, or it is in unlockedSkins. For example, a
    // pro skin absent from unlockedSkins with isVip false gives unlocked = false, and the button
    // then routes through the VIP gate.
    val unlocked = !theme.isPro || state.isVip || state.unlockedSkins.contains(currentSkin)

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(
            text = stringResource(Strings.skinsIntro),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        ChessBoardRenderer.chessBoardCanvasImpl(previewBoard, theme, null, false, Modifier, null, currentComposer, 0, 4)
        // Every catalog skin gets a row. The flags for each row come from that row's skin,
        // separate from the currentSkin-based flags above that drive the button.
        GameConfig.skinThemes().forEach { skin ->
            val selected = skin.id == currentSkin
            val skinActive = skin.id == state.activeSkinId
            val skinUnlocked = !skin.isPro || state.isVip || state.unlockedSkins.contains(skin.id)
            // Tapping a row only changes the preview; applying the skin happens through the button
            // below.
            Surface(
                onClick = { currentSkin = skin.id },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                color = if (selected) {
                    MaterialTheme.colorScheme.primary.copy(alpha = 0.14f)
                } else {
                    MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f)
                },
                border = BorderStroke(
                    if (selected) 1.8.dp else 1.dp,
                    if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant
                )
            ) {
                SkinChip(skin, skinActive, skinUnlocked)
            }
        }
        // Disabled for the skin already applied. Otherwise the button is amber when a locked skin
        // needs unlocking and uses default colours when the skin can be applied directly.
        Button(
            onClick = { confirmSkinChange(unlocked = unlocked, viewModel = viewModel, context = context, skin = currentSkin) },
            modifier = Modifier.fillMaxWidth().height(48.dp),
            enabled = !isActive,
            colors = if (!isActive && !unlocked) {
                ButtonDefaults.buttonColors(containerColor = amberAccent, contentColor = Color.White)
            } else {
                ButtonDefaults.buttonColors()
            }
        ) {
            Text(
                text = when {
                    isActive -> stringResource(Strings.skinInUse)
                    unlocked -> stringResource(Strings.applySkin)
                    else -> stringResource(Strings.unlockSkin)
                },
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

@Composable
private fun RulesSubTab() {
    // Computed from the theme's background luminance on each composition, so the accent switches
    // when the app moves between light and dark themes.
    val accent = workshopRedAccent()
    // Each Triple holds a piece code, a title resource and a description resource. Codes 1 to 7
    // are the positive piece codes passed to getPieceGlyph, and 0 marks the closing overview card,
    // which RuleItem draws with a fixed glyph and amber colours.
    val rules = remember {
        listOf(
            Triple(1, Strings.ruleKingTitle, Strings.ruleKingDesc), Triple(2, Strings.ruleAdvisorTitle, Strings.ruleAdvisorDesc),
            Triple(3, Strings.ruleElephantTitle, Strings.ruleElephantDesc), Triple(4, Strings.ruleHorseTitle, Strings.ruleHorseDesc),
            Triple(5, Strings.ruleRookTitle, Strings.ruleRookDesc), Triple(6, Strings.ruleCannonTitle, Strings.ruleCannonDesc),
            Triple(7, Strings.rulePawnTitle, Strings.rulePawnDesc), Triple(0, Strings.ruleOverviewTitle, Strings.ruleOverviewDesc)
        )
    }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Destructuring follows the Triple order, so piece is the Int code used for the badge.
        rules.forEach { (piece, titleRes, descRes) ->
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.48f)
                )
            ) {
                RuleItem(piece, accent, titleRes, descRes)
            }
        }
    }
}

@Composable
private fun ReplaySubTab(context: FragmentActivity, state: ChessUiState, viewModel: ChessViewModel) {
    // Replay draws with the applied skin, not any skin previewed on the skins tab.
    val theme = remember(state.activeSkinId) { GameConfig.skinTheme(state.activeSkinId) }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The board and its controls exist only while a record is loaded. The history list and
        // exported files below are shown either way, so a record can be picked to start a replay.
        if (state.replayRecord != null) {
            // The last move of the current step is highlighted. interactive is false, so the
            // replay board takes no taps.
            ChessBoardRenderer.chessBoardCanvasImpl(state.replayBoard, theme, BoardState(0, 0, null, state.replayLastMove, null, 0, 0, false, false, false, 1023 - 8, null), false, Modifier, null, currentComposer, 0, 0)
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Step buttons compute their target from state.replayStep as it was at this
                // composition. First and last seek to 0 and to replayMoves.size.
                IconButton(onClick = { firstMove(viewModel) }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                IconButton(onClick = { previousMove(viewModel, state) }) {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
                }
                // Shows the current step against the total. For example, at step 12 of a 40-move
                // list the text is filled with 12 and 40, and the last-move button seeks to that
                // same 40.
                Text(
                    text = stringResource(Strings.replayProgress, state.replayStep, state.replayMoves.size),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall
                )
                IconButton(onClick = { nextMove(viewModel, state) }) {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                }
                IconButton(onClick = { goToLastMove(viewModel, state) }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null)
                }
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Export and backup both open the VIP gate first, and their work starts only from
                // its callback. Export is filled amber and backup is outlined.
                Button(
                    onClick = { requireVipForExport(context, viewModel) },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = amberAccent, contentColor = Color.White)
                ) {
                    Icon(Icons.Default.Share, contentDescription = null)
                }
                OutlinedButton(
                    onClick = { requireVipForBackup(context, viewModel) },
                    modifier = Modifier.weight(1f)
                ) {
                    Icon(Icons.Default.Done, contentDescription = null)
                }
            }
        } else {
            // Placeholder card shown when no record is loaded.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(14.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
                )
            ) {
                Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    Icon(Icons.Default.Info, contentDescription = null)
                }
            }
        }
        // One card per saved game, in the order of state.historyRecords. record.result holds an
        // enum name, and valueOf throws on an unknown name, which runCatching turns into null.
        (state.historyRecords as List<GameRecord>).forEach { record ->
            val status = runCatching { GameStatus.valueOf(record.result) }.getOrNull()
            // Only red and black wins get their own labels. Null and every other status fall to
            // the generic result label.
            val statusRes = when (status) {
                GameStatus.RED_WIN -> Strings.resultRedWin
                GameStatus.BLACK_WIN -> Strings.resultBlackWin
                else -> Strings.resultOther
            }
            ReplayRecordCard(record, statusRes, viewModel, context)
        }
        Text(
            text = stringResource(Strings.exportedFilesTitle),
            modifier = Modifier.padding(top = 6.dp),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
        )
        // An empty list shows a hint line instead of cards.
        if (state.exportedFiles.isEmpty()) {
            Text(
                text = stringResource(Strings.exportedFilesEmpty),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        } else {
            state.exportedFiles.forEach { item -> ExportedFileCard(item as ExportedFileItem, context, viewModel) }
        }
    }
}

@Composable
private fun EditorSubTab(context: FragmentActivity, state: ChessUiState, viewModel: ChessViewModel, onAction: (String) -> Unit) {
    // The editor board also uses the applied skin.
    val theme = remember(state.activeSkinId) { GameConfig.skinTheme(state.activeSkinId) }
    // Positive piece codes are red, negative ones black
    val redPieces = remember { listOf(1, 2, 3, 4, 5, 6, 7) }
    val blackPieces = remember { listOf(-1, -2, -3, -4, -5, -6, -7) }
    // checkPosition wraps validatePosition so the play and analyze buttons validate the same way.
    // It toasts the problem it finds and returns false, which stops the action.
    val checkPosition = { validatePosition(viewModel) }
    val accent = workshopRedAccent()

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(Strings.editorIntro),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        // The board is interactive, and each tap sends its row and column to the view model's
        // placePiece. The best move from the last analysis, if there is one, is passed as a hint;
        // with no analysis it is null.
        ChessBoardRenderer.chessBoardCanvasImpl(
            state.editorBoard,
            theme,
            BoardState(0, 0, null, null, state.editorAnalysis?.bestMove, 0, 0, state.isBoardFlipped, false, false, 1023 - 16 - 128, null),
            true,
            Modifier.padding(horizontal = 16.dp)
        , { row, col -> onSquareTapped(viewModel, row, col) }, currentComposer, 0, 0)
        // The first brush row holds the eraser (brush 0) and the seven red pieces. Weights add to
        // 8.2, so the eraser takes about 15% of the width and each red chip about 12%, while each
        // of the seven black chips below gets about 14%.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // A chip is highlighted when its code equals state.selectedBrush. The eraser passes
            // isRed = false, so it uses the non-red colours.
            BrushChip(
                stringResource(Strings.eraser), state.editorSelectedBrush == 0, false, accent, Modifier.weight(1.2f)
            ) { clearPieceSelection(viewModel) }
            redPieces.forEach { piece ->
                BrushChip(
                    getPieceGlyph(piece), state.editorSelectedBrush == piece, true, accent, Modifier.weight(1f)
                ) { selectRedPiece(viewModel, piece) }
            }
        }
        // Black chips pass isRed = false, so their unselected text uses onSurface instead of the
        // red accent.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            blackPieces.forEach { piece ->
                BrushChip(
                    getPieceGlyph(piece), state.editorSelectedBrush == piece, false, accent, Modifier.weight(1f)
                ) { selectBlackPiece(viewModel, piece) }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Side to move is held as 1 for red and -1 for black. Each option highlights when
            // editorSideToMove equals its value.
            Text(text = stringResource(Strings.sideToMoveLabel), style = MaterialTheme.typography.bodyMedium)
            Surface(
                onClick = { setFirstTurnRed(viewModel) },
                shape = RoundedCornerShape(8.dp),
                color = if (state.editorTurn == 1) Color(0xFFC62828) else MaterialTheme.colorScheme.surfaceVariant
            ) {
                Text(
                    text = stringResource(Strings.sideRed),
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                    color = if (state.editorTurn == 1) Color.White else MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelLarge
                )
            }
            Surface(
                onClick = { setFirstTurnBlack(viewModel) },
                shape = RoundedCornerShape(8.dp),
                color = if (state.editorTurn == -1) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant
            ) {
                Text(
                    text = stringResource(Strings.sideBlack),
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                    color = if (state.editorTurn == -1) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelLarge
                )
            }
        }
        // Clear, flip and copy-FEN act on the editor through the view model without running
        // validation.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(
                onClick = { clearBoard(viewModel) },
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(horizontal = 6.dp, vertical = 6.dp)
            ) { Icon(Icons.Default.Clear, contentDescription = null) }
            OutlinedButton(
                onClick = { flipBoard(viewModel) },
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(horizontal = 6.dp, vertical = 6.dp)
            ) { Icon(Icons.Default.Refresh, contentDescription = null) }
            // Copies the current FEN to the clipboard under the label FEN and confirms with a
            // toast.
            OutlinedButton(
                onClick = { copyFen(context, viewModel) },
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(horizontal = 6.dp, vertical = 6.dp)
            ) { Icon(Icons.Default.Share, contentDescription = null) }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Play goes ahead only when the position passes validation; onEditorAction then hands
            // the current FEN to onAction.
            FilledTonalButton(
                onClick = { onEditorAction(checkPosition, onAction, viewModel) },
                modifier = Modifier.weight(1f).height(46.dp)
            ) { Icon(Icons.Default.PlayArrow, contentDescription = null) }
            // Analysis validates first and then asks the VIP gate. The button is disabled while an
            // analysis runs, so a second request cannot start from here. Weight 1.25 against 1
            // gives it about 56% of the row.
            Button(
                onClick = { requireVipForAnalysis(checkPosition, context, viewModel) },
                modifier = Modifier.weight(1.25f).height(46.dp),
                enabled = !state.isAnalyzingEditor,
                colors = ButtonDefaults.buttonColors(containerColor = amberAccent, contentColor = Color.White)
            ) {
                AnalyzeButtonLabel(state)
            }
        }
        // Read into a local so the null check below lets result be used as non-null.
        val result = state.editorAnalysis
        if (result != null) {
            // The move list exists in both notations, and the view model's notation setting picks
            // which one is shown.
            val pv = if (viewModel.isChineseNotation()) result.pvZh else result.pvEn
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(14.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer),
                border = BorderStroke(1.dp, amberAccent.copy(alpha = 0.5f))
            ) {
                AnalysisSection(result, accent, pv)
            }
        }
    }
}

/**
 * Renders one engine result inside the analysis card: the score line, the principal variation when
 * there is one, and the node count.
 */
@Composable
private fun AnalysisSection(result: AiAnalysisResult, accent: Color, pv: List<String>) {
    Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(5.dp)) {
        Text(
            text = stringResource(Strings.analysisTitle),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
        )
        // Scores within 15 either way read as balanced. For example, scoreCp 40 gives the
        // advantage text with 40, -30 gives the disadvantage text with 30 because the sign is
        // flipped, and 10 gives the balanced text.
        val scoreText = when {
            result.scoreCp > 15 -> stringResource(Strings.scoreAdvantage, result.scoreCp)
            result.scoreCp < -15 -> stringResource(Strings.scoreDisadvantage, -result.scoreCp)
            else -> stringResource(Strings.scoreBalanced)
        }
        // The colour uses a separate test, scoreCp >= 0. A balanced score of 10 still shows in
        // accent, while -10 shows in the plain container colour.
        Text(
            text = scoreText,
            color = if (result.scoreCp >= 0) accent else MaterialTheme.colorScheme.onSecondaryContainer,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyLarge
        )
        if (pv.isNotEmpty()) {
            // Moves are joined with arrows; for example, the list a, b, c becomes a -> b -> c.
            Text(
                text = stringResource(Strings.principalVariation, pv.joinToString(" -> ")),
                style = MaterialTheme.typography.bodySmall
            )
        }
        Text(
            text = stringResource(Strings.nodesSearched, result.nodesSearched),
            color = MaterialTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.75f),
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/**
 * A fixed-height brush button. When selected it gets a filled background (red for red pieces,
 * primary otherwise), white text and an amber border. When unselected, a red chip shows its text
 * in the given accent colour.
 */
@Composable
private fun BrushChip(text: String, selected: Boolean, isRed: Boolean, color: Color, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        modifier = modifier.height(36.dp),
        shape = RoundedCornerShape(9.dp),
        color = if (selected) {
            if (isRed) Color(0xFFC62828) else MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.surfaceVariant
        },
        border = if (selected) BorderStroke(1.5.dp, amberAccent) else null
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Text longer than one character drops from 15sp to 11sp so it fits the narrow chip on
            // one line.
            Text(
                text = text,
                color = when {
                    selected -> Color.White
                    isRed -> color
                    else -> MaterialTheme.colorScheme.onSurface
                },
                fontSize = (if (text.length > 1) 11 else 15).sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1
            )
        }
    }
}

/**
 * One exported file, showing its name and its raw byte count (2048 bytes shows as 2048 B), plus
 * buttons to view its contents or delete it.
 */
@Composable
private fun ExportedFileCard(item: ExportedFileItem, context: FragmentActivity, viewModel: ChessViewModel) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f)
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.fileName,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = "${item.sizeBytes} B",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                TextButton(onClick = { showFileDetailDialog(item, context) }) {
                    Icon(Icons.Default.Info, contentDescription = null)
                }
                // The delete toast is shown right after the view model call, without waiting for a
                // result.
                TextButton(onClick = { deleteExportedFile(viewModel, item) }) {
                    Icon(Icons.Default.Delete, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Draws a rule row with a round glyph badge beside the title and description. Piece 0 switches
 * both the glyph and the colours to the fixed overview style.
 */
@Composable
private fun RuleItem(piece: Int, accent: Color, titleRes: Int, descRes: Int) {
    Row(
        modifier = Modifier.padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Surface(
            modifier = Modifier.size(42.dp),
            shape = CircleShape,
            color = if (piece != 0) accent.copy(alpha = 0.14f) else amberAccent.copy(alpha = 0.16f)
        ) {
            Box(contentAlignment = Alignment.Center) {
                Text(
                    text = if (piece != 0) getPieceGlyph(piece) else "象",
                    color = if (piece != 0) accent else amberAccent,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                text = stringResource(titleRes),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                text = stringResource(descRes),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * The swatch is two concentric circles: a 36dp disc in the frame colour holds a 24dp disc in the
 * light board colour, leaving a 6dp ring. The applied-skin check badge is tested first, so an
 * applied skin never shows the lock badge even when isUnlocked is false.
 */
@Composable
private fun SkinChip(theme: ChessSkinTheme, isActive: Boolean, isUnlocked: Boolean) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.size(36.dp).clip(CircleShape).background(Color(theme.frameOuter)),
            contentAlignment = Alignment.Center
        ) {
            Box(modifier = Modifier.size(24.dp).clip(CircleShape).background(Color(theme.boardLight)))
        }
        Column(modifier = Modifier.weight(1f)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(theme.nameRes),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall
                )
                if (isActive) {
                    Surface(shape = RoundedCornerShape(5.dp), color = MaterialTheme.colorScheme.primary) {
                        Icon(Icons.Default.Check, contentDescription = null, modifier = Modifier.size(14.dp), tint = Color.White)
                    }
                } else if (!isUnlocked) {
                    Surface(shape = RoundedCornerShape(5.dp), color = amberAccent) {
                        Icon(Icons.Default.Lock, contentDescription = null, modifier = Modifier.size(14.dp), tint = Color.White)
                    }
                }
            }
            Text(
                text = stringResource(theme.descRes),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Content for the analyze Button's row. While state.isAnalyzingEditor is true it shows a small white
 * spinner and the analyzing text; otherwise it shows a search icon and the analyze text.
 */
@Composable
private fun AnalyzeButtonLabel(state: ChessUiState) {
    if (state.isAnalyzingEditor) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp), color = Color.White, strokeWidth = 2.dp)
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = stringResource(Strings.analyzing), fontSize = 12.sp, maxLines = 1)
    } else {
        Icon(Icons.Default.Search, contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = stringResource(Strings.analyze), fontSize = 12.sp, maxLines = 1)
    }
}

// Picks a lighter red on dark backgrounds
@Composable
private fun workshopRedAccent(): Color =
    Color(if (MaterialTheme.colorScheme.background.luminance() < 0.5f) 0xFFFF6B6B else 0xFFC62828)

/**
 * Starts a backup. The view model calls back with a possibly null result, and showFileSizeToast
 * turns it into a message.
 */
private fun startBackup(viewModel: ChessViewModel, context: FragmentActivity) { viewModel.backupRecords { result -> showFileSizeToast(context, result) } }
/**
 * A positive size is shown in kilobytes, rounded down but never below 1: 3000 bytes gives 3000 /
 * 1024 = 2, and 500 bytes gives 0, raised to 1. A null result or a size of 0 or less shows the
 * plain done message instead.
 */
private fun showFileSizeToast(context: FragmentActivity, result: ExportResult?) {
    if (result != null && result.size > 0L) ToastHelper.showText(context.getString(Strings.backupDoneWithSize, max(1L, result.size / 1024L))) else ToastHelper.showText(context.getString(Strings.backupDone))
}
/**
 * Deletion by record id runs only from the confirm button callback and is followed by a toast.
 */
private fun showDeleteRecordDialog(context: FragmentActivity, viewModel: ChessViewModel, record: GameRecord) {
    MessageDialog.show(
        context.getString(Strings.deleteRecordTitle), context.getString(Strings.deleteRecordMessage), context.getString(Strings.dialogDelete), context.getString(Strings.dialogCancel)
    ).setOkButton { _, _ -> viewModel.deleteRecord(record.id); ToastHelper.showResource(Strings.recordDeleted); false }
}
/**
 * The file text is read once, before the dialog opens. The copy button puts that same text on the
 * clipboard, using the file name as the label.
 */
private fun showFileDetailDialog(item: ExportedFileItem, context: FragmentActivity) {
    val content = ChessStorage.INSTANCE.readTextFile(item.absolutePath)
    MessageDialog.show(item.fileName, content, context.getString(Strings.dialogCopy), context.getString(Strings.dialogClose)).setOkButton { _, _ ->
        GameRecordExporter.INSTANCE.copyToClipboard(context, item.fileName, content); ToastHelper.showResource(Strings.fileCopied); false
    }
}
private fun deleteExportedFile(viewModel: ChessViewModel, item: ExportedFileItem) { viewModel.deleteExportedFile(item.absolutePath); ToastHelper.showResource(Strings.fileDeleted) }

/**
 * Loading is left to the view model; the replay board appears once state.replayRecord is non-null.
 */
private fun onRecordSelected(viewModel: ChessViewModel, record: GameRecord) {
    viewModel.loadReplay(record)
}

/**
 * Brush 0 is the eraser, matching the selectedBrush == 0 check on the eraser chip.
 */
private fun clearPieceSelection(viewModel: ChessViewModel) {
    viewModel.selectBrush(0)
}

private fun onSquareTapped(viewModel: ChessViewModel, row: Int, col: Int) {
    viewModel.placePiece(row, col)
}

/**
 * Both colour helpers pass the signed code on unchanged, so the sign alone carries the colour.
 */
private fun selectRedPiece(viewModel: ChessViewModel, pieceChar: Int) {
    viewModel.selectBrush(pieceChar)
}

private fun selectBlackPiece(viewModel: ChessViewModel, pieceChar: Int) {
    viewModel.selectBrush(pieceChar)
}

/**
 * 1 and -1 are the values the side-to-move options compare against.
 */
private fun setFirstTurnRed(viewModel: ChessViewModel) {
    viewModel.setEditorSideToMove(1)
}

private fun setFirstTurnBlack(viewModel: ChessViewModel) {
    viewModel.setEditorSideToMove(-1)
}

private fun clearBoard(viewModel: ChessViewModel) {
    viewModel.clearBoard()
}

private fun flipBoard(viewModel: ChessViewModel) {
    viewModel.flipBoard()
}

private fun copyFen(context: FragmentActivity, viewModel: ChessViewModel) {
    GameRecordExporter.INSTANCE.copyToClipboard(context, "FEN", viewModel.currentFen())
    ToastHelper.showResource(Strings.fenCopied)
}

/**
 * Step 0 is the start of the replay and replayMoves.size is its end, matching the two numbers in
 * the progress text.
 */
private fun firstMove(viewModel: ChessViewModel) {
    viewModel.seekReplay(0)
}

/**
 * Previous and next move one step from the replayStep captured when the button was composed.
 */
private fun previousMove(viewModel: ChessViewModel, state: ChessUiState) {
    viewModel.seekReplay(state.replayStep - 1)
}

private fun nextMove(viewModel: ChessViewModel, state: ChessUiState) {
    viewModel.seekReplay(state.replayStep + 1)
}

private fun goToLastMove(viewModel: ChessViewModel, state: ChessUiState) {
    viewModel.seekReplay(state.replayMoves.size)
}

/**
 * Maps each validity result to its own toast and returns true only for OK. The when is an
 * expression with no else branch, so every PositionValidity value must be listed, and a new value
 * needs a branch here.
 */
private fun validatePosition(viewModel: ChessViewModel): Boolean = when (viewModel.validateEditorPosition()) {
    PositionValidity.NEED_BOTH_KINGS -> { ToastHelper.showResource(Strings.errorNeedBothKings); false }
    PositionValidity.KING_OUT_OF_PALACE -> { ToastHelper.showResource(Strings.errorKingOutOfPalace); false }
    PositionValidity.KINGS_FACING -> { ToastHelper.showResource(Strings.errorKingsFacing); false }
    PositionValidity.ILLEGAL_PIECE_POSITION -> { ToastHelper.showResource(Strings.errorIllegalPiecePosition); false }
    PositionValidity.OPPONENT_IN_CHECK -> { ToastHelper.showResource(Strings.errorOpponentInCheck); false }
    PositionValidity.NO_LEGAL_MOVES -> { ToastHelper.showResource(Strings.errorNoLegalMoves); false }
    PositionValidity.OK -> true
}

/**
 * Free or already unlocked skins are applied at once with false as the second argument. Locked
 * skins go through the VIP gate and are applied with true, and only from its callback.
 */
private fun confirmSkinChange(unlocked: Boolean, viewModel: ChessViewModel, context: FragmentActivity, skin: SkinId) {
    if (unlocked) { viewModel.applySkin(skin, false); ToastHelper.showResource(Strings.skinApplied) }
    else { AGVipUtils.vipFunction(context, 500, context.getString(Strings.vipSkinFeature)) { unlockSkin(viewModel, skin) } }
}

private fun unlockSkin(viewModel: ChessViewModel, skin: SkinId) {
    viewModel.applySkin(skin, true); ToastHelper.showResource(Strings.skinApplied)
}

private fun startExport(viewModel: ChessViewModel, context: FragmentActivity) {
    viewModel.exportRecords { result -> showSavedToast(context, result) }
}

/**
 * A null export result shows no toast; otherwise the result's name and size fill the message.
 */
private fun showSavedToast(context: FragmentActivity, result: ExportResult?) {
    if (result != null) {
        ToastHelper.showText(context.getString(Strings.exportDone, result.name, result.size))
    }
}

/**
 * action reports whether the position is valid, and the FEN is read only after it passes.
 */
private fun onEditorAction(action: () -> Boolean, onAction: (String) -> Unit, viewModel: ChessViewModel) {
    if (action()) onAction(viewModel.currentFen())
}

/**
 * Validation comes before the VIP prompt, so an invalid position never reaches the gate. This gate
 * alone passes UnLockFunctionMode.OnlyIntegral, unlike the skin, export and backup gates.
 */
private fun requireVipForAnalysis(action: () -> Boolean, context: FragmentActivity, viewModel: ChessViewModel) {
    if (action()) {
        AGVipUtils.vipFunction(context, 500, context.getString(Strings.vipAnalysisFeature), UnLockFunctionMode.OnlyIntegral) { requestAiAnalysis(viewModel) }
    }
}

private fun requestAiAnalysis(viewModel: ChessViewModel) {
    viewModel.analyzePosition()
}

/**
 * Export runs only from the VIP callback; backup below follows the same pattern.
 */
private fun requireVipForExport(context: FragmentActivity, viewModel: ChessViewModel) {
    AGVipUtils.vipFunction(context, 500, context.getString(Strings.vipExportFeature)) { startExport(viewModel, context) }
}

private fun requireVipForBackup(context: FragmentActivity, viewModel: ChessViewModel) {
    AGVipUtils.vipFunction(context, 500, context.getString(Strings.vipBackupFeature)) { startBackup(viewModel, context) }
}

/**
 * One saved game: the title and result label joined by a middle dot, a subtitle with the move
 * count and difficulty id, and buttons to load the replay or open the delete dialog.
 */
@Composable
private fun ReplayRecordCard(record: GameRecord, statusRes: Int, viewModel: ChessViewModel, context: FragmentActivity) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f)
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = record.title + " · " + stringResource(statusRes),
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    text = stringResource(Strings.replayRecordSubtitle, record.moveCount, record.difficultyId),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                FilledTonalButton(
                    onClick = { onRecordSelected(viewModel, record) },
                    modifier = Modifier.height(32.dp),
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
                ) { Icon(Icons.Default.PlayArrow, contentDescription = null) }
                TextButton(
                    onClick = { showDeleteRecordDialog(context, viewModel, record) },
                    modifier = Modifier.height(32.dp),
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 0.dp)
                ) { Icon(Icons.Default.Delete, contentDescription = null) }
            }
        }
    }
}
