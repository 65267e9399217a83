/*
 * Renders a self-service HR screen from its arguments Bundle. The config key picks a field schema
 * from the static FIELDS table, and buildField turns each entry into an EditText, a CheckBox or an
 * upload-button row. The resource key names the server collection used both to list and to create
 * entries. Attachments are chosen through a dialog, taken by the camera or gallery launcher,
 * copied to a cache file and uploaded first; the returned URL or path waits in fileUrls until
 * submit reads it. submit checks required fields, posts a key→value payload with the user's token,
 * and on success clears the form and reloads the history cards.
 */
package com.evveza.ibuy.ui.hr;

import android.content.ContentResolver;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.evveza.ibuy.Api;
import com.evveza.ibuy.Models.ApiResponse;
import com.evveza.ibuy.Models.HrResponse;
import com.evveza.ibuy.Models.UploadResponse;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Self-service HR form. Pass an arguments Bundle with:
 *   - "resource" (String) — the server resource key, e.g. "leave"
 *   - "title"    (String) — human label shown at the top, e.g. "Leave"
 *   - "config"   (String) — which form schema to render (see FIELDS map below)
 *
 * File-attachment fields (those marked "file") are uploaded first and the
 * returned URL (or path) is submitted as the form value.
 */
public class HrFormFragment extends Fragment {

    /**
     * Argument keys read in onViewCreated; a missing key becomes an empty string there, so a
     * missing config renders no form.
     */
    public static final String ARG_RESOURCE = "resource";
    public static final String ARG_TITLE    = "title";
    public static final String ARG_CONFIG   = "config";

    private static final String TAG = "HrFormFragment";

    // Map a config key → field list. ANY config missing here renders no form;
    // the fragment instead shows only the history list.
    private static final Map<String, FormField[]> FIELDS = new LinkedHashMap<>();
    static {
        // Array order is both the on-screen order and the order submit checks in, so the first
        // missing required field in this list is the one reported. Keys must be unique within one
        // array: editorViews is keyed by field key, so a repeated key would make both rows read
        // the last editor built.
        FIELDS.put("leave", new FormField[]{
            FormField.text("leave_type",     "Type",      "Annual / Sick / Compassionate / Other"),
            FormField.date("start_date",     "Start date","YYYY-MM-DD"),
            FormField.date("end_date",       "End date",  "YYYY-MM-DD"),
            FormField.num ("days",           "Days",      "5"),
            FormField.multi("reason",        "Reason",    "Why are you taking leave?"),
        });
        // Key names repeat across configs (start_date, amount, reason), which is harmless because
        // one fragment renders only the single schema chosen by its config.
        FIELDS.put("travel", new FormField[]{
            FormField.text ("destination",   "Destination","Lusaka, Chipata, …"),
            FormField.date ("start_date",    "Start date", "YYYY-MM-DD"),
            FormField.date ("end_date",      "End date",   "YYYY-MM-DD"),
            FormField.multi("purpose",       "Purpose",    "Meeting, inspection, conference…"),
            FormField.text_opt("transport",  "Transport",  "Company vehicle / Own car / Air"),
            FormField.dec  ("estimated_cost","Estimated cost (ZMW)", "0.00"),
        });
        FIELDS.put("fuel", new FormField[]{
            FormField.text ("vehicle",  "Vehicle",   "Registration / Make + Model"),
            FormField.dec  ("litres",   "Litres",    "0.0"),
            FormField.dec  ("amount",   "Amount (ZMW)","0.00"),
            FormField.multi("reason",   "Reason",    "What's the fuel for?"),
        });
        // receipt_url is built with file(), which marks it optional, so submit sends an empty
        // string when nothing was attached instead of stopping.
        FIELDS.put("refund", new FormField[]{
            FormField.dec  ("amount",      "Amount (ZMW)", "0.00"),
            FormField.multi("description", "Description",  "What's this refund for?"),
            FormField.file ("receipt_url", "Receipt photo"),
        });
        // The anonymous checkbox reaches the server as 1 or 0 from submit, not as a boolean.
        FIELDS.put("complaints", new FormField[]{
            FormField.text ("subject",     "Subject",   "Short summary"),
            FormField.multi("description", "Details",   "Tell us what happened…"),
            FormField.check("anonymous",   "Submit anonymously"),
        });
        FIELDS.put("advance", new FormField[]{
            FormField.dec  ("amount",           "Amount (ZMW)",   "0.00"),
            FormField.num_opt("repayment_months","Repayment over (months)", "3"),
            FormField.multi("reason",           "Reason",         "Why do you need an advance?"),
        });
        // incident_date uses the date input type, but the value is sent exactly as typed; the hint
        // includes a time, and nothing here parses or checks the format.
        FIELDS.put("incident", new FormField[]{
            FormField.date ("incident_date", "When",         "YYYY-MM-DD HH:MM"),
            FormField.text_opt("location",   "Location",     "Where did it happen?"),
            FormField.text_opt("severity",   "Severity",     "Low / Medium / High / Critical"),
            FormField.multi("description",   "Description",  "What happened?"),
            FormField.file ("photo_url",     "Photo evidence"),
        });
        FIELDS.put("medical", new FormField[]{
            FormField.text_opt("provider",       "Provider",       "Hospital / clinic"),
            FormField.date    ("treatment_date", "Treatment date", "YYYY-MM-DD"),
            FormField.dec     ("amount",         "Amount (ZMW)",   "0.00"),
            FormField.multi   ("description",    "Details",        "What was the treatment?"),
            FormField.file    ("receipt_url",    "Evidence (receipt or referral)"),
        });
        FIELDS.put("kin", new FormField[]{
            FormField.text ("name",         "Full name",      "Jane Mwale"),
            FormField.text ("relationship", "Relationship",   "Spouse / Sibling / Parent"),
            FormField.text_opt("phone",     "Phone",          "+260…"),
            FormField.text_opt("email",     "Email",          "jane@example.com"),
            FormField.multi ("address",     "Address",        "Physical address"),
            FormField.check ("is_primary",  "Primary contact"),
        });
        FIELDS.put("education", new FormField[]{
            FormField.text ("qualification",  "Qualification", "BSc Agriculture"),
            FormField.text_opt("institution", "Institution",   "University name"),
            FormField.num_opt ("year_completed","Year completed","2020"),
            FormField.file    ("document_url","Certificate / proof"),
        });
        // Approvals + readonly configs: form is intentionally absent.
        FIELDS.put("readonly", new FormField[]{});
        // Empty arrays make renderForm hide formCard, while loadList still fills the history list
        // for the resource.
        FIELDS.put("approvals", new FormField[]{});
    }

