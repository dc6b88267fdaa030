/*
 * Three source modes: free crop, camera or gallery.
 */
package com.solviza.commando.suit;

public enum DirType {
    FREE_CROP,CAMERA,GALLERY
}
