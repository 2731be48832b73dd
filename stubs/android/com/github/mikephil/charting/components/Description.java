// Stand-in for MPAndroidChart (not served): Description, only the members the app calls.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
