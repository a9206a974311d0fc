package com.base.common;

import java.io.File;

/**
 * Describe: 全局常量
 */
public class BaseConstant {

	/**
	 * LOG日志TAG
	 */
	public static final String APP_TAG = "APP_";

	/**
	 * 屏幕宽度
	 */
	public static int mScreenWidth;
	/**
	 * 屏幕高度
	 */
	public static int mScreenHeight;

	/**
	 * 设计的屏幕宽度
	 */
	public static int mAPPWidth;
	/**
	 * 设计的屏幕高度
	 */
	public static int mAPPHeight;

	/**
	 * 内容区域宽度
	 */
	public static int mContentWidth;
	/**
	 * 内容区域高度
	 */
	public static int mContentHeight;

	/**
	 * 状态高度
	 */
	public static int mStatusBarHeight;

	/**
	 * IMG 文件夹
	 */
	public static final String PATH_IMG = "garmeza" + File.separatorChar + "cache"
			+ File.separatorChar;
}
