// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting): the selected point handed to OnChartValueSelectedListener.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
