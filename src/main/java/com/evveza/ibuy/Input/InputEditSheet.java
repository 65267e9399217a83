package com.evveza.ibuy.Input;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evveza.ibuy.Models.InputType;
import com.evveza.ibuy.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Collections;
import java.util.List;

/**
 * The input editor, as a modal bottom sheet. The same sheet serves both adding a new line and
 * editing an existing one, chosen by position: {@link #NEW} for a fresh, not-yet-saved line, or the
 * row's index for a line already in the draft.
 *
 * <p>Product is searchable via an {@link AutoCompleteTextView}. Quantity is a number field with
 * − / + steppers, next to a label showing the product's unit.
 *
 * <p>This dialog only edits the fields and reports the result through the {@link Listener}; the
 * caller owns the draft and re-renders. Save only checks that a product is chosen and the quantity
 * is positive.
 */
public class InputEditSheet extends BottomSheetDialogFragment {

    /** Sentinel index passed for a brand-new line that has no row in the list yet. */
    public static final int NEW = -1;

    /** The editor's outcomes, delivered to whoever opened the sheet. */
    public interface Listener {
        /** The line at {@code position} was saved with these values. */
        void onSave(int position, InputType product, double quantity);

        /** The line at {@code position} was removed. */
        void onRemove(int position);
    }

    /**
     * Set only through newInstance. An initialQuantity of -1 leaves the quantity field empty.
     */
    private List<InputType> catalogue;
    private int position = NEW;
    private InputType initialProduct;
    private double initialQuantity = -1;
    private boolean canRemove = true;
    private Listener listener;

    private AutoCompleteTextView productField;
    private EditText quantityField;
    private TextView unitLabel;
    private InputType selectedProduct;

    public static InputEditSheet newInstance(List<InputType> catalogue, int position,
            InputType initialProduct, double initialQuantity, boolean canRemove) {
        InputEditSheet sheet = new InputEditSheet();
        sheet.catalogue = catalogue;
        sheet.position = position;
        sheet.initialProduct = initialProduct;
        sheet.initialQuantity = initialQuantity;
        sheet.canRemove = canRemove;
        return sheet;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the framework (after a rotation) the sheet has lost its catalogue, line and
        // listener, so it closes instead of offering a Save that would go nowhere.
        if (savedInstanceState != null && listener == null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sheet_input_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean isNew = position == NEW;

        ((TextView) view.findViewById(R.id.sheetTitle)).setText(isNew ? "Add input" : "Edit input");
        productField = view.findViewById(R.id.sheetProductField);
        quantityField = view.findViewById(R.id.sheetQuantity);
        unitLabel = view.findViewById(R.id.sheetUnit);
        View qtyMinus = view.findViewById(R.id.sheetQtyMinus);
        View qtyPlus = view.findViewById(R.id.sheetQtyPlus);
        View remove = view.findViewById(R.id.sheetRemove);
        View save = view.findViewById(R.id.sheetSave);

        ArrayAdapter<InputType> adapter = new ArrayAdapter<>(requireContext(), R.layout.dropdown_item,
            catalogue == null ? Collections.<InputType>emptyList() : catalogue);
        productField.setAdapter(adapter);
        // Suggestions appear after one typed character.
        productField.setThreshold(1);

        // The pick is restored before the text watcher is attached, so filling in the name below
        // does not clear it.
        selectedProduct = initialProduct;
        if (initialProduct != null) {
            productField.setText(initialProduct.InventoryName);
            unitLabel.setText(CategoryStyle.shortUnit(initialProduct.Unit));
        }
        if (initialQuantity >= 0) {
            // Whole values show without a decimal: 5.0 shows as "5", and 2.5 as "2.5".
            quantityField.setText(initialQuantity == Math.rint(initialQuantity)
                ? String.valueOf((long) initialQuantity) : String.valueOf(initialQuantity));
        }

        // Picking a product sets the selection (and the unit label); editing the text afterwards
        // invalidates a stale pick so a free-typed name can't masquerade as a chosen product.
        productField.setOnItemClickListener((parent, v, pos, id) -> {
            // The field's text is replaced before this runs, so the watcher still sees the
            // previous pick; the new pick is stored here afterwards.
            selectedProduct = (InputType) parent.getItemAtPosition(pos);
            unitLabel.setText(CategoryStyle.shortUnit(selectedProduct.Unit));
        });
        productField.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                // A pick survives only while the text equals InventoryName exactly, case and
                // spaces included. Any other text clears it, though the unit label keeps the last
                // unit.
                if (selectedProduct != null && !s.toString().equals(selectedProduct.InventoryName)) {
                    selectedProduct = null;
                }
            }
        });

        // Remove is offered only for an existing line, and only when the caller allows it.
        remove.setVisibility(isNew || !canRemove ? View.GONE : View.VISIBLE);

        qtyMinus.setOnClickListener(v -> stepQuantity(-1));
        qtyPlus.setOnClickListener(v -> stepQuantity(+1));

        save.setOnClickListener(v -> {
            if (selectedProduct == null) {
                Toast.makeText(requireContext(), "Select a product.", Toast.LENGTH_SHORT).show();
                return;
            }
            double qty;
            try {
                qty = Double.parseDouble(quantityField.getText().toString().trim());
            } catch (NumberFormatException e) {
                // Unparsable text becomes -1, so it fails the same positive check as zero.
                qty = -1;
            }
            if (qty <= 0) {
                Toast.makeText(requireContext(), "Enter a valid quantity.", Toast.LENGTH_SHORT).show();
                return;
            }
            // With no listener the sheet still closes, and the result is dropped.
            if (listener != null) {
                listener.onSave(position, selectedProduct, qty);
            }
            dismiss();
        });

        remove.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRemove(position);
            }
            dismiss();
        });
    }

    /** Steps the quantity by {@code delta}, never below zero, keeping whole numbers tidy. */
    private void stepQuantity(int delta) {
        double value;
        try {
            value = Double.parseDouble(quantityField.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Empty or unparsable text counts as 0, so + on a blank field gives "1".
            value = 0;
        }
        // Steps by whole units from any value: 2.5 + 1 gives 3.5, and 0.5 − 1 clamps to 0, which
        // Save then rejects.
        double next = Math.max(0, value + delta);
        quantityField.setText(next == Math.rint(next) ? String.valueOf((long) next) : String.valueOf(next));
    }
}
