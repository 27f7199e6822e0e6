// Stand-in for the Baidu mobads SDK (com.baidu.mobads): plain, no network; see README.
package com.baidu.mobads;

public class BaiduManager {
}
