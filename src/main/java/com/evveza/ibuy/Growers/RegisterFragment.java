/*
 * Runs a grower registration form. Province, district and club spinners fill the shared User as
 * selections change. Three camera captures are stored in filesDir, and a GPS fix is written into
 * the location field. On submit, the form is validated, the remaining fields are copied into the
 * User, and the User is stored and synced through DataSync. The three photos are then uploaded, a
 * slip is printed, and the host is told to open crop update. A capture needs an order of calls: a
 * photo button sets imageType, imageChooser creates the file and launches the camera, and
 * onActivityResult files the result under that imageType.
 */
package com.evveza.ibuy.Growers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.LocationHelper;
import com.evveza.ibuy.Models.User;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.ObjectBox;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.evveza.ibuy.printer.SunmiPrinter;
import com.evveza.ibuy.util.PhotoShrinker;
import com.google.android.gms.location.FusedLocationProviderClient;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class RegisterFragment extends Fragment {
    /**
     * Request code that onActivityResult checks, so it only acts on results from the camera intent
     * launched by imageChooser.
     */
    int SELECT_PICTURE = 200;
    /**
     * Set by the three photo buttons. It prefixes the temp file name and picks which photo slot
     * onActivityResult fills. It keeps its value until another button overwrites it.
     */
    String imageType = null;
    /**
     * Backs the club spinner, so a spinner position indexes this list directly.
     */
    ArrayList<CharSequence> clubs;


    private EditText vzNumberEdit;
    private EditText buzNumberEdit;
    private EditText growerNameEdit;
    private Button retryLocationBtn;

    /** Absolute path (within filesDir) to the captured profile photo. */
    private String profilePhotoPath = "";

    /** Absolute path (within filesDir) to the front of the NRC card. */
    private String idPhotoPath = "";

    /** Absolute path (within filesDir) to the back of the NRC card. */
    private String idBackPhotoPath = "";

    /** Absolute path of the file handed to the camera, until it returns a photo. */
    private String pendingPhotoPath = "";

    private FusedLocationProviderClient fusedLocationClient;
    Utility utility;

    /**
     * Built up in stages: province, district and club are set by spinner listeners as the user
     * picks them, and every other field is copied in on submit.
     */
    User user = null;
    /**
     * gender and acounttype are written by validateForm, which the submit handler calls before
     * copying them into the user.
     */
    String gender = "";
    String province = "";
    String district = "";
    String acounttype = "";
    public Spinner rDistrict = null;
    public Spinner rProvince = null;
    Context context = null;


    private NavListener listener;
    ImageView IVPreviewImage;
    ImageView idImage;
    ImageView idBackImage;

    Button BSelectImage;
    Button BSelectImage2;
    Button BSelectImage3;

    // UI Elements
    private EditText nrcEdit;
    private Button registerBtn;
    private EditText locationEdit;
    private EditText countryEdit;
    private RadioGroup radioGroupGender;
    private RadioButton company;
    private RadioButton individual;
    private RadioButton male;
    private RadioButton female;
    private EditText phoneEdit;
    private EditText emailEdit;
    private EditText addressEdit;
    private EditText townEdit;
    private Spinner provinceSpinner;
    private Spinner districtSpinner;
    private Spinner clubSpinner;
    private EditText dobEdit;
    private LocationHelper locationHelper;
    /**
     * Mirrors the string array behind the current district adapter, so a district spinner position
     * indexes it directly; null until a real province is chosen.
     */
    List<String> districtList;
    /**
     * Holds the province adapter first and is then replaced by the clubs adapter; the province
     * spinner keeps the adapter it was given.
     */
    ArrayAdapter<CharSequence> adapter;
    private DataSync dataSync;

    public RegisterFragment() {
    }

    /**
     * Both parameters are ignored; it returns the same fragment as the no-argument constructor.
     */
    public static RegisterFragment newInstance(String param1, String param2) {
        return new RegisterFragment();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onViewCreated, where the DataSync instance is created.
        ObjectBox.init(getContext());
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured once and reused for adapters, the temp image directory and the FileProvider
        // URI.
        context = getContext();
        utility = new Utility(context);
        user = new User();
        dataSync = new DataSync(context);

        // Initialize UI elements
        nrcEdit = view.findViewById(R.id.editUID);
        company = view.findViewById(R.id.company);
        individual = view.findViewById(R.id.individual);
        growerNameEdit = view.findViewById(R.id.editName);
        radioGroupGender = view.findViewById(R.id.genderGroup);
        male = view.findViewById(R.id.male);
        female = view.findViewById(R.id.female);
        phoneEdit = view.findViewById(R.id.editPhoneNumber);
        emailEdit = view.findViewById(R.id.editEmail);
        addressEdit = view.findViewById(R.id.editAddress);
        townEdit = view.findViewById(R.id.editTown);
        provinceSpinner = view.findViewById(R.id.provinceSpinner);
        districtSpinner = view.findViewById(R.id.districtSpinner);
        locationEdit = view.findViewById(R.id.editLocation);
        countryEdit = view.findViewById(R.id.countryText);
        dobEdit = view.findViewById(R.id.dob);
        clubSpinner = view.findViewById(R.id.club);
        registerBtn = view.findViewById(R.id.buttonSubmitRegistration);
        BSelectImage = view.findViewById(R.id.BSelectImage);
        BSelectImage2 = view.findViewById(R.id.BSelectImage2);
        BSelectImage3 = view.findViewById(R.id.BSelectImage3);
        IVPreviewImage = view.findViewById(R.id.IVPreviewImage);
        idImage = view.findViewById(R.id.id_image_preview);
        idBackImage = view.findViewById(R.id.id_image_back_preview);


        // The listener below reads provinceArray by position, which only lines up because this
        // adapter is built from the same array.
        adapter = ArrayAdapter.createFromResource(context, R.array.provinceArray, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        provinceSpinner.setAdapter(adapter);

        retryLocationBtn = view.findViewById(R.id.retryLocationBtn);
        // Retry asks for a forced fix, while the automatic first request in setupLocation is
        // unforced.
        retryLocationBtn.setOnClickListener(v -> requestFix(true));
        // Must come after retryLocationBtn is assigned, because requestFix disables the button and
        // setRetryEnabled does nothing while it is null.
        setupLocation();
        // Both focus and click open the date picker: a tap on a field that already has focus fires
        // only the click listener.
        dobEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)
                    utility.showDatePickerDialog(dobEdit);
            }
        });

        dobEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utility.showDatePickerDialog(dobEdit);
            }
        });


        // Club names come from DataSync; an empty list is handled by the guard in the club
        // listener.
        clubs = dataSync.getClubs();
        this.adapter = new ArrayAdapter<>(this.context, android.R.layout.simple_spinner_item, this.clubs);
        this.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.clubSpinner.setAdapter(this.adapter);


        this.provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int pos,
                                       long id) {

                // Resolves the selected position against the same array the province adapter was
                // built from.
                String item = getResources().getStringArray(R.array.provinceArray)[pos];

                // "Province" is the placeholder entry; picking it loads no districts and clears
                // the province.
                if (!item.equals("Province")) {
                    // The returned id is discarded; the lookup is repeated on the next line.
                    getResId(item, R.array.class);
                    Resources res = context.getResources();
                    // The province name is used as a field name in R.array, so a province item
                    // named X loads the string array R.array.X as its district list.
                    districtList = new ArrayList<>(Arrays.asList(res.getStringArray(getResId(item, R.array.class))));
                }


                // Looks the district spinner up again from the fragment's root view, which the
                // listener captured as view.
                districtSpinner = view.findViewById(R.id.districtSpinner);
                if (!item.equals("Province")) {
                    // Uses the same name-to-resource lookup as districtList, so the district
                    // adapter and districtList hold the same entries in the same order.
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(RegisterFragment.this.context, getResId(item, R.array.class),
                            android.R.layout.simple_spinner_item);

                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    districtSpinner.setAdapter(adapter);
                    user.setProvince(item);

                } else {
                    // Clearing the province makes validateForm flag the province spinner.
                    user.setProvince(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Until a real province is chosen, districtList is null and selections are
                // ignored; after that, a position maps straight into the list.
                if ((districtList != null) && (!districtList.isEmpty())) {
                    // The "District" entry is never stored; it clears the district, so
                    // validation rejects it.
                    if (Objects.equals(districtList.get(position), "District")) {
                        user.setDistrict(null);
                        return;
                    }
                    user.setDistrict(districtList.get(position));
                    Log.e("DIS", "DISTRICT" + user.getDistrict());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        clubSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With no clubs, there is no entry to read and user.club is left as it was.
                if (clubs.isEmpty())
                    return;
                // Stores the club's display text, for example the name at position 2 of clubs when
                // the third item is picked.
                user.club = clubs.get(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each photo button sets a different imageType before calling imageChooser; that prefix
        // later decides which path field and preview the captured file goes to.
        BSelectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageType = "PROFILE_";
                imageChooser();
            }
        });

        BSelectImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageType = "ID_";
                imageChooser();
            }
        });

        BSelectImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageType = "ID_BACK_";
                imageChooser();
            }
        });

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateForm also derives gender and acounttype, so it has to run before the
                // setters below copy them into the user.
                if (validateForm()) {
                    user.setNrc(nrcEdit.getText().toString());
                    user.setName(growerNameEdit.getText().toString());
                    user.setPhone(phoneEdit.getText().toString());
                    user.setEmail(emailEdit.getText().toString());
                    user.setAddress(addressEdit.getText().toString());
                    user.setTown(townEdit.getText().toString());
                    user.setLocation(locationEdit.getText().toString());
                    user.setCountry(countryEdit.getText().toString());
                    user.setGender(gender);
                    user.setType(acounttype);
                    user.dob = dobEdit.getText().toString();

                    // Order matters: the user is stored locally and its NRC written to the
                    // "updateid" file before growers are synced and the photos are uploaded under
                    // NRC-based names.
                    dataSync.putData(user);
                    utility.writeToFile("updateid", user.nrc);
                    dataSync.syncGrowers();

                    // Slashes become hyphens so the NRC is safe in a file name: an NRC of
                    // "123/45/1" gives "123-45-1-profile.jpg", "123-45-1-nrc.jpg" and
                    // "123-45-1-nrc-back.jpg".
                    String sanitized = user.nrc == null ? "" : user.nrc.replace("/", "-");
                    uploadRegistrationPhoto(profilePhotoPath, sanitized + "-profile.jpg");
                    uploadRegistrationPhoto(idPhotoPath, sanitized + "-nrc.jpg");
                    uploadRegistrationPhoto(idBackPhotoPath, sanitized + "-nrc-back.jpg");

                    // Print the slip before navigating away.
                    SunmiPrinter.printRegistrationSlip(user);

                    // The selected grower and the registration-chain flag are published only when
                    // a listener exists to navigate.
                    if (listener != null) {
                        Utility.selectedGrower = user;
                        Utility.inRegistrationChain = true;
                        listener.onButtonClicked(R.id.nav_crop_update);
                    }
                }
            }
        });
    }


    /**
     * Skips an empty path or a missing file and otherwise sends the file as multipart field
     * "image" with type image/jpeg. The call is queued asynchronously and its outcome is only
     * logged, and any exception is caught, so submit continues whatever happens to an upload.
     */
    private void uploadRegistrationPhoto(String path, String filename) {
        if (path == null || path.isEmpty()) return;
        java.io.File f = new java.io.File(path);
        if (!f.exists()) {
            android.util.Log.w("Register", "Photo missing, skip upload: " + path);
            return;
        }
        try {
            okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData(
                    "image",
                    filename,
                    okhttp3.RequestBody.create(
                            f,
                            okhttp3.MediaType.parse("image/jpeg")));
            // The token is fetched for each upload and passed with the request.
            String token = utility.token();
            com.evveza.ibuy.Api.apiCall()
                    .uploadGrowerImage(part, token)
                    .enqueue(new retrofit2.Callback<com.evveza.ibuy.Models.ApiResponse>() {
                        @Override
                        public void onResponse(retrofit2.Call<com.evveza.ibuy.Models.ApiResponse> call,
                                               retrofit2.Response<com.evveza.ibuy.Models.ApiResponse> response) {
                            android.util.Log.d("Register", "Photo upload " + filename + " -> HTTP " + response.code());
                        }

                        @Override
                        public void onFailure(retrofit2.Call<com.evveza.ibuy.Models.ApiResponse> call,
                                              Throwable t) {
                            android.util.Log.w("Register", "Photo upload failed: " + filename, t);
                        }
                    });
        } catch (Throwable t) {
            android.util.Log.e("Register", "uploadRegistrationPhoto threw", t);
        }
    }

    /**
     * Reads a static int field by name through reflection; getInt ignores its object argument for
     * a static field. Any failure, such as no field with that name, is logged and gives -1.
     */
    public static int getResId(String variableName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Checks every required field instead of stopping at the first failure, so all errors show at
     * once. Errors are first cleared from the same text fields so earlier marks do not linger.
     */
    private boolean validateForm() {
        boolean isValid = true;

        // Clear previous errors
        utility.removeError(nrcEdit);
        utility.removeError(growerNameEdit);
        utility.removeError(phoneEdit);
        utility.removeError(emailEdit);
        utility.removeError(addressEdit);
        utility.removeError(townEdit);
        utility.removeError(locationEdit);
        utility.removeError(countryEdit);

        // Check required fields
        if (nrcEdit.getText().toString().isEmpty()) {
            utility.setError(nrcEdit);
            isValid = false;
        }
        if (growerNameEdit.getText().toString().isEmpty()) {
            utility.setError(growerNameEdit);
            isValid = false;
        }
        if (phoneEdit.getText().toString().isEmpty()) {
            utility.setError(phoneEdit);
            isValid = false;
        }
        if (emailEdit.getText().toString().isEmpty()) {
            utility.setError(emailEdit);
            isValid = false;
        }
        if (addressEdit.getText().toString().isEmpty()) {
            utility.setError(addressEdit);
            isValid = false;
        }
        if (townEdit.getText().toString().isEmpty()) {
            utility.setError(townEdit);
            isValid = false;
        }
        if (countryEdit.getText().toString().isEmpty()) {
            utility.setError(countryEdit);
            isValid = false;
        }

        // get gender
        if (male.isChecked())
            gender = "Male";
        else
            gender = "Female";

        // get Account type
        if (company.isChecked())
            acounttype = "company"; else acounttype = "individual";


        // Check spinners
        if (user.getProvince() == null) {
            utility.setError(provinceSpinner);
            isValid = false;
        }
        if (user.getDistrict() == null) {
            utility.setError(districtSpinner);
            isValid = false;
        }
        // All three photos are required; each path is set only in onActivityResult after the
        // camera returns a photo.
        if (this.profilePhotoPath.isEmpty()
                || this.idPhotoPath.isEmpty()
                || this.idBackPhotoPath.isEmpty()) {
            utility.generalDialog("Please capture profile photo, NRC front and NRC back.");
            isValid = false;
        }
        return isValid;
    }

    /**
     * The NRC must be entered first because createImageFile builds the photo's file name from it.
     */
    private void imageChooser() {

        if (nrcEdit.getText().toString().isEmpty()) {
            nrcEdit.setError("Enter (NRC or Passport Number or PACRA Number) first!");
            this.utility.generalDialog("Enter (NRC or Passport Number or PACRA Number) first!");
            return;
        }

        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Without the camera permission, it requests it with code 100 and returns without
        // launching; the camera only starts on a later button press once the permission is
        // granted.
        if (ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this.requireActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    100);
            return;
        }

        // Only launches when some app can handle the capture intent; otherwise it shows a toast.
        if (intentCamera.resolveActivity(this.requireContext().getPackageManager()) != null) {
            Log.e("Debug", "debug");

            File photoFile = null;
            try {
                photoFile = createImageFile();
                photoFile.getAbsolutePath();
            } catch (IOException ex) {
                this.utility.generalDialog(ex.getLocalizedMessage());
            }
            // photoFile stays null when createImageFile threw, and the error has already been
            // shown in a dialog.
            if (photoFile != null) {
                // The authority string must match the FileProvider declared for the app, or
                // getUriForFile fails; the URI is kept in photoURI for the preview.
                this.photoURI = FileProvider.getUriForFile(this.context,
                        "com.evveza.ibuy.fileprovider",
                        photoFile);

                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Started from the fragment, so the result is delivered to this fragment's
                // onActivityResult.
                this.startActivityForResult(intentCamera, SELECT_PICTURE);
                return;
            }
            return;
        } else {
            Toast.makeText(this.context, "Failed to open camera", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Names the file imageType plus the NRC with slashes removed plus "_", and createTempFile adds
     * a unique number and ".jpg". For example, "ID_" with NRC "123/45/1" gives
     * ID_123451_<number>.jpg. createTempFile needs a prefix of at least three characters, and the
     * shortest type, "ID_", already has that.
     */
    private File createImageFile() throws IOException {

        String nrc = nrcEdit.getText().toString().trim();
        String nrcFiltered = nrc.replace("/", "");

        String imageFileName = imageType + nrcFiltered + "_";
        File storageDir = this.context.getFilesDir();    // output file is saved into filesDir
        File image = File.createTempFile(imageFileName,
                ".jpg",
                storageDir            // shared with the camera through the FileProvider
        );

        // The path is held as pending when the file is created; onActivityResult records it for
        // the slot only once the camera returns a photo, so a cancel keeps the earlier capture.
        pendingPhotoPath = image.getAbsolutePath();

        return image;
    }

    /**
     * Content URI of the file most recently handed to the camera; onActivityResult decodes the
     * preview from it.
     */
    private Uri photoURI;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or another request code returns early, leaving every stored photo
        // path as it was.
        if (resultCode != Activity.RESULT_OK || requestCode != SELECT_PICTURE) {
            return;
        }
        // imageType picks the slot: the pending path is committed, the file is shrunk in place by
        // PhotoShrinker, and the preview is decoded from photoURI.
        if (Objects.equals(imageType, "PROFILE_")) {
            profilePhotoPath = pendingPhotoPath;
            PhotoShrinker.shrink(new File(profilePhotoPath));
            showCaptured(IVPreviewImage, photoURI);
        }
        if (Objects.equals(imageType, "ID_")) {
            idPhotoPath = pendingPhotoPath;
            PhotoShrinker.shrink(new File(idPhotoPath));
            showCaptured(idImage, photoURI);
        }
        if (Objects.equals(imageType, "ID_BACK_")) {
            idBackPhotoPath = pendingPhotoPath;
            PhotoShrinker.shrink(new File(idBackPhotoPath));
            showCaptured(idBackImage, photoURI);
        }
    }

    /**
     * Clears the padding and center-crops before showing the capture; if decoding fails, the view
     * keeps its current image.
     */
    private void showCaptured(android.widget.ImageView view, Uri uri) {
        if (view == null) return;
        view.setPadding(0, 0, 0, 0);
        view.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        android.graphics.Bitmap bmp = decodePreview(uri, 1024);
        if (bmp != null) view.setImageBitmap(bmp);
    }

    /**
     * Decodes in two passes: the first reads only the dimensions, and the second decodes with a
     * power-of-two sample size. For a 4000x3000 photo with maxDim 1024, sample goes from 1 to 2
     * because 4000/2 ≥ 1024, then stops because 4000/4 = 1000 and 3000/4 = 750 are both below
     * 1024. That gives about a 2000x1500 bitmap.
     */
    private android.graphics.Bitmap decodePreview(Uri uri, int maxDim) {
        try {
            android.content.ContentResolver resolver = requireContext().getContentResolver();
            android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (java.io.InputStream in = resolver.openInputStream(uri)) {
                android.graphics.BitmapFactory.decodeStream(in, null, bounds);
            }
            // Sampling stops at the first factor where doubling it again would take both sides
            // below maxDim, so the decoded size can exceed maxDim by up to twice.
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= maxDim
                    || bounds.outHeight / (sample * 2) >= maxDim) {
                sample *= 2;
            }
            android.graphics.BitmapFactory.Options real = new android.graphics.BitmapFactory.Options();
            real.inSampleSize = sample;
            try (java.io.InputStream in = resolver.openInputStream(uri)) {
                return android.graphics.BitmapFactory.decodeStream(in, null, real);
            }
        } catch (Exception | OutOfMemoryError e) {
            android.util.Log.w("Register", "preview decode failed", e);
            return null;
        }
    }

    /**
     * Creates a new LocationHelper and replaces the field, so onDestroyView cleans up only the
     * most recently created helper.
     */
    private void getCoordinates() {
        locationHelper = new LocationHelper();

        locationHelper.initialize(this, new LocationHelper.LocationListener() {
            @Override
            public void onLocationReceived(Location location) {
                if (locationEdit != null) {
                    // Update UI with location details
                    Log.d("Register", "onLocationReceived: " + location);
                    // Written as "latitude,longitude" with no space, for example "-15.4,28.3".
                    String locationText = location.getLatitude() + "," + location.getLongitude();
                    locationEdit.setText(locationText);
                }
            }

            @Override
            public void onLocationError(String errorMessage) {
                // Handle error
                Log.d("Register", "onLocationError: " + errorMessage);
                utility.generalDialog(errorMessage);
            }
        }, requireContext());

        locationHelper.getCoordinates();
    }

    /**
     * Creates the location helper and requests the first fix automatically;
     * the Retry button is disabled until that fix returns (success or error).
     */
    private void setupLocation() {
        locationHelper = new LocationHelper();
        locationHelper.initialize(this, new LocationHelper.LocationListener() {
            @Override
            public void onLocationReceived(Location location) {
                // Location callbacks can arrive after the fragment is detached; returning then
                // avoids touching views or showing a dialog.
                if (!isAdded()) return;
                if (locationEdit != null) {
                    locationEdit.setText(location.getLatitude() + "," + location.getLongitude());
                }
                setRetryEnabled(true);
            }

            @Override
            public void onLocationError(String errorMessage) {
                if (!isAdded()) return;
                utility.generalDialog(errorMessage);
                setRetryEnabled(true);
            }
        }, requireContext());

        // The first fix is requested automatically, unforced; Retry forces later ones.
        requestFix(false);  // auto, unforced first fix
    }

    /**
     * Disables Retry and shows a hint until one of the listener callbacks re-enables it, so a
     * second request cannot start while one is pending.
     */
    private void requestFix(boolean forced) {
        setRetryEnabled(false);
        if (locationEdit != null) {
            locationEdit.setHint("Getting GPS fix…");
        }
        locationHelper.getCoordinates(forced);
    }

    /**
     * The button label follows its state: "Locating…" while disabled and "Retry GPS" once it can
     * be pressed.
     */
    private void setRetryEnabled(boolean enabled) {
        if (retryLocationBtn == null) return;
        retryLocationBtn.setEnabled(enabled);
        retryLocationBtn.setText(enabled ? "Retry GPS" : "Locating…");
    }

    @Override
    public void onDestroyView() {
        // Releases the location helper before the view is torn down, so no further callbacks
        // target the destroyed view.
        if (locationHelper != null) {
            locationHelper.cleanup();
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement NavListener; any other host throws, so an attached
        // fragment always has a listener.
        if (context instanceof NavListener) {
            this.listener = (NavListener) context;
        } else {
            throw new RuntimeException(context.toString() +
                    " must implement OnFragmentInteractionListener");
        }
    }
}
