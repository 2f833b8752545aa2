/*
 * A single-value enum that pages hand to LifecycleHelper.onCreate to choose banner placement.
 */
package com.bravonex.guideforfifa2017pro;

/**
 * Where a page places its ad banner; every page passes NONE.
 */
public enum BannerPosition {
	NONE
}
