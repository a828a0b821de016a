/*
 * Hosts one full-screen stage fragment, chosen from the ad controller's type, and swaps stages
 * with a spin transition. onCreate builds all three stage instances and then toNewMain picks one.
 * The first stage is added at once. A later change disables clicks in the container, hides the
 * keyboard, spins the container, replaces the fragment when that spin ends, and then spins it
 * again. currentStage is the only record of which stage is showing, and it stops the same stage
 * from being entered twice.
 */
package com.cytavia.inland.ui.origin;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;

import com.cytavia.inland.JYAdController;
import com.cytavia.inland.config.JYConfig;
import com.cytavia.inland.ui.JYDrainageActivity;
import com.cytavia.inland.utils.JYLog;
import com.cytavia.inland.utils.JYR;

public class JYOriginalDrainageActivity extends JYDrainageActivity {


    /**
     * Null until the first changeStage, and during a swap it is set to the target only after the
     * replace transaction is committed.
     */
    protected JYStage currentStage;

    protected JYmhctStage jYmhctStage;
    protected JYsydygtStage jYsydygtStage;
    protected JYsyszdStage jYsyszdStage;

    private View containerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Log.i("JYOriginalLoginActivity", "savedInstanceState is no null");
        }

        // The layout must contain jy_stage_container, which both holds the stage fragments and
        // runs the animations.
        setContentView(JYR.layout.jy_stage_layout);
        containerView = findViewById(JYR.id.jy_stage_container);


        // All three stages are built up front even though only one is shown, and MHCT and KXCT
        // share the same instance.
        jYmhctStage = new JYmhctStage();
        jYsydygtStage = new JYsydygtStage();
        jYsyszdStage = new JYsyszdStage();


        toNewMain();

    }

    /**
     * MHCT and KXCT both open the mhct stage, SYDYG opens the sydygt stage and SYSZD opens the
     * syszd stage. Any other type finishes the activity with nothing shown. getType must return
     * non-null because equals is called on it.
     */
    private void toNewMain() {
        JYLog.e("JYOriginalDrainageActivity", "JYAdController.getInstance().getType()=" + JYAdController.getInstance().getType());
        if (JYAdController.getInstance().getType().equals(JYConfig.MHCT)) {
            changeStage(jYmhctStage);
        } else if (JYAdController.getInstance().getType().equals(JYConfig.KXCT)) {
            changeStage(jYmhctStage);
        } else if (JYAdController.getInstance().getType().equals(JYConfig.SYDYG)) {
            changeStage(jYsydygtStage);
        } else if (JYAdController.getInstance().getType().equals(JYConfig.SYSZD)) {
            changeStage(jYsyszdStage);
        } else {
            finish();
        }
    }

    /**
     * Overload that swaps stages with no arguments bundle.
     */
    protected void changeStage(JYStage stageTarget) {

        changeStage(stageTarget, null);
    }

    /**
     * Ignores null and the stage that is already current. With no current stage, the target is
     * added at once. Otherwise the swap runs later from the posted task, so currentStage still
     * names the old stage until the first spin ends.
     */
    protected void changeStage(final JYStage stageTarget, final Bundle args) {
        if (stageTarget == null || stageTarget == currentStage) return;
        if (currentStage != null) {

            // Blocks taps on the outgoing stage while it spins out, and the incoming fragment
            // brings its own views.
            enableViewGroup((ViewGroup) containerView, false);

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                Log.d("JYOriginalLoginActivity", "Hide IMM");
                imm.hideSoftInputFromWindow(containerView.getWindowToken(), 0);
            }

            // Deferred to the container's message queue, so clear and the first spin run after
            // changeStage has returned.
            containerView.post(new Runnable() {
                @Override
                public void run() {
                    currentStage.clear();

                    // Turns the container one full turn around its centre while speeding up, and
                    // fill-after keeps the end state.
                    RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                    rotateAnimation.setFillEnabled(true);
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setInterpolator(new AccelerateInterpolator());
                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Arguments are set only when given, so a null args leaves whatever
                            // the fragment already had.
                            if (args != null) {
                                stageTarget.setArguments(args);
                            }
                            // commitAllowingStateLoss lets the swap go ahead even if the activity
                            // has saved its state by the time the spin ends. The cost is that this
                            // transaction may not survive a restore.
                            fragmentManager.beginTransaction().replace(JYR.id.jy_stage_container, stageTarget).commitAllowingStateLoss();
                            currentStage = stageTarget;


                            float pivotX = containerView.getWidth() / 2.0F;
                            float pivotY = containerView.getHeight() / 2.0F;
                            if (pivotX == 0.0F || pivotY == 0.0F) {
                                containerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                                pivotX = containerView.getMeasuredWidth();
                                pivotY = containerView.getMeasuredHeight();
                            }


                            // A second full turn, slowing down, brings in the new stage, and its
                            // listener does nothing.
                            RotateAnimation rotateAnim = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                            rotateAnim.setInterpolator(new DecelerateInterpolator());
                            rotateAnim.setFillEnabled(true);
                            rotateAnim.setFillAfter(true);
                            rotateAnim.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            containerView.startAnimation(rotateAnim);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    containerView.startAnimation(rotateAnimation);
                }
            });
        } else {
            // For the first stage, current is set before committing, so a repeated call with the
            // same stage is ignored right away.
            currentStage = stageTarget;
            fragmentManager.beginTransaction().add(JYR.id.jy_stage_container, stageTarget).commitAllowingStateLoss();
            // Marks the fragment as visible to the user at once, since the first stage is shown
            // without animation.
            stageTarget.setUserVisibleHint(true);
        }

    }

    /**
     * Walks the view tree depth-first, starting from the last child, and sets clickable only on
     * leaf views while ViewGroups keep their own state. Example: a layout holding a Button and a
     * nested layout with an ImageView changes the Button and the ImageView only.
     */
    protected void enableViewGroup(ViewGroup view, boolean enable) {

        for (int i = view.getChildCount() - 1; i >= 0; i--) {
            final View child = view.getChildAt(i);
            if (child instanceof ViewGroup) {
                enableViewGroup((ViewGroup) child, enable);
            } else {
                child.setClickable(enable);
            }
        }
    }

}
