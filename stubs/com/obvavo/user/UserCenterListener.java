/*
 * Stand-in for the vendor user center's listener (an outside SDK); nothing calls into it here.
 */
package com.obvavo.user;

public interface UserCenterListener {
}
