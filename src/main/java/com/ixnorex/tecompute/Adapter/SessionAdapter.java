/*
 * Lists sessions in a RecyclerView, each row showing the session name, start time and date beside
 * one centre name shared by every row. Tapping a row builds a request from the event, centre and
 * session ids plus the stored access token and sends it asynchronously through CBT_Services. A
 * blocking progress dialog covers the call. A "success" or "no_record" result opens
 * PunchInActivity with the session and both responses. Other results show a message. The one
 * dialog field is shared by every request, and each show closes the previous dialog first.
 */
package com.ixnorex.tecompute.Adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorex.tecompute.Helper.AppPreferenceManager;
import com.ixnorex.tecompute.Helper.Utils;
import com.ixnorex.tecompute.Pojo.PunchInOutDataResponse;
import com.ixnorex.tecompute.Pojo.SessionResponse;
import com.ixnorex.tecompute.PunchInActivity;
import com.ixnorex.tecompute.R;
import com.ixnorex.tecompute.Services.CBT_Services;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.ViewHolder> {

    /**
     * The row items; adapter positions index straight into this list.
     */
    private List<SessionResponse.Data.Sessiondata> sessionlist;
    private Context context;
    /**
     * This value is only forwarded to PunchInActivity as the "profileimage" extra.
     */
    private String profileimage;
    /**
     * Holds the progress dialog most recently shown; it is replaced on each show and not cleared
     * on dismiss.
     */
    private Dialog dialog;
    /**
     * Supplies the centre and event data shared by all rows, and is forwarded whole to
     * PunchInActivity.
     */
    private SessionResponse sessionResponse;
    /**
     * The list reference itself is kept, not a copy, so later changes to it appear once the
     * adapter is notified.
     */
    public SessionAdapter(List<SessionResponse.Data.Sessiondata> sessionlist, Context context, SessionResponse sessionResponse, String image) {
        this.sessionlist = sessionlist;
        this.context = context;
        this.profileimage = image;
        this.sessionResponse = sessionResponse;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.session_adapter_data, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // Even positions (0, 2, 4…) get the top background and no date background, and odd ones
        // get the bottom style. Both branches set both views, so a recycled holder never keeps the
        // other style.
        if (position % 2 == 0) {
            viewHolder.session_layout.setBackground(context.getResources().getDrawable(R.drawable.session_backgrund));
            viewHolder.date_txt.setBackground(null);
        } else {
            viewHolder.session_layout.setBackground(context.getResources().getDrawable(R.drawable.session_backgrund_bottom));
            viewHolder.date_txt.setBackground(context.getResources().getDrawable(R.drawable.session_date_bottom_backgrund));
        }

        // Only the final row hides this view; with three sessions that is position 2. The VISIBLE
        // branch restores rows that are recycled away from the end.
        if (position == sessionlist.size() - 1) {
            viewHolder.view.setVisibility(View.GONE);
        } else {
            viewHolder.view.setVisibility(View.VISIBLE);
        }

        viewHolder.session_name.setText(sessionlist.get(viewHolder.getAdapterPosition()).getSession_name());
        // The centre name comes from the shared response, so it is the same on every row.
        viewHolder.center_name.setText(sessionResponse.getData().getCentreData().getCentre_name());
        viewHolder.time_txt.setText(sessionlist.get(viewHolder.getAdapterPosition()).getStart_time());
        viewHolder.date_txt.setText(sessionlist.get(viewHolder.getAdapterPosition()).getStart_date());

        // The click reads the holder's adapter position when it fires, so it uses the item the row
        // shows at that moment.
        viewHolder.session_layout.setOnClickListener(view -> {
            if (Utils.networkAvailable(context)) {
                // Builds a JSON fragment without braces by plain concatenation. For event 7,
                // centre 3 and session 12 it gives "eventId":"7","centreId":"3", "sessionId":"12".
                // Values are not escaped.
                String data = "\"eventId\":\"" + sessionResponse.getData().getEventData().getEvent_id() + "\",\"centreId\":\"" +
                        sessionResponse.getData().getCentreData().getCentre_id() + "\", \"sessionId\":\"" +
                        sessionlist.get(viewHolder.getAdapterPosition()).getSession_id() + "\"";
                // Passes the action name "getCentreInfo", an empty string, the saved ACCESS_TOKEN
                // (empty if none is stored) and the fragment to Utils.
                String requestdata = Utils.getRequestDataString("getCentreInfo", "",
                        AppPreferenceManager.getInstance(context).getString("ACCESS_TOKEN", ""), data);
                getSessionReq(requestdata, viewHolder);

            } else {
                Utils.show_Toast(context, "Internet is Required");
            }
        });
    }

    /**
     * Shows the progress dialog before enqueuing. Every branch of the callbacks then closes it,
     * and Retrofit on Android runs these callbacks on the main thread.
     */
    private void getSessionReq(String requestdata, ViewHolder viewHolder) {
        try{
        if (Utils.networkAvailable(context)) {
            showProgressDialog();
            // The client is built without headers, so the token travels only inside the request
            // string.
            Call<PunchInOutDataResponse> punchInOutDataResponseCall = CBT_Services.getInstance().getServiceInstanceWithOutHeader(context).getPunchInOutResponse(requestdata);

            punchInOutDataResponseCall.enqueue(new Callback<PunchInOutDataResponse>() {
                @Override
                public void onResponse(Call<PunchInOutDataResponse> call, Response<PunchInOutDataResponse> response) {
                    // The dialog is dismissed before the body is examined, so it closes even if
                    // handling below throws.
                    dismissProgressDialog();
                    try {
                        // The body is null for a non-2xx reply or an empty body, and that leads to
                        // the server-connection alert.
                        PunchInOutDataResponse punchInOutDataResponse = response.body();
                        if (punchInOutDataResponse != null) {
                            // Both "success" and "no_record" open the same screen with the same
                            // extras, and matching ignores case.
                            if (punchInOutDataResponse.getResult().equalsIgnoreCase("success")) {
                                Intent intent = new Intent(context, PunchInActivity.class);
                                // Session name and id are read by the holder's position when the
                                // response arrives, not when it was tapped.
                                intent.putExtra("sessionname", sessionlist.get(viewHolder.getAdapterPosition()).getSession_name());
                                intent.putExtra("profileimage", profileimage);
                                intent.putExtra("punchResponse",punchInOutDataResponse);
                                intent.putExtra("sessionResponse",sessionResponse);
                                intent.putExtra("sessionId",sessionlist.get(viewHolder.getAdapterPosition()).getSession_id());
                                context.startActivity(intent);
                            }else if (punchInOutDataResponse.getResult().equalsIgnoreCase("no_record")) {
                                Intent intent = new Intent(context, PunchInActivity.class);
                                intent.putExtra("sessionname", sessionlist.get(viewHolder.getAdapterPosition()).getSession_name());
                                intent.putExtra("profileimage", profileimage);
                                intent.putExtra("punchResponse",punchInOutDataResponse);
                                intent.putExtra("sessionResponse",sessionResponse);
                                intent.putExtra("sessionId",sessionlist.get(viewHolder.getAdapterPosition()).getSession_id());

                                context.startActivity(intent);
                            } else if (punchInOutDataResponse.getResult().equalsIgnoreCase("Error")) {
                                dismissProgressDialog();
                                Utils.show_Toast(context, "Invalid Credentials");
                            } else {
                                dismissProgressDialog();
                                Utils.showAlertDialog(context, "Sorry! Some Error Occurred. Please try again.");
                            }
                        } else {
                            dismissProgressDialog();
                            Utils.showAlertDialog(context, "Sorry! Not able to connect to the server. Please try again.");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }
                }

                @Override
                public void onFailure(Call<PunchInOutDataResponse> call, Throwable t) {
                    t.printStackTrace();
                    dismissProgressDialog();
                    Utils.showAlertDialog(context, "Sorry! Not able to connect to the server Connection Timeout. Please try again.");

                }
            });
        }}catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (sessionlist != null && !sessionlist.isEmpty())
            return sessionlist.size();
        else
            return 0;
    }

    /**
     * Looks up each row's views once per inflated layout, so binding needs no further searches.
     */
    class ViewHolder extends RecyclerView.ViewHolder{


        TextView session_name,center_name,date_txt,time_txt;
        RelativeLayout session_layout;
        View view;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            session_name = itemView.findViewById(R.id.session_name);
            session_layout = itemView.findViewById(R.id.session_layout);
            center_name = itemView.findViewById(R.id.center_name);
            view = itemView.findViewById(R.id.view);
           date_txt = itemView.findViewById(R.id.date_txt);
           time_txt = itemView.findViewById(R.id.time_txt);
        }
    }

    /**
     * Closes any earlier dialog first, so repeated calls never stack dialogs. The new one cannot
     * be cancelled by the user and is inflated with no parent.
     */
    public void showProgressDialog() {
        try{
            dismissProgressDialog();
            dialog = new Dialog(context, R.style.TransparentDialog);
            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_custom_progress_dialog, null);
            dialog.setContentView(dialogView);
            dialog.setCancelable(false);
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Can be called any number of times and does nothing if no dialog exists or it is already
     * closed.
     */
    public void dismissProgressDialog() {
        try{
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
