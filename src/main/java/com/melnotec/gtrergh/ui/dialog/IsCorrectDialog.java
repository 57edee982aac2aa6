/*
 * Yes/no dialog with an ad frame, whose buttons both report to the caller's OnClickListener. Yes
 * also starts RewardVideoActivity before calling onYesClick; no calls onNoClick. Either way the
 * dialog then closes.
 */
package com.melnotec.gtrergh.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.melnotec.gtrergh.R;
import com.melnotec.gtrergh.ad.activity.RewardVideoActivity;
import com.melnotec.gtrergh.ad.helper.InformationFlowHelper;
import com.melnotec.gtrergh.ad.util.Tool;

public class IsCorrectDialog extends Dialog implements View.OnClickListener {

    /**
     * May be null; then both buttons only close the dialog, and yes does not start the video
     * screen either.
     */
    private final OnClickListener listener;
    private final Context context;
    private FrameLayout mAdLayout;
    private Activity activity;

    public IsCorrectDialog(@NonNull Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_iscorrect);

        // Cancelable is set false after the touch-outside flag, so back and outside touches are
        // ignored and the user must pick a button.
        setCanceledOnTouchOutside(true);
        setCancelable(false);


        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initView();
        // Unlike the other dialogs, 120 is subtracted from the raw screen width before Tool.px2dip
        // is applied, so a width of 1080 passes 960 in.
        InformationFlowHelper.create(context).showInfoAd(mAdLayout, Tool.px2dip(context, Tool.getScreenWidth(context)-120),0,activity);

    }


    private void initView() {
        findViewById(R.id.tv_yes).setOnClickListener(this);
        mAdLayout = findViewById(R.id.frame_ad);
        findViewById(R.id.tv_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_no:
                if (listener != null){
                    listener.onNoClick();
                }
                dismiss();
                break;
            case R.id.tv_yes:
                if (listener != null){
                    // The activity is started only when a listener exists, and before onYesClick
                    // runs.
                    context.startActivity(new Intent(context, RewardVideoActivity.class));
                    listener.onYesClick();
                }
                // In both branches, dismiss follows the callbacks.
                dismiss();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    public interface OnClickListener {
        /**
         * Called right after the reward screen is started, not after that screen ends.
         */
        void onYesClick();
        void onNoClick();
    }
}
