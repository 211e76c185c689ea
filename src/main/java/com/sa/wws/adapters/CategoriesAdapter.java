/*
 * An ArrayAdapter of strings that shows each entry in a single TextView row and narrows the list
 * with a case-insensitive substring filter. The constructor copies the starting list into
 * mListAll, and every filter pass searches that copy. publishResults clears and refills the
 * adapter's own list, the same one getView reads, so filtering never loses entries and a later,
 * broader constraint can widen the list again.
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

import java.util.ArrayList;
import java.util.List;

/*****************************************************************************************
 * CategoriesAdapter Class Extended with (ArrayAdapter) Adapter for Categories  List
 * **************************************************************************************/
public class CategoriesAdapter extends ArrayAdapter<String>  {
	
	Context mContext; 
	int layoutResourceId;    
	/**
	 * Backing list passed to ArrayAdapter; publishResults clears and refills it through clear and
	 * add.
	 */
	ArrayList<String> listCountryModel;
	int textViewResourceId;
	/**
	 * Fixed copy of the starting entries that every filter pass searches.
	 */
	ArrayList<String>mListAll;
	ArrayList<String> filterListCountry;

	public CategoriesAdapter(Context mContext, int layoutResourceId,
			int textViewResourceId, ArrayList<String> listCountryModel) {
		super(mContext, layoutResourceId, listCountryModel);
		this.layoutResourceId = layoutResourceId;
		this.mContext = mContext;
		this.listCountryModel = listCountryModel;
		this.textViewResourceId = textViewResourceId;
		this.mListAll = new ArrayList<String>(listCountryModel);
		this.filterListCountry = new ArrayList<String>();
	} 

	@Override
	public View getView(int position, View convertView, 
			ViewGroup parent) { 
		// A recycled convertView is reused; a row is inflated only when none is given.
		View v = convertView; 
		// Any exception while binding is swallowed and whatever view exists at that point is
		// returned.
		try{
			if (v == null) {
	
				LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);					
				v = vi.inflate(R.layout.inflator_country, parent, false);
	
	
			}
			final String model = listCountryModel.get(position);
			if (model != null) {
				TextView txtCountryName = (TextView) v.findViewById(R.id.tv_country);
				txtCountryName.setText(model);
	
			}
		}catch (Exception e) {
		}
		return v; 
	} 
	
	@Override
    public Filter getFilter() {
        return nameFilter;
    }
	
	/**
     * Custom Filter implementation for custom suggestions we provide.
     */
    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
        	// Results are plain strings, so the selected value is returned unchanged.
        	String str = (String) resultValue;
            return str;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            if (constraint != null) {
                filterListCountry = new ArrayList<String>();
                {
                    for (String country : mListAll) {
                    	 // Both sides are lowercased: constraint "IN" becomes "in" and matches
                    	 // "India" and "Finland" but not "Peru". An empty constraint matches every
                    	 // entry, since any string contains the empty string.
                    	 if (country.toLowerCase().contains(constraint.toString().toLowerCase())) {
                    		 filterListCountry.add(country);
                    		 }
                    }
                }
                
            } else if (constraint == null || constraint.length() == 0) {
            	// Only a null constraint reaches this branch. It adds the full list mListAll
            	// to a fresh filterListCountry.
            	filterListCountry = new ArrayList<String>();
            	filterListCountry.addAll(mListAll);               
            }
            // A new list instance is returned on every call.
            filterResults.values = filterListCountry;
            filterResults.count = filterListCountry.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<String> filterList = (ArrayList<String>) results.values;
            // When a pass matches nothing the count is 0, so the shown list is left as it was
            // rather than emptied.
            if (results != null && results.count > 0) {
                clear();
                for (String country : filterList) {
                    add(country);
                    notifyDataSetChanged();
                }
            }
        }
    };

}
