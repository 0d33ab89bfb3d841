package com.mw.airdrop.utils;

import com.mw.airdrop.AirDropType;

/**
 * Switch map from AirDropType ordinals to switch case labels.
 */
class Utils$1 {
    /**
     * Case labels are 1, 2 and 3. A slot left at 0 matches no case.
     */
    static final int[] $SwitchMap$com$mw$airdrop$AirDropType;
    private static int[] intConstants;
    
    static {
        // Must run first, because the map reads these values.
        initIntConstants();
        $SwitchMap$com$mw$airdrop$AirDropType = new int[AirDropType.values().length];
        try {
            // If a constant no longer exists in AirDropType, the catch leaves its slot at 0
            // instead of failing class load.
            $SwitchMap$com$mw$airdrop$AirDropType[AirDropType.COMMON.ordinal()] = Utils$1.intConstants[0];
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mw$airdrop$AirDropType[AirDropType.LEGENDARY.ordinal()] = Utils$1.intConstants[1];
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mw$airdrop$AirDropType[AirDropType.UNOBTANIUM.ordinal()] = Utils$1.intConstants[2];
        } catch (NoSuchFieldError e) {}
    }
    
    private static void initIntConstants() {
        (Utils$1.intConstants = new int[3])[0] = " ".length();
        Utils$1.intConstants[1] = "  ".length();
        Utils$1.intConstants[2] = "   ".length();
    }
}
