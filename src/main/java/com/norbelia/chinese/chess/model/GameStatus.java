/*
 * A game's state, either still playing, won by either side or drawn, with cached entries from
 * enumEntries.
 */
package com.norbelia.chinese.chess.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GameStatus {
   PLAYING,
   RED_WIN,
   BLACK_WIN,
   DRAW;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
