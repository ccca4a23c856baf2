/*
 * Plays one video stream, whose address arrives as the "url" intent extra, in a QCloudVideoView
 * and reports the playback position back to the caller. onCreate stores the address in the static
 * single-entry stream table, initialises the player library with the callback and logger, inflates
 * the layout through EUExUtil resource lookups, and wires the key and fullscreen listeners before
 * handing a VideoInfo to the view. Tapping the back text pauses playback, returns the current
 * position under "result" with RESULT_OK, and finishes. Fullscreen toggles and configuration
 * changes both go through updateVideoView to resize the view.
 */
package com.alrario;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.qcloud.player.CallBack;
import com.qcloud.player.PlayerConfig;
import com.qcloud.player.VideoInfo;
import com.qcloud.player.ui.QCloudVideoView;
import com.qcloud.player.util.QLog;
import com.qcloud.player.util.SimpleLogger;

import org.zywx.wbpalmstar.engine.universalex.EUExUtil;

public class AlraRioActivity extends Activity {
	/**
	 * Parallel to STREAM_URLS: entry i names the stream at URL index i, and both arrays go to
	 * VideoInfo together, so their lengths must match.
	 */
	private static final String[] STREAM_NAMES = new String[] { "标清" };
	/**
	 * Static and overwritten in each onCreate, so a new launch replaces the URL seen by any
	 * earlier instance.
	 */
	private static String[] STREAM_URLS = new String[1];
	/**
	 * Both timings are in milliseconds: a DPAD seek jumps 10 000 ms and then keeps the controller
	 * visible for 10 000 ms.
	 */
	private static final int CONTROLLER_TIMEOUT = 10 * 1000; // ms
	private static final int SEEK_OFFSET = 10 * 1000; // ms
	private QCloudVideoView videoView;
	private VideoInfo videoInfo;
	/**
	 * Optional companion view that updateVideoView hides in fullscreen and shows again otherwise;
	 * every use checks it for null.
	 */
	private View otherContent;

	private static final QLog logger = new SimpleLogger();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getStringExtra gives null when no "url" extra was sent, and that null is what lands in
		// STREAM_URLS[0].
		String url = getIntent().getStringExtra("url");

		STREAM_URLS[0] = url;
		PlayerConfig.init(getApplicationContext(), "qysxy2800");
		PlayerConfig.g().registerCallback(callBack);
		PlayerConfig.g().registerLogger(logger);
		// Keeps the display awake for as long as this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Layout and view ids are resolved by name at run time through EUExUtil rather than
		// through generated R constants.
		setContentView(EUExUtil.getResLayoutID("video_view_activity"));
		videoView = findViewById(EUExUtil
				.getResIdID("qcloud_video_view"));
		TextView backTextView = findViewById(EUExUtil
				.getResIdID("qcloud_player_back_text"));

		// All key events are routed to the listeners below, but only key-down does any work.
		videoView.setOnKeyDownListener(onKeyDownListener);
		videoView.setOnKeyUpListener(onKeyUpListener);
		videoView.setOnKeyLongPressListener(onKeyLongPressListener);
		videoView.setOnKeyMultipleListener(onKeyMultipleListener);
		videoView.setOnToggleFullscreenListener(onToggleFullscreenListener);
		videoView.setEnableGesture(true);
		videoView.setEnableTopBar(true);
		videoView.setEnableBackButton(this, true);
		videoInfo = new VideoInfo("654321", STREAM_NAMES, STREAM_URLS, 0, -1);
		try {
			videoInfo.validate(videoInfo);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			// Nothing to play: the page gets "cancel". An embedded player stays, as its finish
			// would finish the page's window.
			if (getParent() == null) {
				finish();
				return;
			}
		}
		if (videoInfo != null) {
			videoView.setVideoInfo(videoInfo, true);
		}
		backTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The result intent reuses the launching action;
				// EUExAlraRioObject.onActivityResult reads "result" from it.
				Intent in = new Intent(getIntent().getAction());
				videoView.puase();
				// The position is sent as its decimal string, e.g. 12345 becomes "12345", via
				// concatenation with "".
				in.putExtra("result",videoInfo.getCurrentPosition()+"");
				setResult(Activity.RESULT_OK, in);
				finish();
			}
		});
	}

    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (videoView != null) {
			// Rotation changes the display size, so the view is resized for whichever fullscreen
			// state it is in now.
			updateVideoView(videoView.isFullscreen());
		}
	}
	
	// 更新视频界面
	private void updateVideoView(boolean isFullscreen) {
		DisplayMetrics dm = new DisplayMetrics();
		// Sizes come from the default display's current metrics, so they follow rotation.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		if (isFullscreen) {
			// 全屏
			ViewGroup.LayoutParams params = videoView.getLayoutParams();
			// Fullscreen fills the whole display in pixels, e.g. 1080 x 1920 in portrait.
			params.width = dm.widthPixels;
			params.height = dm.heightPixels;
			videoView.setLayoutParams(params);
			if (otherContent != null) {
				otherContent.setVisibility(View.GONE);
			}
		} else {
			// 非全屏
			ViewGroup.LayoutParams params = videoView.getLayoutParams();
			// Fixed 480 x 250 dp box converted to pixels, with + 0.5 rounding to nearest: at
			// density 2.0 it is 960 x 500 px, at 1.5 it is 720 x 375 px.
			params.width = (int) (480 * dm.density + 0.5);
			params.height = (int) (250 * dm.density + 0.5);
			videoView.setLayoutParams(params);
			if (otherContent != null) {
				otherContent.setVisibility(View.VISIBLE);
			}
		}
	}

	private QCloudVideoView.OnKeyDownListener onKeyDownListener = new QCloudVideoView.OnKeyDownListener() {
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// With no view there is nothing to control, so the key is left unhandled.
			if (videoView == null) {
				return false;
			}
			// Left and right seek by SEEK_OFFSET and show the controller; centre, play/pause and
			// Enter toggle playback; true marks the key as consumed, and any other key returns
			// false.
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				videoView.backward(SEEK_OFFSET);
				videoView.showController(CONTROLLER_TIMEOUT);
				return true;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				videoView.forward(SEEK_OFFSET);
				videoView.showController(CONTROLLER_TIMEOUT);
				return true;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			case KeyEvent.KEYCODE_ENTER:
				videoView.togglePlay();
				return true;
			}
			return false;
		}
	};

	private QCloudVideoView.OnKeyUpListener onKeyUpListener = new QCloudVideoView.OnKeyUpListener() {
		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			// Every key-up is declined.
			return false;
		}
	};

	private QCloudVideoView.OnKeyLongPressListener onKeyLongPressListener = new QCloudVideoView.OnKeyLongPressListener() {
		@Override
		public boolean onKeyLongPress(int keyCode, KeyEvent event) {
			return false;
		}
	};

	private QCloudVideoView.OnKeyMultipleListener onKeyMultipleListener = new QCloudVideoView.OnKeyMultipleListener() {
		@Override
		public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
			return false;
		}
	};

	private QCloudVideoView.OnToggleFullscreenListener onToggleFullscreenListener = new QCloudVideoView.OnToggleFullscreenListener() {
		@Override
		public void onToggleFullscreen(boolean isFullscreen) {
			// Resizes whenever the view reports a fullscreen toggle.
			updateVideoView(isFullscreen);
		}
	};

	private CallBack callBack = new CallBack() {

		@Override
		public void onEvent(int eventid, String info, VideoInfo ainfo) {
			switch (eventid) {
			case CallBack.EVENT_PLAY_EXIT:
				break;
			}
		}

	};
}
