package com.melnotec.gtrergh.entity;

/**
 * Reply of the ad status service, filled by Retrofit's Gson converter.
 */
public class OFF {
    /**
     * Gson sets these fields by reflection, so no setters are needed.
     */
    private int code;
    private int data;
    private String message;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
