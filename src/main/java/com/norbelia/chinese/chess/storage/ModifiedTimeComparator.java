/*
 * Compares File objects, passing the second file's modification time first to Intrinsics.compare;
 * anything that is not a File throws ClassCastException.
 */
package com.norbelia.chinese.chess.storage;

import java.io.File;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

// Orders files by last modification time, newest first
public final class ModifiedTimeComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Intrinsics.compare(((File) second).lastModified(), ((File) first).lastModified());
    }
}
