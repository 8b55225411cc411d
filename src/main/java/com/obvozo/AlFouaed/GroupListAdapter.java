package com.obvozo.AlFouaed;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * This is the first level. Each group shows one child row, and that row is a whole nested list
 * built by ChildListAdapter.
 */
public class GroupListAdapter extends BaseExpandableListAdapter{

    /**
     * Top level adapter; each group holds one nested list of titles.
     *
     *  (Context ----->  Activity Context)
     *  (Array ----->  Top level group titles)
     *  (List ----->  Title arrays, one per group)
     *  (List ----->  Maps that hold title and content of each item, one per group)
     *  (int ----->  textSize (font size))
     * */

    private Context context;
    List<String[]> titleLists;
    List<LinkedHashMap<String, String[]>> titleMaps;
    String[] groups;
    int textSize;

    public GroupListAdapter(Context context, String[] groups, List<String[]> titleLists, List<LinkedHashMap<String, String[]>> titleMaps, int textSize){
        this.context = context;
        this.groups = groups;
        this.titleLists = titleLists;
        this.titleMaps = titleMaps;
        this.textSize = textSize;

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {

        // A new nested list is built on every call, so a title left open does not stay open when
        // the row is rebuilt.
        final WrapContentExpandableListView secondLevelELV = new WrapContentExpandableListView(context);

        // titleLists and titleMaps are indexed by the same group position and hold one entry
        // per group.
        String[] titles = titleLists.get(groupPosition);
        List<String[]> childList = new ArrayList<String[]>();
        HashMap<String,String[]> map = titleMaps.get(groupPosition);

        // LinkedHashMap iterates in insertion order, which follows the query's id order, so
        // childList lines up with titles index by index.
        for(String keyTitle: map.keySet())
            childList.add(map.get(keyTitle));

        ChildListAdapter adapter =
                new ChildListAdapter(context, titles, childList, textSize);

        secondLevelELV.setAdapter(adapter);
        secondLevelELV.setGroupIndicator(null);
        // Only one title stays open at a time, since opening another collapses the previous one.
        secondLevelELV.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousGroup)
                    secondLevelELV.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });

        return secondLevelELV;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // There is exactly one child per group: the nested list.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return groups.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater)
                this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = layoutInflater.inflate(R.layout.row_first, null);
        TextView textView = view.findViewById(R.id.rowParentText);
        // The header is 2 sp above the chosen size, so 18 gives 20.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize + 2);
        textView.setText(groups[groupPosition]);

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
