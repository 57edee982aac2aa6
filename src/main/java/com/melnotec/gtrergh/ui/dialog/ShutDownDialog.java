/*
 * Confirmation dialog using the dialog_shoudown layout. Yes runs the caller's single
 * OnClickListener callback and closes the dialog; no just closes it. An ad is loaded into its
 * frame when the dialog is created.
 */
package com.melnotec.gtrergh.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.melnotec.gtrergh.R;
import com.melnotec.gtrergh.ad.helper.InformationFlowHelper;
import com.melnotec.gtrergh.ad.util.Tool;

public class ShutDownDialog extends Dialog implements View.OnClickListener {

    /**
     * Invoked only for yes; if it is null, yes behaves like no.
     */
    private final OnClickListener listener;
    private final Context context;
    private FrameLayout mAdLayout;
    private Activity activity;
    public ShutDownDialog(@NonNull Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shoudown);

        // The touch-outside flag is set first, then cancelable is set false, so only the two
        // buttons close the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(false);


        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initView();
        // Same width rule as DeleteDialog: Tool.px2dip of the screen width, less 40.
        InformationFlowHelper.create(context).showInfoAd(mAdLayout, Tool.px2dip(context, Tool.getScreenWidth(context))-40,0,activity);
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
                dismiss();
                break;
            case R.id.tv_yes:
                if (listener != null){
                    // The callback runs while the dialog is still showing; dismiss follows whether
                    // or not a listener was set.
                    listener.onClick();
                }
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
         * Takes no arguments; the caller already knows what yes confirms.
         */
        void onClick();
    }
}
