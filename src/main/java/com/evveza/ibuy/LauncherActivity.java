package com.evveza.ibuy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evveza.ibuy.Models.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Start screen: signs in silently with the stored credentials, else opens the login screen.
 */
public class LauncherActivity extends AppCompatActivity {

    private static final long SLOW_NETWORK_MS = 8000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        TextView status = findViewById(R.id.status);
        TextView statusDetail = findViewById(R.id.statusDetail);
        status.setText(R.string.launcher_starting);

        Utility utility = new Utility(this);
        if (!utility.hasStoredCredentials()) {
            open(LoginActivity.class);
            return;
        }
        status.setText(R.string.launcher_signing_in);
        handler.postDelayed(() -> statusDetail.setText(R.string.launcher_slow_network), SLOW_NETWORK_MS);
        String email = utility.getCredEmail();
        String password = utility.getCredPassword();
        Api.apiCall().login(email, password).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                boolean ok = LoginActivity.saveSession(utility, response.body(), email, password);
                open(ok ? MainActivity.class : LoginActivity.class);
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                open(LoginActivity.class);
            }
        });
    }

    private void open(Class<?> screen) {
        handler.removeCallbacksAndMessages(null);
        if (isFinishing()) return;
        startActivity(new Intent(this, screen));
        finish();
    }
}
