/*
 * Single callback reporting a user's id and new follow state.
 */
package com.garmeza.imp;

public interface OnAttentionChangedListener
{
	/** 参数意义，用户ID ，是否被关注 */
	public void attentionChanged(String id, boolean isFollow);
}
