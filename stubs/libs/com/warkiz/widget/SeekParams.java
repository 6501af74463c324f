// Stand-in for the IndicatorSeekBar library (com.warkiz.widget), which no registry serves here:
// SeekParams describes one change of an IndicatorSeekBar.
package com.warkiz.widget;

public class SeekParams {

    /** The seek bar that changed. */
    public IndicatorSeekBar seekBar;
    /** Its new progress. */
    public int progress;
    /** True when the user moved it, false when the app set it. */
    public boolean fromUser;

    public SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
