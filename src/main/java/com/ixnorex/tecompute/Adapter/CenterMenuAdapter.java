/*
 * Shows each centre entry of a popup menu as one text row holding its centre code, using the
 * shared state_menu layout and returning the result of the menu library's base adapter.
 */
package com.ixnorex.tecompute.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnorex.tecompute.Pojo.CenterResponse;
import com.ixnorex.tecompute.R;
import com.skydoves.powermenu.MenuBaseAdapter;

import java.util.Objects;

public class CenterMenuAdapter extends MenuBaseAdapter<CenterResponse.Data> {

    @Override
    @SuppressLint("SetTextI18n")
    public View getView(int index, View view, ViewGroup viewGroup) {
        try{
        Context context = viewGroup.getContext();

        // A recycled row is reused as it is; a new row is inflated against the parent for its
        // layout parameters but not attached to it.
        if (view == null) {
                view = Objects.requireNonNull((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.state_menu, viewGroup, false);
            }

            // The item at this index is cast to the centre data type this adapter is declared for.
            CenterResponse.Data centerdata = (CenterResponse.Data) getItem(index);

            TextView codeTxt = view.findViewById(R.id.item_course_txt);
            codeTxt.setText(centerdata.getCentre_code());
        }catch (Exception e){
            e.printStackTrace();
        }
        // The row goes to the base adapter even if an exception was caught above, so it may still
        // be null or unfilled.
        return super.getView(index, view, viewGroup);
    }
}
