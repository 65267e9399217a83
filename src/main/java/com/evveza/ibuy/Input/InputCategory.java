package com.evveza.ibuy.Input;

/**
 * Display categories for a purchasable input. Used to pick a category-specific
 * tile icon and colour — purely presentational.
 */
public enum InputCategory {
  /**
   * The order has no effect on matching, which follows CategoryStyle's rule table.
   */
  FERTILIZER, SEED, HARDWARE, TWINE, SHEETING,
  HAND_TOOL, CHEMICAL, IRRIGATION, PACKAGING, OTHER
}
