/*
 * Shows a feedback form with a suggestion box that has a live length counter out of 150, a contact
 * box and a commit button. It overrides BaseActivity hooks: getContentId supplies the layout,
 * initWidget styles the toolbar, and initClick attaches the counter. Committing checks only that
 * the suggestion is non-empty, then shows a toast and clears both boxes; the shown code sends the
 * text nowhere.
 */
package com.melnotec.gtrergh.ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnotec.gtrergh.R;
import com.melnotec.gtrergh.ad.activity.BaseActivity;

public class IssueHelpActivity extends BaseActivity {
    @BindView(R.id.toolBar_onBack)
    ImageView mOnBack;
    @BindView(R.id.toolBar_title)
    TextView mTitle;
    /**
     * Looked up with findViewById in initWidget rather than bound by annotation.
     */
    private Toolbar mToolLayout;
    @BindView(R.id.et_input_suggestion)
    EditText mEtInputSuggestion;
    @BindView(R.id.et_input_contact)
    EditText mEtInputContact;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @Override
    protected int getContentId() {
        return R.layout.activity_issue_help;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mOnBack.setImageResource(R.drawable.icon_back_white);
        mTitle.setText("问题反馈");
        mTitle.setTextColor(Color.WHITE);
        mToolLayout = findViewById(R.id.toolBar);
        // BaseActivity has bound the annotated views above before it calls initWidget.
        mToolLayout.setBackgroundResource(R.drawable.bg_choose);

    }

    @Override
    protected void initClick() {
        super.initClick();
        mEtInputSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: if the text jumps from 10 to 151 characters, the counter stays at
                // "10/150" and a toast appears instead. Clearing after commit sets it back to
                // "0/150". The length is only reported, not limited.
                int count = charSequence.toString().length();
                if (count<=150){
                    mTvCount.setText(count+"/150");
                }else {
                    Toast.makeText(IssueHelpActivity.this,"150字以内",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.toolBar_onBack, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolBar_onBack:
                finish();
                break;
            case R.id.btn_commit:
                // Whitespace-only text passes, since isEmpty checks only for zero length; the
                // contact box is optional.
                if (TextUtils.isEmpty(mEtInputSuggestion.getText().toString())){
                    Toast.makeText(this,"请输入您的意见或建议",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show();
                    mEtInputSuggestion.getText().clear();
                    mEtInputContact.getText().clear();

                }
                break;
        }
    }
}
