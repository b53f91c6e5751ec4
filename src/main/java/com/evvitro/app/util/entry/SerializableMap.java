package com.evvitro.app.util.entry;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a string map through an intent extra.
 */
public class SerializableMap implements Serializable {

    private Map<String, String> map;

    public SerializableMap(Map<String, String> map) {
        this.map = map;
    }

    public Map<String, String> getMap() {
        return map;
    }
}
