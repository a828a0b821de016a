/*
 * Adds a floating ball to an activity's root view and keeps one process-wide instance that holds
 * the current ball. The short overload derives a default position from the real screen height and
 * packs it, together with a fixed size and duration, into a map. The map overload reads that map
 * and posts work to the main thread. That work either builds a FloatBall through its builder or
 * shows the ball it already holds again.
 */
package com.cytavia.inland.window;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytavia.inland.config.JYConfig;
import com.cytavia.inland.utils.JYLog;
import com.cytavia.inland.utils.JYR;

import java.util.HashMap;
import java.util.Map;

public class JYFloatBallUtils {


    /**
     * The ball built last. It is reused while later calls pass the same root view, and is replaced
     * when they pass another one.
     */
    FloatBall floatBall;
    private boolean show;


    /**
     * Implemented by the caller and run from the ball's click listener.
     */
    public interface JYFloatBallUtilsCallback{
        void clickAction();
    }
    

    private JYFloatBallUtils() {
        
    }

    /**
     * Class initialization runs once, on the first ins() call, so every caller gets this same
     * instance.
     */
    private static class Holder {
        private static JYFloatBallUtils holder = new JYFloatBallUtils();
    }

    public static JYFloatBallUtils ins() {
        return Holder.holder;
    }


    public void showWithContextViewGroup(final Activity activity, final ViewGroup rootView, final JYFloatBallUtilsCallback callback) {

        DisplayMetrics realMetrics = new DisplayMetrics();
        // Real metrics give the full display size, including areas such as system bars, rather
        // than the app's usable area.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(realMetrics);
        int screenHeight = realMetrics.heightPixels;

        // default position: 3/5 of the screen height from the bottom, flush left
        int bottomMargin = screenHeight / 5 * 3;
        // Division comes before multiplication, so a 2341-pixel screen gives 2341 / 5 = 468, then
        // 468 * 3 = 1404.
        int leftMargin = 0;



        JYLog.d("屏幕高度" + String.valueOf(screenHeight) + " 悬浮球居下距离" + String.valueOf(bottomMargin));

        Map<String,Integer> map = new HashMap<String, Integer>();
        map.put(JYConfig.FloatBallLocationMap_initBottomMargin, bottomMargin);
        map.put(JYConfig.FloatBallLocationMap_initLeftMargin, leftMargin);
        // Height and width are in dp; the other overload converts them to pixels. The duration
        // goes to the builder unchanged.
        map.put(JYConfig.FloatBallLocationMap_Height, 64);
        map.put(JYConfig.FloatBallLocationMap_Width, 48);
        map.put(JYConfig.FloatBallLocationMap_Duration, 1000);
        
        showWithContextViewGroup(activity, rootView, map, callback);
    }

    public void showWithContextViewGroup(final Activity activity, final ViewGroup rootView, final Map<String,Integer> map, final JYFloatBallUtilsCallback callback) {
        // Passing rootView with false gives layout parameters suited to that parent without
        // attaching the view. Inflation runs on the calling thread, before the post.
        View view = LayoutInflater.from(activity).inflate(JYR.layout.float_item_layout_new, rootView, false);


        final Integer map_bottomMargin = map.get(JYConfig.FloatBallLocationMap_initBottomMargin);
        final Integer map_leftMargin = map.get(JYConfig.FloatBallLocationMap_initLeftMargin);
        // A missing height or width key yields null, which throws NullPointerException when dip2px
        // unboxes it inside the posted task.
        final Integer map_height = map.get(JYConfig.FloatBallLocationMap_Height);
        final Integer map_width = map.get(JYConfig.FloatBallLocationMap_Width);
        final Integer map_duration = map.get(JYConfig.FloatBallLocationMap_Duration);


        // Posting to the main looper keeps the view changes on the UI thread. The task runs after
        // this method returns.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A ball is built once per root view; a call from the same screen only makes it
                // visible again, so the map and callback passed then are ignored. A call from
                // another screen takes the ball out of the earlier screen and builds a new one.
                if (floatBall != null && floatBall.getParent() != rootView) {
                    ((ViewGroup) floatBall.getParent()).removeView(floatBall);
                    floatBall = null;
                }
                if(floatBall == null){
                    floatBall = new FloatBall.Builder(activity, rootView)
                            .setBottomMargin(map_bottomMargin)
                            .setLeftMargin(map_leftMargin)
                            .setHeight(dip2px(map_height, activity))
                            .setWidth(dip2px(map_width, activity))
                            .setDuration(map_duration)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The callback is captured when the ball is built, so it fires
                                    // for the ball's whole life.
                                    callback.clickAction();
                                }
                            })
                            .setBall(view)
                            .build();
                }else{
                    floatBall.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 15 dp at density
     * 1.5 gives 22.5 + 0.5 = 23.
     */
    public int dip2px(float dpValue, Activity activity) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }



}
