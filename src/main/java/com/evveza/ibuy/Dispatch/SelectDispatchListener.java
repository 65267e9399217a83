/*
 * Callback through which DispatchAdapter reports the Dispatch of a tapped row.
 */
package com.evveza.ibuy.Dispatch;

import com.evveza.ibuy.Models.Dispatch;

public interface SelectDispatchListener {
    void onSelected( Dispatch dispatch );
}
