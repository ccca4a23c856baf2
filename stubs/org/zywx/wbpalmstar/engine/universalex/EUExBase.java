// Stand-in for the hybrid-app engine that loads this plug-in (a host program, not served).
package org.zywx.wbpalmstar.engine.universalex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.zywx.wbpalmstar.engine.EBrowserView;

public abstract class EUExBase {
	protected Context mContext;
	protected EBrowserView mBrwView;

	public EUExBase(Context context, EBrowserView inParent) {
		mContext = context;
		mBrwView = inParent;
		EUExUtil.init(context);
	}

	public void startActivityForResult(Intent intent, int requestCode) {
		((Activity) mContext).startActivityForResult(intent, requestCode);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void addViewToCurrentWindow(View child, RelativeLayout.LayoutParams params) {
		((ViewGroup) mBrwView.getParent()).addView(child, params);
	}

	public void removeViewFromCurrentWindow(View child) {
		((ViewGroup) mBrwView.getParent()).removeView(child);
	}

	public void jsCallback(String name, int opCode, int dataType, String data) {
		mBrwView.loadUrl("javascript:" + name + "(" + opCode + "," + dataType + ",'" + data + "')");
	}

	protected abstract boolean clean();
}
