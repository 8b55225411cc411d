/*
 * Supplies the second level of the nested book list. Each group row shows a title, and its
 * children show that title's content strings. Every row is inflated fresh with the font size given
 * at construction, and group titles are drawn 2 sp larger than the content.
 */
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
 * This is the second level. Its groups are the titles, and contents holds the content array of
 * each title at the same index, so both must have the same length.
 */
public class ChildListAdapter extends BaseExpandableListAdapter {

    private Context context;
    List<String[]> contents;
    String[] titles;
    int textSize;

    public ChildListAdapter(Context context, String[] titles, List<String[]> contents, int textSize){
        this.context = context;
        this.contents = contents;
        this.titles = titles;
        this.textSize = textSize;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // groupPosition is a title index, and childPosition is an index into that title's content
        // array, which loadBookTitles fills with one string.
        return contents.get(groupPosition)[childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, so they stay stable only while titles and contents are not
        // changed; hasStableIds below relies on this.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // get row_third.xml file
        view = layoutInflater.inflate(R.layout.row_third,null);

        TextView textView = view.findViewById(R.id.rowThirdText);
        String childText = contents.get(groupPosition)[childPosition];
        // textSize is in sp, so it scales with the system font setting; for example, 18 gives 18
        // sp content and 20 sp titles.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setText(childText);

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the array at the same index as the title, so a contents list shorter than titles
        // throws here.
        return contents.get(groupPosition).length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titles[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return titles.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater)
                this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = layoutInflater.inflate(R.layout.row_second, null);
        TextView textView = view.findViewById(R.id.rowSecondText);
        String title = getGroup(groupPosition).toString();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize + 2);
        textView.setText(title);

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
