/* Stand-in for Mosby MVP (com.hannesdorfmann.mosby3, not served here): marks a view that a
   presenter drives. */
package com.hannesdorfmann.mosby3.mvp;

public interface MvpView {
}
