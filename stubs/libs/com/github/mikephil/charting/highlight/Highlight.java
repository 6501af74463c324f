// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves
// here: Highlight marks a touched value; the app only passes it on, so it carries nothing here.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
