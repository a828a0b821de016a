/*
 * Base fragment for drainage stages. It provides loading of bitmaps from assets and helpers that
 * finish the activity, plus clear and getTitle hooks that subclasses override.
 */
package com.cytavia.inland.ui.origin;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;

public abstract class JYStage extends Fragment {
    private String TAG = "KKStage";


    protected void onBack() {
        // getActivity returns null when the fragment is detached, so this throws in that case.
        getActivity().finish();
    }

    /**
     * Returns null when the asset cannot be opened, and decodeStream can also yield null if the
     * data is not an image.
     */
    protected Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        InputStream is = null;
        try {
            is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            Log.w(TAG, "IOException");
        }
        return image;
    }


    protected void clear() {

    }

    protected String getTitle() {
        return "";
    }


    /**
     * Unlike onBack, this swallows any exception, including the one from a detached fragment, and
     * only logs a warning.
     */
    protected void requestExit() {
        try {
            getActivity().finish();
        } catch (Exception e) {
            Log.w("requestExit", "requestExit Exception");
        }

    }
}
