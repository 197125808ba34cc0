/*
 * The five game modes, with getEntries returning what enumEntries built once from values().
 */
package com.norbelia.chinese.chess.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GameMode {
   AI_RED,
   AI_BLACK,
   PVP,
   ENDGAME,
   CUSTOM;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
