/*
 * An ArrayAdapter of states, meant for an auto-complete style list, that filters by the start of
 * the state name. A full copy of the states is kept for filtering. The filter rebuilds the
 * adapter's shown list from the matches, and getView reads from that list.
 */
package com.sa.wws.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.sa.wws.R;
import com.sa.wws.model.AllStateModel;

import java.util.ArrayList;

public class StateAdapter extends ArrayAdapter<AllStateModel> {

    int layoutResourceId;
    Context mContext;
    /**
     * listStateModel is the list handed to ArrayAdapter, so clear() and add() in publishResults
     * change it. mListAll is a separate copy that filtering never changes.
     */
    ArrayList<AllStateModel> listStateModel, mListAll, filterListState;
    int textViewResourceId;

    public StateAdapter(Context context, int resource, int textViewResourceId, ArrayList<AllStateModel> listStateModel) {
        super(context, resource, listStateModel);
        this.layoutResourceId = resource;
        this.mContext = context;
        this.listStateModel = listStateModel;
        this.textViewResourceId = textViewResourceId;
        // keep a master copy of all states for filtering
        mListAll = new ArrayList<>(listStateModel);
        // A list of filtered states; each filtering pass builds its own result list.
        filterListState = new ArrayList<>();
    }

    /**
     * Rows are inflated from inflator_country rather than the resource passed to the constructor,
     * and a non-null convertView is reused as is.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.inflator_country, parent, false);
            }

            AllStateModel mDrawerItem = listStateModel.get(position);
            if (mDrawerItem != null) {
                TextView txtStateName = (TextView) view.findViewById(R.id.tv_country);
                txtStateName.setText(mDrawerItem.getStateName());
            }
        } catch (Exception e) {

        }
        return view;
    }

    Filter nameFilter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            String str = ((AllStateModel) resultValue).getStateName();
            return str;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // Each pass builds a new list, so a result already handed to publishResults is never
            // changed afterwards.
            filterListState = new ArrayList<>();
            if (constraint != null) {

                filterListState.clear();
                for (AllStateModel people : mListAll) {
                    // This is a case-insensitive prefix match: "new" keeps every state whose name
                    // begins with "New". An empty, non-null constraint matches every state,
                    // because every string starts with "".
                    if (people.getStateName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        filterListState.add(people);
                    }

                }
            }

            else if(constraint == null || constraint.length() == 0){
                // A null constraint adds the full master list mListAll.
                filterListState.addAll(mListAll) ;
            }
            filterResults.values = filterListState;
            filterResults.count = filterListState.size();
            return filterResults;

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs performFiltering on a worker thread and this method on the UI thread, so
            // the adapter list is changed only here.
            ArrayList<AllStateModel> filterList = (ArrayList<AllStateModel>) results.values;
            // When nothing matches, the count is 0 and the list is not cleared, so the previous
            // entries stay shown.
            if (results != null && results.count > 0) {
                clear();

                for (AllStateModel people : filterList) {
                    add(people);
                    notifyDataSetChanged();

                }
            }
        }
    };

    @Override
    public Filter getFilter() {
        return nameFilter;
    }
}
