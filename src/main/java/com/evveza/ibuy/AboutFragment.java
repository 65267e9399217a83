/*
 * Fills two containers on the About screen with label/value rows: one gets the app version, a
 * fixed API version and the endpoint base URL, and the other gets the stored user's details. User
 * values come first from a Gson-parsed profile read through Utility, then from separately stored
 * session strings. Rows whose value is null, empty or the text "null" are dropped before
 * rendering. Every row is inflated from item_about_row by addRow, and the divider is hidden on the
 * last row of each box.
 */
package com.evveza.ibuy;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evveza.ibuy.Models.User;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * "About" screen - API base URL, app version, and a snapshot of the
 * currently signed-in user.
 * <p>
 * User data is pulled from TWO places:
 *   1. The {@link User} object stored as JSON in {@code user_profile}.
 *   2. The seed session strings ({@code username}, {@code userid},
 *      {@code role}) so something can still be shown if the JSON
 *      is missing.
 */
public class AboutFragment extends Fragment {

    public static AboutFragment newInstance(String p1, String p2) {
        return new AboutFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both containers must exist in fragment_about, or the render calls fail on a null box.
        LinearLayout appBox = view.findViewById(R.id.app_info_container);
        LinearLayout userBox = view.findViewById(R.id.user_info_container);
        renderAppInfo(appBox);
        renderUserInfo(userBox);
    }

