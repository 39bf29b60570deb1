/*
 * When the button is tapped, looks up the trimmed name with a name filter on the users section; a
 * returned row records the name through LoginChecker and closes the screen.
 */
package com.veldeza.shoppingguide.page.personal.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app763266.R;
import com.google.gson.JsonObject;
import com.veldeza.shoppingguide.net.ApiClient;
import com.veldeza.shoppingguide.util.common.LoginChecker;

/**
 * Stand-in for the sign-in service: a name that the data server's users section holds signs in
 * (no password); an empty or unknown name shows a message.
 */
public class UserLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        final EditText nameField = (EditText) findViewById(R.id.edt_login_name);
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            final String name = nameField.getText().toString().trim();
            // Checked before any request, on the trimmed text, so a name of only spaces counts as
            // empty.
            if (name.isEmpty()) {
                Toast.makeText(this, R.string.login_name_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            ApiClient.get("users", JsonObject.class, (users, error) -> {
                // A failed request gets the same message as an unknown name, and the screen stays
                // open for another try.
                if (error != null || users.isEmpty()) {
                    Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The trimmed name is stored, the same one the users lookup matched.
                LoginChecker.login(this, name);
                finish();
            }, "name", name);
        });
    }
}
