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
     *  (List ----->  MAPLIST, holds title and content of each item)
     *  (int ----->  textSize (font size))
     * */

    private Context context;
    List<String[]> travelSightss;
    List<LinkedHashMap<String, String[]>> mapListss;
    String[] cities;
    int textSize;

    public GroupListAdapter(Context context, String[] cities, List<String[]> travelSightss, List<LinkedHashMap<String, String[]>> mapListss, int textSize){
        this.context = context;
        this.cities = cities;
        this.travelSightss = travelSightss;
        this.mapListss = mapListss;
        this.textSize = textSize;

    }

    @Override
    public Object getChild(int city, int number) {
        return number;
    }

    @Override
    public long getChildId(int city, int number) {
        return number;
    }

    @Override
    public View getChildView(final int city, final int number, boolean b, View view, ViewGroup viewGroup) {

        // A new nested list is built on every call, so a title left open does not stay open when
        // the row is rebuilt.
        final WrapContentExpandableListView secondLevelELV = new WrapContentExpandableListView(context);

        // travelSightss and mapListss are indexed by the same group position and hold one entry
        // per group.
        String[] groupTitle = travelSightss.get(city);
        List<String[]> ChildList = new ArrayList<String[]>();
        HashMap<String,String[]> map = mapListss.get(city);

        // LinkedHashMap iterates in insertion order, which follows the query's id order, so
        // ChildList lines up with the titles in groupTitle index by index.
        for(String keyTitle: map.keySet())
            ChildList.add(map.get(keyTitle));

        ChildListAdapter adapter =
                new ChildListAdapter(context, groupTitle, ChildList, textSize);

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
    public int getChildrenCount(int s) {
        // There is exactly one child per group: the nested list.
        return 1;
    }

    @Override
    public Object getGroup(int number) {
        return number;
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

        view = layoutInflater.inflate(R.layout.row_first, null);
        TextView textView = (TextView) view.findViewById(R.id.rowParentText);
        // The header is 2 sp above the chosen size, so 18 gives 20.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize + 2);
        textView.setText(cities[number]);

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
