/*
 * Serializable base bean whose mBeanHolderType tag starts at TYPE_NONE, which is -1.
 */
package com.base.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

	public static final int TYPE_NONE = -1;

	public int mBeanHolderType = TYPE_NONE;
}
