/*
 * Plays the engine's side for the plug-in. It gives it an ActivityGroup window with the page
 * inside a layout, opens the player activity the plug-in asked for, sends it keys, and then closes
 * it. Robolectric does not pass activity results between activities, so finish delivers the
 * player's result to the window by hand. The plug-in then answers with a javascript URL on the
 * page. run does the same steps from the "url" and "keys" system properties.
 */
package com.alrario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.zywx.wbpalmstar.engine.EBrowserView;
import org.zywx.wbpalmstar.engine.universalex.EUExUtil;

/** The start: does the engine's part and prints the javascript that the page received (see README). */
@RunWith(RobolectricTestRunner.class)
public class Example {
	/** The engine's window: the page in a RelativeLayout and the plug-in on them. */
	public static class Window extends ActivityGroup {
		EBrowserView page;
		EUExAlraRioObject plugin;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The page must sit in the layout before the plug-in is made, because the plug-in adds
			// and removes views through the page's parent. Making the plug-in also initialises
			// EUExUtil's resource lookups.
			RelativeLayout layout = new RelativeLayout(this);
			page = new EBrowserView(this);
			layout.addView(page);
			setContentView(layout);
			plugin = new EUExAlraRioObject(this, page);
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			plugin.onActivityResult(requestCode, resultCode, data);
		}
	}

	static ActivityController<AlraRioActivity> open(Window window) {
		// Takes the intent the window most recently started for a result. If nothing was started,
		// Robolectric returns null here and this line throws.
		Intent intent = shadowOf(window).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(AlraRioActivity.class, intent).setup();
	}

	/**
	 * Sends a down event and then an up event, so that handlers of either one see a full press.
	 */
	static void press(Activity activity, int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	static String finish(Window window, AlraRioActivity player) {
		// If the player has not already ended itself, for example after back or an empty URL, a
		// click on the back text closes it.
		if (!player.isFinishing()) {
			player.findViewById(EUExUtil.getResIdID("qcloud_player_back_text")).performClick();
		}
		ShadowActivity result = shadowOf(player);
		// receiveResult finds the request code by matching the intent that was started. The
		// player's own intent is that intent, so the plug-in's onActivityResult gets its original
		// request code.
		shadowOf(window).receiveResult(player.getIntent(), result.getResultCode(), result.getResultIntent());
		return shadowOf(window.page).getLastLoadedUrl();
	}

	@Test
	public void run() throws Exception {
		Window window = Robolectric.setupActivity(Window.class);
		// The URL defaults to empty, which takes the cancel path that emptyUrlCancels checks.
		window.plugin.alraRio(new String[] { System.getProperty("url", "") });
		AlraRioActivity player = open(window).get();
		// Keys are comma-separated names without the KEYCODE_ prefix, for example
		// "DPAD_RIGHT,DPAD_CENTER". Empty pieces from an unset property or ",," are skipped. An
		// unknown name makes getField throw NoSuchFieldException, which ends the run.
		for (String key : System.getProperty("keys", "").split(",")) {
			if (!key.isEmpty()) {
				press(player, KeyEvent.class.getField("KEYCODE_" + key).getInt(null));
			}
		}
		System.out.println(finish(window, player));
	}
}
