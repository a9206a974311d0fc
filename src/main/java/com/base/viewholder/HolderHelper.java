/*
 * Declares an empty public class with no fields or methods.
 */
package com.base.viewholder;

public class HolderHelper {
}
