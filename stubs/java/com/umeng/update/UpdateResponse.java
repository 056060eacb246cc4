/*
 * Stand-in for Umeng update's reply (not served by any registry).
 */
package com.umeng.update;

public class UpdateResponse {
}
