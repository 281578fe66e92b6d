/*
 * Runs the first-launch privacy consent flow for one activity. checkPrivacyPolicy reads a stored
 * flag and either initializes the SDK and returns true, or opens one of two dialogs. The statement
 * dialog offers full agreement or disagreement, and disagreement leads to the basic-function
 * dialog. The basic-function dialog offers basic use or exit. Agreement paths end in
 * applyAgreement and refusal in declinePolicy, which write the flag and notify the listener. The
 * dialogs share statementDialog, basicFunctionDialog, pendingReshow and a tag in
 * CompassApplication, and the tag lets a later checkPrivacyPolicy reopen the dialog last shown.
 */
package app.privacy;

import app.resid.ColorIds;
import app.resid.DrawableIds;
import app.resid.LayoutIds;
import app.resid.StringIds;
import app.resid.ViewIds;

import app.altitude.AltitudeManager;
import app.altitude.DeviceUtils;
import app.altitude.StatsReporter;
import app.altitude.NetworkUtil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;

import androidx.appcompat.app.AlertDialog;

import com.coloros.compass.flat.CompassApplication;
import com.coloros.compass.flat.CompassFragment;
import com.coloros.compass.flat.PersonalInfoActivity;
import com.coloros.compass.flat.ThirdInfoShareNewActivity;
import com.oplus.os.OplusBuild;

import dialog.AlertDialogBuilder;


import java.lang.ref.WeakReference;
import java.util.ArrayList;

import sdk.SdkConfig;
import sdk.SdkInitializer;

import span.ClickableLinkSpan;

import statement.UserStatementDialog;

public class PrivacyPolicyManager {
    /**
     * Built by getInstance through the no-argument constructor, so on that instance activity is
     * null and listener is null until setListener runs; showStatementDialog returns at once there.
     */
    public static PrivacyPolicyManager instance;
    /**
     * The basic-function dialog on screen. Exit and applyAgreement set it to null, and
     * handleBasicDismiss reads null as "a button already decided what comes next".
     */
    public AlertDialog basicFunctionDialog;
    /**
     * Created only on API levels above 35. It is registered on the statement dialog's back
     * dispatcher there, while older levels get the same activity-finishing effect through
     * handleBackKey.
     */
    public OnBackInvokedCallback backCallback;
    /**
     * Null before the first showStatementDialog and after applyAgreement or declinePolicy. While
     * it is non-null, the exit and dismiss paths show this dialog again instead of building a new
     * one.
     */
    public UserStatementDialog statementDialog;
    // Set when the statement dialog is dismissed only to be shown again from its dismiss listener
    public boolean pendingReshow = false;
    public Activity activity;
    public PrivacyPolicyListener listener;
    public AlertDialog secondNoticeDialog;

    public PrivacyPolicyManager() {
    }

    public interface PrivacyPolicyListener {
        void onPolicyResult(boolean userAgreed);
    }

