// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves
// here: Transformer maps values to pixels in the real library; this stand-in draws no axes, so
// it is only the type the app's renderer constructor takes.
package com.github.mikephil.charting.utils;

public class Transformer {
}
