/*
 * Same shape as RemotePinpai: two strings, bn and id, with plain getters and setters.
 */
package com.melnotec.gtrergh.entity;

public class RemoteXinghao {
    private String bn;
    private String id;

    public String getBn() {
        return bn;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
