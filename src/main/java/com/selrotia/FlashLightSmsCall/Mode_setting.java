/*
 * Lets the user pick which ringer modes (normal, vibrate, silent) allow flashing, and folds that
 * choice into the single on_it flag that both receivers check. Opening the screen resets the three
 * mode strings to "no" and saves on_it as "never". Only pressing Done reads the checkboxes,
 * compares them with the phone's current ringer mode, and saves "sure" if that mode was picked.
 * Back is refused until Done has been pressed. The screen also shows a banner ad and requests an
 * interstitial.
 */
package com.selrotia.FlashLightSmsCall;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Mode_setting extends Activity {
	public static String normal_mode;
	public static String vibration_mode;
	public static String silent_mode;
	/**
	 * Holds "never" or "sure"; the receivers flash only when it is "sure", after reloading it
	 * through Menuu.restore.
	 */
	public static String on_it;
	InterstitialAd mInterstitialAd;
	/**
	 * Stays 0 until Done is pressed, and onBackPressed only lets the user leave once it is 1.
	 */
	int done;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mode);
		AdView mAdView = findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    mInterstitialAd = new InterstitialAd(this);
	    mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    requestNewInterstitial();
	    mInterstitialAd.setAdListener(new AdListener() {
	        @Override
	        public void onAdClosed() {
	          requestNewInterstitial();
	        }
	      });
	    mInterstitialAd.setAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() {
	          // Shows the interstitial as soon as a request for it finishes loading.
	          displayInterstitial();
	        }
	      });

		final CheckBox ch1=findViewById(R.id.checkBox);
		final CheckBox ch2=findViewById(R.id.checkBox2);
		final CheckBox ch3=findViewById(R.id.checkBox3);
		// Because all three flags are set to "no" here, none of the checks below tick a box, and
		// every box starts unchecked.
		Mode_setting.normal_mode="no";
		Mode_setting.vibration_mode="no";
		Mode_setting.silent_mode="no";
		if(Mode_setting.normal_mode.equals("yes"))
		ch1.setChecked(true);
		if(Mode_setting.silent_mode.equals("yes"))
		ch1.setChecked(true);
		if(Mode_setting.vibration_mode.equals("yes"))
		ch1.setChecked(true);
		

		final AudioManager am=(AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
		
		Button modedone=findViewById(R.id.mode_done);
		// Saved as "never" on every open, so flashing stays off until Done is pressed, and back is
		// refused until then.
		Mode_setting.on_it="never";
		getSharedPreferences("settings",MODE_PRIVATE).edit().putString("on_it",on_it).apply();
		modedone.setOnClickListener(new View.OnClickListener() {
						@Override
			public void onClick(View view) {
							            // Set first so the onBackPressed call at the end of this
							            // handler closes the screen.
							            done=1;
				if(ch1.isChecked())
					Mode_setting.normal_mode="yes";
				else
					Mode_setting.normal_mode="no";
				if(ch2.isChecked())
					Mode_setting.vibration_mode="yes";
				else
					Mode_setting.vibration_mode="no";
				if(ch3.isChecked())
					Mode_setting.silent_mode="yes";
				else
					Mode_setting.silent_mode="no";
					// Flashing is active only if the current ringer mode was selected
					switch (am.getRingerMode())
					{
					  // For example, if the phone is in vibrate mode and only the second box is
					  // ticked, the vibrate case sets on_it to "sure"; if only the first box is
					  // ticked, on_it stays "never".
					  case AudioManager.RINGER_MODE_NORMAL:
					    {
					            if(Mode_setting.normal_mode.equals("yes"))
					            {
					                Mode_setting.on_it="sure";
					            }
					            break;
					        }
					    case AudioManager.RINGER_MODE_SILENT:
					    {
					             if(Mode_setting.silent_mode.equals("yes"))
					            {
					                Mode_setting.on_it="sure";
					            }
					            break;
					        }
					    case AudioManager.RINGER_MODE_VIBRATE:
					    {
					            if(Mode_setting.vibration_mode.equals("yes"))
					            {
					                Mode_setting.on_it="sure";
					            }
					            break;
					        }
					}
					// Written to preferences so a receiver running in a fresh process still sees
					// the choice.
					getSharedPreferences("settings",MODE_PRIVATE).edit().putString("on_it",on_it).apply();
					// The warning shows when no box is ticked, but the screen still closes and
					// on_it stays "never".
					if(Mode_setting.normal_mode.equals("no")&&Mode_setting.vibration_mode.equals("no")&&Mode_setting.silent_mode.equals("no"))
						 Toast.makeText(Mode_setting.this, "No mode Selected !",Toast.LENGTH_LONG).show();
		                     
				onBackPressed();
									}
		});
	}
	public void displayInterstitial() {
	    // show is only called once an ad has loaded.
	    if (mInterstitialAd.isLoaded()) {
	      mInterstitialAd.show();
	    }
	  }
	  private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder()
	        
	        .build();
	    mInterstitialAd.loadAd(adRequest);
	  }
		@Override
		public void onBackPressed() {
			if(done==1)
			super.onBackPressed();
			else
			Toast.makeText(Mode_setting.this, "Click done to save setting",Toast.LENGTH_SHORT).show();
				
		}

}
