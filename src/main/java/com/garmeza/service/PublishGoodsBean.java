/*
 * Empty class in the service package; it declares no fields or methods.
 */
package com.garmeza.service;

public class PublishGoodsBean {
}
