/*
 * Holds a public array of seven fixed int constants, indexed as the inline comments show.
 */
package com.melnorel;

public final class ResourceIds {

    public static final int[] ids = {
        /* [0] */ 0x7f010000,
        /* [1] */ 0x7f010001,
        /* [2] */ 0x7f010002,
        /* [3] */ 0x7f010003,
        /* [4] */ 0x7f010004,
        /* [5] */ 0x7f010005,
        /* [6] */ 0x7f010006,
    };
}
