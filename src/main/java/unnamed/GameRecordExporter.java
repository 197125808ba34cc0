/*
 * Turns a chess game into shareable output: a plain-text record, a clipboard entry, a PNG poster
 * and saved files. exportRecord chains buildRecordText and copyToClipboard with a write into the
 * ChessStorage records directory, and on API 29 and later it adds a copy in Downloads through
 * MediaStore. createPosterImage draws the poster onto a bitmap and encodes it. It saves the result
 * to MediaStore Pictures, or falls back to an app directory. Every write sits in a try/catch whose
 * outcome goes to Result.wrap with the return value dropped, so failures never propagate and show
 * only in the returned objects.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.norbelia.chinese.chess.R;
import com.norbelia.chinese.chess.model.ChessMove;
import com.norbelia.chinese.chess.model.ChessSkinTheme;
import com.norbelia.chinese.chess.storage.ChessStorage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * 棋谱导出器
 * 负责棋谱文本、剪贴板、海报图片以及 MediaStore / 文件的导出。
 */
public final class GameRecordExporter {

    /**
     * The private constructor keeps INSTANCE as the only object; the class holds no state.
     */
    private GameRecordExporter() {
    }

    public static final GameRecordExporter INSTANCE = new GameRecordExporter();

    /**
     * 构建棋谱文本。
     */
    public final String buildRecordText(Context context,
                                        String title,
                                        String summary,
                                        String startFen,
                                        String finalFen,
                                        List<String> moves) {
        StringBuilder builder = new StringBuilder();
        builder.append("==========================\n");
        // The record timestamp uses the device locale, unlike the file names, which use Locale.US.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
        builder.append(context.getString(R.string.APP_TITLE) + " · " + title).append('\n');
        // The count passed to the summary is the number of entries in moves, not the number of
        // numbered lines.
        builder.append(context.getString(R.string.SUMMARY_FORMAT, summary, moves.size())).append('\n');
        builder.append("Time: " + timestamp).append('\n');
        builder.append("StartFEN: " + startFen).append('\n');
        builder.append("FinalFEN: " + finalFen).append("\n--------------------------\n");
        if (moves.isEmpty()) {
            builder.append(context.getString(R.string.NO_MOVES)).append('\n');
        } else {
            // Moves are paired, red then black, on each numbered line. Example: [a, b, c] gives
            // "1. a   b" and "2. c".
            int number = 1;
            for (int i = 0; i < moves.size(); i += 2) {
                String redMove = (String) moves.get(i);
                String blackMove = (i + 1) < moves.size() ? (String) moves.get(i + 1) : "";
                // An empty black move, whether absent at the end or present as "", prints the red
                // move alone.
                if (blackMove.length() > 0) {
                    builder.append(number + ". " + redMove + "   " + blackMove).append('\n');
                } else {
                    builder.append(number + ". " + redMove).append('\n');
                }
                number++;
            }
        }
        builder.append("==========================\n");
        return builder.toString();
    }

    /**
     * 将文本写入剪贴板（失败时静默）。
     */
    public final void copyToClipboard(Context context,
                                      String label,
                                      String text) {
        // Any failure, including a missing clipboard service, is swallowed, and the caller gets no
        // signal.
        try {
            Object result = context.getSystemService(Context.CLIPBOARD_SERVICE);
            // A service of another type is treated like no service, so nothing is copied.
            if (!(result instanceof ClipboardManager)) {
                result = null;
            }
            ClipboardManager manager = (ClipboardManager) result;
            Unit unit = null;
            if (manager != null) {
                manager.setPrimaryClip(ClipData.newPlainText(label, text));
                unit = Unit.INSTANCE;
            }
            Result.Companion companion = Result.INSTANCE;
            Result.wrap(unit);
        } catch (Throwable error) {
            Result.Companion companion = Result.INSTANCE;
            Result.wrap(ResultKt.createFailure(error));
        }
    }

    /**
     * 合成 png 海报，保存到 MediaStore 的 Pictures 子目录；失败时写入应用图片目录兜底。
     * 图片为空时返回 null。
     */
    public final PosterResult createPosterImage(Context context,
                                                int[] boardCells,
                                                ChessSkinTheme theme,
                                                String title,
                                                String summary,
                                                String fen,
                                                ChessMove lastMove,
                                                boolean boardReversed) {
        // Fixed 1080 x 1440 canvas; every coordinate below is in these pixels.
        int width = 1080;
        int height = 1440;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The background fades from top to bottom, from the theme's outer frame color to a fixed
        // color.
        paint.setShader(new LinearGradient(0f, 0f, 0f, (float) height,
                (int) theme.getFrameOuter(), -15067628, Shader.TileMode.CLAMP));
        canvas.drawRect(0f, 0f, (float) width, (float) height, paint);
        paint.setShader(null);

        Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(-1817);
        titlePaint.setTextSize(54f);
        titlePaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title, width / 2f, 102f, titlePaint);

        Paint subtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subtitlePaint.setColor(-2504797);
        subtitlePaint.setTextSize(30f);
        subtitlePaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        subtitlePaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(summary, width / 2f, 152f, subtitlePaint);

        Paint boardPanelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boardPanelPaint.setColor(0x40000000);
        // Translucent panel behind the board, inset 50 px on each side and running from y 184 to
        // 1440 - 168.4 = 1271.6.
        canvas.drawRoundRect(new RectF(50f, 184f, width - 50f, height - 168.4f), 26f, 26f, boardPanelPaint);

