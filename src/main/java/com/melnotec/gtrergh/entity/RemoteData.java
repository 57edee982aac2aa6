/*
 * Plain holder for one remote-code record: six strings, each with a getter and a setter, kept
 * exactly as set with no parsing or checks.
 */
package com.melnotec.gtrergh.entity;

public class RemoteData {
    /**
     * Every field stays null until its setter is called.
     */
    private String cmode;
    private String conoff;
    private String ctemp;
    private String cwind;
    private String cwinddir;
    private String irdata;

    public String getCmode() {
        return cmode;
    }

    public void setCmode(String cmode) {
        this.cmode = cmode;
    }

    public String getConoff() {
        return conoff;
    }

    public void setConoff(String conoff) {
        this.conoff = conoff;
    }

    public String getCtemp() {
        return ctemp;
    }

    public void setCtemp(String ctemp) {
        this.ctemp = ctemp;
    }

    public String getCwind() {
        return cwind;
    }

    public void setCwind(String cwind) {
        this.cwind = cwind;
    }

    public String getCwinddir() {
        return cwinddir;
    }

    public void setCwinddir(String cwinddir) {
        this.cwinddir = cwinddir;
    }

    public String getIrdata() {
        return irdata;
    }

    public void setIrdata(String irdata) {
        this.irdata = irdata;
    }
}
