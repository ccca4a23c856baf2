package com.alrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import com.qcloud.player.ui.QCloudVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.zywx.wbpalmstar.engine.universalex.EUExUtil;

@RunWith(RobolectricTestRunner.class)
public class AlraRioTest {
	private final Example.Window window = Robolectric.setupActivity(Example.Window.class);

	private AlraRioActivity play(String url) {
		window.plugin.alraRio(new String[] { url });
		return Example.open(window).get();
	}

	private static QCloudVideoView videoView(AlraRioActivity player) {
		return player.findViewById(EUExUtil.getResIdID("qcloud_video_view"));
	}

	@Test
	public void playsTheUrlAndReturnsThePosition() {
		AlraRioActivity player = play("http://localhost/a.mp4");
		assertEquals("http://localhost/a.mp4", shadowOf(videoView(player)).getVideoPath());
		assertTrue(videoView(player).isPlaying());
		videoView(player).seekTo(5000);
		assertEquals("javascript:uexAlraRio.cbAlraRioCurrentPosition(0,0,'5000')", Example.finish(window, player));
	}

	@Test
	public void backKeyCancels() {
		AlraRioActivity player = play("http://localhost/a.mp4");
		Example.press(player, KeyEvent.KEYCODE_BACK);
		assertEquals("javascript:uexAlraRio.cbAlraRioCurrentPosition(0,0,'cancel')", Example.finish(window, player));
	}

	@Test
	public void emptyUrlStillOpensAndReturnsAPosition() {
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream stderr = System.err;
		System.setErr(new PrintStream(err));
		AlraRioActivity player = play("");
		System.setErr(stderr);
		assertTrue(err.toString().contains("IllegalArgumentException"));
		assertNull(shadowOf(videoView(player)).getVideoPath());
		assertEquals("javascript:uexAlraRio.cbAlraRioCurrentPosition(0,0,'0')", Example.finish(window, player));
	}
}
