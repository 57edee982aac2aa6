package com.melnotec.gtrergh.ad.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melnotec.gtrergh.ad.helper.RewardVideoHelper;
import com.melnotec.gtrergh.ad.util.Constants;

/**
 * Blank host of the reward video. The helper finishes it when the ad closes or fails; with ads
 * off it finishes at once.
 */
public class RewardVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1: 穿山甲, 2: 腾讯, 其他: 不显示广告
        if (Constants.adStatus == 1) {
            // Application context, since the singleton keeps the first context it is given.
            RewardVideoHelper.create(getApplicationContext()).loadRewardVideoPangolin(this, 1);
        } else if (Constants.adStatus == 2) {
            RewardVideoHelper.create(getApplicationContext()).loadRewardVideoTencent(this, 1);
        } else {
            // Nothing else would ever close this blank screen, so with ads off it finishes here.
            finish();
        }
    }
}
