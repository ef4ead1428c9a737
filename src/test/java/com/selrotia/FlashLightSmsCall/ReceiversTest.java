/*
 * Robolectric tests that send phone-state and SMS broadcasts to the receivers registered in the
 * manifest. On the paused main looper they record when the camera torch lights and goes out, and
 * when the camera is released. SystemClock moves forward only as queued tasks run, so the recorded
 * times are exact. Before each test, armed() resets the static gates and flash settings and clears
 * MyCallReceiver.camera, because these statics outlive a single test.
 */
package com.selrotia.FlashLightSmsCall;

import static android.hardware.Camera.Parameters.FLASH_MODE_OFF;
import static android.hardware.Camera.Parameters.FLASH_MODE_TORCH;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The flash setting and the two receivers, reached through the manifest. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
	static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void armed() {
		// "yes" and "sure" are the gate values under which both receivers act, as the gating test
		// below checks.
		Menuu.enabledd = "yes";
		Mode_setting.on_it = "sure";
		Flash_setting.blinking_interval_for_call = 500;
		Flash_setting.no_of_flash_for_sms = 3;
		// Cleared so that a test can tell the call receiver made no camera.
		MyCallReceiver.camera = null;
	}

	/**
	 * Sends a phone-state broadcast with the given state and number 5551234. idle() then runs only
	 * tasks that are due now, so onReceive and its toast finish while later blink tasks stay
	 * queued.
	 */
	void call(String state) {
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, state).putExtra("incoming_number", "5551234"));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Reads the camera field of the first receiver registered for this intent; it is null when the
	 * gates kept the receiver idle.
	 */
	Camera sms() {
		Intent sms = new Intent(SMS_RECEIVED);
		app.sendBroadcast(sms);
		shadowOf(Looper.getMainLooper()).idle();
		return ((MySMSREceiver) shadowOf(app).getReceiversForIntent(sms).get(0)).camera;
	}

	/** Runs the main looper task by task until the camera is released; the times, after start, at which the torch lit or went out. */
	static String torchTimesUntilReleased(Camera camera, long start) {
		List<Long> times = new ArrayList<>();
		// The loop is capped at 50 tasks, so a receiver that never releases ends it and fails the
		// assertion below instead of hanging.
		for (int n = 0; n < 50 && !shadowOf(camera).isReleased(); n++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
			// The torch counts as lit only with torch mode and a running preview; either one alone
			// counts as dark.
			boolean lit = FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode()) && shadowOf(camera).isPreviewing();
			// An odd list size means lit was the last state recorded, so a time is added only on a
			// change: a light at 500 adds 500 (size 1), and going dark at 1000 adds 1000 (size 2).
			if (lit != times.size() % 2 > 0)
				times.add(SystemClock.uptimeMillis() - start);
		}
		assertTrue(shadowOf(camera).isReleased());
		assertEquals(FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		return times.toString();
	}

	@Test
	public void ringingCallBlinksAndReleasesCamera() {
		long start = SystemClock.uptimeMillis();
		call(TelephonyManager.EXTRA_STATE_RINGING);
		assertEquals("Call from:5551234", ShadowToast.getTextOfLatestToast());
		// Twelve changes 500 ms apart are six on-off rounds at the default interval.
		assertEquals("[500, 1000, 1500, 2000, 2500, 3000, 3500, 4000, 4500, 5000, 5500, 6000]", torchTimesUntilReleased(MyCallReceiver.camera, start));
		// The task that releases the camera runs 1900 ms after the torch went out at 6000.
		assertEquals(7900, SystemClock.uptimeMillis() - start);
	}

	@Test
	public void callEndTurnsFlashOffAndReleasesCamera() {
		call(TelephonyManager.EXTRA_STATE_RINGING);
		Camera camera = MyCallReceiver.camera;
		call(TelephonyManager.EXTRA_STATE_IDLE);
		assertTrue(shadowOf(camera).isReleased());
		assertEquals(FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		// Ten seconds covers every blink task queued while ringing, so none of them relights the
		// torch after IDLE.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(FLASH_MODE_OFF, camera.getParameters().getFlashMode());
	}

	@Test
	public void smsFlashesOnceASecondAndReleasesCamera() {
		long start = SystemClock.uptimeMillis();
		// Six changes are three rounds from no_of_flash_for_sms 3, starting at 1000 and 500 ms
		// apart, and the release comes at 10000.
		assertEquals("[1000, 1500, 2000, 2500, 3000, 3500]", torchTimesUntilReleased(sms(), start));
		assertEquals(10000, SystemClock.uptimeMillis() - start);
	}

	@Test
	public void receiversLeaveCameraAloneUnlessEnabledAndArmed() {
		// Each pair blocks one gate: both unset, the menu off, or the mode not armed.
		for (String[] gate : new String[][] {{null, null}, {"no", "sure"}, {"yes", "never"}}) {
			Menuu.enabledd = gate[0];
			Mode_setting.on_it = gate[1];
			call(TelephonyManager.EXTRA_STATE_RINGING);
			assertNull(MyCallReceiver.camera);
			assertNull(sms());
		}
	}

	@Test
	public void flashSettingDoneSetsWhatReceiversUse() {
		// Saves a normal-ringer mode choice so the receivers can find themselves armed from saved
		// settings once the statics are cleared.
		ScreensTest.modeDone(AudioManager.RINGER_MODE_NORMAL, R.id.checkBox);
		// Starts the flash screen with the intent the menu's flash button started.
		Flash_setting flash = Robolectric.buildActivity(Flash_setting.class, ScreensTest.click(Robolectric.setupActivity(Menuu.class), R.id.flash_setting)).setup().get();
		EditText interval = flash.findViewById(R.id.blinking_interval), flashes = flash.findViewById(R.id.no_of_flash);
		assertEquals("500|3", interval.getText() + "|" + flashes.getText());
		interval.setText("200");
		flashes.setText("2");
		flash.findViewById(R.id.flash_done).performClick();
		assertTrue(flash.isFinishing());
		armed(); // a restarted process keeps only what was saved
		// on_it is cleared as well, yet the call below still blinks, so arming comes from the
		// saved mode choice and not from this static.
		Mode_setting.on_it = null;
		long start = SystemClock.uptimeMillis();
		call(TelephonyManager.EXTRA_STATE_RINGING);
		// Steps of 200 ms follow the saved interval.
		assertEquals("[200, 400, 600, 800, 1000, 1200, 1400, 1600, 1800, 2000, 2200, 2400]", torchTimesUntilReleased(MyCallReceiver.camera, start));
		start = SystemClock.uptimeMillis();
		// Four changes are two rounds from the saved count 2, still 500 ms apart from 1000, so the
		// interval setting does not set the SMS timing.
		assertEquals("[1000, 1500, 2000, 2500]", torchTimesUntilReleased(sms(), start));
	}

	@Test
	public void flashSettingWithEmptyFieldSavesNothing() {
		Flash_setting flash = Robolectric.setupActivity(Flash_setting.class);
		((EditText) flash.findViewById(R.id.no_of_flash)).setText("");
		((EditText) flash.findViewById(R.id.blinking_interval)).setText("200");
		flash.findViewById(R.id.flash_done).performClick();
		assertFalse(flash.isFinishing());
		assertEquals("Fill in the blinking interval and the number of flashes", ShadowToast.getTextOfLatestToast());
		// The static keeps its default 500 although the interval field held 200.
		assertEquals(500, Flash_setting.blinking_interval_for_call);
	}
}
