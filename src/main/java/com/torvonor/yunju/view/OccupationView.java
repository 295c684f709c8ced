/*
 * Builds an occupation picker from an inflated layout. A list is bound to hashMapData under the
 * keys data0 to data4, and a grid is bound to hashMapDataChild under the key name. Data is
 * requested at construction through AppDataManager. The confirm button reads choiceIndex: with no
 * choice it shows a toast, otherwise it hands the chosen child map to the callback. getGameOveMode
 * draws other entries from the same child list, and instances come only from create because the
 * constructor is private.
 */
package com.torvonor.yunju.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.GameOveMode;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;

import unnamed.AppDataManager;
import unnamed.DialogUtils;
import unnamed.FormatUtils;
import unnamed.OccupationDataCallback;
import unnamed.OccupationItemBinder;
import unnamed.OccupationPeculiarListener;
import unnamed.ReflectionHelper;
import unnamed.ResourceUtils;

/**
 * 身份选择
 */

public class OccupationView implements View.OnClickListener {
    private TorvonorBaseActivity activity;
    /**
     * Rows for the list adapter; each map supplies the values bound to data0 through data4.
     */
    public ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<HashMap<String, Object>>();
    /**
     * Entries for the grid. Each map is read for "name" by the grid adapter and for "id" and
     * "name" by getGameOveMode, and choiceIndex indexes into this list.
     */
    public ArrayList<HashMap<String, Object>> hashMapDataChild = new ArrayList<HashMap<String, Object>>();
    private OccupationView.OnChoiceOccupationInterface onChoiceOccupationInterface;
    public int choiceParent = 0;
    /**
     * -1 means nothing is chosen, and onClick treats any negative value that way. Any value it
     * passes on must be a valid index into hashMapDataChild.
     */
    public int choiceIndex = -1;
    private ArrayList<GameOveMode> gameOveModeList;
    public GeneralAdapter adapter, adapterChild;
    @FindViewById(id = R.id.btnSure)
    public Button btnSure;
    @FindViewById(id = R.id.gridView1)
    public GridView gridView;
    @FindViewById(id = R.id.listView1)
    public ListView listView;
    private ViewGroup rootView;

    private OccupationView(TorvonorBaseActivity activity, OccupationView.OnChoiceOccupationInterface onChoiceOccupationInterface) {
        this.activity = activity;
        this.onChoiceOccupationInterface = onChoiceOccupationInterface;
        rootView = (ViewGroup) View.inflate(activity, R.layout.occupation_view, null);
        // listView, gridView and btnSure are not assigned anywhere else in this class, so this
        // binding must run before initListView, initGridView and the listener setup below.
        ReflectionHelper.initFindViewById(rootView, OccupationView.this);
        initListView();
        initGridView();
        // Runs after both adapters are built, so the callback receives a view whose adapters are
        // already set.
        initOccupationData();
        btnSure.setOnClickListener(this);
    }

    public static OccupationView create(TorvonorBaseActivity activity, OccupationView.OnChoiceOccupationInterface onChoiceOccupationInterface) {
        return new OccupationView(activity, onChoiceOccupationInterface);
    }

    private TorvonorBaseActivity getBaseActivity() {
        return activity;
    }

    private void initGridView() {
        // Binds each child map's "name" to tvChild; OccupationPeculiarListener is registered for
        // the same id and receives this view.
        adapterChild = new GeneralAdapter(getBaseActivity(), hashMapDataChild, R.layout.occupation_item2, new String[]{"name"},
                new int[]{R.id.tvChild});
        adapterChild.setPeculiarListener(new OccupationPeculiarListener(OccupationView.this), R.id.tvChild);
        gridView.setAdapter(adapterChild);
    }

    private void initListView() {
        listView.setDividerHeight(0);
        // The five keys map one-to-one, in order, onto the five view ids, so data0 fills
        // R.id.data0 and so on; both arrays must stay the same length.
        adapter = new GeneralAdapter(getBaseActivity(), hashMapData, R.layout.occupation_item, new String[]{"data0", "data1", "data2", "data3", "data4"}, new int[]{
                R.id.data0, R.id.data1, R.id.data2, R.id.data3, R.id.data4});
        adapter.setPeculiarListener(new OccupationItemBinder(OccupationView.this), R.id.data0, R.id.data1,
                R.id.data2, R.id.data3, R.id.data4);
        listView.setAdapter(adapter);
    }

    private void initOccupationData() {
        AppDataManager.loadWelcomeData(getBaseActivity(), new OccupationDataCallback(OccupationView.this));
    }

    /**
     * Picks up to two distinct random occupations other than the chosen one, and returns the same list
     * on later calls.
     */
    public ArrayList<GameOveMode> getGameOveMode() {
        if (gameOveModeList == null) {
            gameOveModeList = new ArrayList<GameOveMode>();
            ArrayList<Integer> temps = new ArrayList<Integer>();
            Random random = new Random();
            int size = hashMapDataChild.size();
            // Stops once two entries are picked or every index has been drawn once, so it always
            // ends, and with no entries the loop never runs and an empty list is cached. Example:
            // size 3 and choiceIndex 1, with draws 1, 1, 0, 2. The second 1 is ignored, index 1 is
            // skipped, and 0 and 2 are picked. With size 1 and that entry chosen, the result stays
            // empty.
            while (gameOveModeList.size() < 2 && temps.size() < size) {
                // The child data must be loaded before this is called, as the result is kept for
                // later calls.
                int index = random.nextInt(size);
                if (!temps.contains(index)) {
                    temps.add(index);
                    // The chosen index still counts as drawn but is never added; with choiceIndex
                    // -1 every index qualifies.
                    if (choiceIndex != index) {
                        HashMap<String, Object> hashMap = hashMapDataChild.get(index);
                        GameOveMode gameOveMode = new GameOveMode();
                        gameOveMode.id = FormatUtils.getString(hashMap.get("id"));
                        gameOveMode.name = FormatUtils.getString(hashMap.get("name"));
                        gameOveModeList.add(gameOveMode);
                    }
                }
            }
        }
        return gameOveModeList;
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSure: {
                if (onChoiceOccupationInterface != null) {
                    // Nothing happens at all when no callback was given at creation.
                    if (choiceIndex < 0) {
                        DialogUtils.showToast(getBaseActivity(), 0, ResourceUtils.getString2(R.string.occupation_tip));
                    } else {
                        onChoiceOccupationInterface.onChoiceOccupation(hashMapDataChild.get(choiceIndex));
                    }
                }
                break;
            }
        }
    }

    public interface OnChoiceOccupationInterface {
        void onChoiceOccupation(HashMap<String, Object> hashMap);
    }
}
