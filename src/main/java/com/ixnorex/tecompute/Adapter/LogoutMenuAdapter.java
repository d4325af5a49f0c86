/*
 * Shows each logout menu entry as a row with a title and an icon, using the logout_menu layout and
 * returning the result of the menu library's base adapter.
 */
package com.ixnorex.tecompute.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnorex.tecompute.Pojo.LogoutMenuItem;
import com.ixnorex.tecompute.R;
import com.skydoves.powermenu.MenuBaseAdapter;

import java.util.Objects;

public class LogoutMenuAdapter extends MenuBaseAdapter<LogoutMenuItem> {

    @Override
    @SuppressLint("SetTextI18n")
    public View getView(int index, View view, ViewGroup viewGroup) {
        try{
        Context context = viewGroup.getContext();

        // Only a missing row is inflated; recycled rows are reused and overwritten below.
        if (view == null) {
            view = Objects.requireNonNull((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.logout_menu, viewGroup, false);
        }
            LogoutMenuItem logoutmenu = (LogoutMenuItem) getItem(index);


            TextView titleTxt = view.findViewById(R.id.item_course_txt);
            ImageView imageview=  view.findViewById(R.id.img_menu);
            titleTxt.setText(logoutmenu.getTitleName());
            // The item's image value is applied as a drawable resource id, so it must name a real
            // resource.
            imageview.setImageResource(logoutmenu.getImage());



        }catch (Exception e){
            e.printStackTrace();
        }

        // A caught exception leaves the row null or partly filled, yet it is still passed to the
        // base adapter.
        return super.getView(index, view, viewGroup);
    }
}
