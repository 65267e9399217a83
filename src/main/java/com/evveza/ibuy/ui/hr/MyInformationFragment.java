/*
 * Loads the signed-in account's profile from the server when the view is created. It builds three
 * cards of rows in code from fixed key-to-label maps, and the user can send edited fields back in
 * one request. onViewCreated binds the views, wires the save button and calls fetch, whose
 * callback passes the user and contract maps to render. render rebuilds each container and,
 * through buildEditableRow, fills the edits map that save later reads. save therefore sends
 * nothing until a render has run.
 */
package com.evveza.ibuy.ui.hr;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evveza.ibuy.Api;
import com.evveza.ibuy.Models.ApiResponse;
import com.evveza.ibuy.Models.MyInfoResponse;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile screen for the logged-in account.
 *
 * <p>Shows identity and contract rows read-only and lets the user edit
 * contact and personal fields, which are saved back in one request.
 */
public class MyInformationFragment extends Fragment {

    /**
     * Tag used by both network-failure log calls.
     */
    private static final String TAG = "MyInfoFragment";

    /**
     * loading is shown while fetch runs; saveLoading is shown while a save request is in flight.
     */
    private ProgressBar loading, saveLoading;
    /**
     * render sets the visibility of these cards and headings; the contract card and heading are
     * only ever switched to visible, when at least one contract row is built.
     */
    private android.view.View identityCard, editableCard, contractCard;
    private android.view.View editableHeading, contractHeading;
    private LinearLayout identityContainer, editableContainer, contractContainer;
    private Button saveBtn;
    private TextView errorText;

    /** Editable field → label map, keyed by backend column name. */
    private static final Map<String, String> EDITABLE = new LinkedHashMap<>();
    static {
        // Insertion order of this LinkedHashMap fixes the on-screen order of editable rows and the
        // iteration order of edits. Each key is looked up in the user map and is sent back
        // unchanged as a payload key in save.
        EDITABLE.put("MobilePhone",   "Mobile phone");
        EDITABLE.put("PrivateEmail",  "Email");
        EDITABLE.put("StreetName",    "Street");
        EDITABLE.put("PostalCode",    "Postal code");
        EDITABLE.put("Town",          "Town");
        EDITABLE.put("District",      "District");
        EDITABLE.put("Province",      "Province");
        EDITABLE.put("Country",       "Country");
        EDITABLE.put("Nationality",   "Nationality");
        EDITABLE.put("DateOfBirth",   "Date of birth");
        EDITABLE.put("PlaceOfBirth",  "Place of birth");
        EDITABLE.put("MaritalStatus", "Marital status");
        EDITABLE.put("Sex",           "Sex");
        EDITABLE.put("Disability",    "Disability");
    }

    /** Identity row → label map. Display only. */
    private static final Map<String, String> IDENTITY = new LinkedHashMap<>();
    static {
        // Keys are looked up in the user map; rows whose value is empty are skipped. "Status" also
        // appears in CONTRACT but is read from a different map there.
        IDENTITY.put("ID",            "User ID");
        IDENTITY.put("ShortID",       "Short ID");
        IDENTITY.put("FirstName",     "First name");
        IDENTITY.put("MiddleName",    "Middle name");
        IDENTITY.put("Surname",       "Surname");
        IDENTITY.put("GovernmentID",  "NRC / Government ID");
        IDENTITY.put("AccountType",   "Account type");
        IDENTITY.put("Status",        "Status");
    }

    /** Contract row → label map. Display only. */
    private static final Map<String, String> CONTRACT = new LinkedHashMap<>();
    static {
        // Lookups use Map.get, so these keys, including the lower-case ones, must match the
        // response keys exactly, case included.
        CONTRACT.put("Season",     "Season");
        CONTRACT.put("crop",       "Crop");
        CONTRACT.put("Hectarage",  "Hectarage");
        CONTRACT.put("tbznumber",  "TBZ number");
        CONTRACT.put("tpin",       "TPIN");
        CONTRACT.put("Status",     "Contract status");
    }

    /** EditText fields keyed by their backend column name. */
    private final Map<String, EditText> edits = new LinkedHashMap<>();

