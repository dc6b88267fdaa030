package com.solviza.commando.suit.current.Subfile;

import android.graphics.Bitmap;

/**
 * The photo that the screens hand to each other.
 */
public class Glob {
    public static Bitmap bitmap;
}
