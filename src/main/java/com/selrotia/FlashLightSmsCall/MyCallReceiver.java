/*
 * Flashes the camera torch for an incoming call when the saved enable and mode flags allow it. On
 * a RINGING state broadcast it opens the camera into the static camera field and posts on and off
 * runnables to a shared static handler. On IDLE or OFFHOOK it cancels pending blinks, turns the
 * flash off and releases the camera. The camera, handler and runnables are static, so the
 * broadcast that ends the call can reach what an earlier broadcast set up. Any exception is caught
 * and ignored.
 */
package com.selrotia.FlashLightSmsCall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.Toast;

public class MyCallReceiver extends BroadcastReceiver{
	static Handler handler=new Handler();
	 Camera.Parameters p;
	public static String prevState = TelephonyManager.EXTRA_STATE_IDLE;
	int j;
	static Runnable torchOn,torchOff;
	static Camera camera = null;
	@Override
	public void onReceive(Context context, Intent intent) {
		try
		{
		// Reloads the flags from preferences so the check below works in a fresh process too.
		Menuu.restore(context);
		// If enabledd or on_it is still null, equals throws and the outer catch ends the broadcast
		// with no flashing.
		if ((Menuu.enabledd.equals("yes"))&&(Mode_setting.on_it.equals("sure"))) 
		{
		if (intent.getStringExtra("state").equals(TelephonyManager.EXTRA_STATE_RINGING)) 
		{
		try
		{
			camera = Camera.open();
			p =camera.getParameters();
			torchOn=new Runnable() {
				@Override
				public void run() {
					
					p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					camera.setParameters(p);
					camera.startPreview();
				}
			};
			torchOff=new Runnable() {
				
				@Override
				public void run() {
					p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					camera.setParameters(p);
					camera.stopPreview();
				}
			};
			
			
			
		}
		catch(Exception e){
		}
				String incomingNumber = intent.getStringExtra("incoming_number");
				Toast.makeText(context, "Call from:" +incomingNumber, Toast.LENGTH_LONG).show();
				int i;
				// Pass i turns the torch on after 2i+1 blinking intervals and off after 2i+2. Each
				// pass also schedules its own release.
				for(i=0;i<6;i++){
					// For example, with a 500 ms interval pass 0 lights at 500 ms and goes dark at
					// 1000 ms, and pass 5 lights at 5500 ms and goes dark at 6000 ms.
					handler.postDelayed(torchOn, (2*i+1)*Flash_setting.blinking_interval_for_call);
					handler.postDelayed(torchOff, (2*i+2)*Flash_setting.blinking_interval_for_call);
					Handler releasehandler=new Handler();
		    		Runnable releaserunable=new Runnable() {
						
						@Override
						public void run() {
							handler.removeCallbacks(torchOn);
							handler.removeCallbacks(torchOff);
							if(camera!=null)
							camera.release();
							
							
						}
					};
					// At 7900 ms, whatever the interval, the pending blinks are removed and the
					// camera is released.
					releasehandler.postDelayed(releaserunable, 7900);
				}
				
		}
		 else if(intent.getStringExtra("state").equals(TelephonyManager.EXTRA_STATE_IDLE) || intent.getStringExtra("state").equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) 
		 {
			// Uses the camera opened during RINGING; if it is null, the outer catch swallows the
			// exception and nothing changes.
			p=camera.getParameters();
			handler.removeCallbacks(torchOn);
			handler.removeCallbacks(torchOff);
		    p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		    camera.setParameters(p);
	        camera.stopPreview();
	        camera.release();
	        // Cleared so the timed release and the next call see that no camera is held.
	        camera = null; 
		}
		
	}
		}
		catch(Exception e){
		}
	
	}
}
