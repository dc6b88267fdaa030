package com.solviza.commando.suit.frame;

/**
 * Enum for Two Types of Frame: Moveable and Fixed
 */
public enum FrameType {
    /**
     * Constant order fixes ordinal(); reordering changes those values.
     */
    MOVEABLE, FIXED
}