    private void renderAppInfo(LinearLayout box) {
        Context ctx = requireContext();
        // These defaults stay if the package lookup throws, so the row then reads "unknown (build
        // 0)".
        String version = "unknown";
        long versionCode = 0;
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            version = pi.versionName;
            // getLongVersionCode exists only from API 28 (P); older devices fall back to the int
            // versionCode field.
            versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? pi.getLongVersionCode() : pi.versionCode;
        } catch (Exception ignored) {
        }
        addRow(box, "App version", version + " (build " + versionCode + ")");
        addRow(box, "API version", "v2");
        // false hides the divider because this is the last row in the app box.
        addRow(box, "Endpoint base URL", Api.versionedBaseUrl(), false);
    }

    private void renderUserInfo(LinearLayout box) {
        Utility u = new Utility(requireContext());

        // 1. Rich user profile, if one is stored.
        User user = null;
        // A null or empty file skips parsing, and a Gson failure leaves user null. In both cases
        // every row below falls back to the seed strings or to null.
        String raw = u.readFile("user_profile");
        if (raw != null && !raw.isEmpty()) {
            try {
                user = new Gson().fromJson(raw, User.class);
            } catch (Throwable ignored) {
                user = null;
            }
        }

        // 2. Seed session strings.
        String seedName = u.readFile("username");
        String seedId = u.readFile("userid");
        String seedRole = u.readFile("role");

        // Build the displayed list. Prefer values from the rich User when
        // present; fall back to seed strings otherwise.
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"Full name", pickName(user, seedName)});
        // The profile ID is used only when it is positive. For example, getId() of 0 shows seedId
        // instead.
        rows.add(new String[]{"User ID", user != null && user.getId() > 0
                ? String.valueOf(user.getId()) : seedId});
        // When a profile exists, its role is used even if that role is null. formatRole then
        // returns null, and the row is filtered out.
        rows.add(new String[]{"Role", formatRole(user != null ? user.getRole() : seedRole)});
        rows.add(new String[]{"Username", user != null ? user.getUsername() : null});
        rows.add(new String[]{"NRC / Government ID", user != null ? user.getNrc() : null});
        rows.add(new String[]{"Email", user != null ? user.getEmail() : null});
        rows.add(new String[]{"Mobile phone", user != null ? user.getPhone() : null});
        rows.add(new String[]{"Gender", user != null ? user.getGender() : null});
        rows.add(new String[]{"Date of birth", user != null ? user.getDob() : null});
        rows.add(new String[]{"Account type", user != null ? user.getType() : null});
        rows.add(new String[]{"Status", user != null ? user.getStatus() : null});
        rows.add(new String[]{"Club", user != null ? user.getClub() : null});
        rows.add(new String[]{"Street", user != null ? user.getAddress() : null});
        rows.add(new String[]{"Town", user != null ? user.getTown() : null});
        rows.add(new String[]{"District", user != null ? user.getDistrict() : null});
        rows.add(new String[]{"Province", user != null ? user.getProvince() : null});
        rows.add(new String[]{"Country", user != null ? user.getCountry() : null});

        // Filter out rows that have no usable value.
        List<String[]> visible = new ArrayList<>();
        for (String[] r : rows) {
            // This is the same test as notBlank, so rows holding the text "null" are treated as
            // missing.
            if (r[1] != null && !r[1].isEmpty() && !"null".equalsIgnoreCase(r[1])) {
                visible.add(r);
            }
        }

        // The message appears only when every row was filtered out.
        if (visible.isEmpty()) {
            TextView empty = new TextView(requireContext());
            empty.setText("No user information available. Try logging out and back in.");
            empty.setTextColor(getResources().getColor(R.color.ink_500));
            empty.setTextSize(13);
            box.addView(empty);
            return;
        }

        for (int i = 0; i < visible.size(); i++) {
            String[] r = visible.get(i);
            // The divider is suppressed on the final visible row only, so the list ends without a
            // trailing line.
            boolean lastRow = i == visible.size() - 1;
            addRow(box, r[0], r[1], !lastRow);
        }
    }

    /**
     * Joins the non-blank first, middle and surname with single spaces. For example, first "X",
     * blank middle and surname "Y" gives "X Y". If all three are blank, it tries getName and then
     * the username. It can return "", which the row filter then drops.
     */
    private static String pickName(User user, String fallbackUsername) {
        if (user == null) return fallbackUsername;
        StringBuilder sb = new StringBuilder();
        if (notBlank(user.getFirstName())) sb.append(user.getFirstName());
        if (notBlank(user.getMiddleName())) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(user.getMiddleName());
        }
        if (notBlank(user.getSurname())) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(user.getSurname());
        }
        if (sb.length() == 0 && notBlank(user.getName())) {
            sb.append(user.getName());
        }
        if (sb.length() == 0 && notBlank(fallbackUsername)) {
            sb.append(fallbackUsername);
        }
        return sb.toString();
    }

    private static String formatRole(String rawRole) {
        // Returns null for missing input so the Role row is dropped. The value is trimmed before
        // parsing, so " 10" becomes "Grower (10)". Other numbers and non-numeric text are returned
        // unchanged and untrimmed.
        if (rawRole == null || rawRole.isEmpty() || "null".equalsIgnoreCase(rawRole)) return null;
        try {
            int n = Integer.parseInt(rawRole.trim());
            switch (n) {
                case 10:
                    return "Grower (10)";
                case 1000:
                    return "Administrator (1000)";
                default:
                    return rawRole;
            }
        } catch (NumberFormatException e) {
            return rawRole;
        }
    }

    /**
     * Treats the text "null" like a missing value, matching the row filter in renderUserInfo.
     */
    private static boolean notBlank(String s) {
        return s != null && !s.isEmpty() && !"null".equalsIgnoreCase(s);
    }

    private void addRow(LinearLayout container, String label, String value) {
        // Defaults to showing the divider. Callers pass false explicitly for a box's last row.
        addRow(container, label, value, true);
    }

    private void addRow(LinearLayout container, String label, String value, boolean showDivider) {
        // A null value is shown as an em dash rather than an empty cell.
        String safe = value == null ? "—" : value;
        View row = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_about_row, container, false);
        ((TextView) row.findViewById(R.id.row_label)).setText(label);
        ((TextView) row.findViewById(R.id.row_value)).setText(safe);
        // GONE also removes the divider's space, so the last row sits flush with the container's
        // end.
        row.findViewById(R.id.row_divider).setVisibility(showDivider ? View.VISIBLE : View.GONE);
        container.addView(row);
    }
}
