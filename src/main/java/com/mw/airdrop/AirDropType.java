package com.mw.airdrop;

/**
 * Kinds of air drop, switched on in Utils$1.
 */
public enum AirDropType {
    COMMON,
    LEGENDARY,
    UNOBTANIUM
}
