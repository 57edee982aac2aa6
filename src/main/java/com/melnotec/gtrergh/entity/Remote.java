/*
 * Plain entity that RemoteDao maps to one REMOTE row. RemoteId is the _id key, and type, title and
 * brandId fill the other columns.
 */
package com.melnotec.gtrergh.entity;

public class Remote {
    private int type;
    private String title;
    /**
     * Stays null until insert, when RemoteDao.updateKeyAfterInsert fills it with the new row id.
     */
    private Long RemoteId;
    /**
     * Used by RemoteDao.readEntity to build an object straight from a cursor row.
     */
    public Remote(Long RemoteId, int type, String title, String brandId) {
        this.RemoteId = RemoteId;
        this.type = type;
        this.title = title;
        this.brandId = brandId;
    }
    public Remote() {
    }
    public void setType(int type) {
        this.type = type;
    }
    public int getType() {
        return this.type;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return this.title;
    }
    public void setRemoteId(Long RemoteId) {
        this.RemoteId = RemoteId;
    }
    public Long getRemoteId() {
        return this.RemoteId;
    }
    
    public String getBrandId() {
        return this.brandId;
    }
    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
    private String brandId;
}
