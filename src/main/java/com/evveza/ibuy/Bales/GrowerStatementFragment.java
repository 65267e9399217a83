/*
 * Takes a grower NRC and a date, fetches that day's sales from the server, lists them with totals
 * and prints them on the Sunmi printer. load() fills the shared bales list, the loaded* fields and
 * the totals. print() reads those stored values rather than the input boxes, so it prints what the
 * last successful load returned even if the NRC or date were edited since. printSeason() fetches a
 * separate season-to-date statement by NRC alone, prints it straight from the response and then
 * shows a snapshot summary dialog. Both network callbacks dismiss their progress dialog first and
 * do nothing more if the fragment is no longer added.
 */
package com.evveza.ibuy.Bales;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.Api;
import com.evveza.ibuy.Models.ApiResponse;
import com.evveza.ibuy.Models.SeasonSummary;
import com.evveza.ibuy.Models.StatementBale;
import com.evveza.ibuy.NavListener;
import com.evveza.ibuy.R;
import com.evveza.ibuy.Utility;
import com.evveza.ibuy.printer.SunmiPrinter;
import com.google.gson.JsonSyntaxException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Grower account statement.
 *
 * Loads the grower's sales for a date from the server, lists them with totals and prints them.
 * A season-to-date balance statement can also be printed.
 */
public class GrowerStatementFragment extends Fragment {

    private Context context;
    private Utility utility;
    private NavListener listener;

    private EditText etNrc, etDate;
    private Button btnLoad, btnPrint, btnPrintSeason;
    private RecyclerView listView;
    private TextView tvEmpty, tvGrowerName, tvTotals;

    /**
     * The same list object is handed to the adapter once, then cleared and refilled in place on
     * each load rather than replaced.
     */
    private final List<StatementBale> bales = new ArrayList<>();
    private StatementBaleAdapter adapter;

    // Captured from the last successful load so Print has everything it needs without re-typing.
    private String loadedName = "", loadedGovId = "", loadedDate = "", loadedNrc = "";
    /**
     * Both totals stay 0 when the server omits them, and they are passed unchanged to the printer.
     */
    private double totalNet = 0, totalValue = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_grower_statement, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for dialogs, toasts and system services used later in the click handlers and
        // network callbacks.
        context = getContext();
        utility = new Utility(context);

        etNrc = view.findViewById(R.id.etNrc);
        etDate = view.findViewById(R.id.etDate);
        btnLoad = view.findViewById(R.id.btnLoad);
        btnPrint = view.findViewById(R.id.btnPrint);
        btnPrintSeason = view.findViewById(R.id.btnPrintSeason);
        listView = view.findViewById(R.id.stmtList);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        tvGrowerName = view.findViewById(R.id.tvGrowerName);
        tvTotals = view.findViewById(R.id.tvTotals);

        // The adapter is built over the still-empty bales list, so the list starts blank until a
        // load succeeds.
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new StatementBaleAdapter(bales);
        listView.setAdapter(adapter);

        // Carry the currently-selected grower in so the buyer doesn't retype the NRC.
        if (Utility.selectedGrower != null && !TextUtils.isEmpty(Utility.selectedGrower.nrc)) {
            etNrc.setText(Utility.selectedGrower.nrc);
            if (Utility.selectedGrower.getName() != null) tvGrowerName.setText(Utility.selectedGrower.getName());
        }

