/*
 * Shows the splash layout for 2 seconds, then opens the main menu and finishes itself so that back
 * from the menu does not return here.
 */
package com.selrotia.FlashLightSmsCall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class Splash extends Activity {

	  @Override
protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.activity_splash);
          Handler handler=new Handler();
          Runnable openMenu=new Runnable(){
			@Override
			public void run() {
				Intent ii=new Intent(Splash.this,Menuu.class);
				startActivity(ii);
				finish();
				
			}
          };
          handler.postDelayed(openMenu,2000);
		  
		  
}
}