    /**
     * Inflates with attachToRoot false because the fragment manager attaches the returned view
     * itself.
     */
    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_info, container, false);
    }

    /**
     * All views are bound before fetch runs, because fetch and its callback use loading, errorText
     * and the containers.
     */
    @Override public void onViewCreated(@NonNull View v, @Nullable Bundle b) {
        super.onViewCreated(v, b);
        loading          = v.findViewById(R.id.info_loading);
        saveLoading      = v.findViewById(R.id.save_loading);
        identityCard     = v.findViewById(R.id.identity_card);
        editableCard     = v.findViewById(R.id.editable_card);
        contractCard     = v.findViewById(R.id.contract_card);
        editableHeading  = v.findViewById(R.id.editable_heading);
        contractHeading  = v.findViewById(R.id.contract_heading);
        identityContainer= v.findViewById(R.id.identity_container);
        editableContainer= v.findViewById(R.id.editable_container);
        contractContainer= v.findViewById(R.id.contract_container);
        saveBtn          = v.findViewById(R.id.btn_save);
        errorText        = v.findViewById(R.id.error_text);

        // save reads edits, which stays empty until render has built the editable rows.
        saveBtn.setOnClickListener(x -> save());
        fetch();
    }

    /* ── Load ────────────────────────────────────────────────────────── */

    private void fetch() {
        // Shows the spinner and hides any error from an earlier attempt before the request is
        // enqueued.
        loading.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        Utility u = new Utility(requireContext());
        Api.apiCall().getMyInfo(u.token()).enqueue(new Callback<MyInfoResponse>() {
            @Override public void onResponse(Call<MyInfoResponse> c, Response<MyInfoResponse> r) {
                // The response can arrive after the fragment is detached; render calls
                // requireContext and getResources, which would throw then.
                if (!isAdded()) return;
                loading.setVisibility(View.GONE);
                // Any of the four cases (HTTP error, no body, success flag false, no data block)
                // shows the same generic message.
                if (!r.isSuccessful() || r.body() == null || !r.body().isSuccess() || r.body().getData() == null) {
                    showError("Couldn't load your information.");
                    return;
                }
                render(r.body().getData().getUser(), r.body().getData().getContract());
            }
            @Override public void onFailure(Call<MyInfoResponse> c, Throwable t) {
                loading.setVisibility(View.GONE);
                Log.e(TAG, "getMyInfo failed", t);
                showError("Network error: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * A null user map stops rendering entirely, so no cards are filled and edits keeps whatever it
     * held before.
     */
    private void render(Map<String, Object> user, Map<String, Object> contract) {
        if (user == null) { showError("No record found for this account."); return; }
        // Pixel size of one dp, truncated to int; at density 2.75 this is 2, so dp * 8 gives 16px.
        // Every size below is a multiple of this value.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());

        // Identity card — totals only the non-empty rows so the last visible
        // row drops its divider (and we don't leave a dangling 1dp line).
        identityContainer.removeAllViews();
        // First pass counts the non-empty rows. If 5 of the 8 identity values are non-empty,
        // idTotal is 5: rows with idIdx 0 to 3 get a divider, and row 4 gets none because 4 + 1 <
        // 5 is false.
        int idTotal = 0;
        for (Map.Entry<String, String> e : IDENTITY.entrySet()) {
            if (!TextUtils.isEmpty(stringOf(user.get(e.getKey())))) idTotal++;
        }
        // idShown and idIdx are incremented together, so they always hold the same count.
        int idShown = 0, idIdx = 0;
        for (Map.Entry<String, String> e : IDENTITY.entrySet()) {
            String v = stringOf(user.get(e.getKey()));
            if (TextUtils.isEmpty(v)) continue;
            identityContainer.addView(buildReadonlyRow(e.getValue(), v, dp, idIdx + 1 < idTotal));
            idIdx++; idShown++;
        }
        // Hides the whole card when every identity value was empty.
        identityCard.setVisibility(idShown > 0 ? View.VISIBLE : View.GONE);

        // Editable card — every editable field always rendered.
        edits.clear();
        // Clearing edits before the rebuild stops save from reading EditTexts left over from an
        // earlier render.
        editableContainer.removeAllViews();
        for (Map.Entry<String, String> e : EDITABLE.entrySet()) {
            // Absent or "null" values become an empty string, so the field is still shown, just
            // blank.
            String v = stringOf(user.get(e.getKey()));
            View row = buildEditableRow(e.getKey(), e.getValue(), v, dp);
            editableContainer.addView(row);
        }
        editableCard.setVisibility(View.VISIBLE);
        editableHeading.setVisibility(View.VISIBLE);

        // Contract card — only shown when the response carries contract data.
        contractContainer.removeAllViews();
        // A null or empty contract map leaves the contract container empty and the card's
        // visibility untouched.
        if (contract != null && !contract.isEmpty()) {
            int ctTotal = 0;
            for (Map.Entry<String, String> e : CONTRACT.entrySet()) {
                if (!TextUtils.isEmpty(stringOf(contract.get(e.getKey())))) ctTotal++;
            }
            int ctShown = 0, ctIdx = 0;
            for (Map.Entry<String, String> e : CONTRACT.entrySet()) {
                String v = stringOf(contract.get(e.getKey()));
                if (TextUtils.isEmpty(v)) continue;
                contractContainer.addView(buildReadonlyRow(e.getValue(), v, dp, ctIdx + 1 < ctTotal));
                ctIdx++; ctShown++;
            }
            // Uses the same count-then-build divider scheme as the identity card.
            if (ctShown > 0) {
                contractCard.setVisibility(View.VISIBLE);
                contractHeading.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only shows the message; callers hide the spinner themselves.
     */
    private void showError(String msg) {
        errorText.setText(msg);
        errorText.setVisibility(View.VISIBLE);
    }

    /* ── Row builders ────────────────────────────────────────────────── */

    private View buildReadonlyRow(String label, String value, int dp, boolean divider) {
        // Vertical row of an upper-cased label over a selectable value, with 8dp padding above and
        // below.
        LinearLayout row = new LinearLayout(requireContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(0, dp * 8, 0, dp * 8);

        TextView lab = new TextView(requireContext());
        // toUpperCase uses the device's default locale.
        lab.setText(label.toUpperCase());
        lab.setTextColor(getResources().getColor(R.color.ink_500));
        lab.setTextSize(11);
        lab.setLetterSpacing(0.05f);

        TextView val = new TextView(requireContext());
        val.setText(value);
        val.setTextColor(getResources().getColor(R.color.ink_900));
        val.setTextSize(14);
        // Selectable so values such as IDs can be copied.
        val.setTextIsSelectable(true);

        row.addView(lab);
        row.addView(val);
        // The divider is a full-width 1dp line with an 8dp gap above it, added only when another
        // row follows.
        if (divider) {
            View d = new View(requireContext());
            LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dp * 1);
            dlp.topMargin = dp * 8;
            d.setLayoutParams(dlp);
            d.setBackgroundColor(getResources().getColor(R.color.ink_200));
            row.addView(d);
        }
        return row;
    }

    /**
     * Besides returning the row, registers the EditText in edits under its backend key, which is
     * how save finds it.
     */
    private View buildEditableRow(String key, String label, String value, int dp) {
        LinearLayout row = new LinearLayout(requireContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(0, dp * 6, 0, dp * 6);

        TextView lab = new TextView(requireContext());
        lab.setText(label);
        lab.setTextColor(getResources().getColor(R.color.ink_700));
        lab.setTextSize(13);
        lab.setTypeface(lab.getTypeface(), android.graphics.Typeface.BOLD);

        EditText et = new EditText(requireContext());
        et.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_input_filled));
        int padH = dp * 14;
        int padV = dp * 10;
        et.setPadding(padH, padV, padH, padV);
        et.setTextColor(getResources().getColor(R.color.ink_900));
        et.setHintTextColor(getResources().getColor(R.color.ink_500));
        et.setTextSize(15);
        // stringOf never returns null, so this guard only matters for other callers.
        et.setText(value == null ? "" : value);

        // Input type per field name.
        if ("MobilePhone".equals(key))      et.setInputType(InputType.TYPE_CLASS_PHONE);
        else if ("PrivateEmail".equals(key)) et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        else if ("DateOfBirth".equals(key))  { et.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE); et.setHint("YYYY-MM-DD"); }
        else                                et.setInputType(InputType.TYPE_CLASS_TEXT);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp * 4;
        et.setLayoutParams(lp);

        row.addView(lab);
        row.addView(et);
        // A repeated key would replace the earlier EditText, but EDITABLE keys are unique.
        edits.put(key, et);
        return row;
    }

    /* ── Save ────────────────────────────────────────────────────────── */

    private void save() {
        // Every editable field is sent, trimmed, including unchanged and blank ones; a blank field
        // is sent as an empty string rather than left out.
        Map<String, Object> payload = new HashMap<>();
        for (Map.Entry<String, EditText> e : edits.entrySet()) {
            String val = e.getValue().getText() == null
                    ? ""
                    : e.getValue().getText().toString().trim();
            payload.put(e.getKey(), val);
        }
        // Payload is empty only when no editable rows have been built yet.
        if (payload.isEmpty()) return;

        Utility u = new Utility(requireContext());
        saveLoading.setVisibility(View.VISIBLE);
        // Disabling the button blocks a second concurrent save; both callbacks re-enable it.
        saveBtn.setEnabled(false);
        Api.apiCall().updateMyInfo(payload, u.token()).enqueue(new Callback<ApiResponse>() {
            @Override public void onResponse(Call<ApiResponse> c, Response<ApiResponse> r) {
                if (!isAdded()) return;
                saveLoading.setVisibility(View.GONE);
                saveBtn.setEnabled(true);
                if (r.isSuccessful() && r.body() != null && r.body().isSuccess()) {
                    Toast.makeText(requireContext(), "Information updated ✓", Toast.LENGTH_SHORT).show();
                } else {
                    // Prefers the server's message and falls back to a generic one when there is
                    // none.
                    String msg = (r.body() != null && r.body().getMessage() != null)
                            ? r.body().getMessage() : "Save failed.";
                    Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show();
                }
            }
            @Override public void onFailure(Call<ApiResponse> c, Throwable t) {
                if (!isAdded()) return;
                saveLoading.setVisibility(View.GONE);
                saveBtn.setEnabled(true);
                Log.e(TAG, "updateMyInfo failed", t);
                Toast.makeText(requireContext(), "Network error: " + t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Converts a raw map value for display: null gives "", text equal to "null" in any case gives
     * "", anything else gives its String.valueOf form trimmed. The "null" check runs before
     * trimming.
     */
    private static String stringOf(Object o) {
        if (o == null) return "";
        String s = String.valueOf(o);
        return "null".equalsIgnoreCase(s) ? "" : s.trim();
    }
}
