package com.elnovik.item.gun;

/**
 * Reload model. MAGAZINE swaps the whole magazine; the others are
 * alternative reload behaviors.
 */
public enum ReloadStyle {
    MAGAZINE,
    SHELL_BY_SHELL,
    SPECIAL,
    CHARGE        // held-timer fire (plasma)
}