    /**
     * Copied from the arguments in onViewCreated; resource is the server key for hrList and
     * hrCreate, and config only selects the schema.
     */
    private String resource, title, config;
    /**
     * Field key → editor made by buildField: an EditText, a CheckBox, or for file fields the
     * upload Button, which submit never reads because file values come from fileUrls.
     * LinkedHashMap keeps form order for clearForm.
     */
    private final Map<String, View> editorViews = new LinkedHashMap<>();
    /**
     * Written only by a successful upload callback and emptied by clearForm after a successful
     * submit.
     */
    private final Map<String, String> fileUrls = new HashMap<>();   // field key → uploaded URL or path
    /**
     * Status line under each upload button; upload callbacks change its text and clearForm resets
     * it to "Not attached".
     */
    private final Map<String, TextView> fileStatusViews = new HashMap<>();
    private LinearLayout fieldsContainer;
    private LinearLayout historyContainer;
    private TextView emptyText;
    private Button submitBtn;
    private ProgressBar loading;
    private View formCard;

    /**
     * Both launchers are registered in onCreate because registerForActivityResult must be called
     * before the fragment is started, not at the moment a picker is opened.
     */
    private ActivityResultLauncher<String> galleryLauncher;
    private ActivityResultLauncher<Uri>    cameraLauncher;
    /**
     * Cache-file URI handed to the camera; the TakePicture result only reports success, so the
     * callback reads the image location from here.
     */
    private Uri pendingCameraUri;
    /**
     * Set by openPickerFor before either launcher runs; only one attachment can be pending, and
     * opening another picker switches the target field.
     */
    private String pendingFileFieldKey;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        galleryLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(),
            uri -> {
                // A null URI means the user left the picker without choosing; nothing changes and
                // the status text keeps its earlier value.
                if (uri == null || pendingFileFieldKey == null) return;
                uploadFromUri(pendingFileFieldKey, uri);
            });
        cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.TakePicture(),
            ok -> {
                // ok is false when the capture is cancelled; the empty cache file created by
                // launchCamera then stays unused.
                if (Boolean.TRUE.equals(ok) && pendingFileFieldKey != null && pendingCameraUri != null) {
                    uploadFromUri(pendingFileFieldKey, pendingCameraUri);
                }
            });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup c, Bundle b) {
        return inflater.inflate(R.layout.fragment_hr_form, c, false);
    }

    @Override
    public void onViewCreated(View v, Bundle b) {
        super.onViewCreated(v, b);
        Bundle args = getArguments();
        // Without arguments all three strings are empty; an empty config is not in FIELDS, so no
        // form renders, and the list request goes out with an empty resource.
        resource = args != null ? args.getString(ARG_RESOURCE, "") : "";
        title    = args != null ? args.getString(ARG_TITLE,    "") : "";
        config   = args != null ? args.getString(ARG_CONFIG,   "") : "";

        ((TextView) v.findViewById(R.id.hr_title)).setText(title);
        ((TextView) v.findViewById(R.id.hr_subtitle)).setText(
            "readonly".equals(config) || "approvals".equals(config)
                ? "Recent entries from the server."
                : "Submit a new request and review past entries.");

        // These lookups must run before renderForm and loadList, which use formCard,
        // fieldsContainer and the history views.
        fieldsContainer   = v.findViewById(R.id.form_fields);
        historyContainer  = v.findViewById(R.id.history_container);
        emptyText         = v.findViewById(R.id.empty_text);
        submitBtn         = v.findViewById(R.id.btn_submit);
        loading           = v.findViewById(R.id.loading);
        formCard          = v.findViewById(R.id.form_card);

        // Fills editorViews and fileStatusViews, which submit and clearForm read later.
        renderForm();

        submitBtn.setOnClickListener(x -> submit());
        loadList();
    }

    /**
     * Render the per-section editor inputs into fieldsContainer.
     */
    private void renderForm() {
        // An unknown config (null) and the readonly or approvals entries (empty arrays) both hide
        // the whole form card.
        FormField[] fields = FIELDS.get(config);
        if (fields == null || fields.length == 0) {
            formCard.setVisibility(View.GONE);
            return;
        }
        for (FormField f : fields) {
            View row = buildField(f);
            fieldsContainer.addView(row);
        }
    }

    private View buildField(FormField f) {
        // Pixel size of one dp, truncated by the cast; at density 2.75 it is 2, so the 8 * dp
        // padding below becomes 16 px rather than 22.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        LinearLayout wrap = new LinearLayout(requireContext());
        wrap.setOrientation(LinearLayout.VERTICAL);
        wrap.setPadding(0, 8 * dp, 0, 8 * dp);

        // File-attachment field: build an upload button (camera/gallery sheet).
        if (f.inputType == FormField.INPUT_FILE) {
            // The file branch must come before the EditText path because INPUT_FILE is a marker,
            // not a real input type; this label never gets an asterisk, whatever optional says.
            TextView label = new TextView(requireContext());
            label.setText(f.label);
            label.setTextColor(getResources().getColor(R.color.ink_700));
            label.setTextSize(13f);
            label.setTypeface(label.getTypeface(), android.graphics.Typeface.BOLD);
            wrap.addView(label);

            Button btn = new Button(requireContext());
            btn.setText("Capture or choose file");
            btn.setAllCaps(false);
            btn.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_input_filled));
            btn.setTextColor(getResources().getColor(R.color.brand_700));
            btn.setPadding(14 * dp, 10 * dp, 14 * dp, 10 * dp);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = 4 * dp;
            btn.setLayoutParams(lp);
            // The field key is captured so the dialog and the later upload write to this field's
            // entries.
            btn.setOnClickListener(x -> openPickerFor(f.key));
            wrap.addView(btn);

            TextView status = new TextView(requireContext());
            status.setText("Not attached");
            status.setTextColor(getResources().getColor(R.color.ink_500));
            status.setTextSize(12f);
            LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            slp.topMargin = 4 * dp;
            status.setLayoutParams(slp);
            wrap.addView(status);

            // The button is stored so every field has an entry in editorViews; its state is never
            // read.
            editorViews.put(f.key, btn);
            fileStatusViews.put(f.key, status);
            return wrap;
        }

        // INPUT_BOOL is 0, so this check also has to run before setInputType; checkbox rows have
        // no separate label or asterisk.
        if (f.inputType == FormField.INPUT_BOOL) {
            CheckBox cb = new CheckBox(requireContext());
            cb.setText(f.label);
            cb.setTextColor(getResources().getColor(R.color.ink_900));
            cb.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.brand_600)));
            wrap.addView(cb);
            editorViews.put(f.key, cb);
            return wrap;
        }

        TextView label = new TextView(requireContext());
        // Required fields get a two-space asterisk suffix, e.g. "Days  *"; optional ones keep the
        // bare label.
        label.setText(f.label + (f.optional ? "" : "  *"));
        label.setTextColor(getResources().getColor(R.color.ink_700));
        label.setTextSize(13f);
        label.setTypeface(label.getTypeface(), android.graphics.Typeface.BOLD);
        wrap.addView(label);

        EditText et = new EditText(requireContext());
        et.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_input_filled));
        et.setPadding(14 * dp, 12 * dp, 14 * dp, 12 * dp);
        et.setTextColor(getResources().getColor(R.color.ink_900));
        et.setHintTextColor(getResources().getColor(R.color.ink_500));
        et.setTextSize(15f);
        if (!TextUtils.isEmpty(f.hint)) et.setHint(f.hint);

        // Each remaining type constant goes straight to the EditText; the returns above keep the
        // bool and file markers out.
        et.setInputType(f.inputType);
        // Only INPUT_MULTI carries the multi-line flag, so only those fields get two lines and
        // text anchored top-start.
        if ((f.inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0) {
            et.setMinLines(2);
            et.setGravity(Gravity.TOP | Gravity.START);
        }

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 4 * dp;
        et.setLayoutParams(lp);
        wrap.addView(et);
        editorViews.put(f.key, et);
        return wrap;
    }

    private void openPickerFor(String fieldKey) {
        // Recorded before the dialog opens because the launcher callbacks in onCreate receive no
        // field key of their own.
        pendingFileFieldKey = fieldKey;
        new AlertDialog.Builder(requireContext())
            .setTitle("Attach a file")
            .setItems(new CharSequence[]{"Take photo", "Choose from gallery"}, (d, which) -> {
                // which is the tapped item's index in the two-item array: 0 is the camera, 1 the
                // gallery; Cancel closes the dialog without launching either.
                if (which == 0) {
                    launchCamera();
                } else {
                    // The MIME filter limits the system picker to images.
                    galleryLauncher.launch("image/*");
                }
            })
            .setNegativeButton("Cancel", null)
            .show();
    }

    private void launchCamera() {
        try {
            // A timestamped name gives each capture its own file, so a new photo does not
            // overwrite one from an earlier capture.
            File out = new File(requireContext().getCacheDir(), "hr_" + System.currentTimeMillis() + ".jpg");
            out.createNewFile();
            // The authority must match a FileProvider declared in the manifest; if it does not,
            // getUriForFile throws and the catch below shows a toast instead of the camera.
            pendingCameraUri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().getPackageName() + ".fileprovider",
                out);
            cameraLauncher.launch(pendingCameraUri);
        } catch (Exception e) {
            Log.e(TAG, "Camera launch failed", e);
            Toast.makeText(requireContext(), "Couldn't open camera: " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copy a picked URI into a cache file and upload it via Retrofit.
     */
    private void uploadFromUri(String fieldKey, Uri uri) {
        // The status view is null for a key with no upload row, so every update below is guarded.
        TextView status = fileStatusViews.get(fieldKey);
        if (status != null) status.setText("Uploading…");
        try {
            ContentResolver cr = requireContext().getContentResolver();
            // The resolver may not know the type; the fallback still gives a usable multipart
            // media type, and when no extension maps from the type the cache file ends in ".bin".
            String mime = cr.getType(uri);
            if (mime == null) mime = "image/*";
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            if (ext == null) ext = "bin";
            // Copying to a cache file lets the request body be built from a File, whatever kind of
            // URI the picker or camera returned.
            File tmp = new File(requireContext().getCacheDir(), "hr_upload_" + System.currentTimeMillis() + "." + ext);
            try (InputStream in = cr.openInputStream(uri);
                 OutputStream out = new FileOutputStream(tmp)) {
                // openInputStream can return null; throwing sends that case to the catch, which
                // shows "Couldn't read file".
                if (in == null) throw new IOException("Could not open chosen file");
                // Copies in 8 KB chunks until read returns -1 at end of stream; try-with-resources
                // closes both streams before the request body reads tmp.
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
            RequestBody req = RequestBody.create(tmp, MediaType.parse(mime));
            // Sent under the multipart name "file", with the cache file's name as the filename.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", tmp.getName(), req);
            Utility u = new Utility(requireContext());
            // Retrofit delivers these callbacks on the main thread, so the status text can be set
            // directly.
            Api.apiCall().hrUpload(part, u.token()).enqueue(new Callback<UploadResponse>() {
                @Override public void onResponse(Call<UploadResponse> call, Response<UploadResponse> resp) {
                    // The cache copy is deleted when the reply or failure arrives, whether the
                    // upload worked or not.
                    tmp.delete();
                    // Success needs an HTTP 2xx, a body, its success flag and a data object; if
                    // any is missing the retry text shows and fileUrls is left unchanged, so a URL
                    // from an earlier upload for this field remains.
                    if (resp.isSuccessful() && resp.body() != null && resp.body().isSuccess() && resp.body().getData() != null) {
                        // Prefer the absolute URL; fall back to the path.
                        String url = resp.body().getData().getUrl();
                        // If both url and path are empty, that empty value is stored, and submit
                        // treats it as not attached.
                        if (TextUtils.isEmpty(url)) url = resp.body().getData().getPath();
                        fileUrls.put(fieldKey, url);
                        if (status != null) status.setText("Attached ✓");
                    } else {
                        // Tapping the same button again retries, since it still opens the picker
                        // for this key.
                        if (status != null) status.setText("Upload failed — tap to retry");
                    }
                }
                @Override public void onFailure(Call<UploadResponse> call, Throwable t) {
                    tmp.delete();
                    Log.e(TAG, "Upload failed", t);
                    if (status != null) status.setText("Network error — tap to retry");
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "uploadFromUri failed", e);
            // Catches resolver, copy and request-building errors; no request is sent in that case.
            if (status != null) status.setText("Couldn't read file");
        }
    }

    /** Collect all editor values and send them to the server. */
    private void submit() {
        FormField[] fields = FIELDS.get(config);
        // Only unknown configs stop here; an empty schema falls through and sends an empty
        // payload.
        if (fields == null) return;

        Map<String, Object> payload = new HashMap<>();
        for (FormField f : fields) {
            // File fields are read from fileUrls, not from their Button in editorViews.
            if (f.inputType == FormField.INPUT_FILE) {
                String url = fileUrls.get(f.key);
                if (TextUtils.isEmpty(url) && !f.optional) {
                    Toast.makeText(requireContext(), "Please attach " + f.label, Toast.LENGTH_SHORT).show();
                    return;
                }
                // A missing optional attachment is sent as an empty string, never as null.
                payload.put(f.key, url == null ? "" : url);
                continue;
            }
            View vw = editorViews.get(f.key);
            if (vw instanceof CheckBox) {
                payload.put(f.key, ((CheckBox) vw).isChecked() ? 1 : 0);
            } else if (vw instanceof EditText) {
                // Values are trimmed, so a field holding only spaces counts as empty; the text is
                // sent unconverted even for number and date fields, e.g. "5" for days.
                String val = ((EditText) vw).getText().toString().trim();
                // Checking stops at the first missing required field in schema order and sends
                // nothing; the values already typed stay in the editors.
                if (TextUtils.isEmpty(val) && !f.optional) {
                    Toast.makeText(requireContext(), "Please fill " + f.label, Toast.LENGTH_SHORT).show();
                    return;
                }
                payload.put(f.key, val);
            }
        }

        Utility u = new Utility(requireContext());
        loading.setVisibility(View.VISIBLE);
        // The button stays disabled until a callback runs, which blocks a second submit of the
        // same payload.
        submitBtn.setEnabled(false);

        Api.apiCall().hrCreate(resource, payload, u.token()).enqueue(new Callback<ApiResponse>() {
            @Override public void onResponse(Call<ApiResponse> call, Response<ApiResponse> resp) {
                // requireContext would throw once the fragment is detached, so a late reply is
                // dropped before any view or toast is touched.
                if (!isAdded()) return;
                loading.setVisibility(View.GONE);
                submitBtn.setEnabled(true);
                if (resp.isSuccessful() && resp.body() != null && resp.body().isSuccess()) {
                    Toast.makeText(requireContext(), "Submitted ✓", Toast.LENGTH_SHORT).show();
                    // Clearing and then reloading leaves a blank form and a history list that
                    // includes the new entry.
                    clearForm();
                    loadList();
                } else {
                    // The server's message is preferred; for a non-2xx reply Retrofit's body() is
                    // null, so the generic text is shown.
                    String msg = resp.body() != null && resp.body().getMessage() != null
                            ? resp.body().getMessage() : "Submission failed.";
                    Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show();
                }
            }
            @Override public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (!isAdded()) return;
                loading.setVisibility(View.GONE);
                submitBtn.setEnabled(true);
                Log.e(TAG, "Submit failed", t);
                Toast.makeText(requireContext(), "Network error: " + t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void clearForm() {
        // Button editors are neither EditText nor CheckBox and are left untouched.
        for (View v : editorViews.values()) {
            if (v instanceof EditText) ((EditText) v).setText("");
            else if (v instanceof CheckBox) ((CheckBox) v).setChecked(false);
        }
        // Clearing fileUrls together with the status text keeps both in step, so no earlier
        // attachment goes out with the next request.
        fileUrls.clear();
        for (TextView t : fileStatusViews.values()) t.setText("Not attached");
    }

    /**
     * Runs once the view is set up and again after each successful submit; each result replaces
     * the whole list.
     */
    private void loadList() {
        Utility u = new Utility(requireContext());
        Api.apiCall().hrList(resource, u.token()).enqueue(new Callback<HrResponse>() {
            @Override public void onResponse(Call<HrResponse> call, Response<HrResponse> resp) {
                if (!isAdded()) return;
                if (resp.isSuccessful() && resp.body() != null) {
                    // A successful reply whose data is null or empty shows "Nothing yet."
                    renderHistory(resp.body().getData());
                } else {
                    renderEmpty("Couldn't load entries.");
                }
            }
            @Override public void onFailure(Call<HrResponse> call, Throwable t) {
                // The exception message appears in the empty-history text.
                renderEmpty("Network error: " + t.getLocalizedMessage());
            }
        });
    }

    private void renderHistory(List<Map<String, Object>> rows) {
        // Old cards are removed first so a reload does not append duplicates.
        historyContainer.removeAllViews();
        if (rows == null || rows.isEmpty()) {
            renderEmpty("Nothing yet.");
            return;
        }
        emptyText.setVisibility(View.GONE);
        for (Map<String, Object> r : rows) {
            historyContainer.addView(buildRow(r));
        }
    }

    private void renderEmpty(String msg) {
        // Also drops old cards, so a failed reload never leaves stale rows beside the error text.
        historyContainer.removeAllViews();
        emptyText.setText(msg);
        emptyText.setVisibility(View.VISIBLE);
    }

    private View buildRow(Map<String, Object> r) {
        // Same truncated pixels-per-dp value as in buildField.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        CardView card = new CardView(requireContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 6 * dp;
        card.setLayoutParams(lp);
        card.setRadius(12 * dp);
        card.setCardElevation(0f);
        card.setUseCompatPadding(false);
        card.setCardBackgroundColor(getResources().getColor(R.color.surface));
        // Any Throwable from setting the content padding is swallowed so the row still renders.
        try {
            card.setContentPadding(0, 0, 0, 0);
        } catch (Throwable ignored) {}

        LinearLayout body = new LinearLayout(requireContext());
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(12 * dp, 10 * dp, 12 * dp, 10 * dp);
        // The padding sits on this inner layout because the card's content padding is set to zero.
        body.setBackgroundResource(R.drawable.bg_input_filled);

        // Show up to 5 non-internal fields as "key: value" lines
        int shown = 0;
        // Entries appear in the row map's own iteration order; the ID and userid keys, null
        // values, and values whose text is empty or "null" are skipped and do not count toward the
        // limit of five.
        for (Map.Entry<String, Object> e : r.entrySet()) {
            String k = e.getKey();
            if (k.equals("ID") || k.equals("userid") || e.getValue() == null) continue;
            String sv = String.valueOf(e.getValue());
            // A value whose text reads null in any letter case is dropped just like a real null.
            if ("null".equalsIgnoreCase(sv) || sv.isEmpty()) continue;
            TextView tv = new TextView(requireContext());
            String prettyKey = prettify(k);
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(prettyKey).append(": ");
            int start = sb.length();
            sb.append(sv);
            // The bold span runs from 0 to start, covering the key and ": " but not the value; for
            // a leave_type of Annual, "Leave Type: " is bold and "Annual" is plain.
            sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(sb);
            tv.setTextColor(getResources().getColor(R.color.ink_900));
            tv.setTextSize(13f);
            body.addView(tv);
            shown++;
            // Stops after five lines have been added; any later entries are not shown.
            if (shown >= 5) break;
        }
        card.addView(body);
        return card;
    }

    /**
     * Turns each underscore into a space and upper-cases the first character and each one after an
     * underscore, leaving the rest as they are: "estimated_cost" becomes "Estimated Cost", "ID"
     * stays "ID", and "a__b" becomes "A  B".
     */
    private static String prettify(String s) {
        StringBuilder out = new StringBuilder();
        boolean cap = true;
        for (char c : s.toCharArray()) {
            if (c == '_') { out.append(' '); cap = true; continue; }
            out.append(cap ? Character.toUpperCase(c) : c);
            cap = false;
        }
        return out.toString();
    }

    /**
     * Immutable schema entry: key is the payload and editor-map key, label the visible text, hint
     * the placeholder, inputType an Android InputType value or one of two markers, and optional
     * whether submit may send the field empty.
     */
    private static class FormField {
        static final int INPUT_TEXT  = InputType.TYPE_CLASS_TEXT;
        static final int INPUT_MULTI = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        static final int INPUT_NUM   = InputType.TYPE_CLASS_NUMBER;
        static final int INPUT_DEC   = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        static final int INPUT_DATE  = InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_NORMAL;
        /**
         * Markers that buildField checks before setInputType and never hands to an EditText; 0 is
         * also the value of InputType.TYPE_NULL.
         */
        static final int INPUT_BOOL  = 0;     // rendered as CheckBox
        static final int INPUT_FILE  = -2;    // rendered as upload button

        final String key, label, hint;
        final int inputType;
        final boolean optional;

        FormField(String key, String label, String hint, int inputType, boolean optional) {
            this.key = key; this.label = label; this.hint = hint;
            this.inputType = inputType; this.optional = optional;
        }

        /**
         * The factories fix the required flag per kind: text, num, dec and date are required,
         * while text_opt, num_opt, multi, check and file are optional, so multi-line fields never
         * show the asterisk.
         */
        static FormField text(String k, String l, String h)       { return new FormField(k, l, h, INPUT_TEXT,  false); }
        static FormField text_opt(String k, String l, String h)   { return new FormField(k, l, h, INPUT_TEXT,  true);  }
        static FormField multi(String k, String l, String h)      { return new FormField(k, l, h, INPUT_MULTI, true);  }
        static FormField num(String k, String l, String h)        { return new FormField(k, l, h, INPUT_NUM,   false); }
        static FormField num_opt(String k, String l, String h)    { return new FormField(k, l, h, INPUT_NUM,   true);  }
        static FormField dec(String k, String l, String h)        { return new FormField(k, l, h, INPUT_DEC,   false); }
        static FormField date(String k, String l, String h)       { return new FormField(k, l, h, INPUT_DATE,  false); }
        static FormField check(String k, String l)                { return new FormField(k, l, null, INPUT_BOOL, true); }
        static FormField file(String k, String l)                 { return new FormField(k, l, null, INPUT_FILE, true); }
    }
}