    /**
     * Both fields end up holding the passed objects, because the WeakReference is read back
     * immediately. The back callback closes the whole activity, not only the dialog.
     */
    public PrivacyPolicyManager(Activity activity, PrivacyPolicyListener privacyPolicyListener) {
        this.activity = new WeakReference<>(activity).get();
        this.listener = new WeakReference<>(privacyPolicyListener).get();
        if (Build.VERSION.SDK_INT > 35) {
            backCallback = new OnBackInvokedCallback() {
                @Override
                public void onBackInvoked() {
                    PrivacyPolicyManager.this.activity.finish();
                }
            };
        }
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized PrivacyPolicyManager getInstance() {
        if (instance == null) {
            instance = new PrivacyPolicyManager();
        }
        return instance;
    }

    /**
     * After this, the next getInstance builds a fresh instance with a null activity and a null
     * listener.
     */
    public void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * A stored 1 means agreed. A missing key defaults to 2, so a fresh install needs agreement. A
     * null context gives false here and false in isAgreed as well, so the two methods are not
     * exact opposites.
     */
    public boolean needsAgreement(Context context) {
        return context != null && context.getSharedPreferences("privacy_policy_alert", 0).getInt("privacy_policy_alert_should_agree", 2) != 1;
    }

    public boolean isAgreed(Context context) {
        return context != null && context.getSharedPreferences("privacy_policy_alert", 0).getInt("privacy_policy_alert_should_agree", 2) == 1;
    }

    /**
     * Writes the same key and value that checkPrivacyPolicy and applyAgreement write directly.
     */
    public void saveAgreed(Context context) {
        context.getSharedPreferences("privacy_policy_alert", 0).edit().putInt("privacy_policy_alert_should_agree", 1).apply();
    }

    /**
     * Value 2 matches the default, so a decline reads the same as never having answered.
     */
    public void saveDeclined(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("privacy_policy_alert", 0).edit();
        editor.putInt("privacy_policy_alert_should_agree", 2);
        editor.apply();
    }

    public void setListener(PrivacyPolicyListener listener) {
        this.listener = new WeakReference<>(listener).get();
    }

    /**
     * If hasPressure is true, the protocol line also links the shared list and uses the pressure
     * protocol string. Otherwise it links only the privacy policy. The text lists and the callback lists
     * must stay in the same order.
     */
    public final void buildStatementText(boolean hasPressure) {
        // The body gets one link, the basic-function label. Its callback dismisses the statement
        // and opens the basic-function dialog in from-statement mode.
        ArrayList linkTexts = new ArrayList();
        linkTexts.add(activity.getString(StringIds.basic_function));
        ArrayList linkCallbacks = new ArrayList();
        linkCallbacks.add(new SpanClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                // The statement's dismiss listener unregisters the back callback. With
                // pendingReshow false, it does not show the statement again.
                if (statementDialog != null) {
                    statementDialog.dismiss();
                }
                showBasicFunctionDialog(true);
            }
        });
        // The statement body uses the pressure variant only when altitude can be used. This check
        // is independent of the hasPressure argument, which only affects the protocol line.
        int pressure = StringIds.user_statement_content_new_cta;
        if (AltitudeManager.getInstance().canUseAltitude()) {
            pressure = StringIds.user_statement_content_has_pressure_new_cta;
        }
        // The label is passed both as the format argument and as the link text, so the link text
        // is sure to appear inside the formatted body.
        this.statementDialog.setStatementText(SpanClickHelper.buildClickableText(activity, activity.getString(pressure, activity.getString(StringIds.basic_function)), linkTexts, linkCallbacks));
        ArrayList protocolLinkTexts = new ArrayList();
        protocolLinkTexts.add(this.activity.getString(StringIds.compass_personal_privacy_policy));
        ArrayList protocolLinkCallbacks = new ArrayList();
        protocolLinkCallbacks.add(new SpanClickHelper.ClickCallback() {
            @Override
            public void onClick() {
                if (!DeviceUtils.isFastClick()) {
                    openPrivacyPolicy(activity);
                }
            }
        });
        // The default protocol line formats only the policy name. The pressure variant takes the
        // policy name and the shared-list name as two arguments, matching the two entries added to
        // each list below.
        String protocolText = activity.getString(StringIds.check_for_details, activity.getString(StringIds.compass_personal_privacy_policy));
        if (hasPressure) {
            protocolLinkTexts.add(this.activity.getString(StringIds.shared_list));
            protocolLinkCallbacks.add(new SpanClickHelper.ClickCallback() {
                @Override
                public void onClick() {
                    if (!DeviceUtils.isFastClick()) {
                        Intent intent = new Intent(activity, ThirdInfoShareNewActivity.class);
                        if (DeviceUtils.isCheckDisabled()) {
                            intent = new Intent(activity, ThirdInfoShareNewActivity.class);
                        }
                        activity.startActivity(intent);
                    }
                }
            });
            protocolText = activity.getString(StringIds.user_statement_content_has_pressure_protocol, activity.getString(StringIds.compass_personal_privacy_policy), this.activity.getString(StringIds.shared_list));
        }
        this.statementDialog.setProtocolText(SpanClickHelper.buildClickableText(this.activity, protocolText, protocolLinkTexts, protocolLinkCallbacks));
    }

    public void showPermissionPrompt(Context context, boolean showNetwork, boolean altitude, CompassFragment.UserNoticeCallback userNoticeCallback) {
        PrivacyDialogs.INSTANCE.showPrivacyDialog(context, showNetwork, altitude, userNoticeCallback);
    }

    /**
     * Returns true only when agreement was already stored, after initializing the SDK. Every other
     * path returns false, including the automatic-agree branch, where the listener has already
     * received true, so callers should wait for onPolicyResult.
     */
    public boolean checkPrivacyPolicy() {
        if (needsAgreement(this.activity)) {
            try {
                // Any exception thrown inside this try falls back to the statement dialog in the
                // catch below.
                int oplusOSVERSION = OplusBuild.getOplusOSVERSION();
                Log.d("PrivacyPolicyAlert", "checkPermitPrivacyPolicy == apiVersion:" + oplusOSVERSION);
                // For example, with no stored agreement, isCheckDisabled true and a version of 23,
                // consent is written as 1 without any dialog and the listener gets true.
                if (DeviceUtils.isCheckDisabled() && oplusOSVERSION >= 23) {
                    SdkInitializer.init(this.activity, new SdkConfig.Builder().build());
                    this.activity.getSharedPreferences("privacy_policy_alert", 0).edit().putInt("privacy_policy_alert_should_agree", 1).apply();
                    PrivacyPolicyListener privacyPolicyListener = this.listener;
                    if (privacyPolicyListener != null) {
                        privacyPolicyListener.onPolicyResult(true);
                    }
                } else {
                    // The tag records the last dialog shown. "basic_dialog" reopens the basic
                    // dialog in from-statement mode, "still_basic_dialog" reopens it in
                    // after-disagree mode, and any other value, such as "user_statement_dialog",
                    // shows the statement. A null tag makes the String switch throw
                    // NullPointerException, which the catch turns into the statement dialog.
                    String statementDialogTag = CompassApplication.getStatementDialogTag();
                    switch (statementDialogTag) {
                        case "basic_dialog":
                            showBasicFunctionDialog(true);
                            break;
                        case "still_basic_dialog":
                            showBasicFunctionDialog(false);
                            break;
                        default:
                            showStatementDialog(AltitudeManager.getInstance().isPressureSensorAvailable());
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showStatementDialog(AltitudeManager.getInstance().isPressureSensorAvailable());
            }
            return false;
        }
        SdkInitializer.init(this.activity, new SdkConfig.Builder().build());
        return true;
    }

    /**
     * If fromStatement is true, the dialog was opened from the basic-function link in the
     * statement, and exit returns to the statement. If it is false, it was opened after disagree,
     * and exit declines the policy. The tag is set to the "still" variant first and overwritten
     * only when fromStatement is true.
     */
    public final void showBasicFunctionDialog(final boolean fromStatement) {
        CompassApplication.setStatementDialogTag("still_basic_dialog");
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this.activity);
        String title = this.activity.getString(StringIds.basic_function_still_available_title);
        String exitText = this.activity.getString(StringIds.basic_function_still_available_exit_button);
        int contentResId = StringIds.basic_function_still_available_content;
        if (fromStatement) {
            CompassApplication.setStatementDialogTag("basic_dialog");
            title = this.activity.getString(StringIds.use_basic_function_title);
            contentResId = StringIds.use_basic_function_content;
            exitText = this.activity.getString(StringIds.use_basic_function_exit_button);
        }
        alertDialogBuilder.setTitle(title);
        // Exit goes to handleBasicExit and OK goes to handleBasicOk. Any other way of closing the
        // dialog reaches handleBasicDismiss.
        alertDialogBuilder.setNegativeButton(exitText, (dialogInterface, which) -> handleBasicExit(fromStatement, dialogInterface, which));
        // The content embeds the privacy policy name as a link that opens the policy.
        alertDialogBuilder.setMessage(buildClickableText(this.activity, contentResId, StringIds.compass_personal_privacy_policy));
        alertDialogBuilder.setPositiveButton(StringIds.basic_function_still_available_ok_button, (dialogInterface, which) -> handleBasicOk(fromStatement, dialogInterface, which), true);
        alertDialogBuilder.setOnDismissListener(dialogInterface -> handleBasicDismiss(dialogInterface));
        this.basicFunctionDialog = alertDialogBuilder.show();
        // The message view is looked up only after show(). It needs LinkMovementMethod, or the
        // ClickableLinkSpan in the message would not receive taps.
        ViewGroup viewGroup = this.basicFunctionDialog.findViewById(ViewIds.contentPanel);
        if (viewGroup != null) {
            TextView textView = viewGroup.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextColor(this.activity.getColor(ColorIds.dialog_message_color));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Builds a new UserStatementDialog on each call and replaces the field, so any earlier
     * instance is no longer referenced here.
     */
    public final void showStatementDialog(boolean hasPressure) {
        if (this.activity == null) {
            return;
        }
        CompassApplication.setStatementDialogTag("user_statement_dialog");
        this.statementDialog = new UserStatementDialog(this.activity);
        // Touching outside does not close the dialog, so the user must answer or leave the
        // activity.
        this.statementDialog.setCanceledOnTouchOutside(false);
        this.statementDialog.setLogo(this.activity.getDrawable(DrawableIds.ic_launcher_compass));
        this.statementDialog.setAppMessage(this.activity.getString(StringIds.provide_service));
        this.statementDialog.setAppName(this.activity.getString(StringIds.app_name));
        this.statementDialog.setTitleText(StringIds.welcome_use);
        this.statementDialog.setAgreeButtonText(StringIds.privacy_policy_agree_and_use);
        this.statementDialog.setDisagreeButtonText(StringIds.user_notice_disagree);
        buildStatementText(hasPressure);
        // Every dismiss unregisters the back callback. A reshow happens only when
        // handleBasicDismiss has set pendingReshow, and the flag is cleared before show() so the
        // next dismiss does not loop back here.
        this.statementDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                unregisterBackCallback();
                if (pendingReshow && statementDialog != null) {
                    pendingReshow = false;
                    registerBackCallback();
                    statementDialog.show();
                }
            }
        });
        this.statementDialog.setButtonListener(new UserStatementDialog.OnButtonClickListener() {
            @Override
            public void onAgreeClick() {
                applyAgreement(true);
                StatsReporter.reportUserAgree(activity, "user_agree_button_click", 1);
            }

            @Override
            public void onDisagreeClick() {
                StatsReporter.reportUserAgree(activity, "user_agree_button_click", 0);
                if (statementDialog != null) {
                    statementDialog.dismiss();
                }
                showBasicFunctionDialog(false);
            }
        });
        // Back handling is wired one of two ways, the dispatcher callback on newer levels or the
        // key listener otherwise. Either way, back finishes the activity.
        if (Build.VERSION.SDK_INT > 35 && this.backCallback != null) {
            this.statementDialog.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, this.backCallback);
        } else {
            this.statementDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> handleBackKey(dialogInterface, keyCode, keyEvent));
        }
        this.statementDialog.show();
    }

    /**
     * Builds a centered dialog from a custom layout. OK stores agreement and notifies the listener
     * with true. Refuse only dismisses, so nothing is stored and the listener is not called.
     */
    public void showSecondNotice(final Context context) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.custom_center_alert_dialog, null);
        ((TextView) view.findViewById(ViewIds.alertTitle)).setText(StringIds.user_notice_second_title);
        TextView textView = view.findViewById(android.R.id.message);
        // The summary embeds a privacy_policy_more link that opens the policy through
        // openPrivacyPolicy.
        textView.setText(buildClickableText(context, StringIds.user_notice_second_summary_new, StringIds.privacy_policy_more));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        Button okButton = view.findViewById(android.R.id.button1);
        Button refuseButton = view.findViewById(android.R.id.button2);
        refuseButton.setText(StringIds.user_notice_refuse);
        okButton.setText(StringIds.privacy_policy_ok);
        // The dialog is created before the click listeners are set, because both listeners read
        // this field when clicked.
        this.secondNoticeDialog = new AlertDialogBuilder(context).create();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyPolicyManager.this.saveAgreed(context);
                if (listener != null) {
                    listener.onPolicyResult(true);
                }
                secondNoticeDialog.dismiss();
            }
        });
        refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                secondNoticeDialog.dismiss();
            }
        });
        this.secondNoticeDialog.setCanceledOnTouchOutside(false);
        if (!this.secondNoticeDialog.isShowing()) {
            this.secondNoticeDialog.show();
            // The custom view is attached after show(), using full width and wrapped height,
            // centered.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            this.secondNoticeDialog.setContentView(view, layoutParams);
        }
    }

    /**
     * When isCheckDisabled is true, it launches another package's statement page by action and
     * package with extra flag 2. If that launch fails, the error is logged and nothing opens.
     * Otherwise it opens the in-app PersonalInfoActivity.
     */
    public final void openPrivacyPolicy(Context context) {
        if (DeviceUtils.isCheckDisabled()) {
            try {
                Intent intent = new Intent("com.coloros.bootreg.activity.statementpage");
                intent.setPackage("com.coloros.bootreg");
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("statement_intent_flag", 2);
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                Log.d("PrivacyPolicyAlert", "startPrivacyPolicyActivity: e = " + e);
                return;
            }
        }
        context.startActivity(new Intent(context, PersonalInfoActivity.class));
    }

    /**
     * The statement's dismiss listener unregisters the callback on every dismiss, so each later
     * show() of the same dialog has to call this first. Below API 36, or with either field null,
     * it does nothing.
     */
    public final void registerBackCallback() {
        if (Build.VERSION.SDK_INT > 35 && this.statementDialog != null && this.backCallback != null) {
            this.statementDialog.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, this.backCallback);
        }
    }

    public final void unregisterBackCallback() {
        if (Build.VERSION.SDK_INT > 35 && this.statementDialog != null && this.backCallback != null) {
            this.statementDialog.getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(this.backCallback);
        }
    }

    /**
     * The link is placed at the first occurrence of the link text within the formatted string. If
     * the text does not contain it, indexOf returns -1 and setSpan throws.
     */
    public final CharSequence buildClickableText(final Context context, int textResId, int linkTextResId) {
        // Example: with content "See %1$s" and the link "Privacy Policy", the text is "See Privacy
        // Policy" and the span covers 4 to 18. A tap opens the policy unless
        // DeviceUtils.isFastClick returns true.
        String linkText = context.getString(linkTextResId);
        String dialogText = context.getString(textResId, linkText);
        int start = dialogText.indexOf(linkText);
        ClickableLinkSpan linkSpan = new ClickableLinkSpan(context);
        linkSpan.setOnSpanClickListener(new ClickableLinkSpan.OnSpanClickListener() {
            @Override
            public void onSpanClick() {
                Log.d("mAlertDialog", "COUIClickableSpan onClick: ");
                if (DeviceUtils.isFastClick()) {
                    return;
                }
                openPrivacyPolicy(context);
            }
        });
        SpannableStringBuilder builder = new SpannableStringBuilder(dialogText);
        builder.setSpan(linkSpan, start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * The dialog's dismiss listener is delivered later, after this method has nulled the field, so
     * handleBasicDismiss returns without acting.
     */
    public final void handleBasicExit(boolean fromStatement, DialogInterface dialogInterface, int which) {
        AlertDialog dialog = this.basicFunctionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.basicFunctionDialog = null;
        // Clears the pause that handleBasicOk sets.
        AltitudeManager.getInstance().setPaused(false);
        if (fromStatement) {
            // From the statement, exit returns to it. The kept statement dialog is reshown with
            // its back callback, or a new one is built if it was cleared.
            if (this.statementDialog != null) {
                registerBackCallback();
                this.statementDialog.show();
            } else {
                showStatementDialog(AltitudeManager.getInstance().isPressureSensorAvailable());
            }
            StatsReporter.reportUserAgree(this.activity, "basic_function_button_click", 0);
            return;
        }
        // After a disagree, exit resets the tag so the next check starts again at the statement
        // dialog, then records the decline.
        CompassApplication.setStatementDialogTag("user_statement_dialog");
        declinePolicy();
        StatsReporter.reportUserAgree(this.activity, "basic_still_button_click", 0);
    }

    /**
     * Basic OK pauses altitude and stores agreement without the full-function grants.
     * applyAgreement nulls basicFunctionDialog, so the later dismiss listener does nothing.
     */
    public final void handleBasicOk(boolean fromStatement, DialogInterface dialogInterface, int which) {
        if (fromStatement) {
            StatsReporter.reportUserAgree(this.activity, "basic_function_button_click", 1);
        } else {
            StatsReporter.reportUserAgree(this.activity, "basic_still_button_click", 1);
        }
        AltitudeManager.getInstance().setPaused(true);
        applyAgreement(false);
    }

    /**
     * Reached only when the basic dialog closes with its field still set, which means neither
     * button handled it. The flow then returns to the statement: it builds one if none exists,
     * bounces one that is showing through pendingReshow and its dismiss listener, or re-registers
     * the back callback and shows a hidden one.
     */
    public final void handleBasicDismiss(DialogInterface dialogInterface) {
        AlertDialog basicDialog = this.basicFunctionDialog;
        // OK and Exit clear the field before the dialog goes, and they settle what comes next.
        if (basicDialog == null) {
            return;
        }
        basicDialog.dismiss();
        Dialog dialog = this.statementDialog;
        if (dialog == null) {
            showStatementDialog(AltitudeManager.getInstance().isPressureSensorAvailable());
        } else if (dialog.isShowing()) {
            this.pendingReshow = true;
            this.statementDialog.dismiss();
        } else {
            registerBackCallback();
            this.statementDialog.show();
        }
    }

    // The back key on the statement dialog closes the activity
    public final boolean handleBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Other keys return false so the dialog handles them normally. Returning true consumes
        // back.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        this.activity.finish();
        return true;
    }

    /**
     * fullFunction is true from statement agree and false from basic OK. A fast click returns
     * before anything is stored. Both cases store 1, mark the policy agreed and notify the
     * listener with true. Only full function also sets the full-function, forced-altitude,
     * network, location and altitude flags.
     */
    public final void applyAgreement(boolean fullFunction) {
        if (DeviceUtils.isFastClick()) {
            return;
        }
        SdkInitializer.init(this.activity, new SdkConfig.Builder().build());
        Dialog dialog = this.statementDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog basicDialog = this.basicFunctionDialog;
        if (basicDialog != null) {
            basicDialog.dismiss();
        }
        this.activity.getSharedPreferences("privacy_policy_alert", 0).edit().putInt("privacy_policy_alert_should_agree", 1).apply();
        NetworkUtil.setPrivacyPolicyAgreed(this.activity, true);
        if (fullFunction) {
            NetworkUtil.setFullFunctionAgreed(this.activity, true);
            AltitudeManager.getInstance().setForcedAvailable(true);
            NetworkUtil.setNetworkAccessAllowed(this.activity, true);
            NetworkUtil.setLocationEnabled(this.activity, true);
            NetworkUtil.setAltitudeEnabled(this.activity, true);
        }
        PrivacyPolicyListener privacyPolicyListener = this.listener;
        if (privacyPolicyListener != null) {
            privacyPolicyListener.onPolicyResult(true);
        }
        // The fields are cleared last so that any later showStatementDialog builds afresh and
        // handleBasicDismiss ignores the dismiss already requested above.
        this.statementDialog = null;
        this.basicFunctionDialog = null;
    }

    /**
     * A fast click returns with nothing stored. Otherwise it writes 2, marks the policy not agreed
     * and notifies the listener with false. basicFunctionDialog is left unchanged here, because
     * handleBasicExit has already cleared it.
     */
    public final void declinePolicy() {
        if (DeviceUtils.isFastClick()) {
            return;
        }
        Dialog dialog = this.statementDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("privacy_policy_alert", 0).edit();
        editor.putInt("privacy_policy_alert_should_agree", 2);
        editor.apply();
        NetworkUtil.setPrivacyPolicyAgreed(this.activity, false);
        PrivacyPolicyListener privacyPolicyListener = this.listener;
        if (privacyPolicyListener != null) {
            privacyPolicyListener.onPolicyResult(false);
        }
        this.statementDialog = null;
    }
}
