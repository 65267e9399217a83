/*
 * Photographs registry pages one at a time into a cache folder and shows them as a removable
 * thumbnail strip. On upload, a worker thread builds one PDF from them, and a RegistryUpload
 * record pointing to it is saved through DataSync. pendingPage holds the file the camera is
 * writing until its result arrives. The uploading flag blocks capture and a second upload while
 * the PDF is built. The worker reports back only through a main-thread Handler, and each result is
 * dropped once the fragment is detached.
 */
package com.evveza.ibuy.Registry;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.RegistryUpload;
import com.evveza.ibuy.Models.User;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.evveza.ibuy.util.PageDocumentBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Capture a grower's hard-copy registry page-by-page with the device camera, assemble the
 * pages into a single PDF, and queue it for upload. The grower is whoever was selected on
 * the Growers screen ({@link Utility#selectedGrower}); the upload is keyed by the grower's
 * {@code nrc}, or the grower's {@code uid} when there is no nrc.
 */
public class AddRegistryFragment extends Fragment {

    private static final String TAG = "Registry";

    /** Largest PDF that is queued for upload. */
    private static final long MAX_BYTES = 10L * 1024 * 1024;

    /** Subsample factor used when decoding page thumbnails. */
    private static final int THUMB_SAMPLE = 8;

    private Context context;
    private NavListener navListener;
    private DataSync dataSync;
    private Utility utility;

    private User grower;
    /**
     * Captured page images in the order they were taken, which is also the order handed to the PDF
     * builder; list indices double as the page numbers shown on the thumbnails.
     */
    private final List<File> pages = new ArrayList<>();
    /**
     * True from a validated upload tap until the worker's result is handled; capture, upload and
     * the onDestroy cleanup all check it.
     */
    private boolean uploading;

    /** Temp file the camera is currently writing into; promoted to {@link #pages} on success. */
    private File pendingPage;

    private TextView growerLabel;
    private TextView pagesHint;
    private EditText titleField;
    private EditText notesField;
    private Button captureBtn;
    private Button uploadBtn;
    private ProgressBar progress;
    private HorizontalScrollView pagesScroll;
    private LinearLayout pagesStrip;

    private ActivityResultLauncher<Uri> cameraLauncher;
    private ActivityResultLauncher<String> permissionLauncher;

    public AddRegistryFragment() {
    }

    public static AddRegistryFragment newInstance() {
        return new AddRegistryFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered up front: result launchers must exist before the fragment starts.
        cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.TakePicture(), success -> {
                    // The camera may report success yet write nothing, so a page is kept only if
                    // its file is non-empty; otherwise the temp file is deleted. pendingPage is
                    // nulled in both cases so a later result cannot reuse it.
                    if (success != null && success && pendingPage != null && pendingPage.length() > 0) {
                        pages.add(pendingPage);
                        renderPages();
                    } else if (pendingPage != null) {
                        pendingPage.delete();
                    }
                    pendingPage = null;
                });
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), granted -> {
                    if (granted) launchCamera();
                    else Toast.makeText(context,
                            "Camera permission is needed to capture pages.", Toast.LENGTH_LONG).show();
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_registry, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        utility = new Utility(context);
        dataSync = new DataSync(context);
        grower = Utility.selectedGrower;

        growerLabel = view.findViewById(R.id.tvGrower);
        pagesHint = view.findViewById(R.id.tvPagesHint);
        titleField = view.findViewById(R.id.titleField);
        notesField = view.findViewById(R.id.notesField);
        captureBtn = view.findViewById(R.id.btnCapture);
        uploadBtn = view.findViewById(R.id.btnUpload);
        progress = view.findViewById(R.id.uploadProgress);
        pagesScroll = view.findViewById(R.id.pagesScroll);
        pagesStrip = view.findViewById(R.id.pagesStrip);

        // Without a grower there is nothing to key the upload on, so the user is sent back to the
        // growers list and the method returns before any button is wired.
        if (grower == null) {
            Toast.makeText(context, "No grower selected.", Toast.LENGTH_SHORT).show();
            if (navListener != null) navListener.onButtonClicked(R.id.nav_growers);
            return;
        }

        // Missing name parts become empty strings and trim drops the stray space; if both are
        // missing the label falls back to "grower", and the NRC is appended in brackets only when
        // present.
        String name = ((grower.getFirstName() == null ? "" : grower.getFirstName()) + " "
                + (grower.getSurname() == null ? "" : grower.getSurname())).trim();
        String nrc = grower.nrc == null ? "" : grower.nrc;
        growerLabel.setText("Filing against: " + (name.isEmpty() ? "grower" : name)
                + (nrc.isEmpty() ? "" : " (" + nrc + ")"));

        captureBtn.setOnClickListener(v -> capturePage());
        uploadBtn.setOnClickListener(v -> upload());
        renderPages();
    }

    // ===================== Capture =====================

    private void capturePage() {
        if (uploading) return;
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(Manifest.permission.CAMERA);
            return;
        }
        launchCamera();
    }

    private void launchCamera() {
        try {
            // Pages go to the cache directory, which the system may clear, while upload writes the
            // finished PDF to the files directory, which it does not.
            File dir = new File(requireContext().getCacheDir(), "registry_pages");
            if (!dir.exists() && !dir.mkdirs()) throw new Exception("Could not create page cache");
            pendingPage = new File(dir, "page_" + System.currentTimeMillis() + ".jpg");

            // The authority must match a FileProvider declared for the app, and the camera app
            // writes the full-size photo through the returned content URI; if no provider matches,
            // getUriForFile throws and the catch shows a dialog.
            Uri uri = FileProvider.getUriForFile(requireContext(),
                    "com.evveza.ibuy.fileprovider", pendingPage);
            cameraLauncher.launch(uri);
        } catch (Exception e) {
            Log.e(TAG, "could not start camera", e);
            pendingPage = null;
            utility.generalDialog("Couldn't open the camera on this device.");
        }
    }

    private void renderPages() {
        pagesStrip.removeAllViews();
        boolean hasPages = !pages.isEmpty();
        pagesScroll.setVisibility(hasPages ? View.VISIBLE : View.GONE);
        captureBtn.setText(hasPages ? "Capture next page" : "Capture first page");
        pagesHint.setText(hasPages
                ? pages.size() + (pages.size() == 1 ? " page captured" : " pages captured")
                + " - filed as one document"
                : "Photograph each page in order. They are filed as one document.");

        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < pages.size(); i++) {
            View page = inflater.inflate(R.layout.item_registry_page, pagesStrip, false);
            ImageView thumb = page.findViewById(R.id.pageThumb);
            TextView number = page.findViewById(R.id.pageNumber);
            ImageView remove = page.findViewById(R.id.pageRemove);

            number.setText(String.valueOf(i + 1));
            // Decoded on the UI thread at a reduced scale.
            thumb.setImageBitmap(decodeThumb(pages.get(i)));

            // Each remove button captures the index at render time; because every removal
            // re-renders the whole strip, indices stay current, and removePage rejects any index
            // out of range.
            final int index = i;
            remove.setOnClickListener(v -> removePage(index));
            pagesStrip.addView(page);
        }
    }

    private void removePage(int index) {
        if (index < 0 || index >= pages.size()) return;
        File page = pages.remove(index);
        page.delete();
        renderPages();
    }

    private Bitmap decodeThumb(File file) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // THUMB_SAMPLE keeps every eighth pixel in each direction, so a 4000x3000 photo
            // decodes to about 500x375, and RGB_565 uses 2 bytes per pixel instead of 4.
            o.inSampleSize = THUMB_SAMPLE;
            o.inPreferredConfig = Bitmap.Config.RGB_565;
            // A null return, from a file that does not decode or from the catch below, leaves the
            // thumbnail blank instead of stopping the render.
            return BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        } catch (Exception | OutOfMemoryError e) {
            Log.w(TAG, "thumbnail failed for " + file.getName(), e);
            return null;
        }
    }

    // ===================== Build + upload =====================

    private void upload() {
        if (uploading) return;
        // Checks run in order: pages present, then a non-blank title; each failure returns before
        // the busy state is set.
        if (pages.isEmpty()) {
            Toast.makeText(context, "Capture at least one page first.", Toast.LENGTH_SHORT).show();
            return;
        }
        String title = titleField.getText().toString().trim();
        if (title.isEmpty()) {
            titleField.setError("Give this document a title");
            titleField.requestFocus();
            return;
        }
        titleField.setError(null);
        setUploading(true);

        final String notes = notesField.getText().toString().trim();
        // The worker reads this copy, not the live pages list, and the copy stays usable for
        // cleanup after the fragment is gone.
        final List<File> snapshot = new ArrayList<>(pages);
        // Every result goes back through this main-thread handler, since views and dialogs may
        // only be touched on the UI thread.
        final Handler ui = new Handler(Looper.getMainLooper());

        new Thread(() -> {
            File outDir = new File(requireContext().getFilesDir(), "registry_queue");
            if (!outDir.exists() && !outDir.mkdirs()) {
                ui.post(() -> {
                    if (!isAdded()) return;
                    setUploading(false);
                    utility.generalDialog("Couldn't save the document to this device.");
                });
                return;
            }
            File out = new File(outDir, "registry_" + System.currentTimeMillis() + ".pdf");

            try {
                PageDocumentBuilder.build(snapshot, out);
            } catch (Exception | OutOfMemoryError e) {
                Log.e(TAG, "PDF build failed", e);
                // Deletes any partly written file, and the error path resets the busy state so the
                // user can retry or remove a page.
                out.delete();
                ui.post(() -> {
                    if (!isAdded()) return;
                    setUploading(false);
                    utility.generalDialog("Couldn't prepare the document. Try again, or remove a page and retry.");
                });
                return;
            }

            // MAX_BYTES is 10 x 1024 x 1024 = 10,485,760 bytes; a PDF of 12,582,912 bytes is
            // deleted and reported as 12.0 MB, over the 10.0 MB limit.
            if (out.length() > MAX_BYTES) {
                // Read before the delete, after which length would report 0.
                final long size = out.length();
                out.delete();
                ui.post(() -> {
                    if (!isAdded()) return;
                    setUploading(false);
                    utility.generalDialog("The document came to " + humanSize(size)
                            + ", over the " + humanSize(MAX_BYTES) + " limit. Split it into two uploads.");
                });
                return;
            }

            ui.post(() -> {
                if (!isAdded()) {
                    // The screen is gone, so nothing is queued and its files are removed.
                    out.delete();
                    for (File page : snapshot) page.delete();
                    return;
                }
                queue(out, title, notes, snapshot.size());
            });
        }).start();
    }

    private void queue(File pdf, String title, String notes, int pageCount) {
        RegistryUpload upload = new RegistryUpload();
        upload.growerKey = growerKey();
        upload.growerName = growerDisplayName();
        upload.title = title;
        upload.notes = notes;
        upload.filePath = pdf.getAbsolutePath();
        upload.fileName = safeName(title) + ".pdf";
        upload.pageCount = pageCount;
        // Local time to the minute, formatted with the US locale so the digits stay ASCII whatever
        // the device language.
        upload.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        upload.sync_status = "Local";

        dataSync.putData(upload);

        // Only the captured page images are deleted; the queued PDF stays for the upload.
        clearPages();
        setUploading(false);

        // isOnline only picks the message; the record is stored the same way whether or not a
        // network is up.
        Toast.makeText(context,
                isOnline() ? "Document saved - uploading." : "Document saved - will upload when you have signal.",
                Toast.LENGTH_LONG).show();

        if (navListener != null) navListener.onButtonClicked(R.id.nav_registry);
    }

    private String growerDisplayName() {
        String name = ((grower.getFirstName() == null ? "" : grower.getFirstName()) + " "
                + (grower.getSurname() == null ? "" : grower.getSurname())).trim();
        return name.isEmpty() ? (grower.nrc == null ? "" : grower.nrc) : name;
    }

    // ===================== Helpers =====================

    private void setUploading(boolean busy) {
        uploading = busy;
        uploadBtn.setEnabled(!busy);
        captureBtn.setEnabled(!busy);
        uploadBtn.setText(busy ? "Uploading\u2026" : "Upload");
        progress.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    private void clearPages() {
        for (File page : pages) page.delete();
        pages.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // During an upload the page files are left alone because the worker still reads them; if
        // its successful result arrives after the fragment is gone, that step deletes them.
        // pendingPage is deleted regardless, since no camera result will arrive for it now.
        if (!uploading) clearPages();
        if (pendingPage != null) pendingPage.delete();
    }

    private boolean isOnline() {
        ConnectivityManager cm = ContextCompat.getSystemService(requireContext(), ConnectivityManager.class);
        return cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    private String growerKey() {
        // A non-blank NRC wins and is trimmed; otherwise the trimmed uid is used, or an empty key
        // when both are missing.
        if (grower.nrc != null && !grower.nrc.trim().isEmpty()) return grower.nrc.trim();
        return grower.uid == null ? "" : grower.uid.trim();
    }

    /** Filename-safe version of the title, at most 60 characters. */
    private String safeName(String raw) {
        // Each character outside letters, digits, dot, underscore and hyphen becomes one
        // underscore, so "Page 1/2" gives "Page_1_2". Length is unchanged until the 60-character
        // cut, and only an empty input falls back to "document".
        String base = raw == null ? "" : raw.replaceAll("[^A-Za-z0-9._-]", "_");
        if (base.length() > 60) base = base.substring(0, 60);
        return base.isEmpty() ? "document" : base;
    }

    private String humanSize(long bytes) {
        // Thresholds are binary: 1023 gives "1023 B", 2048 gives "2 KB", and 10,485,760 gives
        // "10.0 MB".
        if (bytes < 1024) return bytes + " B";
        if (bytes < 1024 * 1024) return String.format(Locale.US, "%.0f KB", bytes / 1024.0);
        return String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0));
    }

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        context = ctx;
        // The host must be a NavListener; any other host makes attach throw, and the stored
        // context is what the permission toast uses.
        if (ctx instanceof NavListener) {
            navListener = (NavListener) ctx;
        } else {
            throw new RuntimeException(ctx + " must implement OnFragmentInteractionListener");
        }
    }
}
