/*
 * Board skins, each tied to a fixed string key, and that key is what gets stored.
 * Companion.fromKey maps a stored key back to a skin by walking getEntries in declaration order
 * and comparing keys.
 */
package com.norbelia.chinese.chess.model;

import java.util.Iterator;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SkinId {
   ROSEWOOD("rosewood"),
   PORCELAIN("porcelain"),
   JADE("jade"),
   OBSIDIAN("obsidian");

   private final String key;
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   public static final SkinId.Companion Companion = new SkinId.Companion(null);

   private SkinId(final String key) {
      this.key = key;
   }

   public final String getKey() {
      return this.key;
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   public static final class Companion {
      private Companion() {
      }

      // Unknown or missing keys fall back to ROSEWOOD
      public final SkinId fromKey(final String key) {
         Iterator iterator = SkinId.getEntries().iterator();
         SkinId found = null;
         while (iterator.hasNext()) {
            SkinId entry = (SkinId) iterator.next();
            // Keys match only when i36.c accepts them, so changing a skin's key string makes
            // values stored under the old key fall back.
            if (Intrinsics.areEqual(entry.getKey(), key)) {
               found = entry;
               break;
            }
         }

         if (found == null) {
            found = SkinId.ROSEWOOD;
         }

         return found;
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
