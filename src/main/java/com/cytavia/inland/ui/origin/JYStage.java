package com.cytavia.inland.ui.origin;

import android.util.Log;

import androidx.fragment.app.Fragment;

/**
 * Base for the fragments shown by the drainage activity; subclasses override the hooks below.
 */
public abstract class JYStage extends Fragment {
    private String TGA = "KKStage";


    protected void onBack() {
        // Throws if the fragment is no longer attached, since getActivity then returns null.
        getActivity().finish();
    }

    protected void clear() {

    }

    protected String getTitle() {
        return "";
    }


    /**
     * Same as onBack but ignores a failure such as a detached fragment.
     */
    protected void requestExit() {
        try {
            getActivity().finish();
        } catch (Exception e) {
            Log.w("requestExit", "requestExit Exception");
        }

    }
}
