/*
 * Empty type; MessageBean holds one instance of it in its locationBean field.
 */
package com.garmeza.app.rong;

public class LocationBean {
}
