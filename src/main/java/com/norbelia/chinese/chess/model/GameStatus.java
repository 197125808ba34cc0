/*
 * A game's state, either still playing, won by either side or drawn, with cached entries from
 * ej4.a.
 */
package com.norbelia.chinese.chess.model;

import unnamed.dj4;
import unnamed.ej4;

public enum GameStatus {
   PLAYING,
   RED_WIN,
   BLACK_WIN,
   DRAW;

   private static final dj4 $ENTRIES = ej4.a(values());

   public static dj4 getEntries() {
      return $ENTRIES;
   }
}
