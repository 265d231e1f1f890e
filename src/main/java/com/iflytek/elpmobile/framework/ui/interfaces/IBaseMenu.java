package com.iflytek.elpmobile.framework.ui.interfaces;

import android.view.Menu;
import android.view.MenuItem;

/**
 * @ClassName: IBaseMenu
 * @Description: 菜单接口
 * 
 *               Options menu callbacks a shell forwards to.
 */
public interface IBaseMenu {

	/**
	 * Same signatures as Activity's options menu methods, so a shell can pass each call straight
	 * through.
	 */
	boolean onCreateOptionsMenu(Menu menu);

	boolean onOptionsItemSelected(MenuItem item);

	void onOptionsMenuClosed(Menu menu);

	boolean onPrepareOptionsMenu(Menu menu);
}
