/*
 * Single callback reporting a submit step with one boolean flag.
 */
package com.garmeza.imp;

public interface NextStepListener
{
	public void submitApply(boolean isNeed);
}
