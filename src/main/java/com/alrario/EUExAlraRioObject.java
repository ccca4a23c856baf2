/*
 * Bridges the page's JavaScript to AlraRioActivity. alraRio launches the activity for a result
 * with the first argument as its "url" extra, and onActivityResult hands the returned position, or
 * "cancel", to the cbAlraRioCurrentPosition callback. testOpenActivity instead embeds the
 * activity's window as a positioned view inside the current window. clean removes that embedded
 * view and stops the vibrator if one is held.
 */
package com.alrario;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import org.zywx.wbpalmstar.engine.EBrowserView;
import org.zywx.wbpalmstar.engine.universalex.EUExBase;

public class EUExAlraRioObject extends EUExBase {
	/**
	 * Tags launches from alraRio so onActivityResult can tell their results apart.
	 */
	static final int mMyActivityRequestCode = 10000;
	private View m_playerView;
	private Vibrator m_vibrator;

	static final String func_on_callback = "javascript:uexAlraRio.onCallBack";
	static final String func_CurrentPosition_callback = "uexAlraRio.cbAlraRioCurrentPosition";
	static final String func_activity_callback = "uexAlraRio.cbStartActivityForResult";
 
	public EUExAlraRioObject(Context context, EBrowserView inParent) {
		super(context, inParent);
	}

	public void testOpenActivity(String[] parm) {
		// Needs width, height, x and y as integer strings; with fewer than four arguments nothing
		// happens.
		if(parm.length>=4){
			final int width = Integer.parseInt(parm[0]);
			final int height = Integer.parseInt(parm[1]);
			final int x = Integer.parseInt(parm[2]);
			final int y = Integer.parseInt(parm[3]);
			((ActivityGroup) mContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent(mContext, AlraRioActivity.class);
					// The activity runs under the id "test" in the group, and its window's decor
					// view becomes the embedded player.
					Window w = ((ActivityGroup) mContext).getLocalActivityManager()
							.startActivity("test", intent);
					// 获取当前Window的顶级View对象，并进行显示和布局。
					m_playerView = w.getDecorView();

					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width,height);
					lp.leftMargin = x;
					lp.topMargin = y;
					addViewToCurrentWindow(m_playerView, lp);
				}
			});
		}
	}

	public void alraRio(String[] parm) {
		Intent intent = new Intent();
		intent.setClass(mContext, AlraRioActivity.class);
		// Only the first argument is read; it becomes the activity's "url" extra.
		intent.putExtra("url",parm[0]);
		try {
			// 定义活动结果
			startActivityForResult(intent, mMyActivityRequestCode);
		} catch (Exception e) {
			Toast.makeText(mContext, "找不到此Activity!!",Toast.LENGTH_LONG).show();
		}

	}

	@Override
	protected boolean clean() {
		if (m_vibrator != null) {
			try {
				m_vibrator.cancel();
			} catch (SecurityException se) {
			}
		}
		m_vibrator = null;
		// Takes the embedded player out of the window so a later testOpenActivity adds a fresh
		// view.
		if (m_playerView != null) {
			removeViewFromCurrentWindow(m_playerView);
			m_playerView = null;
		}
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case EUExAlraRioObject.mMyActivityRequestCode:
			if (resultCode == Activity.RESULT_OK) {
				// The result string is the position sent by the back text in AlraRioActivity.
				String result = data.getStringExtra("result");
				jsCallback(func_CurrentPosition_callback, 0,
						0, result);
			} else {
				// Any other result code, such as the back key finishing the activity, reports
				// "cancel".
				jsCallback(func_CurrentPosition_callback, 0,
						0, "cancel");
			}
			break;
		default:
			break;
		}
	}
}
