// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves
// here: ViewPortHandler describes the chart's drawing area in the real library; here it is only
// the type the app's renderer constructor takes.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
