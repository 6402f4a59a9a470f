package com.facebook.model;

/** Stand-in for the Facebook SDK's GraphUser: the user that the /me request answers.
*/
public interface GraphUser {
 /**
  * The SDK's GraphUser has more getters, such as getFirstName.
  */
 String getId();
 String getName();
}
