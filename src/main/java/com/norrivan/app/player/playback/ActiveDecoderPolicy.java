/*
 * Lists the decoder-preference modes a codec selector can rank by.
 */
package com.norrivan.app.player.playback;

public enum ActiveDecoderPolicy {
    AUTO,
    HARDWARE_PREFERRED,
    SOFTWARE_PREFERRED,
    COMPATIBILITY
}
