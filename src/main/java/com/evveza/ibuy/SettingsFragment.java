/*
 * Settings screen that fills an account card from the stored login session and profile read
 * through Utility, and wires two actions. Clearing local data empties the DataSync stores, but
 * only after the user confirms in a dialog. Logging out wipes the whole stored session through
 * Utility and restarts at LoginActivity in a fresh task. All setup happens in onViewCreated,
 * because the views must be inflated before they can be looked up.
 */
package com.evveza.ibuy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.evveza.ibuy.Models.User;

/**
 * Settings screen: shows the signed-in user's account info and offers the
 * "Clear local data" and "Logout" actions.
 */
public class SettingsFragment extends Fragment {

    private Context context;
    private Utility util;
    private DataSync dataSync;
    private Button clearAllBtn, logoutBtn;
    private TextView userName, userEmail, userRole, userNrc, userPhone;

    /**
     * Takes no arguments, because everything the fragment shows is read from stored preferences
     * when its view is created.
     */
    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept in a field because both click listeners use it later; requireContext throws rather
        // than returning null when the fragment is detached.
        context = requireContext();
        util = new Utility(context);
        dataSync = new DataSync(context);

        clearAllBtn = view.findViewById(R.id.clear_data);
        logoutBtn = view.findViewById(R.id.logout_btn);
        userName = view.findViewById(R.id.user_name);
        userEmail = view.findViewById(R.id.user_email);
        userRole = view.findViewById(R.id.user_role);
        userNrc = view.findViewById(R.id.user_nrc);
        userPhone = view.findViewById(R.id.user_phone);

        // Fill the account card from the profile and the stored login session.
        User profile = util.getProfile();
        // username, role and userid are separate preference entries, and logoutFull clears each of
        // them, so after a full logout all three read null.
        String username = util.readFile("username");
        String role = util.readFile("role");
        String userid = util.readFile("userid");
        // A missing or empty name shows a dash instead of leaving the row blank.
        userName.setText(TextUtils.isEmpty(username) ? "—" : username);
        // Role label; fall back to the user id alone if needed,
        // and hide the row entirely when nothing is known.
        if (!TextUtils.isEmpty(role) && !TextUtils.isEmpty(userid)) {
            // For example, role "Admin" and userid "42" give "Admin  ·  ID 42".
            userRole.setText(role + "  ·  ID " + userid);
        } else if (!TextUtils.isEmpty(role)) {
            userRole.setText(role);
        } else if (!TextUtils.isEmpty(userid)) {
            userRole.setText("ID " + userid);
        } else {
            userRole.setVisibility(View.GONE);
        }
        // Each optional row is shown only when its value is non-empty; otherwise GONE removes it
        // from the layout, so the card shrinks instead of showing blank lines.
        if (profile != null && !TextUtils.isEmpty(profile.nrc)) {
            userNrc.setText("NRC: " + profile.nrc);
        } else {
            userNrc.setVisibility(View.GONE);
        }
        if (profile != null && !TextUtils.isEmpty(profile.getPhone())) {
            userPhone.setText(profile.getPhone());
        } else {
            userPhone.setVisibility(View.GONE);
        }
        if (profile != null && !TextUtils.isEmpty(profile.getEmail())) {
            userEmail.setText(profile.getEmail());
        } else {
            userEmail.setVisibility(View.GONE);
        }

        // The wipe runs only from the dialog's positive button; Cancel passes a null listener,
        // which just dismisses the dialog.
        clearAllBtn.setOnClickListener(v -> new AlertDialog.Builder(context)
                .setTitle("Clear local data?")
                .setMessage("Removes growers, crops, contracts, banks, inputs, grades " +
                        "and clubs from this device. Any unsynced records will be lost " +
                        "— sync first.")
                .setPositiveButton("Yes, clear", (d, w) -> {
                    // Seven stores are emptied in turn with no sync first, so records not yet
                    // uploaded are lost, as the dialog message warns.
                    dataSync.userBox.removeAll();
                    dataSync.inputBox.removeAll();
                    dataSync.bankBox.removeAll();
                    dataSync.cropBox.removeAll();
                    dataSync.contractBox.removeAll();
                    dataSync.clubBox.removeAll();
                    dataSync.gradeBox.removeAll();
                })
                .setNegativeButton("Cancel", null)
                .show());

        logoutBtn.setOnClickListener(v -> {
            // logoutFull clears the token, username, saved credentials, biometric flag, user id,
            // role, profile and region, so the next screen starts with no session.
            util.logoutFull();
            Intent i = new Intent(context, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so Back
            // from the login screen cannot return here.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        });
    }
}
