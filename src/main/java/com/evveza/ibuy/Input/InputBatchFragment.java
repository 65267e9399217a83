package com.evveza.ibuy.Input;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ibuy.DataSync;
import com.evveza.ibuy.Models.Input;
import com.evveza.ibuy.Models.InputType;
import com.evveza.ibuy.Models.User;
import com.evveza.ibuy.R;
import com.evveza.ibuy.SyncAware;
import com.evveza.ibuy.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * The input-batch screen. Starts from whatever inputs the selected grower
 * already has (read-only); new rows can be changed or removed before saving.
 * "New input" opens a bottom sheet. Saving writes the new rows locally with
 * a "Local" sync status, then returns to the previous screen.
 */
public class InputBatchFragment extends Fragment implements SyncAware {

  /**
   * Holds saved rows (existing set, locked) followed by new rows. List positions are adapter
   * positions and are passed to the sheet as its row index.
   */
  private final List<InputRow> rows = new ArrayList<>();
  private final List<InputType> catalogue = new ArrayList<>();
  private InputRowAdapter adapter;
  private TextView tvInputCount;

  private Context context;
  private Utility utility;
  private DataSync dataSync;
  private User grower;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_input_batch, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    context = getContext();
    utility = new Utility(context);
    dataSync = new DataSync(context);
    grower = Utility.selectedGrower;

    tvInputCount = view.findViewById(R.id.tvInputCount);
    TextView tvGrower = view.findViewById(R.id.tvGrower);
    TextView tvNrc = view.findViewById(R.id.tvNrc);

    if (grower != null) {
      tvGrower.setText(grower.getName() != null ? grower.getName() : "Grower");
      String nrc = grower.getNrc() != null ? grower.getNrc() : "";
      if (nrc.isEmpty()) tvNrc.setVisibility(View.GONE);
      else tvNrc.setText("NRC " + nrc);
    }

    // Must run before the rows are built, because rowFor matches each saved input against the
    // catalogue.
    buildCatalogue();

    RecyclerView inputRowsRecycler = view.findViewById(R.id.inputRowsRecycler);
    inputRowsRecycler.setLayoutManager(new LinearLayoutManager(context));
    adapter = new InputRowAdapter(rows, this::openSheetForRow);
    inputRowsRecycler.setAdapter(adapter);

    for (Input existing : loadGrowerInputs()) {
      rows.add(rowFor(existing));
    }
    adapter.notifyDataSetChanged();
    updateCount();

