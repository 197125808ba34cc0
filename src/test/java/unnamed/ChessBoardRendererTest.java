package unnamed;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.norbelia.chinese.chess.model.ChessModelsKt;
import com.norbelia.chinese.chess.model.ChessSkinTheme;
import com.norbelia.chinese.chess.model.SkinId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChessBoardRendererTest {
    static final long BOARD = 0xFFEECC88L;
    static final long RED = 0xFFCC2222L;

    /** A skin whose board face is one colour and whose red pieces are one colour, rings and glyphs too. */
    static ChessSkinTheme theme() {
        long dark = 0xFF333333L;
        return new ChessSkinTheme(SkinId.ROSEWOOD, 0, 0, false, 0xFF5A3A1AL, 0xFF7A5A3AL, BOARD, BOARD, dark, dark,
                RED, RED, RED, dark, dark, 0xFFFFFFFFL, 0x55000000L, dark, dark, dark, dark, dark, dark);
    }

    static void assertNear(long expected, int pixel) {
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(Integer.toHexString(pixel), Math.abs((int) (expected >> shift & 255) - (pixel >> shift & 255)) <= 3);
        }
    }

    private static Bitmap draw(int[] pieces, boolean flipped) {
        Bitmap bitmap = Bitmap.createBitmap(900, 999, Bitmap.Config.ARGB_8888);
        ChessBoardRenderer.drawBoard(new Canvas(bitmap), 0f, 0f, 900f, 999f, pieces, theme(),
                new BoardState(0, 0, null, null, null, 0, 0, flipped, false, false, 0x37F, null));
        return bitmap;
    }

    @Test
    public void drawBoardPaintsTheBoardAndEachPieceOnItsSquare() {
        // 900 x 999 gives cells of 92.7 from (79.2, 82.35): row 9 col 4 is at (450, 917).
        int[] pieces = new int[90];
        pieces[9 * 9 + 4] = ChessModelsKt.R_KING;
        Bitmap bitmap = draw(pieces, false);
        assertNear(BOARD, bitmap.getPixel(125, 221));
        assertNear(RED, bitmap.getPixel(450, 917));
        // Flipped, the same square is drawn on the top row, and only grid lines cross row 9 col 4.
        Bitmap flipped = draw(pieces, true);
        assertNear(RED, flipped.getPixel(450, 82));
        assertNear(0xFF333333L, flipped.getPixel(450, 917));
    }
}
