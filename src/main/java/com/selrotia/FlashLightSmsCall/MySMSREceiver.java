/*
 * Blinks the camera torch when an SMS_RECEIVED broadcast arrives and the saved enable and mode
 * flags allow it. It opens the camera, queues no_of_flash_for_sms on and off pairs on its own
 * handler, and after 10 seconds clears that handler and releases the camera. Any exception is
 * caught and ignored.
 */
package com.selrotia.FlashLightSmsCall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;

public class MySMSREceiver extends BroadcastReceiver {
	Handler hsms=new Handler();
	Camera camera;
	Camera.Parameters p;
	@Override
	public void onReceive(Context context, Intent intent) {
		try{
		// Reloads the saved flags so a fresh process has values to check.
		Menuu.restore(context);
		if ((Menuu.enabledd.equals("yes"))&&(Mode_setting.on_it.equals("sure"))){
		if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) 
		{
			Runnable rrsms_off;
			Runnable rrsms_on;
		try{
		camera = Camera.open();
		p =camera.getParameters();
		rrsms_off=new Runnable() {
			@Override
			public void run() {
				
				p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(p);
				camera.stopPreview();
			}
		};
		rrsms_on=new Runnable() {
			
			@Override
			public void run() {
				p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				camera.setParameters(p);
				camera.startPreview();
			}
		};
		
		int i;
		// Round i turns the torch on at i*1000 ms and off 500 ms later. For example, 3 rounds light
		// at 1 s, 2 s and 3 s.
		for(i=1;i<=Flash_setting.no_of_flash_for_sms;i++){
			try
			{
			hsms.postDelayed(rrsms_on,i*1000);
			hsms.postDelayed(rrsms_off,i*1000+500);
			
			}
			
			catch(Exception e){}
			
		}
		
		}
		catch(Exception e){
			
		}
		    
		
		}
		
		
		
		// Posted even when the action is not SMS_RECEIVED, in which case camera may be null, hence
		// the null check before release.
		Handler releasehandler=new Handler();
		Runnable releaserunner=new Runnable() {
			
			@Override
			public void run() {
				// Clearing at 10 s drops any round still pending, so with more than 9 rounds the
				// later ones are cut short or never run.
				hsms.removeCallbacksAndMessages(null);
				if(camera!=null)
				camera.release();
				
			}
		};
		releasehandler.postDelayed(releaserunner, 10000);
	
		}
		}
		catch(Exception e){
		}
		
	}

}
