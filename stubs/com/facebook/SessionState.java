package com.facebook;

/** Stand-in for the Facebook SDK's SessionState: the states a Session goes through.
*/
public enum SessionState {
 /**
  * The SDK also has OPENING and OPENED_TOKEN_UPDATED.
  */
 CREATED,
 CREATED_TOKEN_LOADED,
 OPENED,
 CLOSED_LOGIN_FAILED,
 CLOSED
}
