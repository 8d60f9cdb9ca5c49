/*
 * Declares, with no body, that a MasterPlayerEngine serves as the PlayerEngine implementation.
 */
package com.norrivan.app.di;

import com.norrivan.app.player.MasterPlayerEngine;
import com.norrivan.app.player.PlayerEngine;

public abstract class PlayerModule {
    public static final int $stable = 0;
    public abstract PlayerEngine bindPlayerEngine(MasterPlayerEngine impl);
}
