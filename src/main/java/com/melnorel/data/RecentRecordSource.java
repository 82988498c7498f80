/*
 * Common contract for reading the newest rows from a record table.
 */
package com.melnorel.data;

import java.util.List;

public interface RecentRecordSource {
	List queryRecent();
}
