/*
 * Stand-in for the vendor user center's type (an outside SDK): only its exit listener is named.
 */
package com.obvavo.user;

public interface UserCenter {
    interface ExitListener {
    }
}
