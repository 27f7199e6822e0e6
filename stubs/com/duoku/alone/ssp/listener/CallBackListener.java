// Stand-in for the DuoKu / Baidu ad SDK (com.duoku.alone.ssp): plain, no network; see README.
package com.duoku.alone.ssp.listener;

public abstract class CallBackListener {
    public abstract void onClick(int type);

    public abstract void onComplete();

    public abstract void onFailMsg(String msg);

    public abstract void onReady();
}
