/*
 * Checks the ChessStorage singleton under Robolectric against MMKV, which setUp initialises with
 * the application context before each test. The tests cover the capped match history, the growing
 * endgame and skin sets, and round trips of prefs, stats and the active game, with a fallback when
 * the JSON is unreadable. The last test lists, reads and deletes exported text files in the
 * records folder.
 */
package com.norbelia.chinese.chess.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.norbelia.chinese.chess.model.ActiveGameSnapshot;
import com.norbelia.chinese.chess.model.ChessPrefs;
import com.norbelia.chinese.chess.model.ChessStats;
import com.norbelia.chinese.chess.model.ExportedFileItem;
import com.norbelia.chinese.chess.model.GameRecord;
import com.norbelia.chinese.chess.model.SkinId;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChessStorageTest {
    private final ChessStorage storage = ChessStorage.INSTANCE;
    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        MMKV.initialize(context);
    }

    /**
     * Only the id varies (the title is t plus the id), and the id is all the history assertions
     * compare on.
     */
    private static GameRecord record(String id) {
        return new GameRecord(id, "t" + id, "AI_RED", 2, "DRAW", "", "", Arrays.asList(), Arrays.asList(), Arrays.asList(), 0, 0L);
    }

    @Test
    public void historyKeepsTheNewestThirtyOnePerId() {
        for (int i = 0; i < 35; i++) {
            storage.addMatchRecord(record("g" + i));
        }
        // After g0 to g34, the newest thirty are g5 to g34 with g34 first; re-adding g20 must move
        // it to the front, drop its older copy and stay at thirty, so g34 comes second and
        // deleting g20 leaves 29.
        List<GameRecord> history = storage.addMatchRecord(record("g20"));
        assertEquals(30, history.size());
        assertEquals("g20", history.get(0).getId());
        assertEquals(1, history.stream().filter(r -> r.getId().equals("g20")).count());
        assertEquals("g34", storage.loadMatchHistory().get(1).getId());
        assertEquals(29, storage.deleteHistoryRecord("g20").size());
    }

    @Test
    public void endgameAndSkinSetsAccumulate() {
        storage.saveClearedEndgames("e1");
        assertEquals(2, storage.saveClearedEndgames("e2").size());
        storage.saveUnlockedEndgames("p9");
        assertTrue(storage.loadUnlockedEndgames().contains("p9"));
        // ROSEWOOD is expected without ever being saved, so it counts as unlocked by default, and
        // JADE then makes two.
        assertTrue(storage.loadUnlockedSkins().contains(SkinId.ROSEWOOD));
        storage.saveUnlockedSkin(SkinId.JADE);
        assertEquals(2, storage.loadUnlockedSkins().size());
        storage.saveActiveSkin(SkinId.OBSIDIAN);
        assertEquals(SkinId.OBSIDIAN, storage.loadActiveSkin());
    }

    @Test
    public void prefsStatsAndGameRoundTripWithDefaultsOnBadJson() {
        storage.savePrefs(new ChessPrefs(false, true, false, true));
        assertEquals(new ChessPrefs(false, true, false, true), storage.loadChessPrefs());
        storage.saveStats(new ChessStats(3, 2, 1, 0, 2, 2));
        assertEquals(3, storage.loadChessStats().getTotalGames());
        ActiveGameSnapshot game = new ActiveGameSnapshot("PVP", 3, null, "s", "c", Arrays.asList("a"), Arrays.asList(), Arrays.asList(), 4, true);
        storage.saveActiveGame(game);
        // The snapshot is compared with equals, so every field must survive the round trip, the
        // null one and the lists included.
        assertEquals(game, storage.loadActiveGame());
        // Saving null is expected to empty the slot, so the next load gives null.
        storage.saveActiveGame(null);
        assertEquals(null, storage.loadActiveGame());

        // Broken JSON is written straight into the MMKV store under the ID and key the storage is
        // expected to use; the load must fall back to a default ChessPrefs instead of throwing.
        MMKV.mmkvWithID("anguo_chinese_chess_store").encode("chess_prefs_v1", "{not json");
        assertEquals(new ChessPrefs(), storage.loadChessPrefs());
    }

    @Test
    public void recordsFolderListsTextFilesNewestFirst() throws Exception {
        File dir = storage.getRecordsDir(context);
        File old = new File(dir, "old.txt");
        File fresh = new File(dir, "new.txt");
        Files.writeString(old.toPath(), "a");
        Files.writeString(fresh.toPath(), "bb");
        Files.writeString(new File(dir, "skip.png").toPath(), "x");
        // Explicit times make the newest-first order certain however fast the writes ran, and
        // skip.png checks that only .txt files are listed.
        old.setLastModified(1_000_000L);
        fresh.setLastModified(2_000_000L);
        List<ExportedFileItem> items = storage.listExportedFiles(context);
        assertEquals(Arrays.asList("new.txt", "old.txt"), items.stream().map(ExportedFileItem::getFileName).toList());
        assertEquals("bb", storage.readTextFile(fresh.getAbsolutePath()));
        // Deletion returns what is left, expected to be old.txt alone.
        assertEquals(1, storage.deleteExportedFile(context, fresh.getAbsolutePath()).size());
    }
}
