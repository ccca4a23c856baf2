// Stand-in for the video player SDK (not served).
package com.qcloud.player;

import android.content.Context;

import com.qcloud.player.util.QLog;

public class PlayerConfig {
	private static PlayerConfig config;

	public static void init(Context context, String appId) {
		config = new PlayerConfig();
	}

	public static PlayerConfig g() {
		return config;
	}

	public void registerCallback(CallBack callBack) {
	}

	public void registerLogger(QLog logger) {
	}
}
