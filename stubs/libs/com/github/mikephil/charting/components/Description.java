// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves
// here: Description is a chart's description text; the app only clears it (setDescription(null)).
package com.github.mikephil.charting.components;

public class Description {
}
