/*
 * Ends a SmartRefreshLayout's refresh state, doing nothing when the layout is null.
 */
package com.velriria.baishixue.utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StringUtils {

	public static void finishRefresh(SmartRefreshLayout refreshLayout) {
		if (refreshLayout != null) {
			refreshLayout.finishRefresh();
		}
	}
}
