// Stand-in for the DuoKu / Baidu ad SDK (com.duoku.alone.ssp): plain, no network; see README.
package com.duoku.alone.ssp.entity;

public class ViewEntity {

    private int type;
    private int direction;
    private int seatId;

    public void setType(int type) {
        this.type = type;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setSeatId(int seatId) {
        this.seatId = seatId;
    }
}
