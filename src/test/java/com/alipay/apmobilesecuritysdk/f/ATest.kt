/*
 * Round-trips strings through the calls on a under Robolectric and checks that the plain value
 * never shows in the backing store: one test uses table and key names only and reads the raw table
 * through MemoryStore, the other passes a Context and reads the raw string from SharedPreferences.
 */
package com.alipay.apmobilesecuritysdk.f

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.MemoryStore

@RunWith(RobolectricTestRunner::class)
class ATest {
    @Test
    fun jsonStoreKeepsEachKeyEncrypted() {
        a.a("t1", "k1", "secret-1")
        a.a("t1", "k2", "secret-2")
        assertEquals("secret-1", a.a("t1", "k1"))
        assertEquals("secret-2", a.a("t1", "k2"))
        assertFalse(MemoryStore.read("t1").contains("secret"))
        assertNull(a.a("t1", "missing"))
        // A whitespace-only table name is expected to give null, even though k1 holds a value in
        // t1.
        assertNull(a.a(" ", "k1"))
    }

    @Test
    fun contextStoreKeepsValueEncrypted() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        a.a(context, "t2", "k", "secret")
        assertEquals("secret", a.a(context, "t2", "k"))
        val stored = context.getSharedPreferences("t2", Context.MODE_PRIVATE).getString("k", "")!!
        assertFalse(stored.isEmpty() || stored.contains("secret"))
        assertNull(a.a(context, "t2", "other"))
    }
}
