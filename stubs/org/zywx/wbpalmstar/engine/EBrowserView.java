// Stand-in for the hybrid-app engine that loads this plug-in (a host program, not served).
package org.zywx.wbpalmstar.engine;

import android.content.Context;
import android.webkit.WebView;

public class EBrowserView extends WebView {
	public EBrowserView(Context context) {
		super(context);
	}
}
