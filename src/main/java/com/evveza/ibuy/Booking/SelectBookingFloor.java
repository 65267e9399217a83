/*
 * Callback through which FloorBookingAdapter passes a tapped booking to its owner.
 */
package com.evveza.ibuy.Booking;

import com.evveza.ibuy.Models.FloorBooking;

public interface SelectBookingFloor {
    void onClicked(FloorBooking booking);
}
