/*
 * Callback that receives the Crop for a clicked list item.
 */
package com.evveza.ibuy.Crops;

import com.evveza.ibuy.Models.Crop;

public interface SelectCropListener {
    void onItemClicked (Crop crop);
}
