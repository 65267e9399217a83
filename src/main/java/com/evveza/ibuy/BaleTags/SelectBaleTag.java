package com.evveza.ibuy.BaleTags;

import com.evveza.ibuy.Models.BaleTagsRequest;

/** Callback fired when the user taps one of the rows. */
public interface SelectBaleTag {
    /**
     * Receives the request bound to the tapped row, read from the list at tap time.
     */
    void onClicked(BaleTagsRequest item);
}
