package com.evveza.ibuy.Input;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.ibuy.Models.Input;
import com.evveza.ibuy.Models.InputType;

/**
 * One product line in the input-card editor: either a product already on the grower's plan
 * (carrying its saved {@link #existing} input and its {@link #origQuantity} baseline) or a new
 * line the agent added.
 */
class InputRow {
    /** Current and original quantity; a difference marks the line as amended. */
    double quantity;
    /**
     * The baselines matter only when existing is set; the adapter checks for amendment only in
     * that case.
     */
    double origQuantity;

    /** The product chosen in the picker from the catalogue, or null. */
    @Nullable
    InputType type;

    /** The saved input this line already carries, or null when new. */
    @Nullable
    Input existing;

    /** The product's inventory code as it was when the plan was loaded, for amend detection. */
    @Nullable String origInventoryCode;

    /** Display name: the picked catalogue type's name, else the saved input's, else null. */
    @Nullable
    String displayName() {
        // Each accessor prefers the picked type over the saved input, so a re-picked product
        // overrides the saved name, unit, code and category.
        if (type != null) {
            return type.InventoryName;
        }
        return existing != null ? existing.InputName : null;
    }

    /** The raw unit string used to derive the card's short unit label. */
    @Nullable
    String rawUnit() {
        if (type != null) {
            return type.Unit;
        }
        return existing != null ? existing.Unit : null;
    }

    /** The product's current inventory code, from whichever side supplied the product. */
    @Nullable
    String currentInventoryCode() {
        if (type != null) {
            return type.InventoryCode;
        }
        return existing != null ? existing.InventoryCode : null;
    }

    /** The category tinting the row, derived from the product. */
    @NonNull
    InputCategory category() {
        if (type != null) {
            return CategoryStyle.categoryFor(type);
        }
        if (existing != null) {
            return CategoryStyle.categoryFor(existing.InputName, existing.InventoryCode);
        }
        // With neither a type nor a saved input, the row falls back to OTHER.
        return InputCategory.OTHER;
    }
}
