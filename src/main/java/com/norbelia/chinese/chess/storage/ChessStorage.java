/*
 * Persists the chess app's state in one MMKV store, each item under its own key. This covers match
 * history, cleared and unlocked endgame ids, the active and unlocked skins, preferences,
 * statistics and the game in progress, with objects turned into JSON by one shared Gson. Every
 * call opens the store again through openStore, and it may be null. Reads then return defaults,
 * and writes skip storing but still return the value they built. Collection saves load the current
 * value, extend it and write the whole result back. It also lists, reads and deletes .txt record
 * files in the app's chess_records folder.
 */
package com.norbelia.chinese.chess.storage;

import android.content.Context;

import com.norbelia.chinese.chess.model.ActiveGameSnapshot;
import com.norbelia.chinese.chess.model.ChessPrefs;
import com.norbelia.chinese.chess.model.ChessStats;
import com.norbelia.chinese.chess.model.ExportedFileItem;
import com.norbelia.chinese.chess.model.GameRecord;
import com.norbelia.chinese.chess.model.SkinId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.text.Charsets;
import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import unnamed.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class ChessStorage {
   public static final ChessStorage INSTANCE = new ChessStorage();
   private static final Gson gson = new Gson();

   private ChessStorage() {
   }

   // Falls back to the default store when the named one cannot be opened
   private final MMKV openStore() {
      MMKV store;
      try {
         store = MMKV.mmkvWithID("anguo_chinese_chess_store");
      } catch (Throwable e) {
         try {
            store = MMKV.defaultMMKV();
         } catch (Throwable e1) {
            store = null;
         }
      }

      return store;
   }

   /**
    * Returns an empty list when there is no store or key, when StringsKt.isBlank(json) is true, when parsing
    * fails or when Gson yields null; otherwise the stored list in saved order.
    */
   public final List<GameRecord> loadMatchHistory() {
      MMKV store = this.openStore();
      if (store != null) {
         String json = store.decodeString("match_history_v1", (String)null);
         if (json != null) {
            if (StringsKt.isBlank(json)) {
               return CollectionsKt.emptyList();
            } else {
               try {
                  // The anonymous TypeToken subclass keeps the generic element type, so Gson
                  // builds GameRecord objects rather than maps.
                  Type type = (new TypeToken<List<? extends GameRecord>>() {}).getType();
                  List history = (List)gson.fromJson(json, type);
                  if (history == null) {
                     history = CollectionsKt.emptyList();
                  }

                  return history;
               } catch (Throwable e) {
                  return CollectionsKt.emptyList();
               }
            }
         }
      }

      return CollectionsKt.emptyList();
   }

   // Puts the record first, drops older entries with the same id and keeps at most 30
   public final List<GameRecord> addMatchRecord(final GameRecord record) {
      // For example, with history [B, A, C] and a new A, others is [B, C] and the saved list is
      // [A, B, C]; a new id on a full list of 30 pushes the last entry out.
      List extra = CollectionsKt.listOf(record);
      Collection others = new ArrayList();

      for (Object element : this.loadMatchHistory()) {
         if (!Intrinsics.areEqual(((GameRecord)element).getId(), record.getId())) {
            others.add(element);
         }
      }

      List merged = CollectionsKt.plus(extra, others);
      List next = CollectionsKt.take(merged, 30);

      try {
         MMKV store = this.openStore();
         // The value wrapped by Result.wrap is discarded, so a skipped or failed write is not reported
         // and next is returned either way.
         Result.wrap(store != null ? Boolean.valueOf(store.encode("match_history_v1", gson.toJson(next))) : null);
         return next;
      } catch (Throwable e) {
         Result.wrap(ResultKt.createFailure(e));
         return next;
      }
   }

   /**
    * Keeps every record whose id differs from the given one and writes the rest back; an unknown
    * id rewrites the list unchanged.
    */
   public final List<GameRecord> deleteHistoryRecord(final String id) {
      ArrayList next = new ArrayList();

      for (Object element : this.loadMatchHistory()) {
         if (!Intrinsics.areEqual(((GameRecord)element).getId(), id)) {
            next.add(element);
         }
      }

      try {
         MMKV store = this.openStore();
         Result.wrap(store != null ? Boolean.valueOf(store.encode("match_history_v1", gson.toJson(next))) : null);
         return next;
      } catch (Throwable e) {
         Result.wrap(ResultKt.createFailure(e));
         return next;
      }
   }

   /**
    * Returns the stored id set passed through CollectionsKt.toSet, or SetsKt.emptySet() when the store or key is missing.
    */
   public final Set<String> loadClearedEndgames() {
      MMKV store = this.openStore();
      if (store != null) {
         Set<String> stored = store.decodeStringSet("cleared_endgames_v1");
         if (stored != null) {
            Set cleared = CollectionsKt.toSet(stored);
            if (cleared != null) {
               return cleared;
            }
         }
      }

      return SetsKt.emptySet();
   }

   /**
    * Builds next from the loaded set and endgameId with f1a.k, then stores that whole set under
    * the cleared key, and returns it even if the write fails.
    */
   public final Set<String> saveClearedEndgames(final String endgameId) {
      Set next = SetsKt.plus(this.loadClearedEndgames(), endgameId);

      try {
         MMKV store = this.openStore();
         Result.wrap(store != null ? Boolean.valueOf(store.encode("cleared_endgames_v1", next)) : null);
         return next;
      } catch (Throwable e) {
         Result.wrap(ResultKt.createFailure(e));
         return next;
      }
   }

   public final Set<String> loadUnlockedEndgames() {
      MMKV store = this.openStore();
      if (store != null) {
         Set<String> stored = store.decodeStringSet("unlocked_endgames_v1");
         if (stored != null) {
            Set unlocked = CollectionsKt.toSet(stored);
            if (unlocked != null) {
               return unlocked;
            }
         }
      }

      return SetsKt.emptySet();
   }

   /**
    * Same load, extend and rewrite pattern as saveClearedEndgames, under the unlocked endgame key.
    */
   public final Set<String> saveUnlockedEndgames(final String endgameId) {
      Set next = SetsKt.plus(this.loadUnlockedEndgames(), endgameId);

      try {
         MMKV store = this.openStore();
         Result.wrap(store != null ? Boolean.valueOf(store.encode("unlocked_endgames_v1", next)) : null);
         return next;
      } catch (Throwable e) {
         Result.wrap(ResultKt.createFailure(e));
         return next;
      }
   }

   public final SkinId loadActiveSkin() {
      MMKV store = this.openStore();
      // MMKV returns the ROSEWOOD key as the default when the entry was never written, and a
      // stored key with no matching skin also resolves to ROSEWOOD in fromKey.
      String key = store != null ? store.decodeString("active_skin_v1", SkinId.ROSEWOOD.getKey()) : null;
      return SkinId.Companion.fromKey(key);
   }

   public final void saveActiveSkin(final SkinId skin) {
      try {
         MMKV store = this.openStore();
         Result.wrap(store != null ? Boolean.valueOf(store.encode("active_skin_v1", skin.getKey())) : null);
      } catch (Throwable e) {
         Result.wrap(ResultKt.createFailure(e));
      }

   }

   // ROSEWOOD is always unlocked
   public final Set<SkinId> loadUnlockedSkins() {
      MMKV store = this.openStore();
      Set<String> keys;
      // Stored keys go through fromKey, so unknown keys turn into ROSEWOOD instead of being
      // dropped, and ROSEWOOD is added first in any case.
      if (store == null || (keys = store.decodeStringSet("unlocked_skins_v1")) == null) {
         keys = SetsKt.emptySet();
      }

      Set merged = SetsKt.createSetBuilder();
      merged.add(SkinId.ROSEWOOD);
      for (String key : keys) {
         merged.add(SkinId.Companion.fromKey(key));
      }
      return SetsKt.build(merged);
   }

   public final Set<SkinId> saveUnlockedSkin(final SkinId skin) {
      Set next = SetsKt.plus(this.loadUnlockedSkins(), skin);

      try {
         MMKV store = this.openStore();
         Boolean encoded;
         if (store != null) {
            Iterable unlocked = (Iterable)next;
            // Skins are written as their key strings, not enum names, so stored sets stay readable
            // as long as the keys keep their text.
            Collection keys = new ArrayList(CollectionsKt.collectionSizeOrDefault(unlocked, 10));

            for (Object item : unlocked) {
               keys.add(((SkinId)item).getKey());
            }

            encoded = store.encode("unlocked_skins_v1", CollectionsKt.toSet(keys));
         } else {
            encoded = null;
         }

         Result.wrap(encoded);
         return next;
      } catch (Throwable e) {
         Result.wrap(ResultKt.createFailure(e));
         return next;
      }
   }

   public final ChessPrefs loadChessPrefs() {
      MMKV store = this.openStore();
      if (store != null) {
         String json = store.decodeString("chess_prefs_v1", (String)null);
         if (json != null) {
            try {
               ChessPrefs prefs = (ChessPrefs)gson.fromJson(json, ChessPrefs.class);
               // A missing key, unparsable text and a null parse all give a new ChessPrefs() with
               // its defaults, built afresh on each call.
               if (prefs == null) {
                  return new ChessPrefs();
               }

               return prefs;
            } catch (Throwable e) {
               return new ChessPrefs();
            }
         }
      }

      return new ChessPrefs();
   }

   public final void savePrefs(final ChessPrefs value) {
      try {
         MMKV store = this.openStore();
         Result.wrap(store != null ? Boolean.valueOf(store.encode("chess_prefs_v1", gson.toJson(value))) : null);
      } catch (Throwable e) {
         Result.wrap(ResultKt.createFailure(e));
      }

   }

   public final ChessStats loadChessStats() {
      MMKV store = this.openStore();
      if (store != null) {
         String json = store.decodeString("chess_stats_v1", (String)null);
         if (json != null) {
            try {
               ChessStats stats = (ChessStats)gson.fromJson(json, ChessStats.class);
               // As with prefs, every missing or failed read gives a new zeroed ChessStats built
               // with the same arguments.
               if (stats == null) {
                  return new ChessStats();
               }

               return stats;
            } catch (Throwable e) {
               return new ChessStats();
            }
         }
      }

      return new ChessStats();
   }

   public final void saveStats(final ChessStats value) {
      try {
         MMKV store = this.openStore();
         Result.wrap(store != null ? Boolean.valueOf(store.encode("chess_stats_v1", gson.toJson(value))) : null);
      } catch (Throwable e) {
         Result.wrap(ResultKt.createFailure(e));
      }

   }

   public final ActiveGameSnapshot loadActiveGame() {
      MMKV store = this.openStore();
      if (store != null) {
         String json = store.decodeString("active_game_v1", (String)null);
         if (json != null) {
            // Returns null when there is no store or saved game, when StringsKt.isBlank(json) is true, or
            // when parsing fails.
            if (StringsKt.isBlank(json)) {
               return null;
            } else {
               try {
                  return (ActiveGameSnapshot)gson.fromJson(json, ActiveGameSnapshot.class);
               } catch (Throwable e) {
                  return null;
               }
            }
         }
      }

      return null;
   }

   // A null snapshot clears the saved game
   public final void saveActiveGame(final ActiveGameSnapshot activeGameState) {
      MMKV store = this.openStore();
      // With no store, a request to clear the saved game is dropped as well.
      if (store == null) {
         return;
      }
      if (activeGameState == null) {
         store.removeValueForKey("active_game_v1");
         return;
      }

      Object result;
      try {
         result = Result.wrap(store.encode("active_game_v1", gson.toJson(activeGameState)));
      } catch (Throwable e) {
         result = Result.wrap(ResultKt.createFailure(e));
      }
      ResultKt.throwOnFailure(result);
   }

   /**
    * Reads the whole file through FilesKt.readText with Charsets.UTF_8; any failure, such as a missing file, gives the
    * empty string instead of an error.
    */
   public final String readTextFile(final String path) {
      String text;
      try {
         text = FilesKt.readText(new File(path), Charsets.UTF_8);
      } catch (Throwable e) {
         text = "";
      }

      return text;
   }

   public final List<ExportedFileItem> listExportedFiles(final Context context) {
      // File.listFiles returns null on an I/O error, which here becomes an empty list.
      File[] files = this.getRecordsDir(context).listFiles(ChessStorage::listExportedFiles$lambda$0);
      if (files == null) {
         return CollectionsKt.emptyList();
      }
      // After sorting with ModifiedTimeComparator, each file becomes an ExportedFileItem with its
      // name, absolute path, byte length and modification time.
      Iterable sorted = ArraysKt.sortedWith(files, new ModifiedTimeComparator());
      ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));
      for (Object element : sorted) {
         File file = (File)element;
         items.add(new ExportedFileItem(file.getName(), file.getAbsolutePath(), file.length(), file.lastModified()));
      }
      return items;
   }

   /**
    * Deletes the file at path, ignoring any failure, and returns the refreshed listing so callers
    * see the folder after the deletion.
    */
   public final List<ExportedFileItem> deleteExportedFile(final Context context, final String path) {
      try {
         Result.wrap(new File(path).delete());
      } catch (Throwable e) {
         Result.wrap(ResultKt.createFailure(e));
      }

      return this.listExportedFiles(context);
   }

   public final File getRecordsDir(Context context) {
      // Creates chess_records under the app's files dir on first use; the mkdirs result is not
      // checked, and a missing folder lists as empty.
      File dir = new File(context.getFilesDir(), "chess_records");
      if (!dir.exists()) {
         dir.mkdirs();
      }

      return dir;
   }

   /**
    * Filter for listFiles: only regular files whose name ends with ".txt".
    */
   public static boolean listExportedFiles$lambda$0(File file) {
      return file.isFile() && StringsKt.endsWith(file.getName(), ".txt", false);
   }
}
