/* Stand-in for SwipeToLoadLayout's load-more listener (obfuscated as b_2; f_() loads more). */
package com.aspsine.swipetoloadlayout;

public interface b_2 {
    void f_();
}
