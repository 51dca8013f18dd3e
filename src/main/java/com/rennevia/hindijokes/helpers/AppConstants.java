/*
 * Holds one shared integer threshold, 6, as a compile-time constant.
 */
package com.rennevia.hindijokes.helpers;

public class AppConstants {

    public final static int ADD_THRESHOLD = 6;
}
