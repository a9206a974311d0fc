/*
 * Bean holding a typed list of child items, empty rather than null at creation.
 */
package com.base.bean;

import java.util.ArrayList;
import java.util.List;

public class BaseExpandBean<T> extends BaseBean{
	public List<T> childs = new ArrayList<>();
}
