/*
 * Builds two equal-width lists side by side in code, both backed by NameAdapter. A tap on a parent
 * either reports a final choice at once or fills the right list with that parent's children. A tap
 * on a child reports the remembered parent index together with the child index, and either kind of
 * choice dismisses the popup. parentSelectposition carries the parent index from the first tap to
 * the second, and showAsDropDown clears it along with both lists.
 */
package com.velriria.baishixue.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velriria.baishixue.R;
import com.velriria.baishixue.bean.HomeInfoTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level category picker: parents on the left, the chosen parent's children on the right.
 * It keeps the caller's lists and reads them again each time it is shown.
 */
public class SelectPopupWindow extends PopupWindow {

    private List<HomeInfoTypeBean> parents;
    /**
     * childs.get(i) holds the children of parents.get(i). A shorter list, or a null or empty
     * entry, marks that parent as having no children.
     */
    private List<List<HomeInfoTypeBean>> childs;
    private SelectCategory selectCategory;
    private NameAdapter parentAdapter;
    private NameAdapter childAdapter;
    /**
     * -1 means no parent that has children has been chosen since the popup was last opened.
     */
    private int parentSelectposition = -1;

    public SelectPopupWindow(List<HomeInfoTypeBean> parents, List<List<HomeInfoTypeBean>> childs,
                             Activity activity, SelectCategory selectCategory) {
        super(activity);
        this.parents = parents;
        this.childs = childs;
        this.selectCategory = selectCategory;

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        ListView lvParent = new ListView(activity);
        ListView lvChild = new ListView(activity);
        lvParent.setBackgroundColor(activity.getResources().getColor(R.color.bg));
        // Zero width with weight 1 on both lists splits the row width evenly between them.
        layout.addView(lvParent, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        layout.addView(lvChild, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        parentAdapter = new NameAdapter(activity);
        childAdapter = new NameAdapter(activity);
        lvParent.setAdapter(parentAdapter);
        lvChild.setAdapter(childAdapter);

        lvParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An index past the end of childs counts as no children: with 5 parents and 3
                // child lists, tapping parent 4 reports (4, -1) and closes.
                List<HomeInfoTypeBean> children = position < SelectPopupWindow.this.childs.size()
                        ? SelectPopupWindow.this.childs.get(position) : null;
                if (children == null || children.isEmpty()) {
                    // -1 as the child index tells the callback that the parent itself was chosen.
                    SelectPopupWindow.this.selectCategory.selectCategory(position, -1);
                    dismiss();
                } else {
                    parentSelectposition = position;
                    parentAdapter.setSelected(position);
                    // The right list shows a copy of these children, so child taps index into that
                    // snapshot.
                    childAdapter.setData(children);
                }
            }
        });
        lvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Child positions count within the chosen parent's list: child 0 under parent 2 is
                // reported as (2, 0).
                SelectPopupWindow.this.selectCategory.selectCategory(parentSelectposition, position);
                dismiss();
            }
        });

        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is 320 density-independent pixels: on a density-2 screen 2 * 320 = 640 px,
        // truncated to an int.
        setHeight((int) (activity.getResources().getDisplayMetrics().density * 320));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Reset before showing, so each opening starts with no parent highlighted, an empty right
        // list and the parent list read again from the caller's current list.
        parentSelectposition = -1;
        parentAdapter.setData(parents);
        parentAdapter.setSelected(-1);
        childAdapter.setData(null);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    public interface SelectCategory {
        void selectCategory(int parentSelectposition, int childrenSelectposition);
    }

    /**
     * Shows c_name of a copy of the given list, so the caller may refill its lists meanwhile.
     */
    private static class NameAdapter extends BaseAdapter {
        private Activity activity;
        /**
         * Starts empty, so getCount is 0 before any setData call.
         */
        private List<HomeInfoTypeBean> list = new ArrayList<>();
        private int selected = -1;

        NameAdapter(Activity activity) {
            this.activity = activity;
        }

        void setData(List<HomeInfoTypeBean> data) {
            // null clears the list. Otherwise the copy keeps positions stable even if the caller
            // changes its list before the next setData.
            list = data == null ? new ArrayList<HomeInfoTypeBean>() : new ArrayList<>(data);
            notifyDataSetChanged();
        }

        void setSelected(int selected) {
            // Makes the visible rows redraw with the new highlight colour.
            this.selected = selected;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public HomeInfoTypeBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are simply positions; the click listeners use only the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows reuse convertView. Each bind resets both text and colour, so a recycled row
                // that was highlighted gets recoloured.
                convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setText(getItem(position).getC_name());
            textView.setTextColor(activity.getResources().getColor(
                    position == selected ? R.color.main_color : R.color.textview_black_info));
            return convertView;
        }
    }
}
