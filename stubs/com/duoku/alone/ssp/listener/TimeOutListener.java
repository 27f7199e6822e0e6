// Stand-in for the DuoKu / Baidu ad SDK (com.duoku.alone.ssp): plain, no network; see README.
package com.duoku.alone.ssp.listener;

public abstract class TimeOutListener {
    public abstract void onFailed(int code);

    public abstract void onClick(int type);

    public abstract void onSuccess(String msg);
}
