/*
 * Shows a titled dialog with a close icon and an ad frame. It takes no listener and only closes,
 * either through the icon or the back button.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melnotec.gtrergh.R;
import com.melnotec.gtrergh.ad.helper.InformationFlowHelper;
import com.melnotec.gtrergh.ad.util.Tool;

public class HongwaiDialog extends Dialog {


    private final Context context;
    private FrameLayout mAdLayout;
    private Activity activity;
    private String TAG = "HongwaiDialog";
    private ImageView mIv_close;
    private TextView mTv_title;
    private String title;

    public HongwaiDialog(@NonNull Context context, String title) {
        super(context);
        this.context = context;
        this.title = title;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hongwai);

        // The flags are reversed from the other dialogs: back cancels this dialog, but a touch
        // outside it does not.
        setCanceledOnTouchOutside(false);
        setCancelable(true);


        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.colorTrans)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Views are looked up inline; mAdLayout must be found before showInfoAd below uses it.
        mAdLayout = findViewById(R.id.frame_ad);
        mIv_close = findViewById(R.id.iv_close);
        mTv_title = findViewById(R.id.tv_title);
        // The title is shown as given, with no text added around it.
        mTv_title.setText(title);
        mIv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The amount subtracted after Tool.px2dip is 50 here.
        InformationFlowHelper.create(getContext()).showInfoAd(mAdLayout, Tool.px2dip(getContext(), Tool.getScreenWidth(getContext()))-50,0,activity);

    }

}
