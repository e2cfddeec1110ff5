/*
 * Backs the operator choice dialog. Each row is inflated from the given layout, or taken from the
 * recycled view when one is passed in. The row's string is split at '|' into the operator letter
 * and its hint.
 */
package com.GalriMex.fraccalc_free;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class OpItemAdapter extends ArrayAdapter<String> {

    /**
     * Layout id kept for inflating new rows in getView.
     */
    private int resource;
 
    public OpItemAdapter(Context context, int textViewResourceId,  List<String> items) {
        super(context, textViewResourceId, items);
        resource = textViewResourceId;
    }
    
 
    @Override   
    public View getView(int position, View convertView, ViewGroup parent) {
        View row=convertView;
        LayoutInflater vi;
        String item = getItem(position);
        if(row==null){
               vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
               // Inflated without a parent root, so the list attaches the row itself.
               row = vi.inflate(resource, null, false);
        }
        
        TextView tvOpLet = (TextView)row.findViewById(R.id.tvOpLet);
        TextView tvOpHint = (TextView)row.findViewById(R.id.tvOpHint);
       
        // each item is "letter|hint"
        String[] strArr = item.split("\\|"); 
            
        tvOpLet.setText(strArr[0]);
        tvOpHint.setText(strArr[1]);                  
 
        return row;
   }
}
