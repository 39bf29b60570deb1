/*
 * Shows the settings screen with one action: the sign-out button clears the sign-in through
 * LoginChecker and closes the screen.
 */
package com.veldeza.shoppingguide.page.personal.setting;

import android.app.Activity;
import android.os.Bundle;

import com.dataoke.shoppingguide.app763266.R;
import com.veldeza.shoppingguide.util.common.LoginChecker;

/**
 * The user's settings: signing out.
 */
public class UserSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        findViewById(R.id.btn_logout).setOnClickListener(v -> {
            LoginChecker.logout(this);
            finish();
        });
    }
}
