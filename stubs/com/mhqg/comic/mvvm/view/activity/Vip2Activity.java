package com.mhqg.comic.mvvm.view.activity;

import android.app.Activity;

/**
 * Stand-in for the VIP purchase page (billing): opened with extras "form" and "comicId", it sells
 * nothing and grants nothing.
 */
public class Vip2Activity extends Activity {
}
