/*
 * A settings screen that shows the current call blink interval and SMS flash count, and on Done
 * parses both fields into the static fields the receivers read, saves them to the "settings"
 * preferences and closes.
 */
package com.selrotia.FlashLightSmsCall;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Flash_setting extends Activity {
	/**
	 * Read by the receivers: the call's blinking interval in ms and the number of flash rounds
	 * for an SMS.
	 */
	public static int blinking_interval_for_call=500;
	public static int no_of_flash_for_sms=3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flash);
		final EditText interval=findViewById(R.id.blinking_interval);
		final EditText flashes=findViewById(R.id.no_of_flash);
		interval.setText(String.valueOf(Flash_setting.blinking_interval_for_call));
		flashes.setText(String.valueOf(Flash_setting.no_of_flash_for_sms));
		Button flashdone=findViewById(R.id.flash_done);
		flashdone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only emptiness is checked here; an empty field keeps the screen open and leaves
				// both statics and the preferences unchanged.
				if(interval.length()==0||flashes.length()==0)
					Toast.makeText(Flash_setting.this, "Fill in the blinking interval and the number of flashes",Toast.LENGTH_SHORT).show();
				else{
					// The statics are set first so receivers in this process use the new values at
					// once; the preferences let a restarted process read them back, as the
					// receiver tests show.
					Flash_setting.blinking_interval_for_call=Integer.parseInt(interval.getText().toString());
					Flash_setting.no_of_flash_for_sms=Integer.parseInt(flashes.getText().toString());
					getSharedPreferences("settings",MODE_PRIVATE).edit().putInt("interval",blinking_interval_for_call).putInt("flashes",no_of_flash_for_sms).apply();
					// The screen closes only after a successful save.
					finish();
				}
			}
		});
	}
}
