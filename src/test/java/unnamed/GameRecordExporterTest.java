/*
 * Tests GameRecordExporter against a Robolectric context: the text of a move record, that text
 * written to the records folder and the clipboard, and a PNG board poster. The poster uses
 * ChessBoardRendererTest's one-colour theme. It is read back from the app's pictures folder and
 * decoded to check its pixel size.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import androidx.test.core.app.ApplicationProvider;

import com.norbelia.chinese.chess.model.ChessModelsKt;
import com.norbelia.chinese.chess.model.ChessMove;
import com.norbelia.chinese.chess.storage.ChessStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRecordExporterTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private final GameRecordExporter exporter = GameRecordExporter.INSTANCE;

    @Test
    public void recordTextPairsMovesRedThenBlack() {
        String text = exporter.buildRecordText(context, "Game", "Red wins", "s w", "f b", Arrays.asList("a", "b", "c"));
        assertTrue(text, text.contains("Chinese Chess · Game\nRed wins · 3 moves\n"));
        assertTrue(text, text.contains("StartFEN: s w\nFinalFEN: f b\n--------------------------\n1. a   b\n2. c\n====="));
        // An empty move list prints "No moves" in place of numbered lines, even with blank result
        // and FENs.
        assertTrue(exporter.buildRecordText(context, "G", "", "", "", Collections.emptyList()).contains("\nNo moves\n"));
    }

    @Test
    public void exportRecordWritesTheRecordsFolderAndTheClipboard() throws Exception {
        // exportRecord returns the written file's name, text and size, so the test can find the
        // file and compare it byte for byte.
        ExportResult result = exporter.exportRecord(context, "Game", "Draw", "s", "f", Arrays.asList("a"));
        File file = new File(ChessStorage.INSTANCE.getRecordsDir(context), result.getName());
        assertEquals(result.getText(), new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals(file.length(), result.getSize());
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The same text is put on the system clipboard as the first item of the primary clip.
        assertEquals(result.getText(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void posterIsAPngThatDecodes() throws Exception {
        int[] pieces = new int[90];
        // Index 4 is row 0, column 4, the square the move passed below starts from.
        pieces[4] = ChessModelsKt.B_KING;
        PosterResult result = exporter.createPosterImage(context, pieces, ChessBoardRendererTest.theme(), "Title", "Sum",
                "fen", new ChessMove(0, 4, 1, 4, -1, 0), false);
        assertTrue(result.getSaved());
        // Posters are saved in a DemoBoard folder under the app's external pictures directory,
        // under the name the result reports.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "DemoBoard/" + result.getName());
        assertEquals(file.length(), result.getSizeBytes());
        byte[] png = Files.readAllBytes(file.toPath());
        // Decoding returns null for bytes that are not a valid image, so a non-null bitmap shows
        // the file is a readable PNG.
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertNotNull(bitmap);
        assertEquals(1080, bitmap.getWidth());
        assertEquals(1440, bitmap.getHeight());
    }
}
