package com.talrolor.pay.util;

import java.util.Comparator;

public final class SortKeyComparator implements Comparator {
	
	@Override
	public final int compare(Object obj1, Object obj2) {
		CityEntry key1 = (CityEntry) obj1;
		CityEntry key2 = (CityEntry) obj2;
		if (key1.getPinyin().equals(key2.getPinyin())) {
			return 0;
		}
		if (key1.getPinyin().equals("@")
				|| key2.getPinyin().equals("#"))
		  {
		    return -1;
		  } else if (key1.getPinyin().equals("#")
		    || key2.getPinyin().equals("@"))
		  {
		    return 1;
		  } else {
		    return key1.getPinyin().compareTo(key2.getPinyin());
		  }
	}
}
