/*
 * Main menu screen that loads a banner ad, opens the mode and flash setting screens, opens a
 * browser on an app listing, exits, and toggles the global enable flag. The static enabledd string
 * is shared with the two broadcast receivers, which call restore to reload it and the other
 * screens' static settings from the "settings" preferences before deciding whether to flash. Each
 * toggle press writes enabledd back to those preferences so that a later process sees it. Turning
 * the flag on also opens the mode screen.
 */
package com.selrotia.FlashLightSmsCall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Menuu extends Activity {
	/**
	 * Set to "yes" or "no" by the toggle, and stays null until restore finds a saved value or the
	 * toggle is pressed.
	 */
	public static String enabledd;
	/**
	 * Gives a restarted process back the settings that each screen saved.
	 */
	static void restore(Context c) {
		SharedPreferences s=c.getSharedPreferences("settings",MODE_PRIVATE);
		enabledd=s.getString("enabledd",enabledd);
		Mode_setting.on_it=s.getString("on_it",Mode_setting.on_it);
		Flash_setting.blinking_interval_for_call=s.getInt("interval",Flash_setting.blinking_interval_for_call);
		Flash_setting.no_of_flash_for_sms=s.getInt("flashes",Flash_setting.no_of_flash_for_sms);
	}
	  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menuu);
		// Restoring before the toggle is built makes the button's first state match the saved
		// flag.
		restore(this);
		AdView mAdView = findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    final Button Mode=findViewById(R.id.mode_setting);
	    Button Flash=findViewById(R.id.flash_setting);
	    Button More=findViewById(R.id.more_apps);
	    Button Exit=findViewById(R.id.exit);
	    final Button ED=findViewById(R.id.ed);
	    Mode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent ii=new Intent(Menuu.this,Mode_setting.class);
				startActivity(ii);
				
			}
		});
	    Flash.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent ii=new Intent(Menuu.this,Flash_setting.class);
				startActivity(ii);
				
			}
		});
	    More.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			Intent browse = new Intent();
	        browse.setAction("android.intent.action.VIEW");
	        browse.addCategory("android.intent.category.BROWSABLE");
	        browse.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
			startActivity(browse);
				
			}
		});
	    Exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			// Exit acts like the back key and finishes this activity.
			onBackPressed();
			}
		});
	    // The tag, not enabledd, decides what the next press does. Each new screen starts in the
	    // state that enabledd holds.
	    ED.setTag("yes".equals(enabledd)?"Touch to disable":"ENABLE IT");
	    // A null or "no" flag shows the enable image, so it matches the "ENABLE IT" tag set just
	    // above.
	    ED.setBackgroundResource("yes".equals(enabledd)?R.drawable.touchtodisable_btn:R.drawable.enable_btn);
	    ED.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The button's tag holds its current state
				if(ED.getTag().equals("Touch to disable")){
					ED.setBackgroundResource(R.drawable.enable_btn);
					ED.setTag("ENABLE IT");
					enabledd="no";
				}
				else if(ED.getTag().equals("ENABLE IT")){
					ED.setTag("Touch to disable");
					enabledd="yes";
					ED.setBackgroundResource(R.drawable.touchtodisable_btn);
					// Enabling sends the user straight to the mode screen, which saves on_it as
					// "never" until its Done button recomputes it.
					Intent ii=new Intent(Menuu.this,Mode_setting.class);
					startActivity(ii);
				}
				// Saved after either branch, so the receivers read the new value on their next
				// restore.
				getSharedPreferences("settings",MODE_PRIVATE).edit().putString("enabledd",enabledd).apply();
			}
		});	    
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
