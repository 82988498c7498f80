/*
 * Holds two strings fixed at construction. It does not override equals or hashCode, so two pairs
 * with equal strings are still distinct in sets and maps.
 */
package com.talrolor.pay.util;

import java.io.Serializable;

public final class ValuePair implements Serializable {
    private String first;
    private String second;
    
    public ValuePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final String getFirst() {
        return this.first;
    }

    public final String getSecond() {
        return this.second;
    }
}
