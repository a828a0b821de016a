/*
 * A FrameLayout wrapper, created only through Builder, that nests the given view and is attached
 * to the root view at the bottom left. Dragging moves it by translation, not by layout position.
 * ACTION_DOWN saves the raw pointer and the current translation, and ACTION_MOVE adds the pointer
 * delta once the travel passes the touch slop. ACTION_UP either performs a click or animates
 * translationX so the ball sits flush with the nearer side.
 */
package com.cytavia.inland.window;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The float ball: holds the ball view in the root view; a tap calls the click listener, a drag
 * moves it, and on release it slides to the nearer side edge.
 */
public class FloatBall extends FrameLayout {

    /**
     * System touch slop in pixels; pointer travel at or under it counts as a tap.
     */
    private final int touchSlop;
    /**
     * Slide length in milliseconds, copied from the Builder; it stays 0 if setDuration was never
     * called.
     */
    private int duration;
    /**
     * Pointer and translation saved at ACTION_DOWN; every move is measured from them, not from the
     * previous move, so rounding errors do not build up.
     */
    private float downRawX;
    private float downRawY;
    private float downTranslationX;
    private float downTranslationY;
    /**
     * Once the slop is crossed this stays true for the rest of the gesture, so moving back near
     * the start still ends as a drag and not a click.
     */
    private boolean dragging;

    private FloatBall(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Every touch on the ball view is the ball's own.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true sends the whole gesture to onTouchEvent, so the nested ball view never
        // receives touches and its own listeners do not fire.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The deltas are worked out before the switch; on ACTION_DOWN they are measured from the
        // previous gesture's origin and are not used.
        float dx = event.getRawX() - downRawX;
        float dy = event.getRawY() - downRawY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops an edge slide that is still running, so the saved translation is where the
                // ball really is.
                animate().cancel();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTranslationX = getTranslationX();
                downTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a slop of 8 px, a move of 6 px right and 6 px down gives a hypot
                // of about 8.49, which is above 8 and starts the drag.
                dragging = dragging || Math.hypot(dx, dy) > touchSlop;
                if (dragging) {
                    setTranslationX(downTranslationX + dx);
                    setTranslationY(downTranslationY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only ACTION_UP ends a gesture here; ACTION_CANCEL falls to default, so the ball
                // stays where the drag left it and does not slide.
                if (dragging) {
                    slideToEdge();
                } else {
                    // performClick runs the listener that build set on the wrapper.
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void slideToEdge() {
        int parentWidth = ((View) getParent()).getWidth();
        // The visual centre is layout left plus translation plus half the width, because
        // translation does not change getLeft.
        float centerX = getLeft() + getTranslationX() + getWidth() / 2f;
        // Example: parent 1080 wide, ball 100 wide, laid out at left 20. A centre at 300 targets 0
        // and a centre at 700 targets 980, so translationX becomes -20 or 960.
        float targetLeft = centerX < parentWidth / 2f ? 0 : parentWidth - getWidth();
        // Only X is animated, so the vertical position stays where the drag ended.
        animate().translationX(targetLeft - getLeft()).setDuration(duration).start();
    }

    /**
     * Collects the placement and the ball view before anything is attached. Width, height, margins
     * and duration are ints that default to 0 when their setters are not called.
     */
    public static class Builder {
        private final Activity activity;
        private final ViewGroup rootView;
        private int bottomMargin;
        private int leftMargin;
        private int height;
        private int width;
        private int duration;
        private View.OnClickListener onClickListener;
        private View ball;

        public Builder(Activity activity, ViewGroup rootView) {
            this.activity = activity;
            this.rootView = rootView;
        }

        public Builder setBottomMargin(int bottomMargin) {
            this.bottomMargin = bottomMargin;
            return this;
        }

        public Builder setLeftMargin(int leftMargin) {
            this.leftMargin = leftMargin;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setBall(View ball) {
            this.ball = ball;
            return this;
        }

        /**
         * Adds the ball to the root view at that size, leftMargin from the left and bottomMargin
         * from the bottom.
         */
        public FloatBall build() {
            FloatBall floatBall = new FloatBall(activity);
            floatBall.duration = duration;
            // The ball fills the wrapper, so a touch anywhere on it reaches the wrapper's touch
            // handling.
            floatBall.addView(ball, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            floatBall.setOnClickListener(onClickListener);
            // Width and height are in pixels; with bottom-left gravity the margins count from the
            // parent's bottom and left edges.
            LayoutParams params = new LayoutParams(width, height, Gravity.BOTTOM | Gravity.LEFT);
            params.leftMargin = leftMargin;
            params.bottomMargin = bottomMargin;
            // The view is attached here, so each call to build adds another ball; the returned
            // instance is the handle to it.
            rootView.addView(floatBall, params);
            return floatBall;
        }
    }
}
