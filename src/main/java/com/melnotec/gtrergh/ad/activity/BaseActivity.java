package com.melnotec.gtrergh.ad.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the subclass's layout, binds its views with ButterKnife, then runs initWidget and initClick.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        // Binding follows setContentView, and initWidget and initClick run after it, so bound
        // fields are set when they run.
        ButterKnife.bind(this);
        initWidget();
        initClick();
    }

    protected abstract int getContentId();

    protected void initWidget() {
    }

    protected void initClick() {
    }
}
