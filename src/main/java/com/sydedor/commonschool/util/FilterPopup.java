/*
 * Shows a list of entrances in a full-width popup anchored below a view, with at most one entrance
 * marked checked by selectEntrance. The constructor stores the given list reference, which
 * FilterAdapter reads directly, and builds the popup and list at once. Because of this, entrances
 * must not be null, since initList reads its size during construction. toggle opens or closes the
 * popup, and selectEntrance updates the check flags and refreshes the rows.
 */
package com.sydedor.commonschool.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sydedor.commonschool.model.Entrance;
import com.sydedor.ilg.R;

import java.util.List;

public class FilterPopup {

    private Context context;
    private PopupWindow popup;
    private ListView listView;
    private FilterAdapter adapter;
    List<Entrance> entrances;
    LayoutInflater inflater;

    public ListView getListView() {
        return listView;
    }

    public List<Entrance> getEntrances() {
        return entrances;
    }

    /**
     * The inflater must be set before initView, which inflates the layout with it.
     */
    public FilterPopup(Context context, List<Entrance> entrances) {
        this.context = context;
        this.entrances = entrances;
        this.popup = new PopupWindow(context);
        inflater = LayoutInflater.from(context);
        initView();
    }

    public PopupWindow getPopup() {
        return popup;
    }

    public void initView() {

        View view = inflater.inflate(R.layout.filter_list, null);
        listView = (ListView)view.findViewById(R.id.filter_list);
        popup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setContentView(view);
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);

        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.white));

        popup.setBackgroundDrawable(dw);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Logger.error("FilterListDialog", "ahdiahdi");
        initList();
    }

    public void initList()
    {
        adapter = new FilterAdapter(this);
        listView.setAdapter(adapter);
        Logger.error("FilterListDialog", "initList" + entrances.size());
    }

    /**
     * Dismisses the popup if it is showing; otherwise it drops it down directly below view with no
     * offset.
     */
    public void toggle(View view)
    {
        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            popup.showAsDropDown(view, 0, 0);
        }
    }

    /**
     * Clears every flag, then marks only position. For example, with three entrances selecting 1
     * gives flags 0, 1, 0. position must be within the list whenever the list is non-empty.
     */
    public void selectEntrance(int position)
    {
        for(int i = 0; i < entrances.size(); i++)
        {
            entrances.get(i).setChecked(0);
        }

        // An empty list skips both the marking and the row refresh.
        if(entrances.size() > 0)
        {
            entrances.get(position).setChecked(1);
            adapter.notifyDataSetChanged();
        }
    }
}
