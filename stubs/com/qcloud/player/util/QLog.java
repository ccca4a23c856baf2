// Stand-in for the video player SDK (not served).
package com.qcloud.player.util;

public interface QLog {
}
