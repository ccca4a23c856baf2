// Stand-in for the video player SDK (not served): playback is handed to android.widget.VideoView; the SDK's own chrome is not rebuilt.
package com.qcloud.player.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.MediaController;
import android.widget.VideoView;

import com.qcloud.player.VideoInfo;

public class QCloudVideoView extends VideoView {
	public interface OnKeyDownListener {
		boolean onKeyDown(int keyCode, KeyEvent event);
	}

	public interface OnKeyUpListener {
		boolean onKeyUp(int keyCode, KeyEvent event);
	}

	public interface OnKeyLongPressListener {
		boolean onKeyLongPress(int keyCode, KeyEvent event);
	}

	public interface OnKeyMultipleListener {
		boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);
	}

	public interface OnToggleFullscreenListener {
		void onToggleFullscreen(boolean isFullscreen);
	}

	private final MediaController controller;
	private OnKeyDownListener onKeyDownListener;
	private OnKeyUpListener onKeyUpListener;
	private OnKeyLongPressListener onKeyLongPressListener;
	private OnKeyMultipleListener onKeyMultipleListener;
	private OnToggleFullscreenListener onToggleFullscreenListener;
	private VideoInfo videoInfo;
	private boolean fullscreen;

	public QCloudVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		controller = new MediaController(context);
		setMediaController(controller);
	}

	public void setOnKeyDownListener(OnKeyDownListener listener) {
		onKeyDownListener = listener;
	}

	public void setOnKeyUpListener(OnKeyUpListener listener) {
		onKeyUpListener = listener;
	}

	public void setOnKeyLongPressListener(OnKeyLongPressListener listener) {
		onKeyLongPressListener = listener;
	}

	public void setOnKeyMultipleListener(OnKeyMultipleListener listener) {
		onKeyMultipleListener = listener;
	}

	public void setOnToggleFullscreenListener(OnToggleFullscreenListener listener) {
		onToggleFullscreenListener = listener;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return onKeyDownListener != null && onKeyDownListener.onKeyDown(keyCode, event)
				|| super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return onKeyUpListener != null && onKeyUpListener.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		return onKeyLongPressListener != null && onKeyLongPressListener.onKeyLongPress(keyCode, event)
				|| super.onKeyLongPress(keyCode, event);
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		return onKeyMultipleListener != null && onKeyMultipleListener.onKeyMultiple(keyCode, repeatCount, event)
				|| super.onKeyMultiple(keyCode, repeatCount, event);
	}

	public void setEnableGesture(boolean enable) {
	}

	public void setEnableTopBar(boolean enable) {
	}

	public void setEnableBackButton(Activity activity, boolean enable) {
	}

	public void setVideoInfo(VideoInfo info, boolean autoPlay) {
		videoInfo = info;
		if (!TextUtils.isEmpty(info.getUrl())) {
			setVideoPath(info.getUrl());
		}
		if (autoPlay) {
			start();
		}
	}

	public void forward(int ms) {
		seekTo(getCurrentPosition() + ms);
	}

	public void backward(int ms) {
		seekTo(Math.max(0, getCurrentPosition() - ms));
	}

	public void togglePlay() {
		if (isPlaying()) {
			pause();
		} else {
			start();
		}
	}

	public void puase() {
		pause();
		videoInfo.setCurrentPosition(getCurrentPosition());
	}

	public void showController(int timeout) {
		controller.show(timeout);
	}

	public boolean isFullscreen() {
		return fullscreen;
	}

	public void toggleFullscreen() {
		fullscreen = !fullscreen;
		if (onToggleFullscreenListener != null) {
			onToggleFullscreenListener.onToggleFullscreen(fullscreen);
		}
	}
}
