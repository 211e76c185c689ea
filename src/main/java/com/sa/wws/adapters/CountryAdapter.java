/*
 * Shows country names in a list and narrows them by a case-insensitive name prefix. The list
 * passed in is the same object ArrayAdapter changes in place on clear and add, so mListAll keeps a
 * copy of the full set to filter from. performFiltering builds matches from that copy, and
 * publishResults replaces the shown rows with them.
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
import com.sa.wws.model.AllCountryModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class CountryAdapter extends ArrayAdapter<AllCountryModel> {


    int layoutResourceId;

    Context mContext;
    int textViewResourceId;
    /**
     * Same list object handed to super, so it mirrors what clear and add leave in the adapter, and
     * getView reads rows from it.
     */
    ArrayList<AllCountryModel> listCountryModel;
    ArrayList<AllCountryModel> filterListCountry;
    /**
     * Snapshot of all countries taken at construction and never changed afterwards, so every
     * filter run starts from the full set.
     */
    ArrayList<AllCountryModel> mListAll;

    public CountryAdapter(Context context, int layoutResourceId, int textViewResourceId, ArrayList<AllCountryModel> listCountryModel) {
        super(context, layoutResourceId, listCountryModel);
        this.layoutResourceId = layoutResourceId;
        this.mContext = context;
        this.listCountryModel = listCountryModel;
        this.textViewResourceId = textViewResourceId;
        this.mListAll = new ArrayList<>(listCountryModel);
        this.filterListCountry = new ArrayList<>();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        try {
            // An existing row view is reused and only its text is replaced.
            if (convertView == null) {
                LayoutInflater viewSelect = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = viewSelect.inflate(R.layout.inflator_country, parent, false);
            }

            AllCountryModel item = listCountryModel.get(position);

            if (item != null) {

                TextView txtCountryName = (TextView) rowView.findViewById(R.id.tv_country);
                txtCountryName.setText(item.getCountryName());
            }
        } catch (Exception e) {
        }
        return rowView;
    }


    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // A picked result is turned back into plain text as its country name.
            String str = ((AllCountryModel) resultValue).getCountryName();
            return str;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            filterListCountry = new ArrayList<>();
            FilterResults filterResults = new FilterResults();
            // A non-null constraint keeps names that start with it, ignoring case: "in" keeps
            // India and Indonesia but not Spain. An empty constraint keeps every name, since every
            // string starts with an empty prefix.
            if (constraint != null) {
                for (AllCountryModel people : mListAll) {
                    if (people.getCountryName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        {
                            filterListCountry.add(people);
                        }
                    }
                }
            } else if (constraint == null || constraint.length() == 0) {

                // Reached only for a null constraint, which restores the full list.
                filterListCountry.addAll(mListAll);
            }

            // A new result list is built on every run.
            filterResults.values = filterListCountry;
            filterResults.count = filterListCountry.size();

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            List<AllCountryModel> filterList = (ArrayList<AllCountryModel>) results.values;
            // With zero matches nothing is cleared, so the previous rows stay shown.
            if (results != null && results.count > 0) {
                clear();
                try {
                    for (AllCountryModel people : filterList) {
                        add(people);
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }
        }
    };


}
