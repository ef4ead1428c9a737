/*
 * A runnable entry point, not an assertion test. It finds the launcher activity in the manifest,
 * builds it, and lets two seconds of main-looper time pass so Splash starts its next screen. It
 * then builds that screen from the started intent and prints its class and button labels by
 * walking the view tree depth first.
 */
package com.selrotia.FlashLightSmsCall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Not a test: starts the app as Android does (mvn test -Dtest=StartApp) and prints the screen open after Splash's 2 s. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Two seconds is the Splash delay the tests pin, so next holds the menu intent rather than
		// null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		System.out.println("Screen open: " + screen.getLocalClassName());
		print(screen.getWindow().getDecorView());
	}

	/**
	 * A button with empty text prints its tag instead; recursion follows only ViewGroup
	 * containers.
	 */
	static void print(View view) {
		if (view instanceof Button)
			System.out.println("  [" + (((Button) view).length() > 0 ? ((Button) view).getText() : view.getTag()) + "]");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
