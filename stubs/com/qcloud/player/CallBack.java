// Stand-in for the video player SDK (not served).
package com.qcloud.player;

public interface CallBack {
	int EVENT_PLAY_EXIT = 1;

	void onEvent(int eventid, String info, VideoInfo ainfo);
}