    view.findViewById(R.id.btnAddRow).setOnClickListener(v -> openSheetForNewRow());
    view.findViewById(R.id.btnSaveAll).setOnClickListener(v -> saveAll());
  }

  /**
   * After a sync, re-read the grower's inputs and carry the status and sync
   * outcome onto the matching rows, so a rejected input shows as such.
   */
  @Override
  public void onDataSynced() {
    // A sync can finish after the fragment is detached. In that case, or with no grower, nothing
    // is touched.
    if (!isAdded() || grower == null) return;
    List<Input> fresh = loadGrowerInputs();
    for (int i = 0; i < rows.size(); i++) {
      InputRow row = rows.get(i);
      // New rows have no stored copy yet, so nothing is carried onto them.
      if (row.existing == null) continue;

      Input serverTwin = findMatchingInput(fresh, row.existing);
      if (serverTwin == null) continue;
      row.existing.Status = serverTwin.Status;
      row.existing.sync_status = serverTwin.sync_status;
      adapter.notifyItemChanged(i);
    }
  }

  /** The stored input matching the given one on inventory code, name and season. */
  @Nullable
  private Input findMatchingInput(List<Input> inputs, Input local) {
    // The first stored input with an equal code, name and season wins. A null field matches only
    // null.
    for (Input i : inputs) {
      if (Objects.equals(i.InventoryCode, local.InventoryCode)
          && Objects.equals(i.InputName, local.InputName)
          && Objects.equals(i.Season, local.Season)) {
        return i;
      }
    }
    return null;
  }

  /** Named lines from the cached catalogue. */
  private void buildCatalogue() {
    catalogue.clear();
    for (InputType t : dataSync.getInputTypeList()) {
      if (t.InventoryName != null && !t.InventoryName.trim().isEmpty()) {
        catalogue.add(t);
      }
    }
  }

  /** Inputs this grower already has, looked up by uid then nrc. */
  private List<Input> loadGrowerInputs() {
    if (grower == null) return new ArrayList<>();
    List<Input> inputs = dataSync.getInput(grower.uid);
    // Falls back to an nrc lookup only when the uid lookup returns null or nothing.
    if (inputs == null || inputs.isEmpty()) inputs = dataSync.getInput(grower.nrc);
    return inputs == null ? new ArrayList<>() : inputs;
  }

  private InputRow rowFor(Input existing) {
    InputRow row = new InputRow();
    row.existing = existing;
    row.type = matchType(existing);
    row.quantity = existing.Quantity;
    row.origInventoryCode = existing.InventoryCode;
    row.origQuantity = existing.Quantity;
    return row;
  }

  /** The catalogue line for an existing input — matched by code, then name. */
  @Nullable
  private InputType matchType(Input existing) {
    if (existing.InventoryCode != null) {
      for (InputType t : catalogue) {
        if (existing.InventoryCode.equals(t.InventoryCode)) return t;
      }
    }
    for (InputType t : catalogue) {
      if (Objects.equals(existing.InputName, t.InventoryName)) return t;
    }
    return null;
  }

  /** Rows for already-saved inputs can't be edited or removed. */
  private boolean isLocked(InputRow r) {
    return r.existing != null;
  }

  /** The server refused this row ("Rejected"). */
  private static boolean isRejected(InputRow r) {
    return r.existing != null && "Rejected".equals(r.existing.sync_status);
  }

  /**
   * Tapping a new row opens the edit sheet in edit mode; a saved row only shows
   * a notice.
   *
   * A {@code Rejected} input gets its own treatment: show the server's reason
   * and offer to delete it.
   */
  private void openSheetForRow(int position) {
    // Ignores a stale or out-of-range position from the adapter.
    if (position < 0 || position >= rows.size()) return;
    InputRow row = rows.get(position);

    // Rejected is checked before locked because a rejected row also has existing set. The other
    // order would hide the delete dialog.
    if (isRejected(row)) {
      showRejected(row);
      return;
    }
    if (isLocked(row)) {
      Toast.makeText(context, "This input has already been saved and can't be changed. Contact the office to amend it.",
          Toast.LENGTH_SHORT).show();
      return;
    }

    // Edit mode passes the real position. A new row passes -1 with no type and quantity -1.0.
    InputEditSheet sheet = InputEditSheet.newInstance(
        catalogue, position, row.type, row.quantity, true);
    sheet.setListener(sheetListener);
    sheet.show(getChildFragmentManager(), "input_edit");
  }

  /** Show why an input was refused and offer to delete it. */
  private void showRejected(InputRow row) {
    String reason = row.existing.SyncMessage != null
        && !row.existing.SyncMessage.trim().isEmpty()
        ? row.existing.SyncMessage.trim() : "The server refused this input.";

    new AlertDialog.Builder(context)
        .setTitle("Not allocated")
        .setMessage(reason + "\n\nDelete it, or add it again once this is resolved.")
        .setPositiveButton("Close", null)
        .setNegativeButton("Delete", (dialog, which) -> {
          // The row is looked up again here because rows may have shifted while the dialog was
          // open. It is removed from the list only when the store delete succeeds.
          int at = rows.indexOf(row);
          if (at >= 0 && dataSync.deleteRejectedInput(row.existing)) {
            rows.remove(at);
            adapter.notifyItemRemoved(at);
            updateCount();
          }
        })
        .show();
  }

  private void openSheetForNewRow() {
    InputEditSheet sheet = InputEditSheet.newInstance(catalogue, -1, null, -1.0, false);
    sheet.setListener(sheetListener);
    sheet.show(getChildFragmentManager(), "input_edit");
  }

  /**
   * Whether another row already holds this input in the same season — one row
   * per line. Rejected rows are not counted.
   */
  private boolean duplicatesAnotherRow(int row, @Nullable InputType type) {
    if (type == null) return false;
    // Keys by code when there is one, otherwise by name. A line with neither never counts as a
    // duplicate.
    String code = inputKey(type.InventoryCode, type.InventoryName);
    if (code == null) return false;

    // A new row (position -1) is compared in the server season, the season saveAll books it under.
    String season = row >= 0 && row < rows.size() ? rowSeason(rows.get(row)) : serverSeason();
    for (int i = 0; i < rows.size(); i++) {
      // The row being edited is skipped so it does not count against itself.
      if (i == row) continue;
      InputRow r = rows.get(i);
      // Rejected rows are skipped so a refused input can be added again.
      if (isRejected(r)) continue;

      String otherName = r.type != null ? r.type.InventoryName
          : (r.existing != null ? r.existing.InputName : null);
      String other = inputKey(r.currentInventoryCode(), otherName);

      if (code.equals(other) && Objects.equals(season, rowSeason(r))) return true;
    }
    return false;
  }

  /** The season this row is allocated in — server season for a new one. */
  private String rowSeason(InputRow r) {
    return r.existing != null && r.existing.Season != null && !r.existing.Season.trim().isEmpty()
        ? r.existing.Season.trim() : serverSeason();
  }

  @Nullable
  private static String inputKey(@Nullable String code, @Nullable String name) {
    if (code != null && !code.trim().isEmpty()) return code.trim();
    if (name != null && !name.trim().isEmpty()) return name.trim();
    return null;
  }

  private final InputEditSheet.Listener sheetListener = new InputEditSheet.Listener() {
    @Override
    public void onSave(int position, InputType type, double quantity) {
      if (duplicatesAnotherRow(position, type)) {
        String name = type != null && type.InventoryName != null
            ? type.InventoryName.trim() : "This input";
        Toast.makeText(context, name + " is already on this grower's list for this season and can't be added twice.",
            Toast.LENGTH_LONG).show();
        return;
      }

      // -1 marks a row opened through openSheetForNewRow and appends it. Any other out-of-range
      // position is ignored, apart from the count refresh.
      if (position == -1) {
        InputRow row = new InputRow();
        row.type = type;
        row.quantity = quantity;
        rows.add(row);
        adapter.notifyItemInserted(rows.size() - 1);
      } else if (position >= 0 && position < rows.size()) {
        InputRow row = rows.get(position);
        row.type = type;
        row.quantity = quantity;
        adapter.notifyItemChanged(position);
      }
      updateCount();
    }

    @Override
    public void onRemove(int position) {
      if (position < 0 || position >= rows.size()) return;
      // Locked rows are never removed, even if the sheet asks.
      if (isLocked(rows.get(position))) return;
      rows.remove(position);
      adapter.notifyItemRemoved(position);
      updateCount();
    }
  };

  private void updateCount() {
    int n = rows.size();
    // Counts saved and new rows, e.g. 1 gives "1 input" and 3 gives "3 inputs".
    tvInputCount.setText(n + (n == 1 ? " input" : " inputs"));
  }

  /**
   * Write every new (non-locked) row with a quantity locally as "Local", then
   * pop back. Saving is refused up front when the grower's allocation or an
   * input's window is blocked.
   */
  private void saveAll() {
    if (grower == null) {
      Toast.makeText(context, "No grower selected.", Toast.LENGTH_SHORT).show();
      return;
    }

    // All blocking checks run before anything is written. The first reason found is shown and
    // nothing is saved.
    String blocked = dataSync.inputAllocationBlockReason(grower);
    if (blocked != null) {
      utility.generalDialog(blocked);
      return;
    }

    for (InputRow row : rows) {
      // Uses the same filter as the write loop, so only rows that will be saved are checked
      // against their window.
      if (row.type == null || row.quantity <= 0 || isLocked(row)) continue;
      String window = dataSync.inputWindowBlockReason(row.type);
      if (window != null) {
        utility.generalDialog(window);
        return;
      }
    }

    String currentSeason = serverSeason();
    List<Input> inputs = new ArrayList<>();
    for (InputRow row : rows) {
      if (row.type == null || row.quantity <= 0 || isLocked(row)) continue;
      Input input = new Input();
      input.nrc = grower.nrc;
      input.GrowerID = grower.uid;
      // Every new row is booked in the server season, whatever season the saved rows carry.
      input.Season = currentSeason;
      input.InputName = row.type.InventoryName;
      // A blank catalogue unit falls back to "kg".
      input.Unit = row.type.Unit == null || row.type.Unit.trim().isEmpty()
          ? "kg" : row.type.Unit.trim();
      input.InventoryCode = row.type.InventoryCode;
      input.SellingPrice = row.type.SellingPrice;
      input.Quantity = row.quantity;
      // "Local" marks rows written here. Sync later replaces the status, and onDataSynced copies
      // it back onto the screen.
      input.sync_status = "Local";
      inputs.add(input);
    }
    // Called even when the list is empty.
    dataSync.putInputs(inputs);

    int saved = inputs.size();
    // With nothing new to save, the screen stays open.
    if (saved == 0) {
      Toast.makeText(context, "No new inputs to save.", Toast.LENGTH_SHORT).show();
      return;
    }
    Toast.makeText(context, saved + " saved.", Toast.LENGTH_SHORT).show();
    popBack();
  }

  private String currentSeason() {
    return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
  }

  /**
   * The season inputs are booked against — the stored current season, or the
   * device's calendar year when none is stored.
   */
  private String serverSeason() {
    // Blank or missing stored season falls back to the device's calendar year as text.
    String s = utility.readFile("current_season");
    return s == null || s.trim().isEmpty() ? currentSeason() : s.trim();
  }

  private void popBack() {
    Navigation.findNavController(requireView()).popBackStack();
  }
}
