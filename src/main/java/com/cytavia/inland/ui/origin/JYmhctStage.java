/*
 * Shows the mhct drainage screen: a background, a continue button and a close icon, with every
 * image decoded from asset files named in JYString. Each time the view is built, a flow view-show
 * event is reported. Continue reports success with 0 and leaves the screen open. Close reports
 * failure and finishes the host activity. Back goes through requestExit.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cytavia.inland.JYAdPlatform;
import com.cytavia.inland.config.JYConfig;
import com.cytavia.inland.track.JYEventTrack;
import com.cytavia.inland.utils.JYR;
import com.cytavia.inland.utils.JYString;

public class JYmhctStage extends JYStage {
    private String TAG = "JYmhctStage";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        // Inflated with a null parent, so the root's layout params from the layout file are not
        // resolved against the container.
        View rootView = inflater.inflate(JYR.layout.jy_mhct_stage_layout, null);

        RelativeLayout relativeLayout = rootView.findViewById(JYR.id.jy_rl_mhct);
        // If the asset cannot be loaded, the BitmapDrawable wraps a null bitmap and the background
        // draws nothing.
        relativeLayout.setBackground(new BitmapDrawable(getActivity().getResources(), getImageFromAssetsFile(JYString.mhct_bg)));
        Button btn_continue = rootView.findViewById(JYR.id.jy_btn_mhct);

        btn_continue.setBackground(new BitmapDrawable(getActivity().getResources(), getImageFromAssetsFile(JYString.mhct_button)));
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the close icon, this click does not finish the activity.
                JYAdPlatform.notifyDrainageEventSueecss(0);
            }
        });

        ImageView iv_close = rootView.findViewById(JYR.id.jy_iv_close);
        iv_close.setBackground(new BitmapDrawable(getActivity().getResources(), getImageFromAssetsFile(JYString.mhct_close)));
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the failure first and then finishes the host activity.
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
        Log.i("JYmhctStage", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.i("JYmhctStage", "onDetach");
        super.onDetach();
    }

    /**
     * Nothing to release, so the host's call before swapping stages has no effect here.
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
