/*
 * Holds one irdata string with a plain getter and setter.
 */
package com.melnotec.gtrergh.entity;

public class OtherDevice {
    private String irdata;

    public String getIrdata() {
        return irdata;
    }

    public void setIrdata(String irdata) {
        this.irdata = irdata;
    }
}
