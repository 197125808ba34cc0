/*
 * Draws a Chinese chess board and its pieces on an Android Canvas, and turns taps into board row
 * and column indices. chessBoardCanvasImpl builds a tap handler and a draw lambda, caches both in
 * the composer, and passes them to Canvas. The draw lambda calls drawBoard with the canvas size.
 * The tap handler reads the size that updateSize stored. Both paths use computeBoardLayout and the
 * same flip mirroring (9 - row, 8 - col), so a tap resolves to the intersection that was painted
 * there. pieces is indexed row * 9 + col over 10 rows and 9 columns.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.Typeface;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.IntSize;

import com.norbelia.chinese.chess.model.ChessModelsKt;
import com.norbelia.chinese.chess.model.ChessMove;
import com.norbelia.chinese.chess.model.ChessSkinTheme;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

/**
 * Abstract and holding only static members, so every function below is called through the class
 * name.
 */
public abstract class ChessBoardRenderer {

    /**
     * Pairs are {row, col} in unflipped coordinates. The drawing loop places them without
     * columnToX/rowToY, which gives the same result under flipping because the set is symmetric:
     * row 2 col 1 mirrors to row 7 col 7, which is also listed.
     */
    private static final int[][] starPoints = {
            // 炮位
            {2, 1}, {2, 7}, {7, 1}, {7, 7},
            // 兵/卒位
            {3, 0}, {3, 2}, {3, 4}, {3, 6}, {3, 8},
            {6, 0}, {6, 2}, {6, 4}, {6, 6}, {6, 8}
    };

