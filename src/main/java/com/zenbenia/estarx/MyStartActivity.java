/*
 * An empty subclass of StartActivity that inherits everything unchanged.
 */
package com.zenbenia.estarx;

public class MyStartActivity extends StartActivity {
}
