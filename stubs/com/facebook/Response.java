package com.facebook;

/** Stand-in for the Facebook SDK's Response: the answer to a Request.
*/
public class Response {
}
