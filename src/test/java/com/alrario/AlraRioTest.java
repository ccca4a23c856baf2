/*
 * Robolectric tests that run the plug-in the way the engine would. Each test calls alraRio with a
 * URL, which makes the window start AlraRioActivity for a result. Example.open then builds that
 * activity from the started intent. Example.finish hands the activity's result back to the window
 * and returns the javascript URL the page last loaded. The fields are filled by play and shared by
 * the helpers, so play must run before finish or assertSize.
 */
package com.alrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.qcloud.player.ui.QCloudVideoView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.zywx.wbpalmstar.engine.universalex.EUExUtil;

@RunWith(RobolectricTestRunner.class)
public class AlraRioTest {
	/**
	 * JUnit builds a new instance for each test method, so every test gets a fresh window and
	 * plug-in with no state carried over.
	 */
	private final Example.Window window = Robolectric.setupActivity(Example.Window.class);
	private ActivityController<AlraRioActivity> controller;
	private AlraRioActivity player;
	private QCloudVideoView videoView;

	/**
	 * Order matters here. alraRio must run first so that Example.open finds a started intent to
	 * build the player from. The view id is looked up by name through EUExUtil, which the
	 * plug-in's constructor initialised when the window was created.
	 */
	private void play(String url) {
		window.plugin.alraRio(new String[] { url });
		controller = Example.open(window);
		player = controller.get();
		videoView = player.findViewById(EUExUtil.getResIdID("qcloud_video_view"));
	}

	private String finish() {
		return Example.finish(window, player);
	}

	@Test
	public void playsTheUrlAndReturnsThePosition() {
		play("http://localhost/a.mp4");
		assertEquals("http://localhost/a.mp4", shadowOf(videoView).getVideoPath());
		assertTrue(videoView.isPlaying());
		videoView.seekTo(5000);
		// The callback has the form name(opCode,dataType,'data'). With opCode 0 and dataType 0,
		// the position reached by seekTo(5000) comes back as the string '5000'.
		assertEquals("javascript:uexAlraRio.cbAlraRioCurrentPosition(0,0,'5000')", finish());
	}

	@Test
	public void backKeyCancels() {
		play("http://localhost/a.mp4");
		// Back ends the player without a position, so the page gets 'cancel' where a millisecond
		// count would otherwise be.
		Example.press(player, KeyEvent.KEYCODE_BACK);
		assertEquals("javascript:uexAlraRio.cbAlraRioCurrentPosition(0,0,'cancel')", finish());
	}

	@Test
	public void emptyUrlCancels() {
		// An empty URL does not throw out of play. The IllegalArgumentException only shows on
		// stderr, so stderr is captured to check for it and restored before any assert, so that
		// failures still print normally.
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream stderr = System.err;
		System.setErr(new PrintStream(err));
		play("");
		System.setErr(stderr);
		assertTrue(err.toString().contains("IllegalArgumentException"));
		assertNull(shadowOf(videoView).getVideoPath());
		// The player finishes by itself here, so finish skips the back click and only delivers the
		// result.
		assertTrue(player.isFinishing());
		assertEquals("javascript:uexAlraRio.cbAlraRioCurrentPosition(0,0,'cancel')", finish());
	}

	@Test
	public void arrowsSeekAndPlayKeysToggle() {
		play("http://localhost/a.mp4");
		Example.press(player, KeyEvent.KEYCODE_DPAD_RIGHT);
		Example.press(player, KeyEvent.KEYCODE_DPAD_RIGHT);
		Example.press(player, KeyEvent.KEYCODE_DPAD_LEFT);
		Example.press(player, KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(videoView.isPlaying());
		Example.press(player, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(videoView.isPlaying());
		assertFalse(videoView.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		// Playback starts at 0 and ends at '10000' after two right presses and one left. With a
		// 10000 ms step that is 0 + 10000 + 10000 - 10000. The two centre presses only pause and
		// resume, and KEYCODE_A is not consumed, so none of them move the position.
		assertEquals("javascript:uexAlraRio.cbAlraRioCurrentPosition(0,0,'10000')", finish());
	}

	/**
	 * Compares the video view's layout params, which are in pixels, not dp.
	 */
	private void assertSize(int width, int height) {
		ViewGroup.LayoutParams params = videoView.getLayoutParams();
		assertEquals(width, params.width);
		assertEquals(height, params.height);
	}

	@Test
	@Config(qualifiers = "w400dp-h700dp-xhdpi")
	public void fullscreenTogglesAndRotationResize() {
		play("http://localhost/a.mp4");
		videoView.toggleFullscreen();
		assertSize(800, 1400);
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		assertSize(1400, 800);
		videoView.toggleFullscreen();
		assertSize(960, 500);
	}

	@Test
	public void embeddingNeedsFourNumbersAndCleanLeavesThePage() {
		// The page's parent is the RelativeLayout from Window.onCreate, whose only child at the
		// start is the page.
		ViewGroup layout = (ViewGroup) window.page.getParent();
		window.plugin.testOpenActivity(new String[] { "100", "50", "0" });
		// Three values pass without error. A non-numeric fourth value fails with
		// NumberFormatException, so the fourth value is parsed as a number.
		assertThrows(NumberFormatException.class,
				() -> window.plugin.testOpenActivity(new String[] { "100", "50", "0", "x" }));
		assertTrue(window.plugin.clean());
		// After clean the layout has only the page again, so whatever testOpenActivity added to
		// the window has been removed.
		assertEquals(1, layout.getChildCount());
	}
}
