package statement;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Stand-in for the maker's first-start statement dialog: logo, title, app name and message, the
 * statement and protocol texts (with their links), and the agree and disagree buttons.
 */
public class UserStatementDialog extends Dialog {
    private final ImageView logo;
    private final TextView title;
    private final TextView appName;
    private final TextView appMessage;
    private final TextView statement;
    private final TextView protocol;
    private final Button agree;
    private final Button disagree;
    private OnButtonClickListener listener;

    public UserStatementDialog(Activity activity) {
        super(activity);
        logo = new ImageView(activity);
        title = new TextView(activity);
        appName = new TextView(activity);
        appMessage = new TextView(activity);
        statement = new TextView(activity);
        protocol = new TextView(activity);
        agree = new Button(activity);
        disagree = new Button(activity);
        statement.setMovementMethod(LinkMovementMethod.getInstance());
        protocol.setMovementMethod(LinkMovementMethod.getInstance());
        agree.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAgreeClick();
            }
        });
        disagree.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDisagreeClick();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(48, 48, 48, 48);
        for (android.view.View view : new android.view.View[] {logo, title, appName, appMessage, statement, protocol, agree, disagree}) {
            column.addView(view);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(column);
        setContentView(scroll);
    }

    public void setLogo(Drawable drawable) {
        logo.setImageDrawable(drawable);
    }

    public void setTitleText(int resId) {
        title.setText(resId);
    }

    public void setAppName(String name) {
        appName.setText(name);
    }

    public void setAppMessage(String message) {
        appMessage.setText(message);
    }

    public void setStatementText(CharSequence text) {
        statement.setText(text);
    }

    public void setProtocolText(CharSequence text) {
        protocol.setText(text);
    }

    public void setAgreeButtonText(int resId) {
        agree.setText(resId);
    }

    public void setDisagreeButtonText(int resId) {
        disagree.setText(resId);
    }

    public void setButtonListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onAgreeClick();

        void onDisagreeClick();
    }
}