        // Defaults the date to today as yyyy-MM-dd, the same format load() falls back to; the
        // fixed locale keeps the text independent of device settings.
        etDate.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(new Date()));
        // Tapping the field opens a date picker that writes its choice back into etDate.
        etDate.setOnClickListener(v -> utility.showDatePickerDialog(etDate));

        btnLoad.setOnClickListener(v -> load());
        btnPrint.setOnClickListener(v -> print());
        btnPrintSeason.setOnClickListener(v -> printSeason());
        // Sets the first empty-or-list visibility, because nothing has been loaded yet.
        updateEmpty();
    }

    /**
     * Validates the NRC, defaults a blank date to today, checks connectivity, then requests the
     * statement asynchronously; the UI is updated only in the callback.
     */
    private void load() {
        String nrc = etNrc.getText().toString().trim();
        String date = etDate.getText().toString().trim();
        if (nrc.isEmpty()) { etNrc.setError("Grower NRC is required"); return; }
        if (date.isEmpty()) date = new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(new Date());

        ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);
        // A null manager, no active network or a network that is not connected all stop the load
        // before any request is sent.
        if (cm == null || cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected()) {
            utility.generalDialog("No internet connection — a statement needs the latest sales from the server.");
            return;
        }

        // The callback needs an effectively final copy because date may have been reassigned
        // above.
        final String fDate = date;
        // Indeterminate and dismissed first in both callbacks, whatever the outcome.
        final ProgressDialog dialog = ProgressDialog.show(context, "", "Loading sales...", true);
        Api.apiCall().getGrowerStatement(nrc, date, utility.token()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                dialog.dismiss();
                // The response can arrive after the fragment has left its activity, when touching
                // views or the context is no longer valid.
                if (!isAdded()) return;
                ApiResponse body = response.body();
                // Treats an HTTP error, an empty body and a success flag of false alike; the
                // server's message is shown when it has one.
                if (!response.isSuccessful() || body == null || !body.isSuccess()) {
                    String msg = (body != null && body.getMessage() != null)
                            ? body.getMessage() : "Could not load the statement — try again.";
                    utility.generalDialog(msg);
                    return;
                }
                // Reached only on success, so a failed load leaves the previous list, totals and
                // loaded fields untouched.
                bales.clear();
                if (body.getStatementBales() != null) bales.addAll(body.getStatementBales());
                adapter.notifyDataSetChanged();

                loadedName = body.getGrowerName() != null ? body.getGrowerName() : "";
                // Falls back to the NRC typed for this request when the server sends no government
                // ID.
                loadedGovId = body.getGovernmentId() != null ? body.getGovernmentId() : nrc;
                loadedDate = fDate;
                loadedNrc = nrc;
                totalNet = body.getTotalNetWeight() != null ? body.getTotalNetWeight() : 0;
                totalValue = body.getTotalValue() != null ? body.getTotalValue() : 0;
                // The server's count is preferred; if it is null and three bales came back, the
                // label shows 3.
                int total = body.getBaleCount() != null ? body.getBaleCount() : bales.size();

                if (!loadedName.isEmpty()) tvGrowerName.setText(loadedName);
                // For 3 bales, 245.5 kg and 612.75 this reads "Bales: 3    Net: 245.50 kg
                // Total: $612.75".
                tvTotals.setText(String.format(Locale.UK,
                        "Bales: %d    Net: %.2f kg    Total: $%.2f", total, totalNet, totalValue));
                // A successful load that returns no bales disables Print.
                btnPrint.setEnabled(!bales.isEmpty());
                updateEmpty();
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                dialog.dismiss();
                if (!isAdded()) return;
                // Reached for transport failures and for responses that cannot be converted into
                // ApiResponse.
                utility.generalDialog("Network error: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Guards against printing before any load, or after a load that returned no bales.
     */
    private void print() {
        if (bales.isEmpty()) {
            Toast.makeText(context, "Nothing to print.", Toast.LENGTH_SHORT).show();
            return;
        }
        SunmiPrinter.printGrowerStatement(loadedName, loadedGovId, loadedDate, bales,
                totalNet, totalValue, utility.getUsername());
        // The toast follows the print call directly; nothing here checks a print result.
        Toast.makeText(context, "Printing statement…", Toast.LENGTH_SHORT).show();
    }

    // Season-to-date account statement: fetched from the server, printed, and summarised on screen.
    private void printSeason() {
        // Needs only the NRC; the date field, the bales list and the stored totals are neither
        // read nor changed here.
        String nrc = etNrc.getText().toString().trim();
        if (nrc.isEmpty()) { etNrc.setError("Grower NRC is required"); return; }
        ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);
        if (cm == null || cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected()) {
            utility.generalDialog("No internet — the season balance is calculated live on the server.");
            return;
        }
        final ProgressDialog dialog = ProgressDialog.show(context, "", "Calculating season balance...", true);
        Api.apiCall().getGrowerSeasonStatement(nrc, utility.token()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                dialog.dismiss();
                if (!isAdded()) return;
                ApiResponse body = response.body();
                if (!response.isSuccessful() || body == null || !body.isSuccess()) {
                    String msg = (body != null && body.getMessage() != null)
                            ? body.getMessage() : "Could not calculate the season balance — try again.";
                    utility.generalDialog(msg);
                    return;
                }
                // Without a server name, the name from the last daily load is used only when that
                // load was for this NRC. Otherwise it is empty.
                String name = body.getGrowerName() != null ? body.getGrowerName()
                        : (nrc.equals(loadedNrc) ? loadedName : "");
                // As in load(), the typed NRC stands in when the server sends no government ID.
                String govId = body.getGovernmentId() != null ? body.getGovernmentId() : nrc;
                // May be null; it is passed to the printer as is, and the dialog below switches to
                // a shorter form in that case.
                SeasonSummary ss = body.getSeasonSummary();
                String season = body.getSeason();
                // Printing happens before the on-screen dialog is built.
                SunmiPrinter.printSeasonStatement(name, govId, season,
                        ss, body.getPrintedAt(), utility.getUsername());

                // Confirm on-screen with an explicit "snapshot" disclaimer.
                double balUsd = ss != null ? ss.balanceOfPayment : (body.getPayableUsd() != null ? body.getPayableUsd() : 0);
                double balZmw = ss != null ? ss.balanceOfPaymentZmw : (body.getPayableZmw() != null ? body.getPayableZmw() : 0);
                // With a summary, every component of the balance is listed; without one, only the
                // payable line appears.
                String summary = ss != null
                        ? String.format(Locale.UK,
                        "Bales value:   $%.2f\nTotal debits:  $%.2f\nDue to grower: $%.2f\nPaid out:      $%.2f\n\nBALANCE PAYABLE:\n   $%.2f    (ZMW %.2f)\n\n",
                        ss.totalBalesValue, ss.totalDebits, ss.dueToGrower, ss.totalPaidOut, balUsd, balZmw)
                        : String.format(Locale.UK, "BALANCE PAYABLE:\n   $%.2f    (ZMW %.2f)\n\n", balUsd, balZmw);
                // The OK button has no listener, so pressing it only closes the dialog.
                new AlertDialog.Builder(context)
                        .setTitle("Season statement (snapshot)")
                        .setMessage(summary + "SNAPSHOT at the time of printing — MAY BE INCORRECT. "
                                + "Payments may still be processing and figures can change. NOT a guarantee of payment.")
                        .setPositiveButton("OK", null)
                        .show();
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                dialog.dismiss();
                if (!isAdded()) return;
                // A response Gson can't parse means the server doesn't offer this statement yet —
                // show an actionable message instead of the raw parse error.
                String raw = t.getLocalizedMessage();
                // Any JsonSyntaxException, or a message naming the JSON reader, malformed JSON or
                // a failure at the root path, counts as a missing endpoint; anything else is
                // reported as a network error with the raw message.
                boolean missingEndpoint = t instanceof JsonSyntaxException
                        || (raw != null && (raw.contains("JsonReader") || raw.contains("malformed JSON")
                        || raw.contains("column 1 path $")));
                utility.generalDialog(missingEndpoint
                        ? "Season statement isn't available on the server yet (needs the latest update)."
                        : "Network error: " + raw);
            }
        });
    }

    /**
     * Shows the empty label and hides the list when there are no bales, and the reverse otherwise.
     */
    private void updateEmpty() {
        boolean empty = bales.isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // listener is set only when the host activity implements NavListener; otherwise it stays
        // null.
        if (context instanceof NavListener) listener = (NavListener) context;
    }
}
