/*
 * Caches a row's title and heading views in the row's tag, so CityAdapter skips findViewById when
 * it reuses a row.
 */
package com.talrolor.pay.util;

import android.widget.TextView;

final class ViewHolder {
	TextView title;
	TextView catalog;
}
