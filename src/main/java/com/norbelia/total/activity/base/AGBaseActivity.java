/*
 * Base activity of the maker's framework (AppCompat).
 */
package com.norbelia.total.activity.base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class AGBaseActivity extends AppCompatActivity {
    public static final int $stable = 0;
}
