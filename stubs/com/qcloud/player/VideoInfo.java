// Stand-in for the video player SDK (not served).
package com.qcloud.player;

import android.text.TextUtils;

public class VideoInfo {
	private final String[] names;
	private final String[] urls;
	private final int index;
	private int position;

	public VideoInfo(String id, String[] names, String[] urls, int index, int position) {
		this.names = names;
		this.urls = urls;
		this.index = index;
		this.position = position;
	}

	public void validate(VideoInfo info) {
		if (info.names.length != info.urls.length) {
			throw new IllegalArgumentException("names and urls differ");
		}
		if (info.index < 0 || info.index >= info.urls.length) {
			throw new IllegalArgumentException("no stream " + info.index);
		}
		if (TextUtils.isEmpty(info.getUrl())) {
			throw new IllegalArgumentException("empty url");
		}
	}

	public String getUrl() {
		return urls[index];
	}

	public int getCurrentPosition() {
		return position;
	}

	public void setCurrentPosition(int position) {
		this.position = position;
	}
}
