/*
 * Shows the session list for one event. onCreate reads a serialized SessionResponse and a profile
 * image string from the launching Intent, fills the RecyclerView through SessionAdapter, sets the
 * event title, and loads the profile picture with Picasso, falling back to a bundled person image.
 * While resumed, the activity listens on the default EventBus for connectivity Booleans and opens
 * the no-internet screen when the connection is lost. The back image finishes the activity.
 */
package com.ixnorex.tecompute;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnorex.tecompute.Adapter.SessionAdapter;
import com.ixnorex.tecompute.Helper.Base_Activity;
import com.ixnorex.tecompute.Pojo.SessionResponse;
import com.ixnorex.tecompute.Services.Constants;
import com.ixnorex.tecompute.UI.NoInternetActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SessionActivity extends Base_Activity {

    @BindView(R.id.session_recyclerview)
    RecyclerView session_recyclerview;

    SessionAdapter sessionAdapter;

    @BindView(R.id.event_name)
    AppCompatTextView event_name;

    @BindView(R.id.profile_imageview)
    CircleImageView profile_imageview;

    SessionResponse sessionResponse;
    String profileimage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session);
        // Binding has to follow setContentView so the views already exist. After it,
        // session_recyclerview, event_name and profile_imageview are set, and back_img sends its
        // clicks to onClickActivity.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        sessionResponse = (SessionResponse) getIntent().getSerializableExtra("sessionResponse");
        profileimage = getIntent().getStringExtra("profileimage");

        // A missing extra gives a count of 0, which skips both the adapter and the title. A
        // response with three sessions gives 3 and fills both. An empty session list also leaves
        // the list and title untouched.
        int count = sessionResponse != null ? sessionResponse.getData().getSessionData().size() : 0;
        if (count > 0)
        {
            // The adapter gets the session list, the whole response and the profile image string,
            // so each row can reach the event data and the picture.
            sessionAdapter = new SessionAdapter(sessionResponse.getData().getSessionData(), SessionActivity.this, sessionResponse, profileimage);
            session_recyclerview.setHasFixedSize(true);
            session_recyclerview.setAdapter(sessionAdapter);

            event_name.setText(sessionResponse.getData().getEventData().getEvent_name());
        }

        // A null or empty image string goes straight to the person placeholder and is never handed
        // to Picasso.
        if(profileimage != null && !profileimage.isEmpty()) {
            try {
                // Picasso loads asynchronously, so load failures arrive later in onError. The
                // catch below covers exceptions thrown while the request is being started. Both
                // paths end with the same placeholder.
                com.squareup.picasso.Picasso.get().load(profileimage).into(profile_imageview, new com.squareup.picasso.Callback() {

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {


                        profile_imageview.setImageResource(R.mipmap.person);
                    }


                });
            } catch (Exception e) {
                profile_imageview.setImageResource(R.mipmap.person);
            }

        }else {
            profile_imageview.setImageResource(R.mipmap.person);
        }




    }

    /**
     * Wired to back_img by SessionActivity_ViewBinding. The id check means any other view routed
     * to this method does not close the screen.
     */
    @OnClick(R.id.back_img)
    public void onClickActivity(View view) {
        try {
            if (view.getId() == R.id.back_img) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus rejects registering the same subscriber twice. Because onPause unregisters,
        // connectivity events reach onEvent only between onResume and onPause.
        EventBus.getDefault().register(this);
    }

    // Connectivity change: open the no-internet screen when the connection is lost
    @Subscribe
    public void onEvent(Boolean isConnected) {
        // Only false acts here; a true value is ignored.
        if (!isConnected) {

            // REQUEST_NO_INTERNET is the request code sent with the no-internet screen launch.
            gotoActivity(NoInternetActivity.class, Constants.REQUEST_NO_INTERNET);
        }
    }
}
