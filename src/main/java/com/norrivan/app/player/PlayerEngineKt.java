/*
 * Holds one shared string constant, PLAYER_TRACK_AUTO_ID, named as a track identifier.
 */
package com.norrivan.app.player;

public final class PlayerEngineKt {

    public static final String PLAYER_TRACK_AUTO_ID = "__auto__";
}
