/*
 * Three endgame tiers; getEntries returns what enumEntries built once from values().
 */
package com.norbelia.chinese.chess.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EndgameTier {
   BEGINNER,
   TACTICAL,
   CLASSIC;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
