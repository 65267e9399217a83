package com.evveza.ibuy.Input;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.evveza.ibuy.Models.InputType;
import com.evveza.ibuy.R;

/**
 * Maps an input to a visual category (used for tile icon and tile colour).
 * Purely presentational.
 *
 * Categorisation matches keywords against the upper-cased InventoryName and
 * InventoryCode; anything that matches no keyword is OTHER.
 */
public final class CategoryStyle {
  private CategoryStyle() {}

  /**
   * Keywords per category. Rules are checked in order, so the first category
   * with a matching keyword wins.
   */
  private static final Object[][] RULES = {
      {InputCategory.FERTILIZER, new String[]{"CAN 27", "BLENDED NPK", "NPK", "BLENDED S"}},
      {InputCategory.SEED,       new String[]{"SEED", "SEEDLING", "CC35", "DDV7"}},
      {InputCategory.HARDWARE,   new String[]{"NAIL"}},
      {InputCategory.TWINE,      new String[]{"TWINE"}},
      {InputCategory.SHEETING,   new String[]{"PLASTIC", "FLATSHEET", "FLAT SHEET"}},
      {InputCategory.HAND_TOOL,  new String[]{"THERMOMETER", "HEDGE SHEAR", "WATERING CAN", "BLUNDERING BOARD"}},
      {InputCategory.CHEMICAL,   new String[]{"FLUPRO", "FLUMETHRIN", "BOOSTER", "CALSAP", "AFRIKELP", "GROWER PACK"}},
      {InputCategory.IRRIGATION, new String[]{"IRRIGATION"}},
      {InputCategory.PACKAGING,  new String[]{"TOBACCO PAPER", "HESSIAN"}},
  };

  /**
   * A null type is OTHER and never reaches the keyword scan.
   */
  public static InputCategory categoryFor(InputType t) {
    return t == null ? InputCategory.OTHER
        : categoryFor(t.InventoryName, t.InventoryCode);
  }

  public static InputCategory categoryFor(String name, String invCode) {
    // A null name or code becomes empty and matches no keyword. With both null the result is
    // OTHER.
    String n = name == null ? "" : name.toUpperCase();
    String c = invCode == null ? "" : invCode.toUpperCase();
    // Rules run in table order and the first matching keyword wins. A name holding both "NPK" and
    // "SEED" is FERTILIZER because that rule comes first, so reordering the table changes the
    // results.
    for (Object[] rule : RULES) {
      for (String keyword : (String[]) rule[1]) {
        // A keyword matches if it appears anywhere in the name or the code, not only as a whole
        // word.
        if (n.contains(keyword) || c.contains(keyword)) return (InputCategory) rule[0];
      }
    }
    return InputCategory.OTHER;
  }

  // ── category → presentation ──────────────────────────────────────────────

  @DrawableRes
  public static int iconRes(InputCategory c) {
    // The category must not be null, because switching on a null enum throws NullPointerException.
    // OTHER and any unlisted constant get the default icon.
    switch (c) {
      case FERTILIZER: return R.drawable.ic_cat_fertilizer;
      case SEED:       return R.drawable.ic_cat_seed;
      case HARDWARE:   return R.drawable.ic_cat_hardware;
      case TWINE:      return R.drawable.ic_cat_twine;
      case SHEETING:   return R.drawable.ic_cat_sheeting;
      case HAND_TOOL:  return R.drawable.ic_cat_hand_tool;
      case CHEMICAL:   return R.drawable.ic_cat_chemical;
      case IRRIGATION: return R.drawable.ic_cat_irrigation;
      case PACKAGING:  return R.drawable.ic_cat_packaging;
      default:         return R.drawable.ic_cat_other;
    }
  }

  /** Background tile colour for a category. */
  @ColorRes
  public static int tileColorRes(InputCategory c) {
    switch (c) {
      case FERTILIZER: return R.color.cat_tile_fertilizer;
      case SEED:       return R.color.cat_tile_seed;
      case HARDWARE:   return R.color.cat_tile_hardware;
      case TWINE:      return R.color.cat_tile_twine;
      case SHEETING:   return R.color.cat_tile_sheeting;
      case HAND_TOOL:  return R.color.cat_tile_hand_tool;
      case CHEMICAL:   return R.color.cat_tile_chemical;
      case IRRIGATION: return R.color.cat_tile_irrigation;
      case PACKAGING:  return R.color.cat_tile_packaging;
      default:         return R.color.cat_tile_other;
    }
  }

  /**
   * Short unit label from an input type's Unit text, e.g. "Per KG (kg)" or
   * "per L". Takes the last word inside parentheses, or the first unit after a
   * leading "PER ", keeps only letters and lower-cases it. Metric units are
   * returned as-is, "each" or nothing usable becomes "units", anything else
   * is pluralised.
   */
  public static String shortUnit(String unit) {
    if (unit == null || unit.trim().isEmpty()) return "units";
    String u = unit.trim();
    int open = u.indexOf('('), close = u.indexOf(')');
    if (open >= 0 && close > open) {
      // Splits on whitespace and keeps the last word, so "(50 kg bag)" gives "bag", which is later
      // pluralised to "bags".
      String[] parts = u.substring(open + 1, close).trim().split("\\s+");
      u = parts[parts.length - 1];                 // "Per KG (kg)" -> "kg"
    } else if (u.toUpperCase().startsWith("PER ")) {
      u = u.substring(4).trim().split("/")[0];     // "per L/ml" -> "L"
    }
    // A digit stuck to the unit is dropped here, so "per 50kg" becomes "kg".
    u = u.replaceAll("[^A-Za-z]", "");             // letters only
    if (u.isEmpty()) return "units";
    String lower = u.toLowerCase();
    switch (lower) {
      case "kg": case "g": case "m": case "l": case "ml": return lower;
      case "each": return "units";
      // "bag" becomes "bags", and "bags" is left as it is.
      default:     return lower.endsWith("s") ? lower : lower + "s";
    }
  }
}
