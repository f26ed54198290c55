/*
 * Loads the course catalogue for menuid through LearnPresenter and shows it in an
 * ExpandableListView with every group expanded. The presenter answers through loadData or
 * loadFail. On the first non-empty load, the item matching lastViewedId is picked, sent on the bus
 * and highlighted; later loads only refresh the rows. Group and child clicks replace lastObject,
 * the selection shared by both listeners and loadData, and tell the adapter which row to mark. A
 * PERCENT notice from the bus sends the same request again.
 */
package com.demo.hdks.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.demo.hdks.R;
import com.demo.hdks.base.BaseMvpFragment;
import com.demo.hdks.entity.CatalogueIntroObject;
import com.demo.hdks.entity.CatalogueMuneObject;
import com.demo.hdks.presenter.LearnPresenter;
import com.demo.hdks.rx.Notice;
import com.demo.hdks.rx.NoticeCode;
import com.demo.hdks.ui.adapter.CatalogueAdapter;
import com.demo.hdks.view.ILoadView;

import java.util.ArrayList;

/**
 * Shows the course catalogue as an expandable list. Each selection change is posted on the bus as
 * an UPDATE_VIDEO notice for the old item and then a VIDEO notice for the new one.
 */
public class CatalogueFragment extends BaseMvpFragment<LearnPresenter> implements ILoadView {
    @BindView(R.id.list)
    ExpandableListView list;
    /**
     * Filled by loadData and indexed by both click listeners with the adapter's group and child
     * positions, so it must match the data last given to the adapter.
     */
    private ArrayList<CatalogueMuneObject> muneObjects;
    private CatalogueAdapter adapter = new CatalogueAdapter();
    /**
     * menuid keys every catalogue request; lastViewedId, read from the accountid extra, is
     * compared with group view ids and section ids to pick the first selection.
     */
    private String menuid, lastViewedId;
    private boolean isFirst = true;// 第一次加载时默认选中已查看的一节
    /**
     * The current selection, stored so the next click can send it as the outgoing item; it stays
     * null until the first non-empty load.
     */
    private CatalogueIntroObject lastObject;

    @Override
    protected void processLogic() {
        super.processLogic();
        // Passing null hides the built-in expand arrow.
        list.setGroupIndicator(null);
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mvpPresenter.classCatalogue(menuid);
        showLoading();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras.containsKey("menuid"))
            menuid = extras.getString("menuid");
        if (extras.containsKey("accountid"))
            lastViewedId = extras.getString("accountid");
        Log.i("data", "id    " + menuid + "\nacc       " + lastViewedId);
    }

    @Override
    protected LearnPresenter createPresenter() {
        return new LearnPresenter(this);
    }

    @Override
    protected void setListener() {
        super.setListener();
        list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The previous selection goes out before it is replaced, so listeners see the
                // UPDATE_VIDEO notice for the old item before the VIDEO notice for the new one.
                post(new Notice(NoticeCode.UPDATE_VIDEO, lastObject));
                // A group row stands for a lesson of its own, so it is copied into an intro object
                // to travel in the same notice type as sections.
                lastObject = getIntroObject(muneObjects.get(groupPosition));
                post(new Notice(NoticeCode.VIDEO, lastObject));
                // Child -1 tells the adapter the group row itself is selected, the same convention
                // loadData uses.
                adapter.setClick(groupPosition, -1);
                adapter.notifyDataSetChanged();
                // Returning true consumes the click, so the group neither collapses nor expands.
                return true;
            }
        });
        list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                post(new Notice(NoticeCode.UPDATE_VIDEO, lastObject));
                lastObject = muneObjects.get(groupPosition).getSections().get(childPosition);
                post(new Notice(NoticeCode.VIDEO, lastObject));
                adapter.setClick(groupPosition, childPosition);
                adapter.notifyDataSetChanged();
                return true;
            }
        });
    }

    /**
     * Builds the intro object for a group: id takes the group's view id, and pid keeps the group's
     * own id.
     */
    private CatalogueIntroObject getIntroObject(CatalogueMuneObject object) {
        CatalogueIntroObject introObject = new CatalogueIntroObject();
        introObject.setPercent(object.getPercent());
        introObject.setName(object.getName());
        introObject.setId(object.getViewid());
        introObject.setAttfileurl(object.getAttfileurl());
        introObject.setPid(object.getId());
        introObject.setMainfileurl(object.getMainfileurl());
        introObject.setViewduration(object.getViewduration());
        return introObject;
    }

    @Override
    public void loadData(Object data, String tag) {
        hideLoading();
        // The tag is ignored and the data is cast straight to the catalogue list.
        muneObjects = (ArrayList<CatalogueMuneObject>) data;
        // 第一次进入时默认选中查看过的一节
        if (isFirst && !muneObjects.isEmpty()) {
            // If nothing matches lastViewedId, group 0 with child -1 is selected. A load with no
            // groups selects nothing and leaves the choice to the next load.
            int gr = 0, chi = -1;
            // Each group's own view id is checked before its sections. Example: if lastViewedId
            // equals the id of section 2 in group 1, the loop ends with gr 1 and chi 2.
            for (int i = 0; i < muneObjects.size(); i++) {
                if (muneObjects.get(i).getViewid().equals(lastViewedId)) {
                    gr = i;
                    break;
                }
                ArrayList<CatalogueIntroObject> sections = muneObjects.get(i).getSections();
                boolean isBreak = false;
                for (int j = 0; j < sections.size(); j++) {
                    if (sections.get(j).getId().equals(lastViewedId)) {
                        gr = i;
                        chi = j;
                        isBreak = true;
                        break;
                    }
                }
                // isBreak carries the inner match out of the outer loop.
                if (isBreak)
                    break;
            }
            // Cleared only here, so later loads keep the adapter's current click and post nothing.
            isFirst = false;
            Log.i("data", "gr     " + gr + "\nchi      " + chi);
            if (chi == -1) {
                lastObject = getIntroObject(muneObjects.get(gr));
            } else {
                lastObject = muneObjects.get(gr).getSections().get(chi);
            }
            // The initial selection is posted as FIRST_VIDEO, not as the UPDATE_VIDEO and VIDEO
            // pair used for clicks.
            post(new Notice(NoticeCode.FIRST_VIDEO, lastObject));
            adapter.setClick(gr, chi);
        }
        // Data is set on every load, so a PERCENT reload refreshes the rows in place.
        adapter.setData(muneObjects);
        adapter.notifyDataSetChanged();
        // Groups are expanded after every load; since group clicks are consumed, they stay open.
        for (int i = 0; i < muneObjects.size(); i++) {
            list.expandGroup(i);
        }
    }

    @Override
    public void loadFail(String msg, String tag) {
        showError(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry repeats the same request and shows the loading view again.
                mvpPresenter.classCatalogue(menuid);
                showLoading();
            }
        });
    }

    @Override
    protected View getLoadingTargetView() {
        return list;
    }

    @Override
    protected void dealRxbus(Notice notice) {
        super.dealRxbus(notice);
        // A PERCENT notice reloads without the loading view. Because isFirst is already false, the
        // selection is kept.
        if (notice.type == NoticeCode.PERCENT) {
            mvpPresenter.classCatalogue(menuid);
        }
    }

    @Override
    protected boolean isBindRxBusHere() {
        return true;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_catalogue;
    }
}
