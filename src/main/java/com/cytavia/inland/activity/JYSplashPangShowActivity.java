/*
 * Loads a splash ad directly through the TTAdNative API into a full-screen container and finishes
 * the activity when the ad ends or fails. onCreate sizes the container to the display and creates
 * the ad client. loadSplashAd then requests the ad with a 3000 ms limit, and its listener puts the
 * splash view into the container and attaches an interaction listener whose skip and countdown-end
 * events finish the activity. onStop sets mForceGoMain, so coming back to the activity after it
 * has been stopped finishes it in onResume.
 */
package com.cytavia.inland.activity;

import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.cytavia.inland.utils.JYAdLog;
import com.cytavia.inland.utils.JYLog;
import com.cytavia.inland.utils.JYR;
import com.cytavia.inland.utils.JYString;

import java.io.IOException;
import java.io.InputStream;

public class JYSplashPangShowActivity extends FragmentActivity {
	private static final String TAG = "adlog";
	/**
	 * Fixed 3000 ms load limit handed to loadSplashAd.
	 */
	private static final int AD_TIME_OUT = 3000;
	/**
	 * Chooses between template sizing and image sizing in loadSplashAd; it stays false here, so
	 * image sizing is used.
	 */
	private boolean mIsExpress = false;
	private TTAdNative mTTAdNative;
	private FrameLayout mSplashContainer;
	/**
	 * Starts false and becomes true in onStop.
	 */
	private boolean mForceGoMain;
	public static int timeout = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(JYR.layout.jy_splash_ad_show);
		mSplashContainer = findViewById(JYR.id.splash_ad_container);
		// Stored in the static field and logged.
		timeout =getIntent().getIntExtra("timeout",0);
		JYAdLog.setDevLog("开屏广告加载失败,失败原因=timeout=="+timeout);
		JYAdLog.setDevLog("pg_PangelSplashid=="+JYString.pg_PangelSplashid);
		Bitmap bitmap = getImageFromAssetsFile(JYString.ad_splash_container);
		BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
		mSplashContainer.setBackground(bd);
		// Every branch sets the container to the full display in pixels; the branches differ only
		// in the orientation lock, and an undefined orientation falls back to portrait.
		ViewGroup.LayoutParams layoutParams = mSplashContainer.getLayoutParams();
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			layoutParams.width = getResources().getDisplayMetrics().widthPixels;
			layoutParams.height = getResources().getDisplayMetrics().heightPixels;
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			layoutParams.width = getResources().getDisplayMetrics().widthPixels;
			layoutParams.height = getResources().getDisplayMetrics().heightPixels;
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			layoutParams.width = getResources().getDisplayMetrics().widthPixels;
			layoutParams.height = getResources().getDisplayMetrics().heightPixels;
		}
		mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
		loadSplashAd();
		JYLog.d(TAG,"开屏广告开始请求");
	}
	@Override
	protected void onResume() {
		// Checked before super.onResume, so any resume after a stop finishes at once, while the
		// first resume after onCreate passes because the flag starts false.
		if (mForceGoMain) {
			goToMainActivity();
		}
		super.onResume();
	}
	@Override
	protected void onStop() {
		super.onStop();
		mForceGoMain = true;
	}
	private void loadSplashAd() {
		//开屏广告请求尺寸取屏幕宽高的2倍
		float appWidth = getResources().getDisplayMetrics().widthPixels;
		float appHeight = getResources().getDisplayMetrics().heightPixels;
		// For example, a 1080x2340 display requests 2160x4680.
		int widthPix = (int) (2 * appWidth);
		int heightPix = (int) (2 * appHeight);
		AdSlot adSlot;
		if (mIsExpress) {
			//个性化模板广告传入期望的广告view宽高
			adSlot = new AdSlot.Builder()
					.setCodeId(JYString.pg_PangelSplashid)
					.setExpressViewAcceptedSize(widthPix, heightPix)
					.build();
		} else {
			adSlot = new AdSlot.Builder()
					.setCodeId(JYString.pg_PangelSplashid)
					.setImageAcceptedSize(widthPix, heightPix)
					.build();
		}
		mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
			@Override
			public void onError(int code, String message) {
				JYLog.d(TAG,"开屏广告请求失败:"+message+code);
				goToMainActivity();
			}
			@Override
			public void onTimeout() {
				goToMainActivity();
			}
			@Override
			public void onSplashAdLoad(TTSplashAd ad) {
				JYLog.d(TAG,"开屏广告请求成功");
				// A null ad returns without calling goToMainActivity.
				if (ad == null) {
					return;
				}
				//获取SplashView
				View view = ad.getSplashView();
				// The view is added only while the activity is not finishing; otherwise the
				// activity exits, though the interaction listener below is still attached.
				if (view!=null && mSplashContainer!= null && !JYSplashPangShowActivity.this.isFinishing())
				{
					mSplashContainer.removeAllViews();
					//把SplashView 添加到ViewGroup中
					mSplashContainer.addView(view);
				} else {
					goToMainActivity();
				}
				// Only skip and countdown end exit here, while clicks and shows are just logged.
				ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
					@Override
					public void onAdClicked(View view, int type) {
						JYLog.d(TAG,"onAdClicked"+"开屏广告点击");
					}
					@Override
					public void onAdShow(View view, int type) {
						JYLog.d(TAG,"onAdShow"+"开屏广告展示");
					}
					@Override
					public void onAdSkip() {
						JYLog.d(TAG,"onAdSkip"+"开屏广告跳过");
						goToMainActivity();
					}
					@Override
					public void onAdTimeOver() {
						JYLog.d(TAG,"onAdTimeOver"+"开屏广告倒计时结束");
						goToMainActivity();
					}
				});
			}
		}, AD_TIME_OUT);
	}
	/**
	 * Finishes without calling setResult, so the caller gets RESULT_CANCELED, unlike the result
	 * JYSplashAdShowActivity returns.
	 */
	private void goToMainActivity() {
		finish();
	}

	/**
	 * Returns null when the asset cannot be opened, and onCreate wraps that in a BitmapDrawable as
	 * it is.
	 */
	private Bitmap getImageFromAssetsFile(String fileName){
		Bitmap image = null;
		AssetManager am = getResources().getAssets();
		try{
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		}catch (IOException e){
		}
		return image;
	}
}
