package com.customer.feedback.sdk.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.customer.feedback.sdk.FeedbackHelper;
import com.customer.feedback.sdk.model.RequestData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the feedback SDK's page: a feedback text field, a contact field and a send button.
 * Sending hands the request's data (user id, device, contact, the page's log and statistics, the
 * text) to the callback that the app registered, and clears the fields for the next one.
 */
public class FeedbackActivity extends Activity {
    private static int sentCount;
    private final StringBuilder log = new StringBuilder();
    protected EditText feedbackText;
    protected EditText contactText;
    protected Button sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.append("opened ").append(System.currentTimeMillis());
        feedbackText = new EditText(this);
        feedbackText.setHint("Feedback");
        contactText = new EditText(this);
        contactText.setHint("Contact");
        sendButton = new Button(this);
        sendButton.setText("Send");
        sendButton.setOnClickListener(v -> send());
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(feedbackText);
        column.addView(contactText);
        column.addView(sendButton);
        setContentView(column);
    }

    private void send() {
        String text = feedbackText.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        sentCount++;
        log.append("; sent ").append(System.currentTimeMillis());
        List<RequestData> request = new ArrayList<>();
        request.add(new RequestData.OpenId(FeedbackHelper.getId()));
        request.add(new RequestData.Brand(Build.BRAND));
        request.add(new RequestData.Model(Build.MODEL));
        request.add(new RequestData.Os(Build.VERSION.RELEASE));
        String contact = contactText.getText().toString().trim();
        if (!contact.isEmpty()) {
            request.add(new RequestData.Contact(contact));
        }
        request.add(new RequestData.Log(log.toString()));
        request.add(new RequestData.Statistics("sent=" + sentCount));
        request.add(new RequestData.Feedback(text));
        FeedbackHelper.getInstance(this).requestMade(request);
        feedbackText.setText("");
        contactText.setText("");
    }
}
