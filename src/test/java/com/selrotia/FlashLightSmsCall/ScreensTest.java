package com.selrotia.FlashLightSmsCall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The launcher's Splash, the menu and the mode screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Returns the next intent the activity started, or null when the click started none; reading
	 * it removes it from the shadow's queue.
	 */
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Reduces an intent to the class it targets so tests can compare strings; a null intent gives
	 * null.
	 */
	static String opened(Intent intent) {
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void launcherSplashOpensMenuAfterTwoSeconds() {
		Activity home = Robolectric.setupActivity(Activity.class);
		// Asks the manifest for the launcher activity instead of assuming one.
		Intent launch = home.getPackageManager().getLaunchIntentForPackage(home.getPackageName());
		assertEquals(Splash.class.getName(), opened(launch));
		Splash splash = Robolectric.buildActivity(Splash.class, launch).create().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals("Flash on Call and SMS", ((TextView) content.getChildAt(0)).getText());
		// Waiting 1999 ms and then 1 ms pins the Splash delay at exactly 2000 ms: nothing has
		// started at 1999, and Menuu has started at 2000.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(Menuu.class.getName(), opened(shadowOf(splash).getNextStartedActivity()));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void menuLoadsItsBanner() {
		Menuu menu = Robolectric.setupActivity(Menuu.class);
		assertTrue(menu.findViewById(R.id.adView) instanceof AdView);
		// The banner request is the first "Ads" log entry in this test.
		assertEquals("banner requested, no ad served", ShadowLog.getLogsForTag("Ads").get(0).msg);
	}

	@Test
	public void menuModeButtonOpensModeSetting() {
		assertEquals(Mode_setting.class.getName(), opened(click(Robolectric.setupActivity(Menuu.class), R.id.mode_setting)));
	}

	@Test
	public void menuFlashButtonOpensFlashSetting() {
		assertEquals(Flash_setting.class.getName(), opened(click(Robolectric.setupActivity(Menuu.class), R.id.flash_setting)));
	}

	@Test
	public void menuMoreAppsBrowsesDeveloperPage() {
		Intent browse = click(Robolectric.setupActivity(Menuu.class), R.id.more_apps);
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertTrue(browse.hasCategory(Intent.CATEGORY_BROWSABLE));
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", browse.getDataString());
	}

	@Test
	public void menuExitCloses() {
		Menuu menu = Robolectric.setupActivity(Menuu.class);
		click(menu, R.id.exit);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void edButtonEnablesThenDisables() {
		// Cleared so the menu starts disabled, whatever earlier tests left behind.
		Menuu.enabledd = null;
		Menuu menu = Robolectric.setupActivity(Menuu.class);
		// Enabling also opens the mode screen.
		assertEquals(Mode_setting.class.getName(), opened(click(menu, R.id.ed)));
		assertEquals("yes", Menuu.enabledd);
		assertEquals(R.drawable.touchtodisable_btn, shadowOf(menu.findViewById(R.id.ed).getBackground()).getCreatedFromResId());
		Menuu.enabledd = null; // a restarted process keeps only what was saved
		// A fresh menu shows the enabled label with the static cleared, so the state was restored
		// from saved settings.
		assertEquals("Touch to disable", Robolectric.setupActivity(Menuu.class).findViewById(R.id.ed).getTag());
		// Disabling starts no screen, so click returns null.
		assertNull(click(menu, R.id.ed));
		assertEquals("no", Menuu.enabledd);
		assertEquals(R.drawable.enable_btn, shadowOf(menu.findViewById(R.id.ed).getBackground()).getCreatedFromResId());
	}

	/**
	 * The ringer mode is set before Done because Done arms on_it only when the box for the current
	 * ringer mode is checked.
	 */
	static Mode_setting modeDone(int ringerMode, int... boxes) {
		Mode_setting mode = Robolectric.setupActivity(Mode_setting.class);
		mode.getSystemService(AudioManager.class).setRingerMode(ringerMode);
		for (int box : boxes)
			((CheckBox) mode.findViewById(box)).setChecked(true);
		click(mode, R.id.mode_done);
		assertTrue(mode.isFinishing());
		return mode;
	}

	@Test
	public void modeDoneSavesModesAndArmsForCurrentRingerMode() {
		modeDone(AudioManager.RINGER_MODE_NORMAL, R.id.checkBox);
		assertEquals("sure", Mode_setting.on_it);
		modeDone(AudioManager.RINGER_MODE_VIBRATE, R.id.checkBox2);
		assertEquals("sure", Mode_setting.on_it);
		modeDone(AudioManager.RINGER_MODE_SILENT, R.id.checkBox3);
		assertEquals("sure", Mode_setting.on_it);
		// Each Done overwrites all three modes, so only the last call's silent box reads yes.
		assertEquals("no|no|yes", Mode_setting.normal_mode + "|" + Mode_setting.vibration_mode + "|" + Mode_setting.silent_mode);
	}

	@Test
	public void modeDoneStaysOffUnlessCurrentRingerModeIsChecked() {
		// Normal and silent are checked while the phone vibrates, so the modes are saved but not
		// armed.
		modeDone(AudioManager.RINGER_MODE_VIBRATE, R.id.checkBox, R.id.checkBox3);
		assertEquals("yes|no|yes", Mode_setting.normal_mode + "|" + Mode_setting.vibration_mode + "|" + Mode_setting.silent_mode);
		assertEquals("never", Mode_setting.on_it);
		// With no box checked, on_it stays "never" and the screen shows a toast.
		modeDone(AudioManager.RINGER_MODE_NORMAL);
		assertEquals("never", Mode_setting.on_it);
		assertEquals("No mode Selected !", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void modeBackBeforeDoneStaysOpen() {
		Mode_setting mode = Robolectric.setupActivity(Mode_setting.class);
		mode.onBackPressed();
		assertFalse(mode.isFinishing());
		assertEquals("Click done to save setting", ShadowToast.getTextOfLatestToast());
		// The interstitial request is the second "Ads" log entry in this test.
		assertEquals("interstitial ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX requested, no ad served", ShadowLog.getLogsForTag("Ads").get(1).msg);
	}
}
