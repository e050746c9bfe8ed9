package com.velriria.baishixue.api;

/**
 * The same helper under the name ShopListFragment uses.
 */
public class NetUtils1 extends NetUtils {
}
