/*
 * Config class that CommonHolderAdapter hands to ViewHolderFactory; it declares no annotated
 * methods.
 */
package com.base.adapter;

public class CommonHolderConfig {
}
