/*
 * Asks the user to confirm leaving the app and shows an ad in its frame. No closes the dialog; yes
 * closes it and ends the process through System.exit. No callback reaches the caller.
 */
package com.melnotec.gtrergh.ui.dialog;

import android.annotation.SuppressLint;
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

public class ExitDialog extends Dialog implements View.OnClickListener {


    private final Context context;
    private FrameLayout mAdLayout;
    private Activity activity;
    private String TAG = "ExitDialog";
    public ExitDialog(@NonNull Context context) {
        super(context);
        this.context = context;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);

        // Same order as the other dialogs: cancelable is set false after the touch-outside flag,
        // so only the buttons close the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(false);


        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTrans)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initView();
        // The amount subtracted here is 60, more than the 40 used by the delete and shut-down
        // dialogs.
        InformationFlowHelper.create(getContext()).showInfoAd(mAdLayout, Tool.px2dip(getContext(), Tool.getScreenWidth(getContext()))-60,0,activity);
    }


    private void initView() {
        findViewById(R.id.tv_yes).setOnClickListener(this);
        mAdLayout = findViewById(R.id.frame_ad);
        findViewById(R.id.tv_no).setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_no:
                dismiss();
                break;
            case R.id.tv_yes:
                // The dialog is dismissed first; System.exit(0) then ends the whole process at
                // once instead of finishing activities one by one.
                dismiss();
                System.exit(0);
                break;
        }
    }

}