        float padding = 60f;
        float top = 192f;
        // The board is 1080 - 2 * 60 = 960 wide, centered by the equal padding on both sides.
        float size = width - padding * 2f;
        // 375 为未显式传入参数的默认值掩码
        ChessBoardRenderer.drawBoard(canvas, padding, top, size, 1065.6f,
                boardCells, theme,
                new BoardState(0, 0, null, lastMove, null, 0, 0,
                        boardReversed, false, false, 375, null));

        Paint fenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fenPaint.setColor(-3819360);
        fenPaint.setTextSize(23f);
        fenPaint.setTypeface(Typeface.MONOSPACE);
        fenPaint.setTextAlign(Paint.Align.CENTER);
        // A FEN longer than 64 characters goes through StringUtils.prefix(fen, 64); a shorter one
        // is drawn whole.
        String shortFen = fen.length() > 64 ? StringsKt.take(fen, 64) : fen;
        // The FEN line sits at y 1331.6, with the footer below it at 1385.6.
        canvas.drawText("FEN: " + shortFen, width / 2f, height - 108.4f, fenPaint);

        Paint footerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        footerPaint.setColor(-1719941);
        footerPaint.setTextSize(28f);
        footerPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
        footerPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(context.getString(R.string.APP_TITLE) + " · "
                + context.getString(R.string.SUBTITLE), width / 2f, height - 54.4f, footerPaint);

        byte[] bytes;
        {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Encoding must happen before recycle, which releases the bitmap's pixels; PNG is
            // lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, buffer);
            bytes = buffer.toByteArray();
        }
        bitmap.recycle();

        // An empty encoding yields null, so callers must handle null as well as a poster that was
        // not saved.
        if (bytes.length == 0) return null;

        // The name carries a timestamp to the second, formatted with Locale.US.
        String fileName = "demo_board_poster_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".png";
        boolean success = false;

        // MediaStore path: the row is inserted with IS_PENDING set to 1, written, and then updated
        // to 0, so the entry is published only after the bytes are in.
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                Result.Companion companion = Result.INSTANCE;
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/DemoBoard");
                values.put(MediaStore.Images.Media.IS_PENDING, 1);
                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream stream = resolver.openOutputStream(uri)) {
                        if (stream != null) {
                            stream.write(bytes);
                        }
                    }
                    values.clear();
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    resolver.update(uri, values, null, null);
                    // Reached only if insert returned a URI and no step threw; otherwise the
                    // fallback below runs.
                    success = true;
                }
                Result.wrap(Unit.INSTANCE);
            } catch (Throwable error) {
                Result.Companion companion = Result.INSTANCE;
                Result.wrap(ResultKt.createFailure(error));
            }
        }

        // The fallback also runs on every device below API 29. It uses the app-specific Pictures
        // directory when there is one, otherwise internal storage, each with a DemoBoard folder;
        // the result of mkdirs is not checked.
        if (!success) {
            File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File dir = new File(base != null ? base : context.getFilesDir(), "DemoBoard");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            try {
                Result.Companion companion = Result.INSTANCE;
                FilesKt.writeBytes(file, bytes);
                // Success here is judged only by the file existing with a length above zero.
                success = file.exists() && file.length() > 0;
                Result.wrap(Unit.INSTANCE);
            } catch (Throwable error) {
                Result.Companion companion = Result.INSTANCE;
                Result.wrap(ResultKt.createFailure(error));
            }
        }

        // The byte length is reported even when success is false.
        return new PosterResult(fileName, bytes.length, success);
    }

    /**
     * 导出文字版对局记录：复制到剪贴板，写入棋谱目录，并拷贝到 Downloads 子目录。
     */
    public final ExportResult exportRecord(Context context,
                                           String title,
                                           String summary,
                                           String startFen,
                                           String finalFen,
                                           List<String> moves) {
        // The text is built once and reused for the clipboard, the records file and the Downloads
        // copy.
        String text = buildRecordText(context, title, summary, startFen, finalFen, moves);
        copyToClipboard(context, title, text);

        String fileName = "demo_board_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".txt";
        // ExportCharsets.TEXT fixes the encoding of the bytes written to both destinations.
        byte[] bytes = text.getBytes(Charsets.UTF_8);

        // The primary copy goes to the records directory; a failure to write it leaves saved
        // false, and the result then reports size 0.
        File file = new File(ChessStorage.INSTANCE.getRecordsDir(context), fileName);
        boolean saved = false;
        try {
            Result.Companion companion = Result.INSTANCE;
            FilesKt.writeBytes(file, bytes);
            saved = true;
            Result.wrap(Unit.INSTANCE);
        } catch (Throwable error) {
            Result.Companion companion = Result.INSTANCE;
            Result.wrap(ResultKt.createFailure(error));
        }

        // The Downloads copy is best effort; its outcome does not affect the returned result.
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
                values.put(MediaStore.Downloads.MIME_TYPE, "text/plain");
                values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/DemoBoard");
                values.put(MediaStore.Downloads.IS_PENDING, 1);
                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream stream = resolver.openOutputStream(uri)) {
                        if (stream != null) {
                            stream.write(bytes);
                        }
                    }
                    values.clear();
                    values.put(MediaStore.Downloads.IS_PENDING, 0);
                    resolver.update(uri, values, null, null);
                }
                Result.wrap(Unit.INSTANCE);
            } catch (Throwable error) {
                Result.Companion companion = Result.INSTANCE;
                Result.wrap(ResultKt.createFailure(error));
            }
        }

        // The size is 0 when the records file was not written.
        return new ExportResult(fileName, saved ? file.length() : 0, text);
    }
}
