/*
 * Empty class with no fields or methods.
 */
package com.base.adapter;

public class HolderHelper {
}
