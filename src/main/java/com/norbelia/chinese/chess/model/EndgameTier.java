/*
 * Three endgame tiers; getEntries returns what ej4.a built once from values().
 */
package com.norbelia.chinese.chess.model;

import unnamed.dj4;
import unnamed.ej4;

public enum EndgameTier {
   BEGINNER,
   TACTICAL,
   CLASSIC;

   private static final dj4 $ENTRIES = ej4.a(values());

   public static dj4 getEntries() {
      return $ENTRIES;
   }
}
