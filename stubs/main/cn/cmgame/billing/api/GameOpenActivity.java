// Stand-in for the Migu SDK's open screen: a plain Activity.
package cn.cmgame.billing.api;

import android.app.Activity;

public class GameOpenActivity extends Activity {
}
