// Stand-in for the IndicatorSeekBar library (com.warkiz.widget), which no registry serves here:
// OnSeekChangeListener is told about progress changes and touches of an IndicatorSeekBar.
package com.warkiz.widget;

public interface OnSeekChangeListener {

    /** The progress changed (by the user or by the app). */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
