/*
 * Declares an empty public class with no fields or methods.
 */
package com.welmetor.glinklibrary.adchannel.huawei;

public class HwManager {
}
