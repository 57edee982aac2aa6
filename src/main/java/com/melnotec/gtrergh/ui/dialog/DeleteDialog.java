/*
 * Confirmation dialog that asks whether to delete the item named by title. Yes runs the caller's
 * OnClickListener and closes the dialog; no just closes it. On creation it fills a frame in its
 * layout with an ad through InformationFlowHelper, sized from the screen width.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melnotec.gtrergh.R;
import com.melnotec.gtrergh.ad.helper.InformationFlowHelper;
import com.melnotec.gtrergh.ad.util.Tool;

public class DeleteDialog extends Dialog implements View.OnClickListener {

    /**
     * Called only on yes; if it is null, yes just closes the dialog.
     */
    private final OnClickListener listener;
    private final Context context;
    private FrameLayout mAdLayout;
    /**
     * Passed through to showInfoAd; no code here assigns it.
     */
    private Activity activity;
    private TextView mTv_title;
    private String title;

    public DeleteDialog(@NonNull Context context, OnClickListener listener, String title) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);

        // Cancelable is set after the touch-outside flag because setCanceledOnTouchOutside(true)
        // also turns cancelable on. Setting it false afterwards means neither back nor an outside
        // touch closes the dialog, only the two buttons.
        setCanceledOnTouchOutside(true);
        setCancelable(false);


        // A transparent background and a full-width, wrap-height window let the layout's own shape
        // show.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initView();
        // initView must run first because it finds mAdLayout, the ad container. The width argument
        // is the screen width run through Tool.px2dip, less 40.
        InformationFlowHelper.create(context).showInfoAd(mAdLayout, Tool.px2dip(context, Tool.getScreenWidth(context))-40,0,activity);
    }


    private void initView() {
        findViewById(R.id.tv_yes).setOnClickListener(this);
        mAdLayout = findViewById(R.id.frame_ad);
        findViewById(R.id.tv_no).setOnClickListener(this);
        mTv_title = findViewById(R.id.tv_delete_title);
        // The title is placed in quote marks inside a fixed question text.
        mTv_title.setText("确定要删除'"+title+"'吗？");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_no:
                dismiss();
                break;
            case R.id.tv_yes:
                if (listener != null) {
                    // The callback runs before dismiss, so it acts while the dialog is still
                    // showing.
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
        void onClick();
    }


}
