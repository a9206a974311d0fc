/*
 * Single callback reporting the position of a selected pager page.
 */
package com.garmeza.imp;

public interface OnPagerSelectedListener
{
	public void pagerSelected(int position);
}