    /**
     * 中国象棋棋盘组件
     * <p>
     * 在画布上绘制棋盘与棋子，并把点击位置换算成棋盘的行列回调出去。
     *
     * @param pieces         棋子数组，下标为 row * 9 + col，0 表示空
     * @param theme          棋盘主题配色
     * @param state          棋盘显示状态（翻转、选中、上一步、提示等）
     * @param enabled        是否响应点击
     * @param modifier       附加修饰符
     * @param onCellClick    点击事件回调 (row, col)
     * @param parentComposer 调用方的 composer
     * @param changed        参数变化标记
     * @param defaults       使用默认值的参数标记
     */
    public static final void chessBoardCanvasImpl(
            final int[] pieces,
            final ChessSkinTheme theme,
            BoardState state,
            boolean enabled,
            Modifier modifier,
            Function2<Integer, Integer, Unit> onCellClick,
            Composer parentComposer,
            final int changed,
            final int defaults) {
        // Opens a group keyed 601408119 on the parent composer. Every later call goes through this
        // composer, and composer.y() near the end closes the group.
        Composer composer = parentComposer.startRestartGroup(601408119);
        // dirty holds a bit pair per parameter: pieces 2/4, theme 16/32, state 128/256, enabled
        // 1024/2048, modifier 8192/16384, onCellClick 65536/131072. Bits the caller already set in
        // changed are kept; otherwise the composer is queried and the higher bit of the pair is
        // set when the query returns true.
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.changedInstance(pieces) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            // Bit 64 of changed chooses composer.k instead of composer.U for theme. Bit 512 does
            // the same for state below.
            dirty |= ((changed & 64) == 0 ? composer.changed(theme) : composer.changedInstance(theme)) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // When state is defaulted (defaults bit 4), no query is made and the group gets 128.
            dirty |= (defaults & 4) == 0 && ((changed & 512) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 256 : 128;
        }
        // A defaulted parameter gets both bits of its pair (3072, 24576, 196608), so no query is
        // made for it.
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composer.changed(enabled) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= composer.changed(modifier) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 196608) == 0) {
            dirty |= composer.changedInstance(onCellClick) ? 131072 : 65536;
        }
        // 74898 is 2+16+128+1024+8192+65536, the lower bit of every pair. The first argument is
        // false only when every parameter carries just that lower bit. shouldExecute then decides,
        // together with dirty & 1, whether the body runs or the else branch calls skipToGroupEnd().
        if (composer.shouldExecute((74898 & dirty) != 74898, dirty & 1)) {
            composer.startDefaults();
            // Defaults are applied only when changed bit 1 is clear or composer.I() returns true.
            // Otherwise the caller's values stand.
            if ((changed & 1) == 0 || composer.getDefaultsInvalid()) {
                if ((defaults & 4) != 0) {
                    state = new BoardState(0, 0, null, null, null, 0, 0, false, false, false, 1023, null);
                    // -897 is ~896, which clears the state bits 128, 256 and 512, because the
                    // value now in use is not the one queried above.
                    dirty &= -897;
                }
                // Defaults: enabled true, modifier dd7.a_4, listener null. A null listener makes
                // handleTap return before any layout work.
                enabled = (defaults & 8) != 0 ? true : enabled;
                modifier = (defaults & 16) != 0 ? Modifier.Companion : modifier;
                onCellClick = (defaults & 32) != 0 ? null : onCellClick;
            } else {
                composer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= -897;
                }
            }
            composer.endDefaults();
            // traceEventStart runs only while isTraceInProgress(), paired with the traceEventEnd
            // call after drawing.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(601408119, dirty, -1, "com.norbelia.chinese.chess.ui.components.ChessBoardCanvas (ChessBoardCanvas.kt:67)");
            }
            Composer.Companion composerCompanion = Composer.Companion;
            // If rememberedValue() returns the sentinel from getEmpty(), a new value is
            // built and stored with updateRememberedValue. Later passes get the same object back, so
            // sizeState persists across passes.
            Object cachedSize = composer.rememberedValue();
            if (cachedSize == composerCompanion.getEmpty()) {
                cachedSize = SnapshotStateKt.mutableStateOf(IntSizeKt.box(IntSizeKt.getZero()), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cachedSize);
            }
            final MutableState sizeState = (MutableState) cachedSize;
            // rememberUpdatedState holds flipped, enabled and the listener for handleTap to read at
            // event time. The third argument is the bit group of that parameter shifted down:
            // dirty >> 9 for enabled, dirty >> 15 for onCellClick.
            final State safeFlipped = SnapshotStateKt.rememberUpdatedState(state.getFlipped(), composer, 0);
            final State safeEnabled = SnapshotStateKt.rememberUpdatedState(enabled, composer, (dirty >> 9) & 14);
            final State safeOnCellClick = SnapshotStateKt.rememberUpdatedState(onCellClick, composer, (dirty >> 15) & 14);
            // 填满宽度、固定宽高比，并带阴影与圆角裁剪
            Modifier baseModifier = ClipKt.clip(ShadowKt.shadowDefault(AspectRatioKt.aspectRatio(SizeKt.fillMaxWidthDefault(modifier, 0.0F, 1, null), 0.9009009F, false), DpKt.getDp(8.0F),
                    RoundedCornerShapeKt.roundedCornerShape(DpKt.getDp(14.0F)), false, 0L, 0L, 24, null), RoundedCornerShapeKt.roundedCornerShape(DpKt.getDp(14.0F)));
            Object cachedSizeCallback = composer.rememberedValue();
            if (cachedSizeCallback == composerCompanion.getEmpty()) {
                // The callback only writes into sizeState. Because sizeState is the same object on
                // every pass, the callback is built once and reused.
                cachedSizeCallback = (Function1) size -> updateSize(sizeState, (IntSize) size);
                composer.updateRememberedValue(cachedSizeCallback);
            }
            Modifier sizedModifier = OnRemeasuredModifierKt.onSizeChanged(baseModifier, (Function1) cachedSizeCallback);
            Unit unit = Unit.INSTANCE;
            // The handler is rebuilt only when one of the three holders changes. A kept handler
            // still sees new values because it reads them through the holders.
            boolean invalidHandler = composer.changed(safeEnabled) | composer.changed(safeOnCellClick) | composer.changed(safeFlipped);
            Object cachedHandler = composer.rememberedValue();
            if (invalidHandler || cachedHandler == composerCompanion.getEmpty()) {
                cachedHandler = new PointerInputEventHandler() {
                    // Ignores taps while disabled, without a listener, or before a positive size
                    // is stored. It then maps the touch point to the nearest grid index and
                    // reports it in board coordinates.
                    public static Unit handleTap(State enabledState, State listenerState, MutableState sizeState, State flippedState, Offset change) {
                        if (!ChessBoardRenderer.isEnabled(enabledState) || ChessBoardRenderer.getMoveListener(listenerState) == null) {
                            return Unit.INSTANCE;
                        }
                        // The stored size packs width in the upper 32 bits and height in the lower
                        // 32 bits as ints, which is the same long that getSizePacked returns.
                        float boardWidth = (int) (ChessBoardRenderer.getBoardSize(sizeState) >> 32);
                        float boardHeight = (int) (ChessBoardRenderer.getBoardSize(sizeState) & 4294967295L);
                        if (boardWidth <= 0.0f || boardHeight <= 0.0f) {
                            return Unit.INSTANCE;
                        }
                        BoardLayout layout = ChessBoardRenderer.layoutFor(boardWidth, boardHeight);
                        // change.t() packs two float bit patterns, x in the upper half and y in
                        // the lower half.
                        float px = Float.intBitsToFloat((int) (change.getPackedValue() >> 32));
                        float py = Float.intBitsToFloat((int) (change.getPackedValue() & 4294967295L));
                        // Grid lines sit at origin + index * cellSize, so the quotient counts
                        // cells from the top-left intersection. For example, with
                        // computeBoardLayout(900, 999), originX is 79.2 and cellSize is 92.7, so
                        // px 264.6 gives 2.0, which r17.d turns into the column.
                        int col = MathKt.roundToInt((px - layout.getOriginX()) / layout.getCellSize());
                        int row = MathKt.roundToInt((py - layout.getOriginY()) / layout.getCellSize());
                        // Results outside 10 rows by 9 columns are dropped without calling the
                        // listener, for example a tap on the outer frame.
                        if (row >= 0 && row < 10 && col >= 0 && col < 9) {
                            // Undoes the mirroring done by rowToY and columnToX, so the listener
                            // always receives the same board square whichever side is shown.
                            if (ChessBoardRenderer.isFlipped(flippedState)) {
                                row = 9 - row;
                            }
                            if (ChessBoardRenderer.isFlipped(flippedState)) {
                                col = 8 - col;
                            }
                            // The listener is read from its holder again, and null is checked
                            // again, before it is invoked.
                            Function2 moveListener = ChessBoardRenderer.getMoveListener(listenerState);
                            if (moveListener != null) {
                                moveListener.invoke(row, col);
                            }
                        }
                        return Unit.INSTANCE;
                    }

                    @Override
                    public final Object invoke(PointerInputScope scope, Continuation continuation) {
                        // detectTapGestures hands each tap to handleTap with the holders
                        // captured here.
                        return TapGestureDetectorKt.detectTapGesturesDefault(scope, null, null, null,
                                change -> handleTap(safeEnabled, safeOnCellClick, sizeState, safeFlipped, (Offset) change),
                                continuation, 7, null);
                    }
                };
                composer.updateRememberedValue(cachedHandler);
            }
            Modifier pointerModifier = SuspendingPointerInputFilterKt.pointerInput(sizedModifier, unit, (PointerInputEventHandler) cachedHandler);
            // The draw lambda is rebuilt when pieces queries as different, when the theme bits
            // show 32 (or bit 64 is set and composer.k(theme) is true), or when the state group
            // shows 256 or queries true. Otherwise the cached lambda keeps drawing its captured
            // values.
            boolean invalidDraw = composer.changedInstance(pieces) | ((dirty & 112) == 32 || (dirty & 64) != 0 && composer.changedInstance(theme))
                    | ((dirty & 896 ^ 384) > 256 && composer.changedInstance(state) || (dirty & 384) == 256);
            Object cachedDraw = composer.rememberedValue();
            if (invalidDraw || cachedDraw == composerCompanion.getEmpty()) {
                // A fresh local is needed because state is reassigned above, and a Java lambda may
                // only capture effectively final variables.
                BoardState boardState = state;
                cachedDraw = (Function1) scope -> drawBoardScope(pieces, theme, boardState, (DrawScope) scope);
                composer.updateRememberedValue(cachedDraw);
            }
            CanvasKt.Canvas(pointerModifier, (Function1) cachedDraw, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // The same capture rule applies: the restart lambda needs final copies of the possibly
        // defaulted values.
        BoardState state2 = state;
        Modifier modifier2 = modifier;
        boolean enabled2 = enabled;
        Function2 onCellClick2 = onCellClick;
        // When composer.y() returns a scope, the lambda registered on it calls this method again
        // with the same arguments, changed | 1 passed through m59.a, and the original defaults
        // mask.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, ignored) -> {
                chessBoardCanvasImpl(pieces, theme, state2, enabled2, modifier2, onCellClick2, (Composer) nextComposer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Returns the packed IntSize that updateSize stored. handleTap splits it into width and
     * height.
     */
    private static final long getSizePacked(MutableState sizeState) {
        return ((IntSize) sizeState.getValue()).getPackedValue();
    }

    private static final void setSizePacked(MutableState sizeState, long packed) {
        sizeState.setValue(IntSizeKt.box(packed));
    }

    private static final boolean readFlipped(State flipped) {
        return (Boolean) flipped.getValue();
    }

    private static final boolean readEnabled(State enabled) {
        return (Boolean) enabled.getValue();
    }

    private static final Function2 readMoveListener(State moveListener) {
        return (Function2) moveListener.getValue();
    }

    /**
     * Stores the new size each time the size callback fires. This keeps tap mapping consistent
     * with the latest layout.
     */
    private static final Unit updateSize(MutableState sizeState, IntSize size) {
        setSizePacked(sizeState, size.getPackedValue());
        return Unit.INSTANCE;
    }

    /**
     * Unlike the int halves read in handleTap, the two halves of scope.e() are float bit patterns,
     * so they are decoded with Float.intBitsToFloat before being passed as width and height.
     */
    private static final Unit drawBoardScope(int[] pieces, ChessSkinTheme theme2, BoardState boardState, DrawScope scope) {
        drawBoard(AndroidCanvas_androidKt.getNativeCanvas(scope.getDrawContext().getCanvas()), 0.0f, 0.0f, Float.intBitsToFloat((int) (DrawScopeKt.getSize(scope) >> 32)),
                Float.intBitsToFloat((int) (DrawScopeKt.getSize(scope) & 4294967295L)), pieces, theme2, boardState);
        return Unit.INSTANCE;
    }

    /**
     * These public wrappers give the anonymous handler access to the private readers, with no
     * extra logic.
     */
    public static final long getBoardSize(MutableState sizeState) {
        return getSizePacked(sizeState);
    }

    public static final boolean isFlipped(State flipped) {
        return readFlipped(flipped);
    }

    public static final boolean isEnabled(State enabled) {
        return readEnabled(enabled);
    }

    public static final Function2 getMoveListener(State moveListener) {
        return readMoveListener(moveListener);
    }

    public static final BoardLayout layoutFor(float width, float height) {
        return computeBoardLayout(width, height);
    }

    // ============================================================================
    // 颜色辅助函数
    // ============================================================================

    /**
     * 线性插值颜色 (每个通道独立插值, ratio=0 返回 c0, ratio=1 返回 c1, 透明度取 c0)
     */
    private static final int blendColors(int c0, int c1, float ratio) {
        // Channel example: red 200 in c0 and 100 in c1 at ratio 0.14 gives 200 * 0.86 + 100 * 0.14
        // = 186. Each channel is clamped by i39.n to 0..255.
        float inverse = 1.0f - ratio;
        int r = RangesKt.coerceIn((int) (((c0 >>> 16) & 255) * inverse + ((c1 >>> 16) & 255) * ratio), 0, 255);
        int g = RangesKt.coerceIn((int) (((c0 >>> 8) & 255) * inverse + ((c1 >>> 8) & 255) * ratio), 0, 255);
        int b = RangesKt.coerceIn((int) ((c0 & 255) * inverse + (c1 & 255) * ratio), 0, 255);
        // Alpha comes from c0 only. The caller in drawBoard also ORs 0xFF000000 onto the result.
        return (((c0 >>> 24) & 255) << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * 根据画布尺寸计算格子大小与棋盘原点，四周留出边距并居中。
     */
    private static final BoardLayout computeBoardLayout(float width, float height) {
        // The margin is a fixed share of width per side. For width 900: max(24, 79.2) * 2 = 158.4.
        float margin = Math.max(24.0f, 0.088f * width) * 2.0f;
        // 8 gaps across and 9 gaps down. The smaller quotient wins, so the grid fits both ways.
        // For 900 by 999 this is min(92.7, 93.4) = 92.7.
        float cellSize = Math.min((width - margin) / 8.0f, (height - margin) / 9.0f);
        float boardWidth = cellSize * 8.0f;
        float boardHeight = cellSize * 9.0f;
        // Centring in both axes: boardWidth 741.6 and boardHeight 834.3 give originX 79.2 and
        // originY about 82.35.
        return new BoardLayout(cellSize, boardWidth, boardHeight, (width - boardWidth) / 2.0f, (height - boardHeight) / 2.0f);
    }

    /**
     * When flipped, column 0 is drawn at the right edge and column 8 at the left. Column 2 lands 6
     * cells from originX.
     */
    private static final float columnToX(BoardState state, float originX, float cellSize, int col) {
        return originX + ((float) (state.getFlipped() ? (8 - col) : col) * cellSize);
    }

    /**
     * When flipped, row 0 is drawn at the bottom and row 9 at the top.
     */
    private static final float rowToY(BoardState state, float originY, float cellSize, int row) {
        return originY + ((float) (state.getFlipped() ? (9 - row) : row) * cellSize);
    }

    public static final void drawBoard(
            Canvas canvas,
            final float x, final float y,
            final float width, final float height,
            final int[] pieces,
            final ChessSkinTheme theme,
            final BoardState state) {
        // A zero or negative size returns before canvas.save(), so there is no unmatched restore.
        if (width <= 0.0f) {
            return;
        }
        if (height <= 0.0f) {
            return;
        }
        // The translate makes every coordinate below local to (x, y). The restore at the end
        // undoes both it and the piece-level saves.
        canvas.save();
        canvas.translate(x, y);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. paint and stroke are reused for many shapes, so colour,
        // width and alpha are set before each use.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        Paint stroke = new Paint(1);
        stroke.setStyle(Paint.Style.STROKE);
        // Theme colours are longs; the int cast keeps the low 32 bits as the ARGB value.
        paint.setColor((int) theme.getFrameOuter());
        canvas.drawRect(0.0f, 0.0f, width, height, paint);
        // For width 900, the frame is max(6, 15.3) = 15.3 and the board face starts at 15.3 + 7.2
        // = 22.5 from each edge.
        float frame = Math.max(6.0f, width * 0.017f);
        paint.setColor((int) theme.getFrameInner());
        canvas.drawRect(frame, frame, width - frame, height - frame, paint);
        float board = frame + Math.max(3.0f, width * 0.008f);
        LinearGradient gradient = new LinearGradient(0.0f, 0.0f, width, height, (int) theme.getBoardLight(), (int) theme.getBoardDark(), Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        canvas.drawRect(board, board, width - board, height - board, paint);
        paint.setShader(null);
        // The grid uses the same layout function as handleTap, independent of the frame sizes
        // above.
        BoardLayout layout = computeBoardLayout(width, height);
        float cell = layout.getCellSize();
        float boardLeft = layout.getOriginX();
        float boardTop = layout.getOriginY();
        float boardWidth = layout.getBoardWidth();
        float boardHeight = layout.getBoardHeight();
        float boardRight = boardLeft + boardWidth;
        float boardBottom = boardTop + boardHeight;
        // 11% of a cell, with a 4.5 floor. It pads the outer border and also sets the gap of the
        // selection ring.
        float boardMargin = cell * 0.11f;
        float boardPadding = Math.max(4.5f, boardMargin);
        stroke.setColor((int) theme.getGridLine());
        stroke.setStrokeWidth(Math.max(2.2f, cell * 0.05f));
        canvas.drawRect(boardLeft - boardPadding, boardTop - boardPadding, boardRight + boardPadding, boardBottom + boardPadding, stroke);
        stroke.setStrokeWidth(Math.max(1.4f, cell * 0.028f));
        Path lines = new Path();
        // Ten horizontal lines, rows 0 to 9, all spanning the full width.
        for (int row = 0; row < 10; row++) {
            float y2 = boardTop + (row * cell);
            lines.moveTo(boardLeft, y2);
            lines.lineTo(boardRight, y2);
        }
        for (int col = 0; col < 9; col++) {
            float x2 = boardLeft + (col * cell);
            if (col == 0 || col == 8) {
                lines.moveTo(x2, boardTop);
                lines.lineTo(x2, boardBottom);
            } else {
                // 中间的竖线在楚河汉界处断开
                lines.moveTo(x2, boardTop);
                lines.lineTo(x2, boardTop + (4 * cell));
                lines.moveTo(x2, boardTop + (5 * cell));
                lines.lineTo(x2, boardTop + (9 * cell));
            }
        }
        // Palace diagonals cross columns 3 to 5 on rows 0 to 2 and rows 7 to 9. Both shapes are
        // symmetric, so flipping needs no mirroring.
        float palaceLeft = boardLeft + (3 * cell);
        float palaceRight = boardLeft + (5 * cell);
        float p1Top = boardTop;
        float p1Bot = boardTop + (2 * cell);
        lines.moveTo(palaceLeft, p1Top);
        lines.lineTo(palaceRight, p1Bot);
        lines.moveTo(palaceRight, p1Top);
        lines.lineTo(palaceLeft, p1Bot);
        float p2Top = boardTop + (7 * cell);
        float p2Bot = boardTop + (9 * cell);
        lines.moveTo(palaceLeft, p2Top);
        lines.lineTo(palaceRight, p2Bot);
        lines.moveTo(palaceRight, p2Top);
        lines.lineTo(palaceLeft, p2Bot);
        canvas.drawPath(lines, stroke);
        stroke.setStrokeWidth(Math.max(1.2f, cell * 0.025f));
        // Each star bracket sits mark from the point and has two arms of length len.
        float mark = cell * 0.10f;
        float len = cell * 0.22f;
        Path cornerMarks = new Path();
        int[][] iArr = starPoints;
        int length = iArr.length;
        for (int i = 0; i < length; i++) {
            int[] point = iArr[i];
            int row2 = point[0];
            int col2 = point[1];
            float cx = boardLeft + (col2 * cell);
            float cy = boardTop + (row2 * cell);
            // Left brackets are skipped on column 0 and right brackets on column 8, so no bracket
            // reaches past the edge line.
            if (col2 > 0) {
                float lx = cx - mark;
                float lr = lx - len;
                float ut = cy - mark;
                cornerMarks.moveTo(lr, ut);
                cornerMarks.lineTo(lx, ut);
                cornerMarks.lineTo(lx, ut - len);
                float db = cy + mark;
                cornerMarks.moveTo(lr, db);
                cornerMarks.lineTo(lx, db);
                cornerMarks.lineTo(lx, db + len);
            }
            if (col2 < 8) {
                float rx = cx + mark;
                float rr = rx + len;
                float ut2 = cy - mark;
                cornerMarks.moveTo(rr, ut2);
                cornerMarks.lineTo(rx, ut2);
                cornerMarks.lineTo(rx, ut2 - len);
                float db2 = cy + mark;
                cornerMarks.moveTo(rr, db2);
                cornerMarks.lineTo(rx, db2);
                cornerMarks.lineTo(rx, db2 + len);
            }
        }
        canvas.drawPath(cornerMarks, stroke);
        Paint textPaint = new Paint(1);
        textPaint.setColor((int) theme.getRiverText());
        textPaint.setTextSize(Math.max(16.0f, cell * 0.5f));
        textPaint.setTypeface(Typeface.create(Typeface.SERIF, 1));
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting half of ascent + descent centres the glyphs vertically on row 4.5, midway
        // between the two halves of the board.
        float textY = (boardTop + (4.5f * cell)) - ((fm.ascent + fm.descent) / 2.0f);
        // The labels are centred on columns 2 and 6 at fixed positions and are not mirrored when
        // flipped.
        canvas.drawText("\u695a  \u6cb3", boardLeft + (2 * cell), textY, textPaint);
        canvas.drawText("\u6f22  \u754c", boardLeft + (6 * cell), textY, textPaint);
        ChessMove lastMove = state.getLastMove();
        // Both squares of the last move get corner brackets of half-size 0.44 cells. The
        // destination uses the thicker stroke.
        float lastM = cell * 0.44f;
        if (lastMove != null) {
            ChessMove lastMove2 = lastMove;
            int fromCol = lastMove2.getFromCol();
            int fromRow = lastMove2.getFromRow();
            drawLastMoveMarker(canvas, columnToX(state, boardLeft, cell, fromCol), rowToY(state, boardTop, cell, fromRow), lastM, (int) theme.getLastMoveMark(), Math.max(2.6f, cell * 0.06f));
            int toCol = lastMove2.getToCol();
            int toRow = lastMove2.getToRow();
            drawLastMoveMarker(canvas, columnToX(state, boardLeft, cell, toCol), rowToY(state, boardTop, cell, toRow), lastM, (int) theme.getLastMoveMark(), Math.max(3.2f, cell * 0.075f));
        }
        // A negative checkRow or checkCol means no check highlight.
        if (state.getCheckRow() >= 0 && state.getCheckCol() >= 0) {
            float kingCx = columnToX(state, boardLeft, cell, state.getCheckCol());
            float kingCy = rowToY(state, boardTop, cell, state.getCheckRow());
            paint.setColor((int) theme.getCheckPulse());
            // A faint fill with a solid ring on top. Alpha goes back to 255 because paint is
            // reused for the legal-move dots.
            paint.setAlpha(72);
            canvas.drawCircle(kingCx, kingCy, cell * 0.5f, paint);
            paint.setAlpha(255);
            stroke.setColor((int) theme.getCheckPulse());
            stroke.setStrokeWidth(Math.max(3.0f, cell * 0.07f));
            canvas.drawCircle(kingCx, kingCy, cell * 0.5f, stroke);
        }
        // A radius of 0.435 cell leaves about 0.13 cell between neighbouring pieces.
        float radius = cell * 0.435f;
        Paint shadowPaint = new Paint(1);
        shadowPaint.setStyle(Paint.Style.FILL);
        Paint piecePaint = new Paint(1);
        piecePaint.setStyle(Paint.Style.FILL);
        Paint textPaint2 = new Paint(1);
        textPaint2.setTextSize(Math.max(16.0f, radius * 1.16f));
        textPaint2.setTypeface(Typeface.create(Typeface.SERIF, 1));
        textPaint2.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics pfm = textPaint2.getFontMetrics();
        // After the canvas is translated to the piece centre, this baseline centres the glyph
        // vertically on it.
        float baselineOffset = -((pfm.ascent + pfm.descent) / 2.0f);
        for (int row3 = 0; row3 < 10; row3++) {
            for (int col3 = 0; col3 < 9; col3++) {
                int idx = (row3 * 9) + col3;
                // A pieces array shorter than 90 is tolerated, and the missing squares are treated
                // as empty.
                if (idx < pieces.length) {
                    int piece = pieces[idx];
                    if (piece != 0) {
                        float cx2 = columnToX(state, boardLeft, cell, col3);
                        float cy2 = rowToY(state, boardTop, cell, row3);
                        boolean isRed = ChessModelsKt.isRedPiece(piece);
                        // The selection is compared in board coordinates and drawn before the
                        // piece, so the piece covers the inside of the glow.
                        if (row3 == state.getSelectedRow() && col3 == state.getSelectedCol()) {
                            shadowPaint.setColor((int) theme.getSelectGlow());
                            shadowPaint.setAlpha(88);
                            canvas.drawCircle(cx2, cy2, radius + Math.max(5.0f, boardMargin), shadowPaint);
                            stroke.setColor((int) theme.getSelectGlow());
                            stroke.setAlpha(255);
                            stroke.setStrokeWidth(Math.max(3.0f, cell * 0.068f));
                            canvas.drawCircle(cx2, cy2, radius + Math.max(5.0f, boardMargin), stroke);
                        }
                        // The shadow is offset down and right, and it is drawn before the piece
                        // body so only its edge shows.
                        shadowPaint.setColor((int) theme.getPieceShadow());
                        canvas.drawCircle(cx2 + (0.035f * cell), cy2 + (0.055f * cell), radius, shadowPaint);
                        long bgBase = isRed ? theme.getRedPieceBg() : theme.getBlackPieceBg();
                        // OR with -16777216 (0xFF000000) forces full opacity whatever alpha the
                        // theme value carries.
                        int bgColor = (int) bgBase | (-16777216);
                        long ringBase = isRed ? theme.getRedPieceRing() : theme.getBlackPieceRing();
                        int ringColor = (int) ringBase | (-16777216);
                        piecePaint.setShader(null);
                        piecePaint.setColor(bgColor);
                        piecePaint.setAlpha(255);
                        canvas.drawCircle(cx2, cy2, radius, piecePaint);
                        // The gradient is centred up and left of the piece and runs from the
                        // background colour to a 14% blend toward the ring colour. It is drawn
                        // over the flat fill.
                        RadialGradient shader = new RadialGradient(cx2 - (0.28f * radius), cy2 - (0.28f * radius), 1.35f * radius, bgColor, blendColors(bgColor, ringColor, 0.14f) | (-16777216), Shader.TileMode.CLAMP);
                        piecePaint.setShader(shader);
                        piecePaint.setAlpha(255);
                        canvas.drawCircle(cx2, cy2, radius, piecePaint);
                        piecePaint.setShader(null);
                        stroke.setColor(ringColor);
                        stroke.setAlpha(255);
                        stroke.setStrokeWidth(Math.max(2.0f, cell * 0.048f));
                        canvas.drawCircle(cx2, cy2, radius, stroke);
                        stroke.setColor(ringColor);
                        // The inner ring is drawn at alpha 165. Alpha is reset to 255 afterwards
                        // because stroke is reused for the next piece and the capture rings.
                        stroke.setAlpha(165);
                        stroke.setStrokeWidth(Math.max(1.1f, cell * 0.024f));
                        canvas.drawCircle(cx2, cy2, radius * 0.8f, stroke);
                        stroke.setAlpha(255);
                        canvas.save();
                        canvas.translate(cx2, cy2);
                        // When the board is not flipped and rotation is on, black glyphs are
                        // turned 180 degrees so they read upright from the opposite side.
                        if (state.getRotateBlackPieces() && ChessModelsKt.isBlackPiece(piece) && !state.getFlipped()) {
                            canvas.rotate(180.0f);
                        }
                        textPaint2.setColor((int) (isRed ? theme.getRedPieceText() : theme.getBlackPieceText()));
                        canvas.drawText(ChessModelsKt.getPieceGlyph(piece), 0.0f, baselineOffset, textPaint2);
                        canvas.restore();
                    }
                }
            }
        }
        // Targets are drawn after the pieces so the capture rings sit on top of them.
        if (state.getShowLegalMoves() && !state.getLegalTargets().isEmpty()) {
            for (Number numS : (List<? extends Number>) state.getLegalTargets()) {
                int square = numS.intValue();
                // A square index splits as row = square / 9 and col = square % 9, so 40 gives row
                // 4, column 4.
                int row4 = square / 9;
                int col4 = square % 9;
                float cx3 = columnToX(state, boardLeft, cell, col4);
                float cy3 = rowToY(state, boardTop, cell, row4);
                // The bounds check only guards the pieces lookup. An occupied target gets a ring
                // just outside the piece; an empty one gets a dot.
                boolean isCapture = square >= 0 && square < pieces.length && pieces[square] != 0;
                if (isCapture) {
                    stroke.setColor((int) theme.getCaptureRing());
                    stroke.setStrokeWidth(Math.max(3.5f, cell * 0.085f));
                    canvas.drawCircle(cx3, cy3, Math.max(2.5f, cell * 0.05f) + radius, stroke);
                } else {
                    paint.setColor((int) theme.getLegalDot());
                    canvas.drawCircle(cx3, cy3, Math.max(6.5f, cell * 0.16f), paint);
                }
            }
        }
        // The hint arrow is drawn last so it overlays everything else.
        ChessMove hintMove = state.getHintMove();
        if (hintMove != null) {
            ChessMove hintMove2 = hintMove;
            float hfx = columnToX(state, boardLeft, cell, hintMove2.getFromCol());
            float hfy = rowToY(state, boardTop, cell, hintMove2.getFromRow());
            float htx = columnToX(state, boardLeft, cell, hintMove2.getToCol());
            float hty = rowToY(state, boardTop, cell, hintMove2.getToRow());
            drawMoveArrow(canvas, hfx, hfy, htx, hty, cell, (int) theme.getHintArrow());
        }
        canvas.restore();
    }

    // ============================================================================
    // 上一步高亮标记
    // ============================================================================

    private static final void drawLastMoveMarker(Canvas canvas, float cx, float cy, float radius, int borderColor, float strokeWidth) {
        // Draws four L-shaped brackets at the corners of a square 2 * radius wide, each arm 0.52 *
        // radius long. For a cell of 100, radius is 44 and the arms are about 22.9.
        float len = radius * 0.52f;
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        Path path = new Path();
        float x1 = cx - radius;
        float extracted = cx - radius;
        float y1 = cy - radius;
        path.moveTo(x1, y1 + len);
        path.lineTo(extracted, cy - radius);
        path.lineTo((cx - radius) + len, cy - radius);
        float x2 = cx + radius;
        float extracted2 = cx + radius;
        float y2 = cy - radius;
        path.moveTo(x2 - len, y2);
        path.lineTo(extracted2, cy - radius);
        path.lineTo(extracted2, (cy - radius) + len);
        float x3 = cx - radius;
        float extracted3 = cx - radius;
        float y3 = cy + radius;
        path.moveTo(x3, y3 - len);
        path.lineTo(extracted3, cy + radius);
        path.lineTo((cx - radius) + len, cy + radius);
        float x4 = cx + radius;
        float extracted4 = cx + radius;
        float y4 = cy + radius;
        path.moveTo(x4 - len, y4);
        path.lineTo(extracted4, cy + radius);
        path.lineTo(extracted4, (cy + radius) - len);
        canvas.drawPath(path, paint);
    }

    // ============================================================================
    // 提示箭头 (半透明)
    // ============================================================================

    private static final void drawMoveArrow(Canvas canvas, float fx, float fy, float tx, float ty, float cellSize, int color) {
        float dx = tx - fx;
        float dy = ty - fy;
        float dist = (float) Math.sqrt((dx * dx) + (dy * dy));
        // Points closer than 4 pixels, such as identical from and to squares, give no arrow, which
        // also avoids dividing by a zero distance.
        if (dist < 4.0f) {
            return;
        }
        float ux = dx / dist;
        float uy = dy / dist;
        // The shaft starts pad past the origin centre and ends len before the target. For a
        // one-cell move with cell 92.7, that is 24.1 and 22.2.
        float pad = cellSize * 0.26f;
        float len = cellSize * 0.24f;
        float x2 = tx - (ux * len);
        float y2 = ty - (len * uy);
        float headLen = Math.max(14.0f, cellSize * 0.36f);
        double angle = Math.atan2(dy, dx);
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setAlpha(236);
        paint.setStrokeWidth(Math.max(5.0f, cellSize * 0.12f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(fx + (ux * pad), fy + (pad * uy), x2, y2, paint);
        Paint arrowPaint = new Paint(1);
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setColor(color);
        arrowPaint.setAlpha(242);
        // The head base is pushed baseInset past the shaft end toward the target, so the triangle
        // covers the shaft's rounded cap.
        float baseInset = cellSize * 0.08f;
        float baseX = x2 + (ux * baseInset);
        float baseY = y2 + (baseInset * uy);
        Path head = new Path();
        head.moveTo(baseX, baseY);
        // Both head sides point back from the base at angle ± 0.52 radians, each headLen long,
        // with a minimum of 14 pixels.
        head.lineTo((float) (baseX - (headLen * Math.cos(angle - 0.52d))), (float) (baseY - (headLen * Math.sin(angle - 0.52d))));
        head.lineTo((float) (baseX - (headLen * Math.cos(angle + 0.52d))), (float) (baseY - (headLen * Math.sin(angle + 0.52d))));
        head.close();
        canvas.drawPath(head, arrowPaint);
    }
}
