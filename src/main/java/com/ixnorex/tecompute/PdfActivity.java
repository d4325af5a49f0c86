/*
 * The progress dialog opens before the download is enqueued. Each of the two callbacks dismisses
 * it on the main thread, then either loads the bytes into the PDFView or shows a connection alert.
 */
package com.ixnorex.tecompute;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.ixnorex.tecompute.Helper.Base_Activity;
import com.ixnorex.tecompute.Helper.Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows the resume whose URL comes under the "pdf" extra: the document is downloaded off the main
 * thread and then loaded into the PDFView.
 */
public class PdfActivity extends Base_Activity {

    @BindView(R.id.pdfView)
    PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        // Binding must follow setContentView, since ButterKnife finds pdfView in the inflated
        // layout.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        showProgressDialog();
        new OkHttpClient().newCall(new Request.Builder().url(getIntent().getStringExtra("pdf")).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read into memory here on OkHttp's thread. A reply of any HTTP
                // status arrives here, so a body that is not a PDF ends in onError.
                byte[] document = response.body().bytes();
                // The dialog and PDFView are handled on the main thread, so the bytes are passed
                // there.
                runOnUiThread(() -> {
                    dismissProgressDialog();
                    pdfView.fromBytes(document)
                            .onError(t -> {
                                Log.e("PdfActivity", "Unable to open the document", t);
                                Utils.show_Toast(context, "Unable to open the document");
                            })
                            .load();
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Called when no reply came at all, such as a failed connection; the stack trace
                // goes to the log.
                e.printStackTrace();
                runOnUiThread(() -> {
                    dismissProgressDialog();
                    Utils.showAlertDialog(context, "Sorry! Not able to connect to the server. Please try again.");
                });
            }
        });
    }
}
