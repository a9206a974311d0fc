/*
 * Plain data holder of three public String fields, with no methods or checks.
 */
package com.garmeza.recycler.adapter.msgadapter;

public class CheckedImg{

	public String name;
	public String touxiang;
	public String id;
}
