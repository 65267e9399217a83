package com.evveza.ibuy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evveza.ibuy.Models.ApiResponse;
import com.evveza.ibuy.Models.User;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in with username and password. On success the session is stored and MainActivity opens.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText username, password;
    private TextView usernameError, passwordError;
    private Button loginBtn;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        usernameError = findViewById(R.id.username_error);
        passwordError = findViewById(R.id.password_error);
        loginBtn = findViewById(R.id.login_btn);
        progress = findViewById(R.id.login_progress);
        loginBtn.setOnClickListener(v -> login());
    }

    private void login() {
        String user = username.getText().toString().trim();
        String pass = password.getText().toString();
        usernameError.setVisibility(user.isEmpty() ? View.VISIBLE : View.GONE);
        passwordError.setVisibility(pass.isEmpty() ? View.VISIBLE : View.GONE);
        if (user.isEmpty() || pass.isEmpty()) return;
        setBusy(true);
        Api.apiCall().login(user, pass).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                setBusy(false);
                ApiResponse body = response.body();
                if (saveSession(new Utility(LoginActivity.this), body, user, pass)) {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    showMessage(body != null && !TextUtils.isEmpty(body.getMessage())
                            ? body.getMessage() : "Login failed. Please try again.");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                setBusy(false);
                showMessage("Network error: " + t.getLocalizedMessage());
            }
        });
    }

    private void setBusy(boolean busy) {
        progress.setVisibility(busy ? View.VISIBLE : View.GONE);
        loginBtn.setEnabled(!busy);
        loginBtn.setText(busy ? R.string.login_button_loading : R.string.login_button);
    }

    private void showMessage(String message) {
        if (isFinishing()) return;
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }

    /**
     * Stores what the rest of the app reads from a successful sign-in reply. Returns false, storing
     * nothing, when the reply is not a success with a token.
     */
    static boolean saveSession(Utility utility, ApiResponse body, String username, String password) {
        if (body == null || !body.isSuccess() || TextUtils.isEmpty(body.getToken())) return false;
        User user = body.getUser() != null ? body.getUser() : new User();
        utility.writeToFile("token", body.getToken());
        utility.writeToFile("username", TextUtils.isEmpty(user.getName()) ? username : user.getName());
        utility.writeToFile("userid", String.valueOf(user.getId()));
        utility.writeToFile("role", user.getRole());
        utility.setLoginRegion(user.getRegion());
        utility.writeToFile("user_profile", new Gson().toJson(user));
        utility.saveCredentials(username, password);
        return true;
    }
}
