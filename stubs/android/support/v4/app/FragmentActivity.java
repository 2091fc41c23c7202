package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity: only Activity's members are called of it.
 */
public class FragmentActivity extends Activity {
}
