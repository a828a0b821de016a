/*
 * Shows the sydyg drainage screen with confirm and cancel buttons over a background loaded from
 * assets, and reports a flow view-show event each time the view is built. Confirm reports success
 * with 0 and then leaves through requestExit, which finishes the activity and swallows any error.
 * Cancel reports failure and calls finish on the activity directly. Back also goes through
 * requestExit.
 */
package com.cytavia.inland.ui.origin;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.cytavia.inland.JYAdPlatform;
import com.cytavia.inland.config.JYConfig;
import com.cytavia.inland.track.JYEventTrack;
import com.cytavia.inland.utils.JYR;
import com.cytavia.inland.utils.JYString;

public class JYsydygtStage extends JYStage {

    private String TAG = "JYsydygtStage";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.i(TAG, "onCreateView");
        // Null parent, so the container's layout params are not applied to the root view.
        View rootView = inflater.inflate(JYR.layout.jy_sydyg_stage_layout, null);

        RelativeLayout relativeLayout = rootView.findViewById(JYR.id.jy_rl_sydyg);
        relativeLayout.setBackground(new BitmapDrawable(getActivity().getResources(), getImageFromAssetsFile(JYString.sydyg_bg)));

        Button btn_determine = rootView.findViewById(JYR.id.jy_btn_sydyg_determine);
        btn_determine.setBackground(new BitmapDrawable(getActivity().getResources(), getImageFromAssetsFile(JYString.sydyg_determine)));
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Success is reported before exiting, so the event is sent even if finishing
                // fails.
                JYAdPlatform.notifyDrainageEventSueecss(0);
                requestExit();
            }
        });


        Button btn_cancel = rootView.findViewById(JYR.id.jy_btn_sydyg_cancel);
        btn_cancel.setBackground(new BitmapDrawable(getActivity().getResources(), getImageFromAssetsFile(JYString.sydyg_cancel)));
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike confirm, failure does not go through requestExit; it finishes the
                // activity directly.
                JYAdPlatform.notifyDrainageEventFailed();
                getActivity().finish();
            }
        });

        //==============打点
        JYAdPlatform.eventTracking(JYConfig.SDKE_EVENT, JYEventTrack.s_flow_viewshow, "");


        return rootView;
    }


    @Override
    protected void onBack() {
        requestExit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to the base implementation.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        Log.i("JYsydygtStage", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.i("JYsydygtStage", "onDetach");
        super.onDetach();
    }

    /**
     * Nothing to release, so the host's call before swapping stages has no effect.
     */
    @Override
    protected void clear() {

    }

    @Override
    protected String getTitle() {
        // Empty title, the same as the base default.
        return "";
    }

}
