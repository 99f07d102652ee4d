/*
 * Stand-in for the ad service, which is not rebuilt: the placements a screen asks for.
 */
package com.ixlerel.dev535927.app1163168;

public final class AdConstants {

    private AdConstants() {
    }

    public enum AdPlacement {
        CONTENT
    }
}
