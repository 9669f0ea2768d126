// Stand-in for ViewPagerIndicator's TitleProvider: the pager adapter's title of each page.
package com.viewpagerindicator;

public interface TitleProvider {
	String getTitle(int position);
}
