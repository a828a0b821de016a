package com.cytavia.inland.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the drainage screens: gives them the fragment manager their stages go through.
 */
public abstract class JYDrainageActivity extends FragmentActivity {

    protected FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so stages can use it only from onCreate on. Before that it is
        // null.
        fragmentManager = getSupportFragmentManager();
    }
}
