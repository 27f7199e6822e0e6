// Stand-in for the DuoKu / Baidu ad SDK (com.duoku.alone.ssp): plain, no network; see README.
package com.duoku.alone.ssp.listener;

public interface InitListener {
    void onBack(int type, String msg);
}
