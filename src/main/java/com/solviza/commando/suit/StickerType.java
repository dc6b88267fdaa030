package com.solviza.commando.suit;

/**
 * One tab of stickers in ImageSelectActivity.
 */
public enum StickerType {
    UNIFORMS, GOOGGLE, BEARD, MUSTACHE, CROWN, HAIER, CAP
}
