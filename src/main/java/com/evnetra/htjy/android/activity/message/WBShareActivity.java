/*
 * Declares an empty class with no fields, methods or superclass of its own.
 */
package com.evnetra.htjy.android.activity.message;

public class WBShareActivity {
}
