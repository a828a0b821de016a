/*
 * Shows a full-screen splash ad through the ATSplashAd mediation API, then closes itself and hands
 * a result intent back to the caller. onCreate sizes the container to the display, builds a
 * request for one ad source, and either shows an ad that is already ready or starts a load. The
 * listener callbacks drive the rest: onAdLoaded shows the ad, and onAdShow reports success and may
 * start a five-second skip countdown. onNoAdError, onAdDismiss, the end of the countdown and a tap
 * on skip all lead to jumpToMainActivity, and the hasHandleJump flag lets that exit run only once.
 */
package com.cytavia.inland.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.network.toutiao.TTATRequestInfo;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.cytavia.inland.JYAdPlatform;
import com.cytavia.inland.track.JYRyTrack;
import com.cytavia.inland.utils.JYAdLog;
import com.cytavia.inland.utils.JYLog;
import com.cytavia.inland.utils.JYR;
import com.cytavia.inland.utils.JYString;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class JYSplashAdShowActivity extends FragmentActivity implements ATSplashAdListener	{
	FrameLayout container = null;
	ATSplashAd splashAd;
	/**
	 * Seconds read from the "timeout" extra, with 0 when the extra is absent. It is static, so the
	 * latest launch overwrites it for every instance.
	 */
	public static int timeout = 0;
	/**
	 * Set by the first jumpToMainActivity call, so later dismiss, error or timer callbacks do not
	 * set the result and call finish a second time.
	 */
	boolean hasHandleJump = false;
	/**
	 * Created only when the shown ad's network firm id is 22, and cancelled in onDestroy so its
	 * pending ticks stop.
	 */
	CountDownTimer skipTimer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(JYR.layout.jy_splash_ad_show);
		timeout =getIntent().getIntExtra("timeout",0);
		JYAdLog.setDevLog("开屏广告加载失败,失败原因=timeout=="+timeout);
		container = findViewById(JYR.id.splash_ad_container);
		// If the asset cannot be opened the bitmap is null, and the drawable then wraps null.
		Bitmap bitmap = getImageFromAssetsFile(JYString.ad_splash_container);
		BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
		container.setBackground(bd);
		ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
		// All three branches size the container to the full display in pixels. They differ only in
		// locking the orientation to the sensor form of the current one, and an undefined
		// orientation is treated as portrait.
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
		JYAdLog.setDevLog("开屏广告加载失败,失败原因=JYString.ad_splashid_app_id=="+JYString.ad_splashid_app_id);
		JYAdLog.setDevLog("开屏广告加载失败,失败原因=JYString.ad_splashid_app_id=="+JYString.ad_splashid_slot_id);
		JYAdLog.setDevLog("开屏广告加载失败,失败原因=JYString.ad_splashid_app_id=="+JYString.ad_splashid_adsourceid);
		JYAdLog.setDevLog("开屏广告加载失败,失败原因=JYString.ad_splashid_app_id=="+JYString.ad_splashid_topOn);
		ATMediationRequestInfo mediationRequestInfo = new TTATRequestInfo(JYString.ad_splashid_app_id, JYString.ad_splashid_slot_id, false);
		mediationRequestInfo.setAdSourceId(JYString.ad_splashid_adsourceid);
		// The extra is in seconds, so an extra of 5 gives a 5000 ms limit and an absent extra
		// gives 0.
		splashAd = new ATSplashAd(this, JYString.ad_splashid_topOn, mediationRequestInfo , this, timeout*1000);
		Map<String, Object> localExtras = new HashMap<>();
		// The container size is already in pixels and is passed as it is.
		localExtras.put("key_width", layoutParams.width);
		localExtras.put("key_height", layoutParams.height);
		splashAd.setLocalExtra(localExtras);
		// A cached ad is shown at once; otherwise loadAd runs, and onAdLoaded shows the ad when it
		// arrives.
		if (splashAd.isAdReady()) {
			splashAd.show(this, container);
		} else {
			splashAd.loadAd();
		}
		ATSplashAd.checkSplashDefaultConfigList(this, JYString.ad_splashid_topOn,null);
	}
	/**
	 * Converts dp to pixels with rounding, so at density 2.75, 10 dp gives 27.5 + 0.5 = 28.
	 */
	public int dip2px(float dpValue) {
		float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	@Override
	public void onAdLoaded() {
		// Show is called only when the ad reports ready.
		if  (splashAd.isAdReady()){
			splashAd.show(this,container);
		}
	}
	@Override
	public void onNoAdError(AdError adError) {
		JYAdLog.setDevLog("开屏广告加载失败,失败原因="+adError.printStackTrace());
		JYAdLog.setDevLog("SplashAdShowActivity\nonNoAdError\n"+adError.printStackTrace());
		// The exit comes before the failure report, and the report still runs because finish only
		// schedules teardown.
		jumpToMainActivity();
		JYAdPlatform.requestadShowfail(adError.toString(),1);
	}
	@Override
	public void onAdShow(ATAdInfo entity) {
		JYAdLog.setDevLog("开屏广告展示成功");
		// Only ads with network firm id 22 get the local skip countdown; for other ads the
		// activity waits for onAdDismiss.
		if(entity.getNetworkFirmId()==22){
			skipViewSetting();
		}
		JYRyTrack.getInstance().upload_reyun_adShow(entity.getNetworkFirmId(),entity.getAdsourceId(),"");
		JYAdPlatform.requestadShowSuccess(1);
	}
	private void skipViewSetting() {
		final TextView skipView = findViewById(JYR.id.splash_ad_skip);
		// Runs 5000 ms in 1000 ms ticks, and the label shows whole seconds left by integer
		// division, so 3999 ms reads 3.
		skipTimer = new CountDownTimer(5000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				skipView.setText(millisUntilFinished / 1000 + " | 跳过");
			}

			@Override
			public void onFinish() {
				jumpToMainActivity();
			}
		}.start();
		skipView.setVisibility(View.VISIBLE);
		skipView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jumpToMainActivity();
			}
		});
	}
	@Override
	public void onAdClick(ATAdInfo entity) {
		// A click is uploaded only when its show id differs from the one last stored on the shared
		// tracking singleton, so repeat clicks on one impression are reported once.
		if(JYRyTrack.getInstance().adShowId!=null){
			if(!JYRyTrack.getInstance().adShowId.equals(entity.getShowId()) ){
				JYRyTrack.getInstance().adShowId = entity.getShowId() ;
				JYRyTrack.getInstance().upload_reyun_adClick(entity.getNetworkFirmId(),entity.getAdsourceId());
			}
		}else{
			JYRyTrack.getInstance().adShowId = entity.getShowId() ;
			JYRyTrack.getInstance().upload_reyun_adClick(entity.getNetworkFirmId(),entity.getAdsourceId());
		}
	}
	@Override
	public void onAdDismiss(ATAdInfo atAdInfo) {
		jumpToMainActivity();
	}
	public void jumpToMainActivity(){
		JYLog.i("开屏广告结束,执行finish");
		if(!hasHandleJump) {
			hasHandleJump = true;
			Intent intent = new Intent();
			// The caller receives RESULT_OK together with this "result" extra.
			intent.putExtra("result","4001");
			setResult(RESULT_OK,intent);
			JYSplashAdShowActivity.this.finish();
		}
	}
	/**
	 * Returns null when the asset cannot be opened, and callers pass that straight to
	 * BitmapDrawable.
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
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (skipTimer != null) {
			skipTimer.cancel();
		}
	}
}
