/*
 * Single callback delivering a chosen province, city, district and code.
 */
package com.garmeza.imp;

/**
 * 地址选择 列表监听式接口
 */
public interface OnWheelCheckedListener
{
	public void wheelChecked(String province, String city,
			String district, String code);
}
