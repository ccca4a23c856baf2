// Stand-in for the hybrid-app engine that loads this plug-in (a host program, not served).
package org.zywx.wbpalmstar.engine.universalex;

import android.content.Context;

public class EUExUtil {
	private static Context sContext;

	static void init(Context context) {
		sContext = context.getApplicationContext();
	}

	public static int getResLayoutID(String name) {
		return getResID(name, "layout");
	}

	public static int getResIdID(String name) {
		return getResID(name, "id");
	}

	private static int getResID(String name, String type) {
		return sContext.getResources().getIdentifier(name, type, sContext.getPackageName());
	}
}
