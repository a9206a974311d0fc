/*
 * Holds two static values shared across the process: a hidden flag and an image.
 */
package com.garmeza.domain;

import com.garmeza.bean.BeanFloatImage;

public class CommentContentBean {

	public static boolean isHiddenFragment = true ;
	
	public static BeanFloatImage mFirstImage ;

}
