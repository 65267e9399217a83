package com.evveza.ibuy;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;

import com.evveza.ibuy.Models.BaleTagsRequest;
import com.evveza.ibuy.Models.Bank;
import com.evveza.ibuy.Models.Contract;
import com.evveza.ibuy.Models.Crop;
import com.evveza.ibuy.Models.Dispatch;
import com.evveza.ibuy.Models.FloorBooking;
import com.evveza.ibuy.Models.Grade;
import com.evveza.ibuy.Models.Input;
import com.evveza.ibuy.Models.PanDetails;
import com.evveza.ibuy.Models.Rainfall;
import com.evveza.ibuy.Models.SalesFloor;
import com.evveza.ibuy.Models.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class Utility {

    public static boolean inRegistrationChain = false;
    public static boolean pickGrowerForInput = false;
    public static boolean pickGrowerForBank = false;
    public static boolean pickGrowerForCrop = false;
    public static boolean pickGrowerForBoundary = false;
    public static com.evveza.ibuy.Models.FarmBoundary selectedBoundary;
    public static boolean pickGrowerForPan = false;
    public static PanDetails selectedPan;
    public static boolean pickGrowerForContract = false;
    public static boolean pickGrowerForBaleTag = false;
    public static String BALE_SCAN = null;
    public static String BALE_SCAN_TYPE = null;
    public static BaleTagsRequest selectedBaleTagRequest;
    public static boolean pickGrowerForRegistry = false;
    public static boolean pickGrowerForStatement = false;
    public static FloorBooking selectedBooking;
    public static String pendingPickedNrc = null;
    public static String growerListFilter = null;
    public static Bank selectedBank;

    public static Input selectedInput;
    public static Crop selectedCrop;
    public static Contract selectedContract;
    public static User selectedGrower;
    public static Dispatch SELECT_DISPATCH;
    public static String DISPATCH_MODE = "Dispatch";

    public static Rainfall selectedRainfall;

    private static final int[] ADMIN_ROLE_IDS = {1000, 105, 1029, 1036, 1001, 1027, 107, 1034, 1041, 1042, 1040, 1028};
    private static final String[] ADMIN_ROLE_NAMES = {"Administrator", "Admin", "Super Admin", "Superadmin"};

    // Role names treated as Accounts Payable (matched case-insensitively).
    private static final String[] ACCOUNTS_PAYABLE_ROLE_NAMES = {"Accounts Payable", "Accounts Payables"};

    private final Context context;
    public Utility(Context context) {
        this.context = context;
    }

    public void writeToFile(String filename,String content){
        SharedPreferences sharedPrefs = context.getSharedPreferences(filename,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(filename, content);
        editor.apply();
    }

    public String readFile(String filename){
        SharedPreferences sharedPrefs = context.getSharedPreferences(filename,Context.MODE_PRIVATE);
        return sharedPrefs.getString(filename,null);
    }

    /** The stored active season, trimmed. Null when unset or blank. */
    public String activeSeason() {
        String s = readFile("current_season");
        return (s == null || s.trim().isEmpty()) ? null : s.trim();
    }

    /** Store a season gate flag under the given pref key as "1" / "0", or clear it when null. */
    public void writeSeasonGate(String key, Boolean open) {
        writeToFile(key, open == null ? null : (open ? "1" : "0"));
    }

    /** Season gate check. A missing or blank flag counts as open; otherwise only "1"
     *  is open and any other value blocks. */
    private boolean seasonGateOpen(String key) {
        String s = readFile(key);
        if (s == null || s.trim().isEmpty()) return true;
        return "1".equals(s.trim());
    }

    public boolean cropOpen()    { return seasonGateOpen("crop_open"); }
    public boolean inputsOpen()  { return seasonGateOpen("inputs_open"); }
    public boolean nurseryOpen() { return seasonGateOpen("nursery_open"); }
    public boolean fieldOpen()   { return seasonGateOpen("field_open"); }
    public boolean barnOpen()    { return seasonGateOpen("barn_open"); }
    public boolean buyingOpen()  { return seasonGateOpen("buying_open"); }

    /** End the current session: drop the username, the token and the cached profile photo.
     *  Saved login email/password are kept for quick re-login. */
    public void logout() {
        writeToFile("username", null);
        writeToFile("token", null);
        com.evveza.ibuy.util.ProfilePhotoCache.clear();
    }

    /** Full logout: {@link #logout} plus wipe the saved login credentials and biometric
     *  flag, so quick re-login is not available until the next login with email and password. */
    public void logoutFull() {
        logout();
        writeToFile("cred_email", null);
        writeToFile("cred_password", null);
        setBiometricEnabled(false);
        // Clear the saved user id + role so isAdmin()/isAccountsPayable() reflect the next login.
        writeToFile("userid", null);
        writeToFile("role", null);
        // Also clear the stored profile JSON.
        writeToFile("user_profile", null);
        // Clear the saved login region too.
        setLoginRegion(null);
    }

    // Login region saved at login, trimmed; null when unset or blank.
    public String loginRegion() {
        String r = readFile("region");
        return (r == null || r.trim().isEmpty()) ? null : r.trim();
    }

    public void setLoginRegion(String region) {
        writeToFile("region", region);
    }

    /** Remember the entered login credentials for biometric / quick re-login. The password is
     *  stored base64-encoded (an encoding, not encryption). */
    public void saveCredentials(String email, String password) {
        writeToFile("cred_email", email);
        writeToFile("cred_password",
                password == null ? null : android.util.Base64.encodeToString(password.getBytes(), android.util.Base64.NO_WRAP));
    }

    public String getCredEmail() {
        return readFile("cred_email");
    }

    public String getCredPassword() {
        String enc = readFile("cred_password");
        if (enc == null) return null;
        try {
            return new String(android.util.Base64.decode(enc, android.util.Base64.NO_WRAP));
        } catch (Exception e) {
            return null;
        }
    }

    public boolean hasStoredCredentials() {
        return getCredEmail() != null && getCredPassword() != null;
    }

    /** Per-user "face captured" flag: true once the user has enrolled a face. Default false. */
    public boolean isFaceCaptured() {
        return "1".equals(readFile("face_captured"));
    }

    public void setFaceCaptured(boolean captured) {
        writeToFile("face_captured", captured ? "1" : "0");
    }

    /** Whether the current user holds an administrator role. Recognized by a known numeric
     *  role id (e.g. 1000, 105, 1029) or by an admin role name matched case-insensitively. */
    public boolean isAdmin() {
        String stored = readFile("role");
        if (stored == null) return false;
        String role = stored.trim();
        if (role.isEmpty() || "null".equalsIgnoreCase(role)) return false;
        try {
            int id = Integer.parseInt(role);
            for (int adminId : ADMIN_ROLE_IDS) if (adminId == id) return true;
            return false;
        } catch (NumberFormatException ignored) {
            // Not an id — fall through to a case-insensitive admin-role-name match.
        }
        for (String name : ADMIN_ROLE_NAMES) if (name.equalsIgnoreCase(role)) return true;
        return false;
    }

    /** Whether the current user has an Accounts Payable role (by role name). */
    public boolean isAccountsPayable() {
        String stored = readFile("role");
        if (stored == null) return false;
        for (String name : ACCOUNTS_PAYABLE_ROLE_NAMES) {
            if (name.equalsIgnoreCase(stored.trim())) return true;
        }
        return false;
    }

    /** Whether biometric quick-login is enabled. OFF by default. */
    public boolean isBiometricEnabled() {
        return "1".equals(readFile("biometric_enabled"));
    }

    public void setBiometricEnabled(boolean enabled) {
        writeToFile("biometric_enabled", enabled ? "1" : "0");
    }

    public void generalDialog(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setMessage(message);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public User getProfile () {
        // The profile that sign-in stores as JSON, as the About screen reads it.
        String raw = readFile("user_profile");
        User user_profile = raw == null || raw.isEmpty() ? null : new com.google.gson.Gson().fromJson(raw, User.class);
        return user_profile != null ? user_profile : new User();
    }

    public void setError(View field) {
        field.setBackgroundResource(R.drawable.bg_input_error);
    }
    public void removeError(View field) {
        field.setBackgroundResource(R.drawable.bg_outline);
    }
    public void putFromJson() {
    }
    public String getFromJson(String filename,String ip){
        String getLocalIPData = readFile(filename);
        String setLocalv = "";
        try {
            if(!Objects.equals(getLocalIPData, "")){
                JSONObject jsonObject = new JSONObject(getLocalIPData);
                setLocalv = jsonObject.getString(ip);
            }
        }catch(Exception e){

        }
        return setLocalv;
    }
    public  String token(){

        String api = readFile("token");
        if(api == null) {
            logout();
            return null;
        }
        return api;
    }
    public  String getUsername() {
        String s = readFile("username");
        if (s == null) logout();
        return s;
    }

    // Show DatePickerDialog, defaulting to the EditText's current YYYY-MM-DD value.
    public void showDatePickerDialog(final EditText dob) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        String current = dob.getText().toString().trim();
        if (current.matches("\\d{4}-\\d{2}-\\d{2}")) {
            try {
                int y = Integer.parseInt(current.substring(0, 4));
                int m = Integer.parseInt(current.substring(5, 7));
                int d = Integer.parseInt(current.substring(8, 10));
                if (m >= 1 && m <= 12 && d >= 1 && d <= 31) { year = y; month = m - 1; day = d; }
            } catch (NumberFormatException ignored) {}
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                (view, year1, monthOfYear, dayOfMonth) -> dob.setText(String.format("%04d-%02d-%02d", year1, monthOfYear + 1, dayOfMonth)),
                year, month, day);
        datePickerDialog.show();
    }

    // Show TimePickerDialog, defaulting to the EditText's current H:MM / HH:MM value.
    public void showTimePickerDialog(final EditText time) {
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        String current = time.getText().toString().trim();
        if (current.matches("\\d{1,2}:\\d{2}")) {
            try {
                String[] parts = current.split(":");
                int h = Integer.parseInt(parts[0]);
                int mi = Integer.parseInt(parts[1]);
                if (h >= 0 && h <= 23 && mi >= 0 && mi <= 59) { hour = h; minute = mi; }
            } catch (NumberFormatException ignored) {}
        }
        TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                (view, hourOfDay, minute1) -> time.setText(String.format("%02d:%02d", hourOfDay, minute1)),
                hour, minute, true);
        timePickerDialog.show();
    }
    public void vibrate(int duration) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(duration);
        }
    }
    public ArrayList<String> gradeToList(List<Grade> grades) {
        ArrayList<String> grade = new ArrayList<>();
        if (grades != null) {
            for (Grade object:grades) {
                // Show the bare Code (e.g. "A1E"), skipping blank codes.
                if (object.Code != null && !object.Code.trim().isEmpty()) {
                    grade.add(object.Code);
                }
            }
        }
        return grade;
    }
    public ArrayList<String> floorToList(List<SalesFloor> floors) {
        ArrayList<String> floor = new ArrayList<>();
        if (floors != null) {
            for(SalesFloor object: floors){
                // Only keep non-blank codes.
                if(object.Code != null && !object.Code.trim().isEmpty()){
                    floor.add(object.Code);
                }
            }
        }
        return floor;
    }
}
