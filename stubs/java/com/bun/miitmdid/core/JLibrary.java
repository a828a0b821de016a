// Stand-in for the MSA OAID library's native loader: nothing to load here.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    private JLibrary() {
    }

    public static void InitEntry(Context context) {
    }
}
