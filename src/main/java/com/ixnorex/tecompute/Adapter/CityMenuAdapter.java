/*
 * Shows each city entry of a popup menu as one text row holding the city name, using the shared
 * state_menu layout and returning the result of the menu library's base adapter.
 */
package com.ixnorex.tecompute.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnorex.tecompute.Pojo.CityResponse;
import com.ixnorex.tecompute.R;
import com.skydoves.powermenu.MenuBaseAdapter;

import java.util.Objects;

public class CityMenuAdapter extends MenuBaseAdapter<CityResponse.CityData> {

    @Override
    @SuppressLint("SetTextI18n")
    public View getView(int index, View view, ViewGroup viewGroup) {

        try{
        Context context = viewGroup.getContext();

        // A recycled row is reused; a new one is inflated with the parent's layout parameters but
        // left unattached.
        if (view == null) {
                view = Objects.requireNonNull((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.state_menu, viewGroup, false);
            }

            // The item at this index is cast to the city data type this adapter is declared for.
            CityResponse.CityData cityData = (CityResponse.CityData) getItem(index);

            TextView nameTxt = view.findViewById(R.id.item_course_txt);
            nameTxt.setText(cityData.getCity_name());
        }catch (Exception e){
            e.printStackTrace();
        }

        // If an exception is caught above, the row, possibly null or unfilled, is still passed to
        // the base adapter.
        return super.getView(index, view, viewGroup);
    }
}
