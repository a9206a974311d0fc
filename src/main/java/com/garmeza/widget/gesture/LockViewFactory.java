/*
 * Declares newLockView, which returns an ILockView each time it is called.
 */
package com.garmeza.widget.gesture;

public interface LockViewFactory {

    ILockView newLockView();
}
