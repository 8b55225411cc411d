package com.obvozo.AlFouaed;

import android.content.Context;
import android.widget.ExpandableListView;

/**
 * Only the code constructor exists, so this view can be created in code but not inflated from XML.
 */
public class WrapContentExpandableListView  extends ExpandableListView {

    public WrapContentExpandableListView(Context context) {
        super(context);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with a large AT_MOST height so the nested list shows all its rows
        int customHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                999999, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, customHeightMeasureSpec);
    }
}
