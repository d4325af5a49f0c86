/*
 * Shows each role entry of a popup menu as one text row holding the role name, using the shared
 * state_menu layout and returning the result of the menu library's base adapter.
 */
package com.ixnorex.tecompute.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnorex.tecompute.Pojo.StateResponse;
import com.ixnorex.tecompute.R;
import com.skydoves.powermenu.MenuBaseAdapter;

import java.util.Objects;

public class RoleMenuAdapter extends MenuBaseAdapter<StateResponse.RoleDate> {

    @Override
    @SuppressLint("SetTextI18n")
    public View getView(int index, View view, ViewGroup viewGroup) {

        try{
        Context context = viewGroup.getContext();

        // Only a missing row is inflated, with the parent's layout parameters and no attachment;
        // recycled rows are reused.
        if (view == null) {
            view = Objects.requireNonNull((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.state_menu, viewGroup, false);
        }

            // The item at this index is cast to the role data type this adapter is declared for.
            StateResponse.RoleDate role = (StateResponse.RoleDate) getItem(index);

            TextView nameTxt = view.findViewById(R.id.item_course_txt);
            nameTxt.setText(role.getRole_name());

        }catch (Exception e){
            e.printStackTrace();
        }

        // Even after a caught exception, the row, possibly null, goes to the base adapter.
        return super.getView(index, view, viewGroup);
    }
}
