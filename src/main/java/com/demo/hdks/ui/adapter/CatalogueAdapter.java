/*
 * Feeds a two-level catalogue to an expandable list: each CatalogueMuneObject is a group row, and
 * its getSections() entries are the child rows. Both row kinds show a name and a progress string.
 * Each row is painted blue or in the C3 color, depending on the groupPos/childPos pair stored by
 * setClick. Groups and children are read by position straight from the list given to setData, so
 * ids are plain positions and are reported as unstable.
 */
package com.demo.hdks.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.demo.hdks.R;
import com.demo.hdks.entity.CatalogueIntroObject;
import com.demo.hdks.entity.CatalogueMuneObject;

import java.util.ArrayList;

public class CatalogueAdapter extends BaseExpandableListAdapter {

    private ArrayList<CatalogueMuneObject> data = new ArrayList<>();
    /**
     * The highlighted group and child both start at 0, so child 0 of group 0 is painted blue
     * before setClick is ever called.
     */
    private int groupPos;
    private int childPos;
    /**
     * Keeps the caller's list itself, so later changes to that list show up when rows are next
     * bound.
     */
    public void setData(ArrayList<CatalogueMuneObject> data) {
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data == null ? 0 : data.get(groupPosition).getSections().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data == null ? null : data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data == null ? null : data.get(groupPosition).getSections().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        if (view == null){
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_catalogue_group,null);
        }
        TextView titleTxt = view.findViewById(R.id.txt_title);
        TextView rateTxt = view.findViewById(R.id.txt_rate);

        // A group header is highlighted only when the group itself is selected, which is marked by
        // childPos -1. setClick(2, -1) paints group 2 blue, while setClick(2, 0) leaves it in C3
        // and paints its first child instead.
        if (groupPosition == groupPos & childPos == -1){
            titleTxt.setTextColor(viewGroup.getContext().getResources().getColor(R.color.blue));
            rateTxt.setTextColor(viewGroup.getContext().getResources().getColor(R.color.blue));
        }else {
            titleTxt.setTextColor(viewGroup.getContext().getResources().getColor(R.color.C3));
            rateTxt.setTextColor(viewGroup.getContext().getResources().getColor(R.color.C3));
        }
        CatalogueMuneObject object = data.get(groupPosition);
        titleTxt.setText(object.getName());
        // Only the exact string "100%" is replaced by the fixed completion label; any other value,
        // such as "45%" or "100.0%", is shown as it is.
        if (object.getPercent().equals("100%")){
            rateTxt.setText("已完成");
        }else {
            rateTxt.setText(object.getPercent());
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        if (view == null){
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_catalogue,null);
        }
         TextView titleTxt = view.findViewById(R.id.txt_title);
         TextView rateTxt = view.findViewById(R.id.txt_rate);
        // Both indices must match, so child 1 of group 0 and child 1 of group 3 are never
        // highlighted together.
        if (childPosition == childPos & groupPosition == groupPos){
            titleTxt.setTextColor(viewGroup.getContext().getResources().getColor(R.color.blue));
            rateTxt.setTextColor(viewGroup.getContext().getResources().getColor(R.color.blue));
        }else {
            titleTxt.setTextColor(viewGroup.getContext().getResources().getColor(R.color.C3));
            rateTxt.setTextColor(viewGroup.getContext().getResources().getColor(R.color.C3));
        }
        CatalogueIntroObject object = data.get(groupPosition).getSections().get(childPosition);
        titleTxt.setText(object.getName());
        if (object.getPercent().equals("100%")){
            rateTxt.setText("已完成");
        }else {
            rateTxt.setText(object.getPercent());
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Only stores the selection; rows repaint when the list rebinds them, for example after
     * notifyDataSetChanged. Pass -1 as childPos to select a group header.
     */
    public void setClick(int groupPos,int childPos){
        this.childPos=childPos;
        this.groupPos=groupPos;
    }
}
