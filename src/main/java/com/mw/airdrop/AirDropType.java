package com.mw.airdrop;

/**
 * Kinds of air drop, switched on in Utils.
 */
public enum AirDropType {
    COMMON,
    LEGENDARY,
    UNOBTANIUM
}
