package com.melnotec.gtrergh;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's IR emitter under Robolectric, which has no ConsumerIrManager shadow and
 * no "consumer_ir" service: the manager is built without the service, says it has an emitter and
 * records each transmitted pattern. Registered for every run in robolectric.properties.
 */
@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {
    public static final List<int[]> patterns = new ArrayList<>();
    public static final List<Integer> frequencies = new ArrayList<>();

    @Implementation
    protected void __constructor__(Context context) {
        // skip ServiceManager.getServiceOrThrow("consumer_ir")
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return true;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        frequencies.add(carrierFrequency);
        patterns.add(pattern.clone());
    }
}
