/*
 * Sends a getstate request through the app's own Retrofit client, without headers, and checks that
 * the reply body is parsed into StateResponse, including the state names and the qualification
 * names.
 */
package com.ixnorex.tecompute;

import static org.junit.Assert.assertEquals;

import com.ixnorex.tecompute.Helper.Utils;
import com.ixnorex.tecompute.Pojo.StateResponse;
import com.ixnorex.tecompute.Services.CBT_Services;
import com.ixnorex.tecompute.Services.Constants;

import org.junit.Test;

import retrofit2.Response;

/** The app's own Retrofit client, pointed by the "exam.api" setting, reaches the stand-in. */
public class ExamApiTest extends AppTest {

    @Test
    public void appClientGetsParsedReplyFromStandIn() throws Exception {
        // The request data is built from the Getstate constant and three empty arguments, and
        // execute runs the call synchronously.
        Response<StateResponse> reply = CBT_Services.getInstance().getServiceInstanceWithOutHeader(app())
                .getstate(Utils.getRequestDataString(Constants.Getstate, "", "", "")).execute();

        assertEquals("success", reply.body().getResult());
        assertEquals("Maharashtra", reply.body().getState_data().get(0).getState_name());
        assertEquals("Post Graduate", reply.body().getQulification_data().get(1).getQulification_name());
    }
}
