/*
 * Holds two fixed integer constants as public static finals for other classes to reference.
 */
package com.alnomex.shakebuglibrary;

public final class RendaRenStyleResources {

    public static final int firstStyle = 2131951856;
    public static final int secondStyle = 2131951858;
}
