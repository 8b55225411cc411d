package com.obvozo.AlFouaed;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * This is the second level. cities holds the titles as groups, and travelSightss holds the content
 * array of each title at the same index, so both must have the same length.
 */
public class ChildListAdapter extends BaseExpandableListAdapter {

    private Context context;
    List<String[]> travelSightss;
    String[] cities;
    int textSize;

    public ChildListAdapter(Context context, String[] cities, List<String[]> travelSightss, int textSize){
        this.context = context;
        this.travelSightss = travelSightss;
        this.cities = cities;
        this.textSize = textSize;
    }

    @Override
    public Object getChild(int city, int number) {
        // city is a title index, and number is an index into that title's content array, which
        // loadBookTitles fills with one string.
        return travelSightss.get(city)[number];
    }

    @Override
    public long getChildId(int city, int number) {
        return number;
    }

    @Override
    public View getChildView(int city, final int number, boolean b, View view, ViewGroup viewGroup) {
        // The passed view is not reused, so each call inflates a new row.
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // get row_third.xml file
        view = layoutInflater.inflate(R.layout.row_third,null);

        TextView textView = (TextView) view.findViewById(R.id.rowThirdText);
        String childText = travelSightss.get(city)[number];
        // Content uses the chosen size in sp, so it also scales with the system font setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setText(childText);

        return view;
    }

    @Override
    public int getChildrenCount(int number) {
        return travelSightss.get(number).length;
    }

    @Override
    public Object getGroup(int number) {
        return cities[number];
    }

    @Override
    public int getGroupCount() {
        return cities.length;
    }

    @Override
    public long getGroupId(int number) {
        return number;
    }

    @Override
    public View getGroupView(int number, boolean b, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater)
                this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = layoutInflater.inflate(R.layout.row_second, null);
        TextView textView = (TextView) view.findViewById(R.id.rowSecondText);
        String capitalTitle = getGroup(number).toString();
        // Titles are 2 sp larger than content, so a size of 18 gives 20.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize + 2);
        textView.setText(capitalTitle );

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }
}
