/*
 * Builds the SYSZD drainage stage's view. The background and close icon come from asset images
 * named in JYString, and a ListView shows six asset images through an inline adapter. Clicking row
 * i reports drainage success with item i and starts that game's download through JYjumpDownload;
 * the close icon reports failure and finishes the host activity. Each creation of the view sends
 * an s_flow_viewshow tracking event, and the back action calls requestExit.
 */
package com.cytavia.inland.ui.origin;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cytavia.inland.JYAdPlatform;
import com.cytavia.inland.config.JYConfig;
import com.cytavia.inland.track.JYEventTrack;
import com.cytavia.inland.utils.JYR;
import com.cytavia.inland.utils.JYString;

/**
 * Stage with a background, a list of six game images and a close button, all drawn from asset
 * images; a row starts that game's download.
 */
public class JYsyszdStage extends JYStage {
    private String TAG = "JYsyszdStage";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        // Inflated with no parent, so the layout's root loses its own layout parameters; the
        // fragment's container attaches it.
        View rootView = inflater.inflate(JYR.layout.jy_syszd_stage_layout, null);

        RelativeLayout relativeLayout = rootView.findViewById(JYR.id.jy_rl_syszd);
        relativeLayout.setBackground(new BitmapDrawable(getActivity().getResources(), getImageFromAssetsFile(JYString.syszd_bg)));

        // The row count and positions come from this array: position i in the adapter and in the
        // click listener both mean items[i].
        final String[] items = {JYString.syszd_item_1, JYString.syszd_item_2, JYString.syszd_item_3,
                JYString.syszd_item_4, JYString.syszd_item_5, JYString.syszd_item_6};
        ListView listView = rootView.findViewById(JYR.id.jy_lv_syszd);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.length;
            }

            @Override
            public Object getItem(int position) {
                return items[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused, but the row's image is decoded from assets again on
                // every call.
                View row = convertView != null ? convertView : inflater.inflate(JYR.layout.jy_fragment_listview_item, parent, false);
                ImageView image = row.findViewById(JYR.id.jy_lv_image);
                image.setImageBitmap(getImageFromAssetsFile(items[position]));
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row i reports success with item i and downloads the game under key i+1.
                JYAdPlatform.notifyDrainageEventSueecss(position);
                JYjumpDownload.JumpNewApk(position);
            }
        });

        ImageView iv_close = rootView.findViewById(JYR.id.jy_iv_syszd_close);
        iv_close.setBackground(new BitmapDrawable(getActivity().getResources(), getImageFromAssetsFile(JYString.syszd_cancel)));
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JYAdPlatform.notifyDrainageEventFailed();
                // Failure is reported before finish, so the drainage handler hears of the close
                // while the screen is still up.
                getActivity().finish();
            }
        });

        //==============打点
        JYAdPlatform.eventTracking(JYConfig.SDKE_EVENT, JYEventTrack.s_flow_viewshow, "");
        // Tracking runs each time the view is created, so a recreated stage reports another view
        // show.
        return rootView;
    }

    @Override
    protected void onBack() {
        // Back calls requestExit instead of the close icon's path of notifyDrainageEventFailed and
        // finish.
        requestExit();
    }
}
